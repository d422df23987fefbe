package com.bj.developer.lexueying.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bj.developer.lexueying.AppApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import bus.EventBus;

/**
 * WeChat's answer to login and share requests, handed on through the event bus, then closed:
 * a granted login posts its code on "wx_code_notification" (LoginActivity logs in with it), a
 * refused or cancelled one posts on "wx_code_login_c" (LoginActivity resets and hides its
 * progress), and a successful share posts on "wx_share_success".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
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
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getInstance().post("wx_code_notification", ((SendAuth.Resp) resp).code);
            } else {
                EventBus.getInstance().post("wx_code_login_c", "");
            }
        } else if (resp instanceof SendMessageToWX.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getInstance().post("wx_share_success", "");
            }
        }
        finish();
    }
}
