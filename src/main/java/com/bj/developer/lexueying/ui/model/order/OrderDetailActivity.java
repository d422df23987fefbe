/*
 * Shows one order fetched from the server and drives the actions a user can take on it: pay,
 * cancel or request a refund, share, call support, set a calendar reminder and copy the order
 * number. loadOrderDetail fetches the order and hands it to bindOrderDetail, which stores it in
 * orderDetail, inflates either the hotel or the ticket layout, and then fills the rows that are
 * shared by both. For an unpaid order a one-second countdown runs in the subscription field; the
 * same field also holds the share-image download, so starting one of these stops the other.
 * Payment goes payNow → launchWxPay → a "wx_pay_notification" bus event → payRunnable. Cancel,
 * refund and payment results are posted on EventBus so that list screens can refresh.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1Config;
import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.bj.developer.lexueying.bean.response.V1OrderDetail;
import com.bj.developer.lexueying.bean.response.V1OrderPayment;
import com.bj.developer.lexueying.bean.response.V1ShareBonus;
import com.bj.developer.lexueying.ui.base.app.BaseMvpActivity;
import com.bj.developer.lexueying.ui.model.user.UserInfoJumpActivity;
import com.bj.developer.lexueying.ui.utils.DialogRuleFragment;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.MyListView;
import com.bj.developer.lexueying.view.MyRecycleListView;
import com.bj.developer.lexueying.view.datepicker.CalendarPickerDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.adapter2.TravelAdapter;

import app.action.ChatLauncher;

import app.config2.ServerUrls;

import app.lottery2.LotteryListCallback;

import log.Logger;
import app.util2.ToastUtil;

import datetime.DateFormatUtils;

import permission.PermissionDialogs;

import bus.EventBus;
import bus.EventMessage;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import api.ApiRequests;

import org.json.JSONException;
import org.json.JSONObject;

import lottery.LotteryOrderPresenter;

import qrcode.QrCodeUtils;

import app.home.adapter.LotteryMultiTypeAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ticket.RecyclerViewImageAdapter;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.BitmapFileUtils;
import app.util2.CalendarHelper;
import app.util2.DateUtil;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import app.util2.WxShareUtils;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseMvpActivity<LotteryOrderPresenter> implements View.OnClickListener, LotteryListCallback, RecyclerViewImageAdapter.ImageAdapterCallback {
  /**
   * Log tag used by every Logger call in this class.
   */
  public static final String TAG = "OrderDetailActivity";
  @BindView(R.id.elOrderDetail)
  EmptyLayout elOrderDetail;
  @BindView(R.id.llOrderId)
  LinearLayout llOrderId;
  @BindView(R.id.tvOrderId)
  TextView tvOrderId;
  @BindView(R.id.llOrderCreateTime)
  LinearLayout llOrderCreateTime;
  @BindView(R.id.tvOrderCreateTime)
  TextView tvOrderCreateTime;
  @BindView(R.id.llOrderPay)
  LinearLayout llOrderPay;
  @BindView(R.id.tvOrderBuy)
  TextView tvOrderBuy;
  @BindView(R.id.llOrderPayWay)
  LinearLayout llOrderPayWay;
  @BindView(R.id.tvOrderPayWay)
  TextView tvOrderPayWay;
  @BindView(R.id.llOrderPayTime)
  LinearLayout llOrderPayTime;
  @BindView(R.id.tvOrderPayTime)
  TextView tvOrderPayTime;
  @BindView(R.id.llOrderRefundTime)
  LinearLayout llOrderRefundTime;
  @BindView(R.id.tvOrderRefundTime)
  TextView tvOrderRefundTime;
  @BindView(R.id.rlOrderBottom)
  RelativeLayout rlOrderBottom;
  @BindView(R.id.tvCommonTitle)
  TextView tvCommonTitle;
  @BindView(R.id.tvOrderPayPrice)
  TextView tvOrderPayPrice;
  @BindView(R.id.tvOrderPayNow)
  TextView tvOrderPayNow;
  @BindView(R.id.tvOrderStatus)
  TextView tvOrderStatus;
  @BindView(R.id.tvOrderStatusContext)
  TextView tvOrderStatusContext;
  @BindView(R.id.tvOrderLostTime)
  TextView tvOrderLostTime;
  @BindView(R.id.vs_order_ticket)
  ViewStub vs_order_ticket;
  @BindView(R.id.vs_order_hotel)
  ViewStub vs_order_hotel;
  @BindView(R.id.ll_order_cancel)
  LinearLayout ll_order_cancel;
  @BindView(R.id.tv_order_cancel)
  TextView tv_order_cancel;
  @BindView(R.id.ll_order_coupon)
  LinearLayout ll_order_coupon;
  @BindView(R.id.tv_order_coupon)
  TextView tv_order_coupon;
  @BindView(R.id.tv_order_price)
  TextView tv_order_price;
  @BindView(R.id.tv_dist_content)
  TextView tv_dist_content;
  @BindView(R.id.ll_order_dist)
  LinearLayout ll_order_dist;
  @BindView(R.id.ll_order_kefu_item)
  LinearLayout ll_order_kefu_item;
  @BindView(R.id.tvPayList)
  TextView tvPayList;
  @BindView(R.id.ll_product_buy_notify)
  LinearLayout ll_product_buy_notify;
  @BindView(R.id.tv_product_buy_notify)
  TextView tv_product_buy_notify;
  @BindView(R.id.xrv_user_recommend)
  RecyclerView xrv_user_recommend;
  @BindView(R.id.ll_user_splendid)
  LinearLayout ll_user_splendid;
  @BindView(R.id.tv_order_back_rule)
  TextView tv_order_back_rule;//退款须知
  @BindView(R.id.ll_order_wh_coupon)
  LinearLayout ll_order_wh_coupon;
  @BindView(R.id.tv_order_wh_coupon)
  TextView tv_order_wh_coupon;
  @BindView(R.id.tv_order_write_info)
  TextView tv_order_write_info;//登记回执
  @BindView(R.id.ll_order_refund)
  LinearLayout ll_order_refund;
  @BindView(R.id.tv_order_refund_price)
  TextView tv_order_refund_price;


  @BindView(R.id.sv_red_icon)
  SimpleDraweeView sv_red_icon;


  /**
   * Main-thread handler that runs payRunnable after a delay; onDestroy clears its queue.
   */
  public Handler handler = new Handler();

  /**
   * Most recent order from the server. It stays null until the first successful load, which is why
   * the click handlers and payRunnable check it. Local code also changes its status (102, 1001) to
   * keep the screen in step without reloading.
   */
  public V1OrderDetail.Data orderDetail;
  public String productId;
  /**
   * Image URL for the timeline share. It is filled in asynchronously by loadShareUrl, and
   * btnIvShare2 refuses to share while it is still empty.
   */
  public String shareUrl;
  /**
   * Taken from the loaded order rather than the intent. It is used by payNow, cancelOrder and the
   * refresh events.
   */
  public String orderId;
  /**
   * Support phone number stored by bindKefu and dialled by btnOrderCall.
   */
  public String kefuTel;
  /**
   * Read from the intent extra "thirdUid" and sent back with the detail, cancel and refund
   * requests and in the reminder URL.
   */
  public String thirdUid;

  public TextView tvProductName;//产品名

  /**
   * The ticket-layout views from here on stay null until inflateTicketViews inflates
   * vs_order_ticket.
   */
  public TextView tvTicketName;
  public TextView tvTicketTime;//票日期
  public TextView tvTicketPrice;//票价
  public TextView tvTicketNum; //门票数量
  public TextView tvTicket;//购买的票名


  public LinearLayout llChangeTicketCode;//兑换码
  public TextView tvChangeTicketCode;//兑换码
  public ImageView ivOrderCode;//二维码
  public MyRecycleListView rvTicketImg;//多个二维码
  public LinearLayout llOrderCode;
  public TextView tvOrderCode;
  public MyListView mlvCheckInPersons;

  /**
   * The hotel-layout views stay null until inflateHotelViews inflates vs_order_hotel. Only one of
   * the two layouts is ever filled for a given order.
   */
  public TextView tvHotelTitle;
  public TextView tvHotelBed;
  public TextView tvHotelBuyNum;//入住间数
  public MyListView mlvHotelDate;//入住日期列表
  public LinearLayout llHotelRemind;
  public TextView tvCheckInPhone;

  public LinearLayout llOrderContact;
  public TextView tvOrderContact;
  public TextView tvOrderContactPhone;

  public LinearLayout llTicketRe;//订单备注
  public TextView tvTicketRe;
  public LinearLayout llTicketRe2;
  public TextView tvTicketRe2;
  public TextView tvHotelRe;
  public View viewTicketRe2;

  public LinearLayout llConsignee;
  public TextView tvConsigneeName;
  public TextView tvConsigneePhone;
  public TextView tvConsigneeAddress;

  /**
   * Copied from the order; 2 selects the hotel layout. onClick also passes it to the goods-detail
   * screen.
   */
  public int templateId = 0;
  public TextView tvTicketRemind;
  public LinearLayout llHotelRe;//订单备注

  public IWXAPI wxApi;  //微信
  public PayReq payReq;
  public RxPermissions permissions;
  /**
   * Created the first time showDatePicker runs and reused after that, so its start and end bounds
   * are fixed by the order as it was then.
   */
  public CalendarPickerDialog datePicker;

  public LinearLayout llTravel;
  public LayoutInflater inflater4;
  public MyRecycleListView rvTravel;
  public TextView tvTravel;
  public TravelAdapter travelAdapter;

  /**
   * Set to true only while a WeChat payment is pending. The pay-notification handler drops any
   * result that arrives while it is false, so a stray notification cannot open the result screen.
   */
  public boolean payFlag=false;

  /**
   * Runs 500 ms after a successful payment (see onPaySuccess). It opens the pay-result screen,
   * tells other screens to refresh, and closes this one.
   */
  public Runnable payRunnable = new Runnable() {
    @Override
    public void run() {
      Logger.d(TAG,"支付成功");
      ToastUtil.showShortToast(getString(R.string.pay_success));
      // If no order has loaded, the toast still shows but navigation is skipped.
      if (orderDetail==null){
        return;
      }

      if (isFinishing()) return;
      int isReMark = orderDetail.need2Remark;
      // The remark flag passed to the result screen becomes -1 when travellers are already
      // recorded. For example, need2Remark 1 with two travellers sends -1, so the result screen is
      // not asked to collect them again.
      if (orderDetail.tripPersonInfo != null && !orderDetail.tripPersonInfo.isEmpty()) {
        //已有出行人
        isReMark = -1;
      }
      // The price shown on the result screen is the text currently in the bottom bar, which
      // bindOrderDetail set to showPrice.
      Navigator.openPayResult(OrderDetailActivity.this,
          tvOrderPayPrice.getText().toString(), orderId,
          orderDetail.productId, orderDetail.distCommission,
          orderDetail.distText, orderDetail.shareImage, orderDetail.leid,isReMark);

      // Lets other screens reload the order list before this screen finishes.
      EventBus.getInstance().post("refresh_order","");
      finish();
    }
  };

  @Override
  public LotteryOrderPresenter createPresenter() {
    // The presenter receives this activity twice, once as context and once as the
    // LotteryListCallback that gets onLotteryListLoaded.
    return new LotteryOrderPresenter(this, this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_order_detail;
  }

  @Override
  public void initData() {
    super.initData();

    // Needed later by addCalendarReminder and requestCalendarPermission.
    permissions = new RxPermissions(this);
    // Inflater used by CheckInPersonAdapter and TripDateAdapter to create their rows.
    inflater4 = LayoutInflater.from(this);
    if (getIntent() != null) {
      // This local order id is used only for the request. The orderId field is set from the
      // response inside bindOrderDetail.
      String orderId = getIntent().getStringExtra("order_id");
      thirdUid = getIntent().getStringExtra("thirdUid");
      loadOrderDetail(orderId, thirdUid);
      registerWxPayListener();
    }

    // After a "user_login" event the order is reloaded using the same intent extras, presumably
    // because the server result can depend on who is logged in.
    userLoginNotification = EventBus.getInstance().register("user_login");
    EventBus.getInstance().observe(userLoginNotification, new Action1<Object>() {
      @Override
      public void call(Object o) {
        if (isFinishing()) return;
        if (getIntent() != null) {
          String orderId = getIntent().getStringExtra("order_id");
          String thirduid = getIntent().getStringExtra("thirdUid");
          loadOrderDetail(orderId, thirduid);
        }
      }
    });

  }

  @Override
  public void onDataReady() {
    super.onDataReady();
    AnalyticsUtils.onEvent(this, "125");
    // Both payNow and the share methods use this instance, and registerWxPayListener calls
    // registerApp on it.
    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    tvCommonTitle.setText(getString(R.string.order_detail));
    findViewById(R.id.tv_order_copy).setOnClickListener(this);//复制订单号

    ll_order_cancel.setOnClickListener(this);
    tv_order_back_rule.setOnClickListener(this);

  }

  /**
   * Calls wxApi, so wxApi must already have been created when this runs. It subscribes to
   * "wx_pay_notification"; the payload is expected to be an Integer result code, and any other
   * type is ignored after the dialog is dismissed.
   */
  private void registerWxPayListener() {
    wxApi.registerApp("YOUR_WX_APP_ID");
    wxPayNotification = EventBus.getInstance().register("wx_pay_notification");
    EventBus.getInstance().observe(wxPayNotification, new Action1<Object>() {
      @Override
      public void call(Object o) {
        if (isFinishing()) return;
        Logger.d(TAG, "执行到了支付回调 payFlag=" + payFlag);
        if (!payFlag) return;
        // Cleared before the result is handled, so a repeated notification for the same payment is
        // ignored.
        payFlag = false;
        dismissProgressDialog();
        //支付结果：0 成功，-1 失败，-2 用户取消
        if (o instanceof Integer) {
          int code = (Integer) o;
          if (code == 0) {
            onPaySuccess();
          } else if (-1 == code) {
            ToastUtil.showShortToast(getString(R.string.pay_error));
            Logger.d(TAG, "支付失败");
          } else if (-2 == code) {
            ToastUtil.showShortToast(getString(R.string.pay_error2));
            Logger.d(TAG, "用户取消支付");
          }
        }
      }
    });
  }

  /**
   * Stops at once if WeChat is not installed. Otherwise it asks the server for pay parameters for
   * orderId and keeps the progress dialog up until the pay notification arrives.
   */
  private void payNow() {
    if (!wxApi.isWXAppInstalled()) {
      ToastUtil.showShortToast(getString(R.string.app_weixin));
      return;
    }
    String accessToken = AppConfigStore.getInstance(this).getToken();
    showProgressDialog(true);
    ApiRequests.requestPayment(accessToken, "v1", orderId)
        .subscribe(new BaseHttpResultSubscriber<V1OrderPayment>(this) {
          @Override
          public void onApiError(String code, String msg, Throwable e) {
            super.onApiError(code, msg, e);
            if (isFinishing()) return;
            dismissProgressDialog();
            // For this one server code the order is treated as no longer payable: the bottom pay
            // bar is hidden, the local status becomes 102, and the countdown stops so it cannot
            // bring the bar back.
            if ("0210031002".equals(code)) {
              dismissProgressDialog();
              ToastUtil.showShortToast(msg);
              rlOrderBottom.setVisibility(View.GONE);
              if (orderDetail != null) {
                orderDetail.status = 102;
                if (subscription != null) {
                  subscription.unsubscribe();
                }
              }
              return;
            }
            // Any other code shows the server message, with R.string.order_error2 as the fallback.
            UiTools.showErrorToast(OrderDetailActivity.this, msg, R.string.order_error2);
          }

          @Override
          public void onNext(V1OrderPayment payment) {
            if (isFinishing()) return;
            V1OrderPayment.Data data = payment.data;
            if (data != null) {
              // This is set before launchWxPay is called, which clears it again when no pay request
              // can be sent. The pay notification handler ignores results while it is false. The
              // progress dialog stays up until that handler runs.
              payFlag = true;
              launchWxPay(data.payment);
              // A leid returned with the payment replaces the order's value, so later shares and
              // the pay-result screen use it.
              if (orderDetail != null && !TextUtils.isEmpty(payment.data.leid)) {
                orderDetail.leid = payment.data.leid;
              }
            } else {
              dismissProgressDialog();
              ToastUtil.showMessage(OrderDetailActivity.this, payment.message);
            }
          }
        });
  }

  /**
   * Deferred by 500 ms through handler so the toast and navigation happen on the main thread after
   * the bus callback returns. onDestroy removes the pending runnable.
   */
  public final void onPaySuccess() {
    Logger.d(TAG, "支付线程 成功回调线程~~~" + Thread.currentThread());
    if (handler != null) {
      handler.postDelayed(payRunnable, 500L);
    }
  }

  /**
   * Fetches the distribution config for this leid and product and keeps only distShareUrl. A
   * failure leaves shareUrl empty, which disables the timeline share.
   */
  public final void loadShareUrl(String leid, final String productId) {
    String token = AppConfigStore.getInstance(this).getToken();
    ApiRequests.getConfig(token, "v1",
        leid, productId)
        .subscribe(new BaseHttpResultSubscriber<V1Config>() {
          @Override
          public void onNext(V1Config data) {
            if (isFinishing()) return;
            if (data != null && data.data != null) {
              shareUrl = data.data.distShareUrl;
            }
          }
        });
  }

  /**
   * Fetches the order of type "order" and binds it. On an API error the page closes, except when
   * the code is "0210011002", in which case it stays open after showing the message.
   */
  public final void loadOrderDetail(String orderId, String thirdUid) {
    String accessToken = AppConfigStore.getInstance(this).getToken();
    String type = "order";
    showProgressDialog(true);
    ApiRequests.getOrderDetail(accessToken,
        "v1", type, orderId, thirdUid)
        .subscribe(new BaseHttpResultSubscriber<V1OrderDetail>(this) {
          @Override
          public void onNext(V1OrderDetail data) {
            if (isFinishing()) return;
            dismissProgressDialog();
            if (data != null) {
              bindOrderDetail(data);
            }
          }

          @Override
          public void onApiError(String code, String msg, Throwable e) {
            if (isFinishing()) return;
            ToastUtil.showShortToast(msg);
            dismissProgressDialog();
            if (!"0210011002".equals(code)) {
              finish();

            }

          }
        });
  }

  /**
   * Binds the order in a fixed order: the type-specific layout first, then the shared order info,
   * support, status, price rows, countdown, notice, distribution, recommendations, refund rules,
   * registration and refund label. updateCountdown has to come after orderDetail is assigned
   * because it reads that field.
   */
  public final void bindOrderDetail(V1OrderDetail or) {
    if (or.data != null) {
      orderDetail = or.data;
      productId = orderDetail.productId;
      orderId = orderDetail.orderId;

      templateId = orderDetail.templateId;
      //订单信息
      if (orderDetail.templateId == 2) {
        bindHotelOrder(orderDetail);
      } else {
        bindTicketOrder(orderDetail);
      }

      //订单号，创建时间，支付方式
      bindOrderInfo(orderDetail);

      bindKefu(orderDetail);//绑定客服

      bindStatusIcon(orderDetail);//绑定状态icon

      // The coupon, wh-coupon and refund rows are shown only when the parsed amount is above zero,
      // for example "5.00" gives 5.0. Nothing here hides them again, so a reload keeps any row
      // that an earlier bind made visible.
      if (StringUtils.toFloat(orderDetail.couponPrice) > 0) {
        ll_order_coupon.setVisibility(View.VISIBLE);
        tv_order_coupon.setText(getString(R.string.tv_coupon_price, StringUtil.formatPrice(String.valueOf(orderDetail.couponPrice))));
      }

      if (StringUtils.toFloat(orderDetail.whCouponPrice) > 0) {
        ll_order_wh_coupon.setVisibility(View.VISIBLE);
        tv_order_wh_coupon.setText(getString(R.string.tv_coupon_price, StringUtil.formatPrice(String.valueOf(orderDetail.whCouponPrice))));
      }
      if (StringUtils.toFloat(orderDetail.refundPrice) > 0) {
        ll_order_refund.setVisibility(View.VISIBLE);
        tv_order_refund_price.setText(getString(R.string.tv_coupon_price2, StringUtil.formatPrice(String.valueOf(orderDetail.refundPrice))));
      }


      //订单底部
      tvPayList.setText(getString(R.string.yuan) + orderDetail.showPrice);
      tv_order_price.setText(getString(R.string.yuan) + orderDetail.totalPrice);

      tvOrderPayPrice.setText(orderDetail.showPrice);
      updateCountdown();

      if (!TextUtils.isEmpty(orderDetail.boughtAnnouncement)) {
        ll_product_buy_notify.setVisibility(View.VISIBLE);
        tv_product_buy_notify.setText(orderDetail.boughtAnnouncement);
        // URLs in the notice become clickable links in the accent colour; LinkMovementMethod is
        // required for the taps to open them.
        tv_product_buy_notify.setAutoLinkMask(Linkify.WEB_URLS);
        tv_product_buy_notify.setMovementMethod(LinkMovementMethod.getInstance());
        tv_product_buy_notify.setLinkTextColor(getResources().getColor(R.color.c_2ABBB2));
        UiTools.applyLinkStyle(this, tv_product_buy_notify);
      }

      //分销
      bindDistribution(orderDetail);

      // Recommendations are loaded only when the status is not 1 (awaiting payment). They arrive
      // through onLotteryListLoaded.
      if (orderDetail.status != 1) {
        //如果不是待支付才去加载推荐
        presenter.loadLotteries();
      }

      List<String> refundRules = orderDetail.refundRules;
      if (refundRules != null && !refundRules.isEmpty()) {
        tv_order_back_rule.setVisibility(View.VISIBLE);
      }

      //需要登记 且没有登记人，显示登记
      if (orderDetail.need2Remark == 1) {
        if (orderDetail.tripPersonInfo == null || orderDetail.tripPersonInfo.isEmpty()) {
          tv_order_write_info.setVisibility(View.VISIBLE);
          tv_order_write_info.setOnClickListener(this);
        }
      }
      try {
        if (!TextUtils.isEmpty(orderDetail.refundReason)) {
          // refundReason is parsed as a JSON object. A non-empty map relabels the cancel row to
          // refund_hint, and onClick compares against that label to choose refund over cancel. If
          // parsing fails, the exception is caught and the row keeps its current label and
          // visibility.
          Map<String, String> refundReason = (Map<String, String>) JSON.parse(orderDetail.refundReason);
          if (refundReason.size() > 0) {
            tv_order_cancel.setText(getString(R.string.refund_hint));
            ll_order_cancel.setVisibility(View.VISIBLE);
          }
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * Does nothing unless both leid and distCommission are present. When they are, it starts loading
   * shareUrl and builds the highlighted commission text.
   */
  public final void bindDistribution(V1OrderDetail.Data data) {
    if (TextUtils.isEmpty(data.leid)) return;
    if (TextUtils.isEmpty(data.distCommission)) return;
    loadShareUrl(data.leid, data.productId);

    String prefix = getString(R.string.dist_hint9);
    String dist = getString(R.string.dist_hint2, data.distCommission);
    String suffix1 = getString(R.string.dist_hint3);
    String suffix2 = getString(R.string.dist_hint4);
    String suffix3 = getString(R.string.dist_hint5);
    ll_order_dist.setVisibility(View.VISIBLE);

    //佣金与第二段提示高亮
    SpannableStringBuilder spBuilder = new SpannableStringBuilder(prefix + dist + suffix1 + suffix2 + suffix3);
    spBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232)),
        prefix.length(), prefix.length() + dist.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spBuilder.setSpan(new AbsoluteSizeSpan(StringUtils.dpToPx(this, 13)), prefix.length(), prefix.length() + dist.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232)),
        prefix.length() + dist.length() + suffix1.length(), (prefix + dist + suffix1 + suffix2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    tv_dist_content.setText(spBuilder);

  }

  public final void bindKefu(V1OrderDetail.Data data) {
    // The assignment inside the condition stores kefutel in kefuTel even when it is empty, so
    // btnOrderCall then does nothing.
    if (!TextUtils.isEmpty(kefuTel = data.kefutel)) {
      ll_order_kefu_item.setVisibility(View.VISIBLE);
    } else {
      ll_order_kefu_item.setVisibility(View.GONE);
    }
  }

  /**
   * Inflates the ticket layout first so that every ticket field below is non-null, then fills the
   * product, ticket, code, and consignee or contact sections.
   */
  public final void bindTicketOrder(V1OrderDetail.Data data) {
    //票信息
    inflateTicketViews();
    tvTicketName.setText(StringUtils.nullToEmpty(data.productName));
    tvTicket.setText(data.ticketName);
    tvTicketPrice.setText(getString(R.string.yuan) + data.unitPrice);
    tvTicketTime.setText(data.dateStr);
    tvTicketNum.setText(String.valueOf(data.buyNum));

    if (TextUtils.isEmpty(data.orderCode)) {
      llChangeTicketCode.setVisibility(View.GONE);
    } else {
      String code = data.orderCode;
      llChangeTicketCode.setVisibility(View.VISIBLE);

      // When isShowQrcode is 1, orderCode is split on commas. Two or more codes, for example
      // "A,B", are shown as a vertical image list. A single code is drawn as a 160dp QR bitmap
      // with its spaces removed first.
      if (data.isShowQrcode == 1) {
        List<String> images = new ArrayList<>();
        String[] split = code.split(",");
        for (String str : split) {
          images.add(str);
        }
        if (images.size() > 1) {
          rvTicketImg.setVisibility(View.VISIBLE);
          llOrderCode.setVisibility(View.GONE);
          LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
          mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
          rvTicketImg.setLayoutManager(mLayoutManager);
          rvTicketImg.setNestedScrollingEnabled(false);
          RecyclerViewImageAdapter adapter4 = new RecyclerViewImageAdapter(this, images);
          rvTicketImg.setAdapter(adapter4);
          // Lets the image adapter call back into showTicketCodeHint.
          adapter4.setCallback(this);
        } else {
          //二维码是自己生成的
          Bitmap qrCode = QrCodeUtils.createQrCode(code.replaceAll(" ", ""),
              getResources().getDimensionPixelOffset(R.dimen.size_160dp));
          ivOrderCode.setImageBitmap(qrCode);
          ivOrderCode.setVisibility(View.VISIBLE);
          tvOrderCode.setVisibility(View.VISIBLE);
          LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) llOrderCode.getLayoutParams();
          param.leftMargin = getResources().getDimensionPixelOffset(R.dimen.size_20dp);
          llOrderCode.setLayoutParams(param);
        }
      }
      // The code text is always shown, one code per paragraph: "A,B" becomes "A", a blank line,
      // then "B".
      code = data.orderCode.replaceAll(",", "\n\n");
      tvChangeTicketCode.setText(code);
    }
    // A delivery address switches the layout to the consignee block: the first customer name, the
    // phone and the address, with the remark in that block's own row. Without an address the
    // contact block lists every customer name joined together.
    if (!TextUtils.isEmpty(data.expressAddress)) {  //邮寄地址
      llConsignee.setVisibility(View.VISIBLE);
      llOrderContact.setVisibility(View.GONE);

      if (data.customer != null && data.customer.length > 0) {
        tvConsigneeName.setText(data.customer[0]);
      }
      tvConsigneePhone.setText(StringUtils.nullToEmpty(data.phone));
      tvConsigneeAddress.setText(StringUtils.nullToEmpty(data.expressAddress));
      if (TextUtils.isEmpty(data.remark)) {
        viewTicketRe2.setVisibility(View.GONE);
        llTicketRe2.setVisibility(View.GONE);
      } else {
        tvTicketRe2.setText(data.remark);
      }
    } else {  //取票人姓名  手机号码
      llOrderContact.setVisibility(View.VISIBLE);
      tvOrderContact.setText(UiTools.joinNames(data.customer));
      tvOrderContactPhone.setText(data.phone);

      if (TextUtils.isEmpty(data.remark)) {
        llTicketRe.setVisibility(View.GONE);
      } else {
        tvTicketRe.setText(data.remark);
      }
    }
    // The reminder entry appears only when the presenter judges the order expired. Its tap leads
    // to showDatePicker.
    if (presenter.isOrderExpired(data)) {
      tvTicketRemind.setVisibility(View.VISIBLE);
    }
  }

  public final void inflateTicketViews() {
    // A ViewStub loses its parent once inflated, so this runs only once. A later rebind, such as
    // after a login reload, reuses the views found the first time.
    if (vs_order_ticket.getParent() != null) {
      vs_order_ticket.inflate();
      tvTicket = (TextView) findViewById(R.id.tv_order_ticket);
      tvTicketName = (TextView) findViewById(R.id.tvOrderCTicketName);
      tvProductName = (TextView) findViewById(R.id.tvOrderProductName);
      tvTicketTime = (TextView) findViewById(R.id.tvOrderCTicketTime);
      tvTicketPrice = (TextView) findViewById(R.id.tvOrderCTicketPrice);
      tvTicketNum = findViewById(R.id.tv_order_ticket_num);
      llChangeTicketCode = (LinearLayout) findViewById(R.id.llChangeTicketCode);
      tvChangeTicketCode = (TextView) findViewById(R.id.tvChangeTicketCode);
      ivOrderCode = (ImageView) findViewById(R.id.iv_order_code);
      rvTicketImg = (MyRecycleListView) findViewById(R.id.rv_ticket_img);//多个二维码
      llOrderCode = (LinearLayout) findViewById(R.id.ll_order_code);
      tvOrderCode = (TextView) findViewById(R.id.tv_order_code);
      mlvCheckInPersons = (MyListView) findViewById(R.id.mlvCheckInPersons);
      llOrderContact = (LinearLayout) findViewById(R.id.llOrderContact);
      tvOrderContact = (TextView) findViewById(R.id.tvOrderContact);
      tvOrderContactPhone = (TextView) findViewById(R.id.tvOrderContactPhone);

      llTicketRe = (LinearLayout) findViewById(R.id.ll_order_t_re);//订单备注
      tvTicketRe = (TextView) findViewById(R.id.tv_order_t_re);

      llConsignee = (LinearLayout) findViewById(R.id.ll_order_consignee);
      tvTicketRe2 = (TextView) findViewById(R.id.tv_order_t_re2);
      viewTicketRe2 = findViewById(R.id.v_order_t_re2);
      llTicketRe2 = (LinearLayout) findViewById(R.id.ll_order_t_re2);//订单备注
      tvConsigneeName = (TextView) findViewById(R.id.tvConsigneeName);
      tvConsigneePhone = (TextView) findViewById(R.id.tvConsigneePhone);
      tvConsigneeAddress = (TextView) findViewById(R.id.tvConsigneeAddress);
      tvTicketRemind = (TextView) findViewById(R.id.tv_order_ticket_remind);
      // The reminder text and the product-name row both route through onClick.
      tvTicketRemind.setOnClickListener(this);

      findViewById(R.id.ll_order_t_name).setOnClickListener(this);
    }
  }

  public final void inflateHotelViews(V1OrderDetail.Data data) {
    // Inflates only once, like inflateTicketViews. The address and phone rows are hidden according
    // to the data at first inflation; a later rebind does not change them.
    if (vs_order_hotel.getParent() != null) {
      vs_order_hotel.inflate();
      tvProductName = (TextView) findViewById(R.id.tvOrderProductName);
      tvHotelTitle = (TextView) findViewById(R.id.tvOrderHotelTitle);
      tvHotelBed = (TextView) findViewById(R.id.tvOrderHotelBed);
      tvHotelBuyNum = (TextView) findViewById(R.id.tvOrderHotelBuyNum);
      mlvHotelDate = (MyListView) findViewById(R.id.mlvHotelDate);
      llHotelRemind = (LinearLayout) findViewById(R.id.ll_order_hotel_remind);
      mlvCheckInPersons = (MyListView) findViewById(R.id.mlvCheckInPersons);
      tvCheckInPhone = (TextView) findViewById(R.id.tvOrderCheckInPhone);
      tvHotelRe = (TextView) findViewById(R.id.tv_order_h_re);
      llHotelRe = (LinearLayout) findViewById(R.id.ll_order_h_re);//订单备注
      llTravel = (LinearLayout) findViewById(R.id.ll_order_travel);//出行人
      rvTravel = (MyRecycleListView) findViewById(R.id.rv_order_travel);
      tvTravel = (TextView) findViewById(R.id.tv_order_travel);

      findViewById(R.id.ll_order_h_name).setOnClickListener(this);
      findViewById(R.id.ll_order_h_detail).setOnClickListener(this);
      View llAddress = findViewById(R.id.ll_order_h_map);
      llAddress.setOnClickListener(this);

      View llPhone = findViewById(R.id.ll_order_h_phone);
      llPhone.setOnClickListener(this);
      if (TextUtils.isEmpty(data.address)) {
        llAddress.setVisibility(View.GONE);
      }
      if (TextUtils.isEmpty(data.tel)) {
        llPhone.setVisibility(View.GONE);
      }

      llHotelRemind.setOnClickListener(this);
    }
  }

  /**
   * Fills the hotel layout: check-in phone and persons, room title in the form
   * "packageName-roomName", bed, room count, per-night dates and prices, remark, and the traveller
   * list.
   */
  public final void bindHotelOrder(V1OrderDetail.Data data) {
    //民宿信息
    inflateHotelViews(data);
    tvCheckInPhone.setText(StringUtils.nullToEmpty(data.phone));
    // A null customer array leaves the check-in list without an adapter, so no rows are shown.
    if (data.customer != null) {
      List<String> checkinPersons = Arrays.asList(data.customer);
      CheckInPersonAdapter adapter2 = new CheckInPersonAdapter(checkinPersons);
      mlvCheckInPersons.setAdapter(adapter2);
    }
    tvProductName.setText(StringUtils.nullToEmpty(data.productName));
    tvHotelTitle.setText(data.packageName + "-" + data.roomName);
    tvHotelBed.setText(StringUtils.nullToEmpty(data.bed));
    tvHotelBuyNum.setText(String.valueOf(data.buyNum));

    TripDateAdapter adapter3 = new TripDateAdapter(data.tripDate);
    mlvHotelDate.setAdapter(adapter3);
    if (TextUtils.isEmpty(data.remark)) {
      llHotelRe.setVisibility(View.GONE);
    } else {
      tvHotelRe.setText(data.remark);
    }

    // With more than one traveller the list starts collapsed to the first entry, and tvTravel
    // appears as the expand/collapse toggle handled in onClick. With exactly one, the toggle stays
    // hidden.
    if (data.tripPersonInfo != null && !data.tripPersonInfo.isEmpty()) {
      llTravel.setVisibility(View.VISIBLE);
      LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
      mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      rvTravel.setNestedScrollingEnabled(false);
      rvTravel.setLayoutManager(mLayoutManager);
      travelAdapter = new TravelAdapter(this, data.tripPersonInfo);
      rvTravel.setAdapter(travelAdapter);
      if (data.tripPersonInfo.size() > 1) {
        tvTravel.setOnClickListener(this);
        tvTravel.setVisibility(View.VISIBLE);
        travelAdapter.collapseToFirst();
      }
    }

    // The reminder row appears only for an order the presenter judges expired.
    if (presenter.isOrderExpired(data)) {
      llHotelRemind.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Each info row is hidden when its value is empty; the pay-time row is always hidden here. If
   * the share bonus has an image, the red-packet icon is shown and loaded at 110dp.
   */
  public final void bindOrderInfo(V1OrderDetail.Data data) {
    //订单信息
    if (!TextUtils.isEmpty(data.orderId)) {
      tvOrderId.setText(data.orderId);
    } else {
      llOrderId.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(data.createTime)) {
      tvOrderCreateTime.setText(data.createTime);
    } else {
      llOrderCreateTime.setVisibility(View.GONE);
    }

    llOrderPayTime.setVisibility(View.GONE);
    String refundTime = "";
    if (!TextUtils.isEmpty(refundTime)) {
      tvOrderRefundTime.setText(refundTime);
    } else {
      llOrderRefundTime.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(data.payWay)) {
      tvOrderPayWay.setText(data.payWay);
    } else {
      llOrderPayWay.setVisibility(View.GONE);
    }
    if (data.shareBonusInfo != null && !TextUtils.isEmpty(data.shareBonusInfo.image)) {
      sv_red_icon.setVisibility(View.VISIBLE);
      int size=getResources().getDimensionPixelOffset(R.dimen.size_110dp);
      UiTools.loadImage(sv_red_icon, data.shareBonusInfo.image,size);
    }
  }

  /**
   * Status text and tips come straight from the server. Only the icon is chosen locally: statuses
   * 1, 2, 3/5, 4, 6, 1001, 1002 and 102 each have their own icon, and any other value keeps the
   * completed icon.
   */
  public final void bindStatusIcon(V1OrderDetail.Data data) {
    tvOrderStatus.setText(data.statusText);
    tvOrderStatusContext.setText(data.statusTips);
    int resId = R.mipmap.ic_oder_wancheng;
    switch (data.status) {
      case 1:
        resId = R.mipmap.ic_oder_daizhifu;
        break;
      case 3:
      case 5:
        resId = R.mipmap.ic_oder_chulizhong;
        break;
      case 2:
        resId = R.mipmap.ic_oder_yizhifu;
        break;
      case 6:
        resId = R.mipmap.ic_oder_fahuo;
        break;
      case 4:
        resId = R.mipmap.ic_oder_yudingchenggong;
        break;
      case 1001:
        resId = R.mipmap.ic_order_tuikuanzhong;
        break;
      case 1002:
        resId = R.mipmap.ic_order_tuikuanl;
        break;
      case 102:
        resId = R.mipmap.ic_order_guanbi;
        break;
    }
    Drawable drawable = getResources().getDrawable(resId);
    tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
  }

  /**
   * Only status 1 shows the pay bar and the cancel row, then starts the countdown or shows the
   * order as closed if time has run out. Every other status hides the bar. onResume calls this
   * again to restart the countdown that onPause stopped.
   */
  public final void updateCountdown() {
    if (orderDetail == null) return;
    if (orderDetail.status == 1) {
      rlOrderBottom.setVisibility(View.VISIBLE);
      ll_order_cancel.setVisibility(View.VISIBLE);

      long serverTime = System.currentTimeMillis() / 1000;
      long createTime = DateUtil.parseDateTimeToSeconds(orderDetail.createTime);
      // Remaining seconds equal the close window minus the time since creation, using the device
      // clock. For example, a window of 1800 for an order created 600 s ago leaves 1200; one
      // created 2000 s ago gives -200, which closes the order.
      long remaining = orderDetail.orderCloseTime - (serverTime - createTime);


      if (remaining > 0) {
        startCountdown(orderDetail);
      } else {
        showCancelledStatus();
      }
    } else {
      rlOrderBottom.setVisibility(View.GONE);
    }
  }

  /**
   * 倒计时
   */
  public final void startCountdown(final V1OrderDetail.Data data) {
    // The subscription field may hold a countdown or a share download, and whichever is running is
    // stopped before the countdown starts.
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    subscription = Observable
        .interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
        .map(new Func1<Long, Long>() {
          @Override
          public Long call(Long aLong) {
            long serverTime = System.currentTimeMillis() / 1000;
            long createTime = DateUtil.parseDateTimeToSeconds(data.createTime);
            long remaining = data.orderCloseTime - (serverTime - createTime);
            return remaining;
          }
        }).filter(new Func1<Long, Boolean>() {
          @Override
          public Boolean call(Long aLong) {
            // A positive value keeps the pay bar visible and passes on to onNext. At zero or
            // below, the stream unsubscribes and the order is shown closed and announced as
            // cancelled through notifyOrderCancelled.
            if (aLong > 0) {

              if (rlOrderBottom.getVisibility() == View.GONE) {
                rlOrderBottom.setVisibility(View.VISIBLE);
              }

              return true;
            } else {
              Logger.d(TAG, "时间结束");

              if (subscription != null) {
                subscription.unsubscribe();
              }
              notifyOrderCancelled();
              return false;
            }
          }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Long>() {
          @Override
          public void onCompleted() {
            Logger.d(TAG, "倒计时结束 onCompleted");
          }

          @Override
          public void onError(Throwable e) {
            Logger.d(TAG, "onError");
          }

          @Override
          public void onNext(Long aLong) {
            Logger.d(TAG, "onNext" + aLong);
            // For example, 3725 seconds is handed to DateUtil.formatDurationDhms and inserted into
            // s_order_close_time.
            String countdown = aLong > 0 ? DateUtil.formatDurationDhms(aLong) : "00:00:00";
            tvOrderLostTime.setText(String.format(getString(R.string.s_order_close_time),countdown));

          }
        });
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the countdown, or a share download, while the screen is not visible.
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    updateCountdown();
  }

  @OnClick(R.id.btnIvCommonTitleBack)
  public void btnIvCommonTitleBack(View v) {
    finish();
  }

  @OnClick(R.id.btnIvShare)
  public void btnIvShare(View v) {
    if (orderDetail == null) return;
    // Both share buttons build the same mini-program path from productId and leid, for example
    // "pages/information/index?id=12&leid=7".
    String path = "pages/information/index?id=" + orderDetail.productId + "&leid=" + orderDetail.leid;
    AnalyticsUtils.onEvent(this, "400");
    // Shares as a mini-program card, using the order's share image as the thumbnail.
    shareOrder(orderDetail.distText, orderDetail.distText, orderDetail.shareImage, path, false, false);

  }

  @OnClick(R.id.btnIvShare2)
  public void btnIvShare2(View v) {
    if (orderDetail == null) return;
    // shareUrl comes from loadShareUrl. Until that request succeeds, this button only shows
    // dist_hint10.
    if (TextUtils.isEmpty(shareUrl)) {
      ToastUtil.showShortToast(getString(R.string.dist_hint10));
      return;
    }
    AnalyticsUtils.onEvent(this, "401");
    String path = "pages/information/index?id=" + orderDetail.productId + "&leid=" + orderDetail.leid;
    // shareUrl is passed as the image to download, and timeline=true routes it to the timeline
    // share.
    shareOrder(orderDetail.distText, orderDetail.distText, shareUrl, path, true, false);
  }

  @OnClick(R.id.btnOrderCall)
  public void btnOrderCall(View v) {
    callPhone(kefuTel);
  }

  @OnClick(R.id.btnOrderKefu)
  public void btnOrderKefu(View v) {
    ChatLauncher.openChat(this);
  }

  @OnClick(R.id.tvOrderPayNow)
  public void btnTvOrderPayNow(View v) {
    payNow();
  }

  @OnClick(R.id.tvOrderBuy)
  public void btnTvOrderBuy(View v) {
  }

  /**
   * Shares the red-packet bonus as a mini-program card whose path carries userShareBonusSn. It
   * does nothing when there is no order, no bonus or no share info.
   */
  public void btnShareRed(View view) {
    Logger.d(TAG, "点我啦");
    if (orderDetail != null) {
      V1ShareBonus.RedShareBonus redShareBonus = orderDetail.shareBonusInfo;
      if (redShareBonus != null && redShareBonus.shareInfo != null) {
        String path = "/pages/widget/hongbao/index?userShareBonusSn=" + redShareBonus.userShareBonusSn;
        V1ShareBonus.ShareInfo shareInfo = redShareBonus.shareInfo;
        shareOrder(shareInfo.shareText, shareInfo.shareText, shareInfo.shareImage, path, false, true);
      }
    }
  }

  /**
   * Downloads the image on the io scheduler and shares on the main thread, mini-program when
   * timeline is false and timeline otherwise. It takes over the subscription field, so a running
   * countdown stops until onResume restarts it.
   */
  public final void shareOrder(String name, String desc, String image, String path, boolean timeline, boolean isRp) {
    showProgressDialog(true);
    //下载图片
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    subscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
      @Override
      public void call(Subscriber<? super Bitmap> subscriber) {
        subscriber.onNext(BitmapFileUtils.downloadBitmap(image));
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Bitmap>() {
          @Override
          public void onCompleted() {
            Logger.d("LotteryShareActivity", "onCompleted");
          }

          @Override
          public void onError(Throwable e) {
            Logger.d("LotteryShareActivity", "onError");
            dismissProgressDialog();
            ToastUtil.showShortToast("下载图片失败");
          }

          @Override
          public void onNext(Bitmap bitmap) {
            dismissProgressDialog();
            // A failed download that yields null falls back to a bundled image: ic_share_def2 for
            // red-packet shares (isRp) and ic_share_def otherwise.
            if (bitmap == null) {
              if (isRp) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_def2);
              } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_def);
              }
            }
            if (bitmap == null) {
              ToastUtil.showShortToast("获取图片失败");
            }
            if (!timeline) {
              WxShareUtils.shareMiniProgram(wxApi, path, name, desc, bitmap);
            } else {
              WxShareUtils.shareImageToTimeline(wxApi, path, name, desc, bitmap);
            }
          }
        });
  }

  /**
   * Opens a date picker for the reminder; a chosen date goes to addCalendarReminder. It returns
   * early when there is no order or when both start and end are empty.
   */
  public final void showDatePicker() { //选择提醒日期
    presenter.isOrderExpired(orderDetail);

    if (orderDetail == null) return;
    if (TextUtils.isEmpty(orderDetail.start) && TextUtils.isEmpty(orderDetail.end)) return;

    // Hotel orders use a single day, so end is overwritten with start on the stored order itself.
    if (orderDetail.templateId == 2) {//民宿 单日
      orderDetail.end = orderDetail.start;
    }

    // This expiry string is the date the picker shows on every call, both the first and later
    // ones.
    String string = DateUtil.computeExpireTime(orderDetail.start, orderDetail.end);
    if (datePicker == null) {
      String current = DateUtil.getCurrentDateTime();

      //结束时间取开始与结束中较晚的一个
      long startDateTime = DateUtil.parseDateTimeToMillis(orderDetail.start);
      long endDateTime = DateUtil.parseDateTimeToMillis(orderDetail.end);

      String start = orderDetail.start;
      if (startDateTime < endDateTime) {
        start = orderDetail.end;
      }

      datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.OnDateSelectListener() {
        @Override
        public void onDateSelected(long time) {
          addCalendarReminder(time);

          Logger.d(TAG, "时间2=" + DateFormatUtils.format(time, true));
        }
      }, current, start);
      UiTools.showDialog(datePicker);
    }

    datePicker.showWithDate(string);
  }

  public final void callPhone(String phone) {
    // An empty number is ignored, so no dialer opens.
    if (TextUtils.isEmpty(phone)) return;
    Navigator.dialPhone(this, phone);
  }

  /**
   * Central handler for views that were given this activity as their listener during binding and
   * inflation. Each case checks for the data it needs and returns quietly if it is missing.
   */
  @Override
  public void onClick(View v) {
    Intent intent;
    switch (v.getId()) {
      case R.id.ll_order_t_name:
      case R.id.ll_order_h_name:
      case R.id.ll_order_h_detail://跳转到商品详情页
        AnalyticsUtils.onEvent(this, "126");
        if (TextUtils.isEmpty(productId)) return;

        Navigator.openGoodsInfo(this, templateId, productId);
        break;
      case R.id.ll_order_h_map: //位置
        if (orderDetail == null) return;
        if (TextUtils.isEmpty(orderDetail.address)) return;

        Navigator.openHotelMapAt(OrderDetailActivity.this,
            orderDetail.address,
            orderDetail.merchant,
            StringUtils.toDouble(orderDetail.latitude),
            StringUtils.toDouble(orderDetail.longitude));
        break;

      case R.id.ll_order_h_phone:
        if (orderDetail == null) return;
        callPhone(orderDetail.tel);
        break;
      case R.id.ll_order_hotel_remind:
      case R.id.tv_order_ticket_remind:
        showDatePicker();
        break;
      case R.id.tv_order_back_rule:
        if (orderDetail == null || orderDetail.refundRules == null || orderDetail.refundRules.isEmpty())
          return;

        DialogRuleFragment.newInstance(orderDetail.refundRules, orderDetail.kefutel).show(getFragmentManager(), "dialogRuleFragment");
        break;
      case R.id.tv_order_copy:
        if (orderDetail == null) return;
        UiTools.copyToClipboard(this, orderDetail.orderId);
        ToastUtil.showShortToast(getString(R.string.copy_hint));
        break;

      case R.id.ll_order_cancel:
        if (orderDetail == null) return;
        // The row's label decides the action. The refund_hint label, set by bindOrderDetail when
        // refundReason is non-empty, opens the refund form for result 1011. Any other label asks
        // for confirmation and then cancels the order.
        if (getString(R.string.refund_hint).equals(tv_order_cancel.getText().toString())) {
          intent = new Intent(this, UserInfoJumpActivity.class);
          intent.putExtra("PARAM_TYPE_CONTENT", 2);
          intent.putExtra("PARAM_TYPE_TITLE", getString(R.string.refund_hint));
          intent.putExtra("orderData", orderDetail);
          intent.putExtra("thirduid", thirdUid);
          startActivityForResult(intent,1011);
          return;
        }
        DialogTextViewFragment.createWithLeftTextStyle(
            getString(R.string.tv_order_cancel_hint),
            getString(R.string.tv_order_cancel1),
            getResources().getColor(R.color.c_0076FF),
            getString(R.string.tv_order_cancel2),
            true, new OnDialogFragmentClickListener() {
              @Override
              public void onCancelClick() {
              }

              @Override
              public void onConfirmClick() {
                cancelOrder();
              }
            })
            .show(getFragmentManager(), "ClearMem");

        break;
      case R.id.tv_order_write_info: //去完善
        if (orderDetail == null) return;
        String token = AppConfigStore.getInstance(this).getToken();
        // The registration form URL includes the order id and the current token.
        Navigator.openWebPage(this,
            ServerUrls.registerInfoUrl(orderDetail.orderId, token),
            getString(R.string.order_error6), true);

        break;
      case R.id.tv_order_travel: { //出行人展开与收起
        if (travelAdapter == null) return;
        Drawable drawable = null;
        // Toggles between showing only the first traveller and all of them, and swaps the label
        // and the arrow icon to match.
        if (travelAdapter.isExpanded()) {
          travelAdapter.collapseToFirst();
          tvTravel.setText(getString(R.string.travel_hint29));
          drawable = getResources().getDrawable(R.mipmap.ic_order_travel_x);
        } else {
          travelAdapter.expandAll();
          tvTravel.setText(getString(R.string.travel_hint35));
          drawable = getResources().getDrawable(R.mipmap.ic_order_travel_s);
        }

        tvTravel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        break;
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result without an intent is ignored, so the screen changes only when the refund form
    // returned data.
    if(data==null){
      return;
    }
    // After a refund request the codes and cancel row are hidden, the status shows refunding with
    // local status 1001, and lists are told to show 1001 for this order.
    if(requestCode==1011){ //申请退款后 隐藏页面元素
      if(llChangeTicketCode!=null){
        llChangeTicketCode.setVisibility(View.GONE);
      }
      ll_order_cancel.setVisibility(View.GONE);
      tvOrderStatus.setText(getString(R.string.tv_order_cancel5));
      tvOrderStatusContext.setText(getString(R.string.tv_order_cancel6));
      Drawable drawable = getResources().getDrawable(R.mipmap.ic_order_tuikuanzhong);
      tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      if (orderDetail != null) {
        orderDetail.status=1001;
      }
      //刷新列表
      Intent it2 = new Intent();
      it2.putExtra("order_id", orderId);
      it2.putExtra("orderStatus", 1001);
      it2.putExtra("statusText", getString(R.string.tv_order_cancel5));
      EventMessage eventMessage = new EventMessage(it2);
      EventBus.getInstance().post("refresh_order_list", eventMessage);
    }
  }


  /**
   * Cancels orderId on the server. On success it stops the countdown first, so it cannot fire a
   * second cancellation, then shows the order closed and notifies the lists.
   */
  public final void cancelOrder() {
    String accessToken = AppConfigStore.getInstance(this).getToken();
    showProgressDialog(true);
    ApiRequests.cancelOrder(accessToken,
        "v1", orderId, thirdUid)
        .subscribe(new BaseHttpResultSubscriber<RespCommon>(this) {

          @Override
          public void onApiError(String code, String msg, Throwable e) {
            super.onApiError(code, msg, e);
            if (isFinishing()) return;
            dismissProgressDialog();
            UiTools.showErrorToast(OrderDetailActivity.this, msg, R.string.order_error3);
          }

          @Override
          public void onNext(RespCommon data) {
            if (isFinishing()) return;
            dismissProgressDialog();
            ToastUtil.showShortToast(getString(R.string.tv_order_cancel3));
            if (subscription != null) {
              subscription.unsubscribe();
            }
            notifyOrderCancelled();
          }
        });
  }

  /**
   * Shows the order as closed and posts "refresh_order_list" with status 102 and the closed text,
   * so list screens can update this order without reloading.
   */
  public final void notifyOrderCancelled() {
    showCancelledStatus();

    //更新列表状况
    Intent it2 = new Intent();
    it2.putExtra("order_id", orderId);
    it2.putExtra("orderStatus", 102);
    it2.putExtra("statusText", getString(R.string.tv_order_cancel4));
    EventMessage eventMessage = new EventMessage(it2);
    EventBus.getInstance().post("refresh_order_list", eventMessage);
  }

  /**
   * Hides the pay bar and cancel row, shows the closed text and icon, and sets the local status to
   * 102. bindStatusIcon uses the same icon for 102.
   */
  public final void showCancelledStatus() {
    ll_order_cancel.setVisibility(View.GONE);
    rlOrderBottom.setVisibility(View.GONE);
    tvOrderStatusContext.setText("");
    tvOrderStatus.setText(getString(R.string.tv_order_cancel4));
    Drawable drawable = getResources().getDrawable(R.mipmap.ic_order_guanbi);
    tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

    if (orderDetail != null) {
      orderDetail.status = 102;
    }
  }


  /**
   * 微信支付
   */
  public void launchWxPay(String json) {
    try {
      // All seven keys are required. A missing key throws JSONException, no pay request is
      // sent and the events below are not posted.
      JSONObject obj = new JSONObject(json);
      String appId = obj.getString("appid");
      String noncestr = obj.getString("noncestr");
      String packge = obj.getString("package");
      String partnerid = obj.getString("partnerid");
      String prepayid = obj.getString("prepayid");
      String sign = obj.getString("sign");
      String timestamp = obj.getString("timestamp");

      payReq = new PayReq();
      payReq.appId = appId;
      payReq.partnerId = partnerid;
      payReq.prepayId = prepayid;
      payReq.packageValue = packge;
      payReq.nonceStr = noncestr;
      payReq.timeStamp = timestamp;
      payReq.sign = sign;

      wxApi.sendReq(payReq);
    } catch (JSONException e) {
      e.printStackTrace();
      // On a parse failure payFlag is cleared and the dialog dismissed, since no notification will
      // arrive to do either.
      payFlag = false;
      dismissProgressDialog();
      return;
    }
    // Posted only after sendReq has been called: the "refresh_user_gift" event and code 10013.
    EventBus.getInstance().post("refresh_user_gift","");

    EventBus.getInstance().postCode(null,10013);
  }

  /**
   * Handles from EventBus.register, kept so that onDestroy can unregister them.
   */
  public Observable<String> wxPayNotification;
  public Observable<String> userLoginNotification;


  /**
   * Lists the check-in names for hotel orders. getItem and getItemId are not used for display, so
   * they return placeholder values.
   */
  public class CheckInPersonAdapter extends BaseAdapter {
    public List<String> checkInPersons;

    public CheckInPersonAdapter(List<String> person) {
      checkInPersons = person;
    }

    @Override
    public int getCount() {
      return checkInPersons == null ? 0 : checkInPersons.size();
    }

    @Override
    public Object getItem(int i) {
      return null;
    }

    @Override
    public long getItemId(int i) {
      return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      if (view == null) {
        view = inflater4.inflate(R.layout.item_order_checkin_person,
            viewGroup, false);
      }

      TextView tvCheckInPersonTag = (TextView) view.findViewById(R.id.tvCheckInPersonTag);
      TextView tvCheckInPersonName = (TextView) view.findViewById(R.id.tvCheckInPersonName);

      // The label depends on the order, not on the row. When travellers exist every row gets
      // travel_hint24. Otherwise rows are numbered: index 0 gives 1 through the checkin2 format,
      // and index 9 gives the literal "入住人10".
      if (orderDetail != null && orderDetail.tripPersonInfo != null &&  !orderDetail.tripPersonInfo.isEmpty()) { //有出行人
        tvCheckInPersonTag.setText(getString(R.string.travel_hint24));
      } else {//无出行人
        int tagInt = i + 1;
        if (tagInt <= 9) {
          String format = String.format(getString(R.string.checkin2), String.valueOf(tagInt));
          tvCheckInPersonTag.setText(format);
        } else {
          tvCheckInPersonTag.setText("入住人" + tagInt);
        }
      }
      tvCheckInPersonName.setText(checkInPersons.get(i));
      return view;
    }
  }

  /**
   * One row per night of a hotel stay, showing the date and the price with the currency prefix. A
   * null list shows no rows.
   */
  public class TripDateAdapter extends BaseAdapter {

    public List<V1OrderDetail.Data.TripData> tripDates;

    public TripDateAdapter(List<V1OrderDetail.Data.TripData> date) {
      tripDates = date;
    }

    @Override
    public int getCount() {
      return tripDates == null ? 0 : tripDates.size();
    }

    @Override
    public Object getItem(int i) {
      return null;
    }

    @Override
    public long getItemId(int i) {
      return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      if (view == null) {
        view = inflater4.inflate(R.layout.item_order_hotel_date,
            viewGroup, false);
      }


      TextView tvHotelDateDis = (TextView) view.findViewById(R.id.tvHotelDateDis);
      TextView tvHotelDatePag = (TextView) view.findViewById(R.id.tvHotelDatePag);
      tvHotelDateDis.setText(tripDates.get(i).dateStr);
      String str = tripDates.get(i).showPrice;
      String money = getString(R.string.yuan) + str;
      tvHotelDatePag.setText(money);
      return view;
    }

  }


  @Override
  public void onDestroy() {
    // Removing pending callbacks keeps payRunnable from opening the result screen after this
    // activity is gone. The bus handles registered in initData and registerWxPayListener are
    // released here too.
    Logger.d(TAG, "回收资源");
    if (handler != null) {
      handler.removeCallbacks(payRunnable);
      handler.removeCallbacksAndMessages(null);
    }
    if (wxApi != null) {
      wxApi.detach();
    }
    EventBus.getInstance().unregister("user_login", userLoginNotification);
    EventBus.getInstance().unregister("wx_pay_notification", wxPayNotification);
    super.onDestroy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swipe-back is switched off before the base onCreate runs.
    disableSwipeBack(true);
    super.onCreate(savedInstanceState);
  }

  /**
   * Called by RecyclerViewImageAdapter when a ticket code image is tapped; shows that code in a
   * hint dialog.
   */
  @Override
  public void showTicketCodeHint(String code) {
    TicketCodeHintActivity.newInstance(code).showHint(getFragmentManager(),
        "redPacketsHintActivity");
  }

  @Override
  public void onLotteryListLoaded(List<V1LotteryList.LotteryBean> lotteries) {
    if (isFinishing()) return;
    ll_user_splendid.setVisibility(View.VISIBLE);
    xrv_user_recommend.setVisibility(View.VISIBLE);

    GridLayoutManager recommendLayoutManager = new GridLayoutManager(this, 2);
    xrv_user_recommend.setLayoutManager(recommendLayoutManager);
    xrv_user_recommend.setNestedScrollingEnabled(false);
    LotteryMultiTypeAdapter recommendMultiTypeAdapter = new LotteryMultiTypeAdapter(this, lotteries);
    xrv_user_recommend.setAdapter(recommendMultiTypeAdapter);

  }

  /**
   * If both calendar permissions are already granted it goes straight to
   * requestCalendarPermission. Otherwise an explanation dialog is shown first, and the request
   * runs only from that dialog's action.
   */
  public final void addCalendarReminder(long time) {
    // 检查两个权限是否都已授权
    if (permissions.isGranted(Manifest.permission.READ_CALENDAR) &&
        permissions.isGranted(Manifest.permission.WRITE_CALENDAR)) {
      requestCalendarPermission(time);
    } else {
      PermissionDialogs.showCalendarPermissionDialog(this, new Runnable() {
        @Override
        public void run() {
          requestCalendarPermission(time);
        }
      }, null);
    }
  }

  public final void requestCalendarPermission(final long time) {

    // requestEachCombined emits one combined result, which counts as granted only when both
    // permissions are granted. The event uses orderDetail, which is always set by then because the
    // picker that leads here opens only for a loaded order.
    permissions.requestEachCombined(Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR)
        .subscribe(new Consumer<Permission>() {
          @Override
          public void accept(Permission permission) {
            if (permission.granted) {
              String title = getString(R.string.remind_hint);
              String date = StringUtils.nullToEmpty(orderDetail.dateStr);
              String desc = getString(R.string.remind_hint3, orderDetail.productName, date, ServerUrls.orderDetailUrl(orderDetail.orderId, thirdUid));

              // The event description and URL both point at this order's web detail page for
              // orderId and thirdUid. The outcome of the insert is reported by toast.
              boolean success = CalendarHelper.addEvent(OrderDetailActivity.this, title, desc, ServerUrls.orderDetailUrl(orderDetail.orderId, thirdUid), time, 0);
              if (success) {
                ToastUtil.showShortToast(getString(R.string.calendar_hint));
              } else {
                ToastUtil.showShortToast(getString(R.string.calendar_hint2));
              }
            } else {
              // 用户未授权权限
              ToastUtil.showShortToast(getString(R.string.permission_hint6));
            }
          }
        });
  }
}
