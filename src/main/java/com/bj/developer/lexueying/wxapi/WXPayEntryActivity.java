/*
 * Receives WeChat Pay results. Each intent, whether it starts or reuses this activity, goes to the
 * app's shared WeChat API, which calls back onReq or onResp on this activity. Both callbacks end
 * with finish(), and so does an intent the API does not handle.
 */
package com.bj.developer.lexueying.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bj.developer.lexueying.AppApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import bus.EventBus;

/**
 * WeChat Pay's answer, handed on as the Integer errCode (0 paid, -1 failed, -2 cancelled) on
 * "wx_pay_notification", where the waiting pay screen reads it; then closed.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent comes first so that a later getIntent() returns this newest intent, not the
        // one the activity was created with.
        handle(intent);
    }

    public void handle(Intent intent) {
        if (!AppApplication.getWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are posted; any other response type closes the screen without an
        // event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getInstance().post("wx_pay_notification", Integer.valueOf(resp.errCode));
        }
        finish();
    }
}
