/*
 * Tests the traveller list and the edit screen. The @Before method logs in, serves two travellers,
 * opens UserTravelListActivity for a result from the Mine tab, and keeps it in list. Add and edit
 * each start UserTravelEditActivity for a result; after the edit screen's request, its result
 * intent is handed back to list with receiveResult, and the list is checked for the change.
 * openEdit records the edit request's intent in lastEdit so that it can be matched on return. A
 * separate test opens the list as a picker and checks that 确定 refuses a checked traveller without
 * a needed phone.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserTravelTest extends AppTestBase {
    private UserTravelListActivity list;

    @Before
    public void openTravellersFromMineTab() throws Exception {
        logIn("tk-9f2");
        // Because the reply names phone in both needfields and desc, each row shows a "手机号：" line,
        // which is checked below.
        answer("v1/user/trip-persons", "{\"code\":\"0\",\"data\":{\"desc\":{\"key\":\"phone\",\"value\":\"手机号\"},"
                + "\"needfields\":[\"phone\"],\"list\":["
                + "{\"tripPersonId\":\"t1\",\"name\":\"王芳\",\"phone\":\"13800138000\",\"sex\":2,\"birthday\":\"1988-03-12\",\"IDcard\":\"\"},"
                + "{\"tripPersonId\":\"t2\",\"name\":\"李小宝\",\"phone\":\"13900139000\",\"sex\":1,\"birthday\":\"2016-07-01\",\"IDcard\":\"\"}]}}");
        Activity main = openMineTab();
        main.findViewById(R.id.rl_user_travel).performClick();
        // The list is started for a result, so it is read with getNextStartedActivityForResult and
        // not getNextStartedActivity.
        ShadowActivity.IntentForResult open = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserTravelListActivity.class.getName(), open.intent.getComponent().getClassName());
        list = Robolectric.buildActivity(UserTravelListActivity.class, open.intent).setup().get();
        waitFor(() -> showsText(list, "王芳"));
        assertTrue(showsText(list, "手机号：13800138000"));
    }

    @Test
    public void addsATraveller() throws Exception {
        answer("v1/user/trip-person/add", "{\"code\":\"0\",\"data\":{\"tripPersonId\":\"t3\"}}");
        // On the list, the right header button starts the add screen.
        list.findViewById(R.id.tvCommonRight).performClick();
        idle();
        ShadowActivity.IntentForResult add = Shadows.shadowOf(list).getNextStartedActivityForResult();
        // The add screen is requested with code 2003, while edits use 2004 in openEdit.
        assertEquals(2003, add.requestCode);
        UserTravelEditActivity edit = Robolectric.buildActivity(UserTravelEditActivity.class, add.intent).setup().get();
        assertTrue(showsText(edit, "新增出行人"));
        ((EditText) edit.findViewById(R.id.et_travel_name)).setText("赵小雨");
        ((EditText) edit.findViewById(R.id.et_travel_phone)).setText("13700137000");
        edit.findViewById(R.id.tv_travel_save).performClick();

        waitFor(edit::isFinishing);
        String sent = request("v1/user/trip-person/add");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("name=赵小雨") && sent.contains("phone=13700137000"));
        // Hands the edit screen's result intent back to the list as an OK result for the add
        // request, just as a returning activity would.
        Shadows.shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        waitFor(() -> showsText(list, "赵小雨") && showsText(list, "手机号：13700137000"));
    }

    @Test
    public void editsOneTravellerAndDeletesAnother() throws Exception {
        answer("v1/user/trip-person/edit", "{\"code\":\"0\"}");
        answer("v1/user/trip-person/del", "{\"code\":\"0\"}");
        UserTravelEditActivity edit = openEdit("王芳");
        assertTrue(showsText(edit, "编辑出行人"));
        ((EditText) edit.findViewById(R.id.et_travel_name)).setText("王芳芳");
        edit.findViewById(R.id.tv_travel_save).performClick();
        waitFor(edit::isFinishing);
        String sent = request("v1/user/trip-person/edit");
        // The test never touched sex=2; it is still sent because it comes from t1's stored data.
        assertTrue(sent, sent.contains("tripPersonId=t1") && sent.contains("name=王芳芳") && sent.contains("sex=2"));
        // lastEdit, set by openEdit, matches this result to the edit request that produced it.
        Shadows.shadowOf(list).receiveResult(lastEdit, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        waitFor(() -> showsText(list, "王芳芳"));

        UserTravelEditActivity delete = openEdit("李小宝");
        // On the edit screen, the same right header button deletes, and it first asks for
        // confirmation.
        delete.findViewById(R.id.tvCommonRight).performClick();
        idle();
        ((DialogFragment) delete.getFragmentManager().findFragmentByTag("dialogTextViewFragment")).getDialog()
                .findViewById(R.id.tvDialogRight).performClick();
        waitFor(delete::isFinishing);
        assertTrue(request("v1/user/trip-person/del").contains("tripPersonId=t2"));
        Shadows.shadowOf(list).receiveResult(lastEdit, Activity.RESULT_OK, Shadows.shadowOf(delete).getResultIntent());
        // Items are the header place followed by the travellers: 1 + 2 = 3 before the delete, so 2
        // means one traveller is left.
        waitFor(() -> rows().getAdapter().getItemCount() == 2);
        // Scrolling to position 1 lays out the remaining traveller's row before the test checks
        // that the deleted name is gone.
        rows().scrollToPosition(1);
        idle();
        assertFalse(showsText(list, "李小宝"));
    }

    @Test
    public void pickingStaysOpenWhileALaterCheckedTravellerLacksANeededField() throws Exception {
        // Replaces the @Before reply: t2 has an empty phone while phone is a needed field.
        answer("v1/user/trip-persons", "{\"code\":\"0\",\"data\":{\"needfields\":[\"phone\"],\"list\":["
                + "{\"tripPersonId\":\"t1\",\"name\":\"王芳\",\"phone\":\"13800138000\",\"sex\":2},"
                + "{\"tripPersonId\":\"t2\",\"name\":\"李小宝\",\"phone\":\"\",\"sex\":1}]}}");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // Both t1 and t2 go in the id list passed to Navigator, and the picker is started for a
        // result on the order activity.
        Navigator.openTravelListFull(order, "3205", "", "", "T1", new ArrayList<>(Arrays.asList("t1", "t2")), 1, 2);
        final UserTravelListActivity picker = Robolectric.buildActivity(UserTravelListActivity.class,
                Shadows.shadowOf(order).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> showsText(picker, "李小宝"));

        clickText(picker.getWindow().getDecorView(), "确定");
        // With t2 lacking a phone, 确定 must leave the picker open and show the incomplete-info
        // toast.
        assertFalse("the picker returned a traveller without a phone", picker.isFinishing());
        assertEquals("出行人信息不完整，请先补充", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The intent of the last edit request, used as the original intent when handing the edit's
     * result back.
     */
    private android.content.Intent lastEdit;

    /** The list: the refresh header's place, then the travellers. */
    private RecyclerView rows() {
        return list.findViewById(R.id.xrv_travel_list);
    }

    /** Taps the edit button of the traveller's row and starts the edit screen it asks for. */
    private UserTravelEditActivity openEdit(String name) {
        RecyclerView rows = rows();
        // 王芳 is the first traveller, so scrolling to position 0 shows her row; any other name is
        // reached by scrolling to the last position.
        rows.scrollToPosition(name.equals("王芳") ? 0 : rows.getAdapter().getItemCount() - 1);
        idle();
        // Only rows that are laid out are children of the RecyclerView, so the scan looks only at
        // what the scroll brought into view.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (showsText(row, name)) {
                clickText(row, "编辑");
                ShadowActivity.IntentForResult edit = Shadows.shadowOf(list).getNextStartedActivityForResult();
                assertEquals(2004, edit.requestCode);
                lastEdit = edit.intent;
                return Robolectric.buildActivity(UserTravelEditActivity.class, edit.intent).setup().get();
            }
        }
        // Reached when no laid-out row shows the name.
        throw new AssertionError("no row shows " + name);
    }
}
