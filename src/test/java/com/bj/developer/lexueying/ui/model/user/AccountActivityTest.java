/*
 * Opens the account screen for a logged-in user and checks that it shows the nickname fetched by a
 * GET to v1/users. Editing that nickname through its popup must show the new name on the screen.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends AppTestBase {
    @Test
    public void showsTheServersUserAndTakesANewNickname() throws Exception {
        logIn("tk-9f2");
        answer("v1/users", "{\"code\":\"0\",\"data\":{\"nickname\":\"小乐妈妈\",\"phone\":\"13800138000\",\"avatar\":\"\"}}");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Polled because the nickname appears only once the v1/users reply is handled.
        waitFor(() -> showsText(account, "小乐妈妈"));
        assertTrue(request("v1/users").startsWith("GET"));

        account.findViewById(R.id.llUserNike).performClick();
        idle();
        // The nickname editor is a PopupWindow, reached through the application shadow's latest
        // popup.
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText edit = find(popup, EditText.class);
        edit.setText("乐乐");
        // The popup root's last child is taken as the button row; the test relies on that layout
        // order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) popup).getChildAt(((ViewGroup) popup).getChildCount() - 1);
        buttons.getChildAt(1).performClick(); // OK
        // Asserted without waiting, so the new nickname must show on the screen as soon as the
        // button is tapped.
        assertTrue(showsText(account, "乐乐"));
    }

    /**
     * Depth-first search from root that returns the first view of the given type, checking each
     * parent before its children. It returns null if none is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
