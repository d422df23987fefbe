package app.util2;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

import app.config2.ServerUrls;

/**
 * Builds the WeChat share requests and hands them to the IWXAPI. The answer comes back through
 * WXEntryActivity ("wx_share_success" on the event bus). A null bitmap is shared without a thumb.
 */
public class WxShareUtils {
    public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    public static final int THUMB_LIMIT = 32 * 1024;
    public static final int MINI_PROGRAM_THUMB_LIMIT = 128 * 1024;

    /**
     * A mini-program card for a chat. Older WeChat versions open the H5 site instead.
     */
    public static boolean shareMiniProgram(IWXAPI api, String path, String title, String desc, Bitmap bitmap) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = ServerUrls.getQUrl();
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.path = path;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.description = desc;
        if (bitmap != null) {
            message.thumbData = toThumb(bitmap, 500, 400, MINI_PROGRAM_THUMB_LIMIT);
        }
        return send(api, "miniProgram", message, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Moments do not take mini-program cards, so the bitmap itself is shared as an image, with the
     * title and description on the message; path is not part of the share.
     */
    public static boolean shareImageToTimeline(IWXAPI api, String path, String title, String desc, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.title = title;
        message.description = desc;
        message.thumbData = toThumb(bitmap, 150, 150, THUMB_LIMIT);
        return send(api, "img", message, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Shares the bitmap as an image to scene (0 chat, 1 moments). With recycle the bitmap is
     * recycled once the request is built.
     */
    public static boolean shareImageToWx(IWXAPI api, Bitmap bitmap, int scene, boolean recycle) {
        if (bitmap == null) {
            return false;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.thumbData = toThumb(bitmap, 150, 150, THUMB_LIMIT);
        if (recycle) {
            bitmap.recycle();
        }
        return send(api, "img", message, scene);
    }

    /**
     * A link card for url to scene (0 chat, 1 moments).
     */
    public static boolean shareWebpage(IWXAPI api, Bitmap bitmap, String url, String title, String desc, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        if (bitmap != null) {
            message.thumbData = toThumb(bitmap, 150, 150, THUMB_LIMIT);
        }
        return send(api, "webpage", message, scene);
    }

    public static boolean send(IWXAPI api, String type, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        return api.sendReq(req);
    }

    /**
     * Scales the bitmap to width x height and compresses it as JPEG, lowering the quality until
     * the bytes fit in limit.
     */
    public static byte[] toThumb(Bitmap bitmap, int width, int height, int limit) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > limit && quality > 10);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        return bytes;
    }
}
