/*
 * Covers binding a phone number. A WeChat user with no phone binds one from the mine tab. A phone
 * user changing the bound number gets an expired-login reply and is sent to login. Each test
 * stores a user with storeUser, serves canned replies, and fills the phone and code through
 * sendCodeThenEnter; no submit button is tapped, so the v1/bind request is expected to follow from
 * those steps.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.UserBean;
import com.bj.developer.lexueying.ui.model.set.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.util2.AppConfigStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest extends AppTestBase {
    @Test
    public void wechatUserBindsAPhoneFromTheMineTab() throws Exception {
        // A WeChat login with an empty phone is what makes the mine tab show the bind row.
        storeUser(UserBean.LOGIN_TYPE_WEIXIN, "");
        answer("v1/users", "{\"code\":\"0\",\"data\":{\"nickname\":\"乐乐爸爸\",\"phone\":\"\"}}");
        answer("v1/sms/sendcode", "{\"code\":\"0\"}");
        answer("v1/bind", "{\"code\":\"0\",\"data\":{\"phone\":\"13700137000\"}}");
        Activity main = openMineTab();
        waitFor(() -> main.findViewById(R.id.ll_user_bind_phone).isShown());
        clickText(main.getWindow().getDecorView(), "绑定手机号");
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        sendCodeThenEnter(bind, "13700137000", "5930");
        waitFor(bind::isFinishing);
        assertTrue(request("v1/sms/sendcode").contains("phone=13700137000"));
        String sent = request("v1/bind");
        // The bind is a POST carrying both the phone and the entered SMS code.
        assertTrue(sent, sent.startsWith("POST") && sent.contains("phone=13700137000") && sent.contains("smsCode=5930"));
        // The stored phone must now be the one returned in the bind reply.
        assertEquals("13700137000", AppConfigStore.getInstance(bind).getPhone());
        // Once a phone is bound the mine tab hides the bind row again.
        waitFor(() -> !main.findViewById(R.id.ll_user_bind_phone).isShown());
    }

    @Test
    public void changingTheBoundPhoneWithAnExpiredTokenSendsTheUserToLogin() throws Exception {
        storeUser(UserBean.LOGIN_TYPE_PHONE, "13800138000");
        answer("v1/sms/sendcode", "{\"code\":\"0\"}");
        // This reply code with its expired-login message must log the user out and open
        // LoginActivity.
        answer("v1/bind", "{\"code\":\"0210011002\",\"message\":\"登录已过期，请重新登录\"}");
        answer("v1/users", "{\"code\":\"0\",\"data\":{\"nickname\":\"乐乐爸爸\",\"phone\":\"13800138000\"}}");
        Activity main = openMineTab();
        clickText(main.getWindow().getDecorView(), "设置");
        final SetActivity set = Robolectric.buildActivity(SetActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(set, "13800138000"));
        // Tapping the shown phone number in settings opens ChangeBindPhoneActivity.
        clickText(set.getWindow().getDecorView(), "13800138000");
        idle();
        Intent intent = Shadows.shadowOf(set).getNextStartedActivity();
        assertEquals(ChangeBindPhoneActivity.class.getName(), intent.getComponent().getClassName());

        ChangeBindPhoneActivity change = Robolectric.buildActivity(ChangeBindPhoneActivity.class, intent).setup().get();
        sendCodeThenEnter(change, "13700137000", "5930");
        // Waits for both the bind request and the logout, since the logout follows the reply.
        waitFor(() -> request("v1/bind") != null && !AppConfigStore.getInstance(change).isLoggedIn());
        assertTrue(request("v1/bind").contains("phone=13700137000"));
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // The change screen must still be open after LoginActivity is started.
        assertFalse(change.isFinishing());
    }

    /**
     * Places a user with the given login type and phone directly into AppConfigStore; an empty
     * phone marks a user with no bound number.
     */
    private static void storeUser(int loginType, String phone) {
        UserBean user = new UserBean();
        user.token = "tk-9f2";
        user.loginType = loginType;
        user.nickname = "乐乐爸爸";
        user.phone = phone;
        AppConfigStore.getInstance(RuntimeEnvironment.getApplication()).setUser(user);
    }

    /**
     * The phone is typed before tapping tvObtainCode because the sendcode request must carry it.
     * The code is typed afterwards into et_login_code.
     */
    private static void sendCodeThenEnter(Activity screen, String phone, String code) {
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        screen.findViewById(R.id.tvObtainCode).performClick();
        ((EditText) screen.findViewById(R.id.et_login_code)).setText(code);
    }
}
