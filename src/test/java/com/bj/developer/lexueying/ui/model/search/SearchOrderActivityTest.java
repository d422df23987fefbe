/*
 * Searches the order list by keyword. The test logs in, reuses the ORDERS reply from
 * TabOrderFragmentTest for v2/orders, opens SearchOrderActivity from the intent Navigator fires,
 * then searches 农场. It expects the matching order to be listed and the request to carry the
 * keyword together with isAll=1.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.main.TabOrderFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.util2.Navigator;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchOrderActivityTest extends AppTestBase {
    @Test
    public void searchSendsTheKeywordAndListsTheFoundOrders() throws Exception {
        logIn("tk1");
        answer("v2/orders", TabOrderFragmentTest.ORDERS);
        Navigator.openSearchOrderList(RuntimeEnvironment.getApplication());
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final Activity activity = Robolectric.buildActivity(SearchOrderActivity.class, intent).setup().get();
        // Lets startup work settle before the keyword is typed.
        idle();

        EditText search = activity.findViewById(R.id.etSearchContent);
        search.setText("农场");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> showsText(activity, "亲子农场一日游"));
        // request returns the recorded text of the v2/orders call. It is passed as the assertion
        // message so a failure shows what was actually sent.
        String sent = request("v2/orders");
        assertTrue(sent, sent.contains("keyword=农场") && sent.contains("isAll=1"));
    }
}
