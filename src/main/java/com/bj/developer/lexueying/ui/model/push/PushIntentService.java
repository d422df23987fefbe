/*
 * Receives Umeng push payloads and turns each one into a shown notification. The intent's body
 * string is parsed as JSON into a UMessage, its fields are logged, and NotificationHelper builds
 * the notification with an image. Any exception, such as one from a missing or malformed body, is
 * caught and logged instead of propagating.
 */
package com.bj.developer.lexueying.ui.model.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import app.notification.NotificationHelper;

/**
 * 继承自UmengMessageService，实现onMessage方法
 */
public class PushIntentService extends UmengMessageService {

	public final static String TAG = PushIntentService.class.getName();

	@Override
	public void onMessage(Context context, Intent intentService) {
		try {
			String body =  intentService.getStringExtra("body");
			Log.d(TAG, "body=" + body);
			UMessage msg = new UMessage(new JSONObject(body));
			Log.d(TAG, "message="+ body);
			Log.d(TAG, "custom=" + msg.custom);
			Log.d(TAG, "title="+msg.title);
			Log.d(TAG, "text="+msg.text);
			NotificationHelper.showNotificationWithImage(context,msg);
		}catch (Exception e){
			Log.e(TAG,e.getMessage());
		}
	}

}
