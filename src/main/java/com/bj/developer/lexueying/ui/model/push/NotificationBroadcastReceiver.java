package com.bj.developer.lexueying.ui.model.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import app.util2.StringUtils;

/**
 * The delete intent of the push notifications NotificationHelper posts: when the user swipes a
 * notification away, the dismissal of its message is reported to the push service.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_CANCELLED = "notification_cancelled";
    public static final String EXTRA_MESSAGE_BODY = "messageBody";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_CANCELLED.equals(intent.getAction())) {
            return;
        }
        UMessage message = StringUtils.parseMessage(intent.getStringExtra(EXTRA_MESSAGE_BODY));
        if (message != null) {
            UTrack.getInstance(context).trackMsgDismissed(message);
        }
    }
}
