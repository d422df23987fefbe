/*
 * Drives the settings screen from the mine tab. The first test covers the cache size, clearing it,
 * the about page and logout. The second covers account cancellation and the login hold-off that
 * follows it. Both start from a user placed in AppConfigStore by logInWithPhone and reach
 * SetActivity through openSettings. The main activity stays alive throughout, so the tests can
 * check that it switches back to 登录/注册.
 */
package com.bj.developer.lexueying.ui.model.set;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.util2.AppConfigStore;
import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends AppTestBase {
    @Test
    public void showsAndClearsTheCacheShowsTheVersionAndLogsOut() throws Exception {
        logInWithPhone();
        // A 3 KB file in the cache dir gives the size label something to report, so it is expected
        // to read in KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img_0001.jpg");
        Files.write(cached.toPath(), new byte[3 * 1024]);
        Activity main = openMineTab();
        SetActivity set = openSettings(main);
        TextView memSize = set.findViewById(R.id.tvMemSize);
        assertTrue(memSize.getText().toString().endsWith("KB"));

        // The size label is tapped by its own text, which opens the ClearMem dialog.
        clickText(set.getWindow().getDecorView(), memSize.getText().toString());
        // idle commits the dialog fragment so findFragmentByTag can find it. Its tvDialogRight
        // button is the one that clears the cache.
        idle();
        ((DialogFragment) set.getFragmentManager().findFragmentByTag("ClearMem")).getDialog()
                .findViewById(R.id.tvDialogRight).performClick();
        // After clearing, the label reads 0M, a different unit from before, and the file written
        // above must be gone.
        assertEquals("0M", memSize.getText().toString());
        assertFalse(cached.exists());

        clickText(set.getWindow().getDecorView(), "关于我们");
        idle();
        Intent about = Shadows.shadowOf(set).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(showsText(Robolectric.buildActivity(AboutActivity.class, about).setup().get(), "V2.6.0"));

        // Logout must clear the stored login, hide the logout button, and put the main screen back
        // to 登录/注册.
        set.findViewById(R.id.btn_user_logout).performClick();
        idle();
        assertFalse(AppConfigStore.getInstance(set).isLoggedIn());
        assertFalse(set.findViewById(R.id.btn_user_logout).isShown());
        assertTrue(showsText(main, "登录/注册"));
    }

    @Test
    public void accountCancellationSendsTheRequestReturnsToMainAndHoldsOffLogin() throws Exception {
        logInWithPhone();
        answer("v1/user/cancel", "{\"code\":\"0\"}");
        Activity main = openMineTab();
        SetActivity set = openSettings(main);
        clickText(set.getWindow().getDecorView(), "注销账号");
        idle();
        Intent intent = Shadows.shadowOf(set).getNextStartedActivity();
        assertEquals(UserCancelActivity.class.getName(), intent.getComponent().getClassName());
        UserCancelActivity cancel = Robolectric.buildActivity(UserCancelActivity.class, intent).setup().get();
        cancel.findViewById(R.id.btn_user_cancel).performClick();
        // The confirm dialog is looked up by the tag ConsigneeUAdapter as it stands; tvDialogRight
        // confirms it.
        idle();
        ((DialogFragment) cancel.getFragmentManager().findFragmentByTag("ConsigneeUAdapter")).getDialog()
                .findViewById(R.id.tvDialogRight).performClick();

        // The cancel screen finishes only after the request is handled, so waiting on it orders
        // the later checks after the reply.
        waitFor(cancel::isFinishing);
        assertTrue(request("v1/user/cancel").startsWith("POST"));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConfigStore.getInstance(cancel).isLoggedIn());
        assertTrue(showsText(main, "登录/注册"));

        // within the hour after the request, login is refused with a hint
        Navigator.requireLogin(set);
        // A null next activity means requireLogin launched nothing, and the toast carries the
        // 申请注销中 hint instead.
        assertNull(Shadows.shadowOf(set).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("申请注销中"));
    }

    /**
     * Places a logged-in user, with token, nickname and phone, directly into AppConfigStore
     * without going through any login screen.
     */
    private static void logInWithPhone() {
        UserBean user = new UserBean();
        user.token = "tk-9f2";
        user.nickname = "小乐妈妈";
        user.phone = "13800138000";
        AppConfigStore.getInstance(RuntimeEnvironment.getApplication()).setUser(user);
    }

    /**
     * Taps 设置 on an activity showing the mine tab. It checks that the started intent targets
     * SetActivity and builds the screen from that same intent.
     */
    private static SetActivity openSettings(Activity main) {
        clickText(main.getWindow().getDecorView(), "设置");
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SetActivity.class, intent).setup().get();
    }
}
