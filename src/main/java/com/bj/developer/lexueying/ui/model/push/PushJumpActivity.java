/*
 * Activity opened from a push tap. Once the base class calls onAllReady, it reads the redirect
 * type, redirect target and source from the launching intent and hands them to
 * PushRedirect.jumpByType. It records a click on the embedded Umeng message when one parses, then
 * finishes itself.
 */
package com.bj.developer.lexueying.ui.model.push;

import android.content.Intent;
import android.os.Bundle;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import log.Logger;

import app.util2.PushRedirect;
import app.util2.StringUtils;

/**
 * 推送点击后跳转到对应页面
 */

public class PushJumpActivity extends AppBaseActivity {

	public static final String TAG = PushJumpActivity.class.getSimpleName();

	public static final String EXTRA_MESSAGE_BODY = "messageBody";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate, so it is in effect when the base creates the
		// window and content.
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		Logger.debug(TAG, "onCreate");
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_test;
	}

	@Override
	public void onAllReady() {
		super.onAllReady();
		Intent intent = this.getIntent();
		handleIntent(intent);
		// finish() follows dispatch whether or not the intent held anything, so the screen closes
		// right after handing off.
		finish();
	}

	private void handleIntent(Intent intent) {
		if(intent!=null){
			boolean triggerByPush = intent.getBooleanExtra("push",false);
			String rawRedirectType = intent.getStringExtra("redirectType");
			String rawRedirect = intent.getStringExtra("redirect");
			String from = intent.getStringExtra("from");
			Logger.debug(TAG, "app已经启动-直接跳转");
			PushRedirect.jumpByType(this, StringUtils.parseRedirectType(rawRedirectType),rawRedirect,from);
			String messageBody = intent.getStringExtra(EXTRA_MESSAGE_BODY);
			// Click tracking runs only when parseMessage returns a message for the body extra.
			UMessage message = StringUtils.parseMessage(messageBody);
			if(message!=null){
				UTrack track = UTrack.getInstance(this);
				track.trackMsgClick(message);
			}
		}
	}


}
