/*
 * Exercises LoginActivity end to end: SMS login from the Mine tab, WeChat login through
 * WXEntryActivity, the checks made before a code is requested, and server refusals on both paths.
 * Each test queues JSON replies with answer(), drives the screen by clicks and typed text, waits
 * for the screen to finish or for a toast, and then reads the recorded requests and the session
 * held by AppConfigStore. The agreement (同意) is always accepted before a code or WeChat is
 * requested, because the screen refuses otherwise. tapWeChatOnLogin shares the setup for the two
 * WeChat tests, and the static ClickThrottle time is zeroed around every test.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.widget.EditText;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.util2.AppConfigStore;
import app.util2.ClickThrottle;
import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {
    /** ClickThrottle (WeChat button) keeps its last click in a static across tests. */
    @Before
    @After
    public void resetClickThrottle() {
        // Zeroing the time both before and after each test keeps a WeChat tap in one test from
        // being treated as a repeat in the next, in any test order.
        ClickThrottle.lastClickTime = 0;
    }

    @Test
    public void smsLoginFromMineTabStoresSessionAndShowsUser() throws Exception {
        answer("v1/sms/sendcode", "{\"code\":\"0\"}");
        // The token and nickname in this reply are what the test later reads back from
        // AppConfigStore and from the Mine tab.
        answer("v1/phone/login", "{\"code\":\"0\",\"data\":{\"token\":\"tk-9f2\",\"unique\":\"u1024\","
                + "\"nickname\":\"小乐妈妈\",\"phone\":\"13800138000\",\"avatar\":\"\"}}");
        final Activity main = openMineTab();
        // No logIn call comes first, so tapping the avatar is expected to route to LoginActivity,
        // which the next lines check.
        main.findViewById(R.id.fl_user_icon).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Accepting the agreement comes first; without it the code request is refused with a
        // toast, as the third test shows.
        clickText(login.getWindow().getDecorView(), "同意");
        idle();
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800138000");
        login.findViewById(R.id.tvObtainCode).performClick();
        // The code request is not recorded at once, so the test polls for it instead of asserting
        // straight away.
        waitFor(() -> request("v1/sms/sendcode") != null);
        assertTrue(request("v1/sms/sendcode").contains("phone=13800138000"));

        ((EditText) login.findViewById(R.id.et_login_code)).setText("4821");
        waitFor(login::isFinishing);
        String sent = request("v1/phone/login");
        assertTrue(sent, sent.contains("phone=13800138000") && sent.contains("smsCode=4821"));
        assertEquals("tk-9f2", AppConfigStore.getInstance(login).getToken());
        // The Mine tab opened earlier is still alive, and it is expected to show the nickname from
        // the login reply once the session is stored.
        waitFor(() -> showsText(main, "小乐妈妈"));
    }

    @Test
    public void wechatLoginSendsTheCodeWeChatHandsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        answer("v1/login", "{\"code\":\"0\",\"data\":{\"token\":\"tk-wx7\",\"unique\":\"u2048\","
                + "\"nickname\":\"乐乐爸爸\",\"phone\":\"13900139000\",\"avatar\":\"\"}}");
        // A bare Activity acts as the caller of both the login screen and the WeChat answer.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity login = tapWeChatOnLogin(caller);
        Intent toWechat = Shadows.shadowOf(app).getNextStartedActivity();
        // The authorisation request is started on the application, addressed to WeChat's package
        // and asking for the snsapi_userinfo scope.
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWechat.getStringExtra("_wxapi_sendauth_req_scope"));

        // WeChat answers through the SDK's own channel: an authorised SendAuth.Resp to .wxapi.WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "081Xq2ll2dQ9Oe";
        // answerAsWeChat builds the intent that carries resp back; the test checks that it is
        // addressed to WXEntryActivity before starting it.
        Intent callback = answerAsWeChat(caller, resp, null);
        assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());
        // Starting WXEntryActivity delivers the code, so LoginActivity finishing afterwards shows
        // that the code reached it.
        Robolectric.buildActivity(WXEntryActivity.class, callback).setup();

        waitFor(login::isFinishing);
        assertTrue(request("v1/login").contains("code=081Xq2ll2dQ9Oe"));
        assertEquals("tk-wx7", AppConfigStore.getInstance(app).getToken());
    }

    @Test
    public void noCodeIsAskedForBeforeTheAgreementOrForANumberThatIsNotElevenDigits() throws Exception {
        // Built without an intent and with no reply queued, so an empty requests list at the end
        // proves that neither tap reached the server.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800138000");
        login.findViewById(R.id.tvObtainCode).performClick();
        idle();
        // The first tap comes before the agreement, so the agreement warning is shown.
        assertEquals(login.getString(R.string.please_agree_useragreement), ShadowToast.getTextOfLatestToast());

        clickText(login.getWindow().getDecorView(), "同意");
        idle();
        ((EditText) login.findViewById(R.id.etPhone)).setText("1380013800");
        login.findViewById(R.id.tvObtainCode).performClick();
        idle();
        assertEquals(login.getString(R.string.input_phone_warn), ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStoresNoSession() throws Exception {
        answer("v1/sms/sendcode", "{\"code\":\"0\"}");
        // Any code other than "0" is treated as a refusal, and its message must be shown word for
        // word.
        answer("v1/phone/login", "{\"code\":\"0210011001\",\"message\":\"验证码错误，请重新输入\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clickText(login.getWindow().getDecorView(), "同意");
        idle();
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800138000");
        login.findViewById(R.id.tvObtainCode).performClick();
        ((EditText) login.findViewById(R.id.et_login_code)).setText("0000");
        waitFor(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores no session and leaves the screen open for another try.
        assertFalse(AppConfigStore.getInstance(login).isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWeChatLoginTheServerRefusesShowsTheServersMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        answer("v1/login", "{\"code\":\"0210011005\",\"message\":\"该微信账号已停用\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity login = tapWeChatOnLogin(caller);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "081Xq2ll2dQ9Oe";
        Robolectric.buildActivity(WXEntryActivity.class, answerAsWeChat(caller, resp, null)).setup();

        // the server's refusal, not the network-failure toast
        waitFor(() -> "该微信账号已停用".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast, no session is stored and the login screen stays open.
        assertFalse(AppConfigStore.getInstance(app).isLoggedIn());
        assertFalse(login.isFinishing());
    }

    /** With WeChat installed, the login screen that caller opens, after the agreement and a tap on 微信. */
    private static LoginActivity tapWeChatOnLogin(Activity caller) {
        // Registering a package named com.tencent.mm with the shadow package manager makes WeChat
        // appear installed to the login screen.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(caller.getPackageManager()).installPackage(wechat);
        // With no session stored, requireLogin starts LoginActivity on the caller; that intent is
        // read back and built.
        Navigator.requireLogin(caller);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        clickText(login.getWindow().getDecorView(), "同意");
        idle();
        // The 微信 tap starts its request on the application, which is why the callers read it from
        // app and not from login.
        clickText(login.getWindow().getDecorView(), "微信");
        idle();
        return login;
    }
}
