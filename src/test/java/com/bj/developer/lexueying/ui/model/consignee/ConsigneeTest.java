/*
 * Tests the address book reached from the mine tab. The @Before step logs in, supplies a canned
 * two-address list and opens ListUConsigneeActivity from the tab's address entry. The tests then
 * add an address through UpdateConsigneeActivity and its city picker, edit one row and delete
 * another, check that the form refuses a short phone or street, and add to the express address
 * list. Results go back by hand: the form's result intent is passed to the list's shadow with
 * receiveResult. Two helpers walk the view tree, one climbing parents and one collecting views of
 * a type depth first.
 */
package com.bj.developer.lexueying.ui.model.consignee;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.consignee.express.ListEConsigneeActivity;
import com.bj.developer.lexueying.ui.model.consignee.user.ListUConsigneeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConsigneeTest extends AppTestBase {
    private ListUConsigneeActivity list;

    @Before
    public void openAddressListFromMineTab() throws Exception {
        logIn("tk-9f2");
        // Two addresses, each with its province, city, area and detail as separate fields.
        answer("v1/user/expresses", "{\"code\":\"0\",\"data\":{\"list\":["
                + "{\"expId\":\"e101\",\"customer\":\"王芳\",\"phone\":\"13800138000\",\"expProvince\":\"北京市\","
                + "\"expCity\":\"北京市\",\"expArea\":\"朝阳区\",\"expDetail\":\"望京西路48号院3号楼\",\"order\":1},"
                + "{\"expId\":\"e102\",\"customer\":\"李强\",\"phone\":\"13900139000\",\"expProvince\":\"上海市\","
                + "\"expCity\":\"上海市\",\"expArea\":\"徐汇区\",\"expDetail\":\"漕溪北路88号\",\"order\":0}]}}");
        Activity main = openMineTab();
        clickText(main.getWindow().getDecorView(), "收货地址");
        idle();
        // one queue of started activities: taking the list's start through the for-result view keeps it in step
        Intent intent = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ListUConsigneeActivity.class.getName(), intent.getComponent().getClassName());
        list = Robolectric.buildActivity(ListUConsigneeActivity.class, intent).setup().get();
        waitFor(() -> showsText(list, "李强"));
        // The list shows province, city, area and detail joined by single spaces.
        assertTrue(showsText(list, "北京市 北京市 朝阳区 望京西路48号院3号楼"));
    }

    @Test
    public void addsAnAddressPickedWithTheCityPicker() throws Exception {
        answer("v1/user/express/add", "{\"code\":\"0\",\"data\":{\"expId\":\"e103\"}}");
        // The title bar's right button opens the add form for a result.
        list.findViewById(R.id.tvCommonRight).performClick();
        idle();
        ShadowActivity.IntentForResult add = Shadows.shadowOf(list).getNextStartedActivityForResult();
        assertEquals(UpdateConsigneeActivity.class.getName(), add.intent.getComponent().getClassName());
        UpdateConsigneeActivity update = Robolectric.buildActivity(UpdateConsigneeActivity.class, add.intent).setup().get();
        ((EditText) update.findViewById(R.id.etConsigneeName)).setText("赵敏");
        ((EditText) update.findViewById(R.id.etConsigneePhone)).setText("13700137000");
        ((EditText) update.findViewById(R.id.etConsigneeAddressDetail)).setText("中关村大街27号");
        tapCity(update);
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's NumberPickers are returned in layout order, so index 2 is the third wheel,
        // the one the following assertion reads as the area.
        List<View> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class);
        ((NumberPicker) wheels.get(2)).setValue(3);
        clickText(picker.getWindow().getDecorView(), "确定");
        // Confirming must write province, city and area, space-joined, back into the form.
        assertTrue(showsText(update, "北京市 北京市 海淀区"));
        update.findViewById(R.id.tv_consignee_save).performClick();

        waitFor(update::isFinishing);
        String sent = request("v1/user/express/add");
        // Each form field must appear as its own parameter in the recorded add request; the
        // request text is the failure message.
        assertTrue(sent, sent.contains("customer=赵敏") && sent.contains("phone=13700137000")
                && sent.contains("expProvince=北京市") && sent.contains("expCity=北京市")
                && sent.contains("expArea=海淀区") && sent.contains("expDetail=中关村大街27号"));
        // The form's own result intent is handed back to the list as a RESULT_OK result, after
        // which the new row must appear in the list.
        Shadows.shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, Shadows.shadowOf(update).getResultIntent());
        idle();
        RecyclerView rows = list.findViewById(R.id.xrvConsignee);
        scrollUntilShown(rows, "赵敏");
    }

    @Test
    public void editsOneAddressAndDeletesAnother() throws Exception {
        answer("v1/user/express/edit", "{\"code\":\"0\"}");
        answer("v1/user/express/del", "{\"code\":\"0\"}");
        RecyclerView rows = list.findViewById(R.id.xrvConsignee);
        row(rows, "王芳").performClick();
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(list).getNextStartedActivityForResult();
        // Opening a row for editing must use request code 2002.
        assertEquals(2002, edit.requestCode);
        UpdateConsigneeActivity update = Robolectric.buildActivity(UpdateConsigneeActivity.class, edit.intent).setup().get();
        // The form opens already filled with the row's region.
        assertTrue(showsText(update, "北京市 北京市 朝阳区"));
        ((EditText) update.findViewById(R.id.etConsigneePhone)).setText("13811112222");
        update.findViewById(R.id.tv_consignee_save).performClick();
        waitFor(update::isFinishing);
        String sent = request("v1/user/express/edit");
        // The edit request must keep the row's id and its unchanged name next to the new phone.
        assertTrue(sent, sent.contains("expId=e101") && sent.contains("phone=13811112222") && sent.contains("customer=王芳"));
        Shadows.shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, Shadows.shadowOf(update).getResultIntent());
        waitFor(() -> showsText(list, "13811112222"));

        // The delete button sits inside the row, so the row is found first and the button looked
        // up within it.
        row(rows, "李强").findViewById(R.id.tvConsigneeDelete).performClick();
        idle();
        ((DialogFragment) list.getFragmentManager().findFragmentByTag("ConsigneeUAdapter")).getDialog()
                .findViewById(R.id.tvDialogRight).performClick();
        waitFor(() -> !showsText(list, "李强"));
        assertTrue(request("v1/user/express/del").contains("expId=e102"));
        // The deleted row's phone must be gone too, not only its name.
        assertFalse(showsText(list, "13900139000"));
    }

    @Test
    public void aShortPhoneOrAShortStreetAddressIsRefusedBeforeAnyRequest() throws Exception {
        list.findViewById(R.id.tvCommonRight).performClick();
        idle();
        UpdateConsigneeActivity update = Robolectric.buildActivity(UpdateConsigneeActivity.class,
                Shadows.shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) update.findViewById(R.id.etConsigneeName)).setText("赵敏");
        ((EditText) update.findViewById(R.id.etConsigneePhone)).setText("1370013700");
        ((EditText) update.findViewById(R.id.etConsigneeAddressDetail)).setText("中关村大街27号");
        update.findViewById(R.id.tv_consignee_save).performClick();
        idle();
        // The phone check fires even before a city is picked.
        assertEquals(update.getString(R.string.consignee_phone_warn), ShadowToast.getTextOfLatestToast());

        ((EditText) update.findViewById(R.id.etConsigneePhone)).setText("13700137000");
        ((EditText) update.findViewById(R.id.etConsigneeAddressDetail)).setText("27号");
        tapCity(update);
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        update.findViewById(R.id.tv_consignee_save).performClick();
        idle();
        assertEquals(update.getString(R.string.consignee_address_detail_warn), ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the server: no add request is recorded and the form stays
        // open.
        assertNull(request("v1/user/express/add"));
        assertFalse(update.isFinishing());
    }

    /** The list row (SwipeItemLayout silConsignee) that shows this text. */
    private static View row(RecyclerView rows, String text) {
        // Climbs from the matching text view until its parent is the RecyclerView itself, which
        // leaves the row's root view.
        View view = shownText(rows, text);
        while (view.getParent() != rows) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The views of this type under root, in layout order. */
    private static List<View> find(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        // A view that matches is not searched further, so views of the same type nested inside it
        // are not collected.
        if (type.isInstance(root)) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            // Children are visited by index, so the result follows layout order, depth first.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void anExpressAddressAddedFromItsListShowsThere() throws Exception {
        answer("v1/user/express/add", "{\"code\":\"0\",\"data\":{\"expId\":\"e104\"}}");
        ListEConsigneeActivity express = Robolectric.buildActivity(ListEConsigneeActivity.class).setup().get();
        // On the express list the add entry is found by its text, not by the title-bar button used
        // on the user list.
        clickText(express.getWindow().getDecorView(), "新增收货地址");
        idle();
        ShadowActivity.IntentForResult adding = Shadows.shadowOf(express).getNextStartedActivityForResult();
        UpdateConsigneeActivity update = Robolectric.buildActivity(UpdateConsigneeActivity.class, adding.intent).setup().get();
        ((EditText) update.findViewById(R.id.etConsigneeName)).setText("赵敏");
        ((EditText) update.findViewById(R.id.etConsigneePhone)).setText("13700137000");
        ((EditText) update.findViewById(R.id.etConsigneeAddressDetail)).setText("中关村大街27号");
        tapCity(update);
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The area text is read after the picker is confirmed with its starting values, so the row
        // check below uses whatever region the picker showed first.
        String area = ((android.widget.TextView) update.findViewById(R.id.tvConsigneeCity)).getText().toString();
        update.findViewById(R.id.tv_consignee_save).performClick();
        waitFor(update::isFinishing);

        // The express list gets the form's result intent by hand, the same way the user list does
        // above.
        Shadows.shadowOf(express).receiveResult(adding.intent, Activity.RESULT_OK, Shadows.shadowOf(update).getResultIntent());
        idle();
        RecyclerView rows = express.findViewById(R.id.xrvConsignee);
        scrollUntilShown(rows, "赵敏");
        // The new row must show the picked region and the street joined by a space.
        assertTrue(showsText(rows, area + " 中关村大街27号"));
    }

    /** Taps the city row's text as a finger does: the touch goes to the first clickable view that holds it. */
    private static void tapCity(Activity update) {
        View view = update.findViewById(R.id.tvConsigneeCity);
        // Starts at the city text and climbs until it reaches a view that takes clicks, then
        // clicks that view.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
