/*
 * Shows a bottom share sheet and sends content to a chosen WeChat target through the UMeng share
 * SDK. showSharePopup inflates the sheet into a full-screen PopupWindow and gives each of its
 * three targets a click handler. Each handler calls share with the same arguments and a different
 * SHARE_MEDIA value. share forwards to doShare, which picks a media object by ShareType, attaches
 * the shared listener and starts the share. The popup stays open after a share click; only the
 * close icon's handler dismisses it.
 */
package com.bj.developer.lexueying.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bj.developer.lexueying.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import android.support.v4.content.ContextCompat;

/**
 * 功能：第三方分享
 */
public class PopShareUtils {



    /**
     * 分享类型：文本、图片、网址、音乐、视频、表情
     */
   public  enum ShareType {
       TEXT,   //文本
       IMAGE,  //图片
       WEB,    //网址
       MUSIC,   //音乐
       VIDEO,   //视频
       EMOJI;  //表情

       /**
        * Returns a new array of the six types in declaration order on each call, the same contents
        * as values().
        */
       public static ShareType[] all() {
           return new ShareType[]{
                   TEXT,
                   IMAGE,
                   WEB,
                   MUSIC,
                   VIDEO,
                   EMOJI
           };
       }
   }


    /**
     * 分享
     *
     * @param title    分享标题
     * @param desc     分享内容
     * @param shareUrl 原始分享链接
     * @param logoUrl  图片地址
     * @param type     分享类型
     */
    public static void showSharePopup(final Activity activity, final ViewGroup root,
                                      final String title, final String desc, final String shareUrl, final String logoUrl,  final ShareType type) {

        View popWindowView = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null, false);
        // MATCH_PARENT in both directions lets the background drawable cover the whole screen
        // behind the sheet.
        final PopupWindow popupWindow = new PopupWindow(popWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.c_87000000)));
        // With focus and outside touches both disabled, the popup is not closed by its own touch
        // handling; the close icon's listener dismisses it.
        popupWindow.setFocusable(false);

        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        // root only supplies the window token; bottom gravity with zero offsets places the window
        // at the bottom of the screen.
        popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.update();

        //微信朋友圈
        LinearLayout circleLayout = popWindowView.findViewById(R.id.llWechatFriendCircle);
        circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the title, text, URLs and type unchanged; only the platform differs
                // between the three buttons.
                PopShareUtils.share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, shareUrl,  logoUrl, type);
            }
        });

        //微信好友
        LinearLayout friendLayout = popWindowView.findViewById(R.id.llWechat);
        friendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopShareUtils.share(activity, SHARE_MEDIA.WEIXIN, title, desc, shareUrl,  logoUrl, type);
            }
        });

        //微信收藏
        LinearLayout favoriteLayout = popWindowView.findViewById(R.id.llWebchatFavorite);
        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopShareUtils.share(activity, SHARE_MEDIA.WEIXIN_FAVORITE, title, desc, shareUrl,  logoUrl, type);
            }
        });

        //关闭
        ImageView close = popWindowView.findViewById(R.id.ivShareClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }



    /**
     * 分享方法
     *
     * @param activity  Activity
     * @param platform  平台
     * @param title     分享标题
     * @param desc      分享内容
     * @param shareUrl  原始分享链接
     * @param logoUrl   图片地址
     * @param type      分享类型
     */
    public static void share(Activity activity,
                             SHARE_MEDIA platform,
                             String title,
                             final String desc,
                             String shareUrl,
                             String logoUrl,
                             final ShareType type) {

        // Forwards every argument unchanged to doShare.
        doShare(activity, platform, title, desc, shareUrl, logoUrl, type);
    }





    /**
     * 最终确定后的分享
     */
    public static void doShare(Activity activity,
                        SHARE_MEDIA platform,
                        String title,
                        final String desc,
                        String shareUrl,
                        String logoUrl,
                        final ShareType type) {

        // The action is bound to the activity and the target platform before any content is
        // attached.
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(platform);

        UMImage thumb;

        // Switching on a null type throws NullPointerException before anything is shared.
        switch (type) {
            case IMAGE://图片
                // For images, shareUrl is the image itself, and logoUrl, when non-empty, becomes
                // its thumbnail.
                UMImage image = new UMImage(activity, shareUrl);//网络图片
                if (!TextUtils.isEmpty(logoUrl)) {
                    thumb = new UMImage(activity, logoUrl);
                    image.setThumb(thumb);
                }
                shareAction.withMedia(image);
                break;
            case WEB:
                // Web shares point at shareUrl; the title is always set, while the thumbnail and
                // description are set only when non-empty.
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);//标题
                if (!TextUtils.isEmpty(logoUrl)) {
                    thumb = new UMImage(activity, logoUrl);
                    web.setThumb(thumb);
                }
                if (!TextUtils.isEmpty(desc)) {
                    web.setDescription(desc);//描述
                }
                shareAction.withMedia(web);
                break;
            case MUSIC:
                UMusic music = new UMusic(shareUrl);
                music.setTitle(title);

                if (!TextUtils.isEmpty(logoUrl)) {
                    thumb = new UMImage(activity, logoUrl);
                    music.setThumb(thumb);
                }

                if (!TextUtils.isEmpty(desc)) {
                    music.setDescription(desc);
                }

                // The music target URL is set to the empty string for every music share.
                music.setmTargetUrl("");
                shareAction.withMedia(music);
                break;
            case VIDEO:
                UMVideo video = new UMVideo(shareUrl);
                video.setTitle(title);
                if (!TextUtils.isEmpty(logoUrl)) {
                    thumb = new UMImage(activity, logoUrl);
                    video.setThumb(thumb);
                }

                if (!TextUtils.isEmpty(desc)) {
                    video.setDescription(desc);
                }

                shareAction.withMedia(video);
                break;

            case TEXT:
                // Text shares send only the title; desc, shareUrl and logoUrl are ignored.
                shareAction.withText(title);
                break;

            case EMOJI:
                // The emoji is loaded from shareUrl, with logoUrl as an optional thumbnail; title
                // and desc are not used.
                UMEmoji emoji = new UMEmoji(activity, shareUrl);

                if (!TextUtils.isEmpty(logoUrl)) {
                    thumb = new UMImage(activity, logoUrl);
                    emoji.setThumb(thumb);
                }
                shareAction.withMedia(emoji);
                break;
        }

        // Every share uses the one static listener, and all of its callbacks do nothing.
        shareAction.setCallback(shareListener);
        shareAction.share();
    }

    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

}
