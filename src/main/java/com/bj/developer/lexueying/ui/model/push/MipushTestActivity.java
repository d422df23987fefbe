/*
 * Handles a push-notification click delivered through the Umeng notify-click activity. onMessage
 * parses the JSON body into a UMessage, pulls the redirect type, redirect, source and event id
 * from its extras, and reports the event id. It then either goes through the splash redirect or
 * jumps straight to the target, depending on AppApplication.wxRegistered. The activity finishes in
 * both the success and the error path.
 */
package com.bj.developer.lexueying.ui.model.push;

import android.content.Intent;
import android.os.Bundle;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import log.Logger;

import app.util2.AnalyticsUtils;
import app.util2.PushRedirect;
import app.util2.StringUtils;

/**
 * 小米或者华为通知点击后在这里处理
 */

public class MipushTestActivity extends UmengNotifyClickActivity{

	public static String TAG = MipushTestActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(TAG, "小米或者华为通知,详细内容创建成功");
		setContentView(R.layout.activity_mipush);
	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		String body = intent.getStringExtra("body");
		Logger.info(TAG, "小米或者华为通知,详细内容="+body);
		try {
			JSONObject bodyJson = new JSONObject(body);
			UMessage msg = new UMessage(bodyJson);
			String customValue_redirectType = "";
			String customValue_redirect= "";
			String customValue_from= "";
			String customValue_eventId = "0";
			// Map.get yields null for a missing key, so an absent redirectType, redirect or from
			// becomes null rather than the empty default. eventId is checked with containsKey
			// first, so it stays "0" when absent.
			if(msg.extra!=null&&!msg.extra.isEmpty()){
				customValue_redirectType = msg.extra.get("redirectType");
				customValue_redirect = msg.extra.get("redirect");
				customValue_from = msg.extra.get("from");
				if(msg.extra.containsKey("eventId")){
					customValue_eventId = msg.extra.get("eventId");
				}
			}
			AnalyticsUtils.reportPathWithExtra("AppDelegate",customValue_eventId);
			if(!AppApplication.wxRegistered){
				Logger.debug(TAG,"唤起自身");
				PushRedirect.launchSplashRedirect(this,customValue_redirectType,customValue_redirect,customValue_from);
			}else {
				PushRedirect.jumpToPushActivity(this,customValue_redirectType,customValue_redirect,customValue_from);
			}
			finish();
		}catch (Exception e){
			e.printStackTrace();
			Logger.info(TAG, "出错了="+e.getMessage());
			StringUtils.logException(e);
			Logger.info(TAG, "出错了之后才执行的哈");
			if(!AppApplication.wxRegistered){
				PushRedirect.launchSplashRedirect(this,null,null,null);
			}
			finish();
		}
	}
}
