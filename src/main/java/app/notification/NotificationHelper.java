/*
 * Turns an incoming push message into a system notification. showNotificationWithImage reads an
 * optional "img" extra and fetches that image asynchronously. It then posts with the bitmap, or
 * without one when there is no URL or the fetch fails. postNotification reads the title, the text
 * and three routing extras. It attaches a click intent to PushJumpActivity and a dismiss broadcast
 * to NotificationBroadcastReceiver, both carrying the raw message, and posts under a random ID.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.push.NotificationBroadcastReceiver;
import com.bj.developer.lexueying.ui.model.push.PushJumpActivity;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.umeng.message.entity.UMessage;

import java.util.Random;
import java.util.UUID;

import app.util2.BitmapFileUtils;

public class NotificationHelper {
    // 显示通知（已获取通知体图片）
    public static void showNotification(Context context, UMessage message, Bitmap largeIcon) {
        // Same as postNotification; it serves as the target of both image-fetch callbacks.
        postNotification(context, message, largeIcon);
    }

    // 显示异步加载图片（不带图片无需此方法）
    public static void showNotificationWithImage(final Context context, final UMessage message) {
        if (message == null) {
            return;
        }

        String imgUrl = "";
        // 是否有扩展字段
        if (message.extra != null && !message.extra.isEmpty()) {
            // A missing "img" key yields null, which the empty check below treats the same as no
            // image.
            imgUrl = message.extra.get("img");
        }

        if (TextUtils.isEmpty(imgUrl)) {
            postNotification(context, message, null);
            return;
        }

        // Posting happens later in a subscriber callback, so this returns before the notification
        // appears; failure also posts, giving a notification without a picture.
        BitmapFileUtils.fetchImage(context, imgUrl, new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                showNotification(context, message, bitmap);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                showNotification(context, message, null);
            }
        });
    }

    // 创建通知删除Intent
    public static PendingIntent createDeleteIntent(Context context, UMessage message) {
        Intent deleteIntent = new Intent(context, NotificationBroadcastReceiver.class);
        deleteIntent.setAction("notification_cancelled");
        if (message != null) {
            deleteIntent.putExtra("messageBody", message.getRaw().toString());
        }
        // A random request code keeps each PendingIntent separate; with a fixed code,
        // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification's intent,
        // because extras are ignored when matching intents.
        return PendingIntent.getBroadcast(context,
                UUID.randomUUID().hashCode(),
                deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // 创建内容点击Intent
    public static PendingIntent createContentIntent(Context context, String redirectType, String redirect, String from, UMessage message) {
        Intent resultIntent = new Intent(context, PushJumpActivity.class);
        // Despite the name, this is used only as the request code; notify draws its own ID.
        int notificationId = UUID.randomUUID().hashCode();
        resultIntent.putExtra("redirectType", redirectType);
        resultIntent.putExtra("redirect", redirect);
        resultIntent.putExtra("from", from);
        // Marks this launch of PushJumpActivity as coming from a push.
        resultIntent.putExtra("push", true);
        if (message != null) {
            resultIntent.putExtra("messageBody", message.getRaw().toString());
        }
        return PendingIntent.getActivity(context,
                notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // 发送系统通知
    public static void postNotification(Context context, UMessage message, Bitmap largeIcon) {
        // A null context or message posts nothing.
        if (context == null || message == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = message.title;
        String text = message.text;
        String redirectType, redirect, from;
        // The defaults are empty strings, but when extras exist a missing key replaces them with
        // null, so the content intent can carry null values.
        redirectType = redirect = from = "";
        if (message.extra != null && !message.extra.isEmpty()) {
            redirectType = message.extra.get("redirectType");
            redirect = message.extra.get("redirect");
            from = message.extra.get("from");
        }

        Notification.Builder builder;

        // From Android O a channel is required; the importance channel must already exist from
        // NotificationChannels.createChannels, or the system does not show the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, NotificationChannels.CHANNEL_IMPORTANCE);
        } else {
            builder = new Notification.Builder(context);
        }

        builder.setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(createContentIntent(context, redirectType, redirect, from, message))
                .setDeleteIntent(createDeleteIntent(context, message))
                .setAutoCancel(true);

        // One bitmap serves as both the large icon and the expanded big-picture body, with title
        // and text repeated in the expanded view.
        if (largeIcon != null) {

            builder.setLargeIcon(largeIcon);
            builder.setStyle(new Notification.BigPictureStyle()
                    .setBigContentTitle(title)
                    .setSummaryText(text)
                    .bigPicture(largeIcon));
        }

        Notification notification = builder.build();

        // A fresh random ID per post means each message gets its own entry rather than replacing
        // an earlier one, unless two random ints happen to match.
        notificationManager.notify(new Random(System.nanoTime()).nextInt(), notification);
    }

}
