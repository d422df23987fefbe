/*
 * Shows a hotel order's payment page, where the user picks one of three payment methods and pays.
 * onAllReady sets the default choice, registers with the WeChat SDK, fills the order labels and
 * subscribes to the "wx_pay_notification" event; onDestroy drops that subscription. The three
 * checkable rows act as radio buttons: each click handler checks its own row, unchecks the other
 * two and records the matching code in payType. A WeChat pay result that arrives over the event
 * bus opens the result page on code 0, while payHandler turns a message carrying a result map into
 * a toast.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import payment.PayResult;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.model.common.PayResultActivity;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.functions.Action1;

import bus.EventBus;

import java.util.Map;

import rx.Observable;

/**
 * 酒店 - 支付订单页面
 */

public class HotelPayWayActivity extends AppBaseActivity {

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    @BindView(R.id.crlAlipay)
    CheckableRelativeLayout crlAlipay;
    @BindView(R.id.crlUnion)
    CheckableRelativeLayout crlUnion;
    @BindView(R.id.crlWebChat)
    CheckableRelativeLayout crlWebChat;

    @BindView(R.id.tvHPTitle)
    TextView tvHPTitle;
    @BindView(R.id.tvHPPackage)
    TextView tvHPPackage;
    @BindView(R.id.tvHPRoom)
    TextView tvHPRoom;
    @BindView(R.id.tvHPDate)
    TextView tvHPDate;
    @BindView(R.id.tvHPOrderId)
    TextView tvHPOrderId;
    @BindView(R.id.tvHPPayShould)
    TextView tvHPPayShould;

    // 4001 支付宝, 4002 微信, 4003 银联
    public int payType = 4002;
    /**
     * The msg.what value payHandler acts on; messages with any other value are ignored.
     */
    public static final int MSG_PAY_RESULT = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_pay_way;
    }

    /**
     * Opens the given activity class from the passed-in page; the event callback uses it because
     * inside that listener "this" is not the activity.
     */
    public static void openPage(HotelPayWayActivity activity, Class cls) {
        activity.openActivity(cls);
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();

        tvCommonTitle.setText(getString(R.string.order_pay));
    }

    @Override
    public void onAllReady() {
        super.onAllReady();

        // The default selection matches payType's initial value, so the checked row and the stored
        // code agree before any click.
        crlAlipay.setChecked(false);
        crlUnion.setChecked(false);
        crlWebChat.setChecked(true);

        // wxApi must be created here before sendWxPay runs, since sendWxPay calls it without a
        // null check.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WX_APP_ID");

        showOrderInfo();
        subscribePayNotification();
    }

    public final void showOrderInfo() {
        tvHPTitle.setText("");
        tvHPPackage.setText(String.format(getString(R.string.hotel_package),""));
        tvHPRoom.setText(String.format(getString(R.string.hotel_room), ""));
        tvHPDate.setText(String.format(getString(R.string.hotel_checkin_date), ""));
        tvHPOrderId.setText(String.format(getString(R.string.hotel_order_id), ""));
        tvHPPayShould.setText("");
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View v) {
        finish();
    }

    /**
     * Each of the three handlers sets all three rows so exactly one stays checked, and updates
     * payType to match.
     */
    @OnClick(R.id.crlAlipay)
    public void btnCrlAlipay(View v) {
        crlAlipay.setChecked(true);
        crlUnion.setChecked(false);
        crlWebChat.setChecked(false);

        payType = 4001;
    }

    @OnClick(R.id.crlUnion)
    public void btnCrlUnion(View v) {
        crlAlipay.setChecked(false);
        crlUnion.setChecked(true);
        crlWebChat.setChecked(false);

        payType = 4003;
    }

    @OnClick(R.id.crlWebChat)
    public void btnCrlWebChat(View v) {
        crlAlipay.setChecked(false);
        crlUnion.setChecked(false);
        crlWebChat.setChecked(true);

        payType = 4002;
    }

    public void btnTvHPSubmitOrder(View v) {
        // Only the WeChat code sends a request; the other two choices do nothing here.
        if (payType == 4002) {
            sendWxPay();
        }
    }

    public IWXAPI wxApi;

    /**
     * The subscription made in subscribePayNotification, kept so onDestroy can unregister it; it
     * stays null if onAllReady never ran.
     */
    public Observable eventSB;

    public final void sendWxPay() {
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_PAY_APP_ID";
        request.partnerId = "YOUR_PARTNER_ID";
        request.prepayId= "1101000000140415649af9fc314aa427";
        request.packageValue = "Sign=WXPay";
        request.nonceStr= "1101000000140429eb40476f8896f4c9";
        request.timeStamp= "1398746574";
        request.sign= "7FFECB600D7157C5AA49810D2D8F28BC2811827B";
        wxApi.sendReq(request);
    }

    public final void subscribePayNotification() {
        eventSB = EventBus.getInstance().register("wx_pay_notification");
        EventBus.getInstance().subscribe(eventSB, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The event payload must be an Integer, or the cast throws; any value other than 0
                // leaves the page as it is.
                int errCode = (Integer)o;
                if (errCode == 0) {
                    openPage(HotelPayWayActivity.this, PayResultActivity.class);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tag string must match the one passed to register, or the subscription is not
        // removed.
        if (eventSB != null) {
            EventBus.getInstance().unregister("wx_pay_notification", eventSB);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // msg.obj must be a String-to-String map, which PayResult reads its status
                    // from.
                    PayResult payResult = new PayResult((Map<String,String>)msg.obj);
                    payResult.getResult();
                    // Only the exact status string "9000" shows the success toast; any other
                    // status, including null, shows the failure toast.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(HotelPayWayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HotelPayWayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

}
