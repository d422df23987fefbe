/*
 * Runs the account tab: whenever the fragment becomes visible or lazily loads, refreshPage starts
 * several independent requests and writes each result into the bound views from its subscriber
 * callback. These cover order, coupon and lottery badges, the profile header, a throttled lottery
 * showcase grid, the phone-binding check, the gift-pack check and the home position. initListener
 * subscribes to five event-bus channels that reset the header on logout and set giftFlag and
 * giftRefresh, so the next refreshPage re-runs the gift check. onDestroy unregisters the same five
 * channels. Taps go through onClick or the ButterKnife handlers, several of which send a
 * logged-out user to login first.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.UserBean;
import com.bj.developer.lexueying.bean.response.V1Advert;
import com.bj.developer.lexueying.bean.response.V1GiftPacks;
import com.bj.developer.lexueying.bean.response.V1HomePosModel;
import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.bj.developer.lexueying.bean.response.V1UserData;
import com.bj.developer.lexueying.bean.response.V1Users;
import com.bj.developer.lexueying.ui.model.order.MyOrderActivity;
import com.bj.developer.lexueying.ui.model.order.MyRefundOrderListActivity;
import com.bj.developer.lexueying.ui.model.set.SetActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.home.adapter.LotteryMultiTypeAdapter;

import bus.EventBus;

import app.config2.ServerUrls;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import log.Logger;
import common.PrefsHelper;

import app.util2.AnalyticsUtils;
import app.util2.DateUtil;
import app.util2.DeviceUtils;
import app.util2.Navigator;
import app.util2.PushRedirect;
import app.util2.ScrollUtil;
import util.StringHelper;
import app.util2.ToastUtil;
import app.util2.AppConfigStore;

import rx.functions.Action1;

import gift.GiftPackHelper;

/**
 * "Mine" tab. It shows the user's header, order and coupon badges, gift-pack entry, lottery list
 * and home position, and keeps them in step with login, logout, bind and gift events from
 * EventBus.
 */
public class TabUserFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "TabUserFragment";

    public static final int REQUEST_CODE = 101;
    /**
     * Title bar over the scroll view. Its background alpha starts at 0 in setupViews, and
     * ScrollUtil.updateTitleBar changes it as sc_user_item scrolls.
     */
    @BindView(R.id.rlTopCommonTitle)
    RelativeLayout rlTopCommonTitle;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.sc_user_item)
    NestedScrollView sc_user_item;
    @BindView(R.id.rl_user_head)
    RelativeLayout rl_user_head;
    @BindView(R.id.sdvUseHeader)
    SimpleDraweeView sdvUseHeader;
    @BindView(R.id.ivCommonTitleBack)
    RelativeLayout ivCommonTitleBack;

    @BindView(R.id.v_common_line)
    View v_common_line;

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    /**
     * Unpaid-order badge. It is shown only when the server reports a count above zero, and the
     * logout handler hides it.
     */
    @BindView(R.id.tv_user_not_pay)
    TextView tv_user_not_pay;
    @BindView(R.id.tv_user_coupon_num)
    TextView tv_user_coupon_num;

    @BindView(R.id.tv_user_lottery_num)
    TextView tv_user_lottery_num;
    /**
     * Shows the home position name, from the application-wide cache or from a fresh request in
     * loadHomemapPosition.
     */
    @BindView(R.id.tv_user_homemap_num)
    TextView tv_user_homemap_num;

    @BindView(R.id.iv_user_dist)
    View iv_user_dist;
    @BindView(R.id.rl_user_dist)
    RelativeLayout rl_user_dist;

    @BindView(R.id.fl_user_icon)
    FrameLayout fl_user_icon;

    /**
     * Gift-pack entry. It is hidden on logout, on the user_gift event, for a stored new-user flag,
     * on request failure and on a response with data. A tap opens the pack only while giftPacks is
     * non-null.
     */
    @BindView(R.id.sv_user_red)
    SimpleDraweeView sv_user_red;

    @BindView(R.id.xrv_user_recommend)
    RecyclerView xrv_user_recommend;

    @BindView(R.id.ll_user_splendid)
    LinearLayout ll_user_splendid;

    /**
     * Divider that showBindPhoneSection always shows when ll_user_bind_phone is hidden, and hides
     * when it is shown.
     */
    @BindView(R.id.v_user_bind_phone)
    View v_user_bind_phone;

    @BindView(R.id.ll_user_bind_phone)
    LinearLayout ll_user_bind_phone;

    @BindView(R.id.ll_advert_head)
    LinearLayout ll_advert_head;

    /**
     * Set to a fixed label in setupViews and cleared to null after any successful user-data
     * response that carries data.
     */
    public String couponText;

    /**
     * Created on the first non-null showcase response and then reused. The adapter holds this same
     * instance, so clearing and refilling it in place, followed by notifyDataSetChanged, updates
     * the grid without setting a new adapter.
     */
    public List<V1LotteryList.LotteryBean> splendidList;
    /**
     * Each observable is kept so onDestroy can pass it back to unregister under the same channel
     * name used in register.
     */
    public rx.Observable<String> logoutSubscription;
    public rx.Observable<String> loginSubscription;
    public rx.Observable<String> giftSubscription;
    public rx.Observable<String> refreshGiftSubscription;
    public rx.Observable<String> bindSubscription;
    public LotteryMultiTypeAdapter splendidAdapter;
    /**
     * Wall-clock milliseconds of the last showcase request. A value of 0 means no request has been
     * made yet.
     */
    public long lastSplendidLoadTime;

    public V1GiftPacks giftPacks;
    /**
     * Both flags start false by Java default, so refreshPage skips the gift check until a logout,
     * login, bind or refresh event sets giftFlag. onFragmentResume calls loadGiftPacks regardless
     * of either flag.
     */
    public boolean giftFlag;
    public boolean giftRefresh;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main_user;
    }

    /**
     * Hides the divider, wires clicks and the advert in setupViews, then registers the bus
     * listeners. The views must already be bound, because setupViews dereferences them directly.
     */
    @Override
    public void initViews() {
        v_common_line.setVisibility(View.GONE);
        setupViews();
        initListener();
    }

    /**
     * Re-reads the stored user and runs the gift check on every resume, independent of giftFlag.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        //用户信息
        refreshUserInfo();
        //刷新礼包
        loadGiftPacks(false);
    }

    public final void initListener() {
        logoutSubscription = EventBus.getInstance().register("user_logout");
        // Logout resets the header to the default photo and login prompt and hides every badge and
        // the bind row. It then sets giftFlag true with giftRefresh false, so the next refreshPage
        // calls loadGiftPacks(false) once.
        EventBus.getInstance().subscribe(logoutSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                Logger.d(TAG, "退出登录");
                sdvUseHeader.setActualImageResource(R.mipmap.img_userphoto_default_big);
                tvUserName.setText(getString(R.string.login_register));
                tv_user_not_pay.setVisibility(View.GONE);
                tv_user_coupon_num.setVisibility(View.GONE);
                tv_user_lottery_num.setVisibility(View.GONE);

                tv_user_homemap_num.setVisibility(View.GONE);

                sv_user_red.setVisibility(View.GONE);

                showBindPhoneSection(false);

                giftPacks = null;

                giftFlag = true;
                giftRefresh = false;
            }
        });


        loginSubscription = EventBus.getInstance().register("user_login");
        // Login reloads the header from the store, then resets the gift state unless the payload
        // is "-100".
        EventBus.getInstance().subscribe(loginSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                Logger.d(TAG, "登录" + o);
                refreshUserInfo();
                onGiftResetEvent(o);
            }
        });

        giftSubscription = EventBus.getInstance().register("user_gift");
        // A claimed gift hides the entry and drops giftPacks. The gift flags are left as they are.
        EventBus.getInstance().subscribe(giftSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                Logger.d(TAG, "大礼包已经领取了就不显示弹框了");
                sv_user_red.setVisibility(View.GONE);
                giftPacks = null;
            }
        });

        refreshGiftSubscription = EventBus.getInstance().register("refresh_user_gift");
        EventBus.getInstance().subscribe(refreshGiftSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                Logger.d(TAG, "刷新大礼包领取接口");
                onGiftResetEvent(o);
            }
        });

        bindSubscription = EventBus.getInstance().register("user_bind");
        // Binding a phone resets the gift state through the payload check, and always hides the
        // bind row, whatever the payload.
        EventBus.getInstance().subscribe(bindSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                Logger.d(TAG, "绑定手机号" + o);
                onGiftResetEvent(o);

                //点击绑定手机号的情况
                showBindPhoneSection(false);
            }
        });
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        refreshPage();
        Logger.i(TAG, "界面可见onVisible");
    }

    @Override
    public void onLazyLoad() {
        refreshPage();
    }

    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            Logger.i("scrollOritention", "水平滑动=" + scrollY);
            ScrollUtil.updateTitleBar(scrollY, rl_user_head, rlTopCommonTitle, tvCommonTitle);
        }
    };


    private void setupViews() {
        couponText = "去领新券";

        fl_user_icon.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.ll_user_not_pay)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.ll_user_pay)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.ll_user_rebate)).setOnClickListener(this);

        ((RelativeLayout) rootView.findViewById(R.id.rlKefu)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.iv_user_kefu)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rlSet)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.iv_user_set)).setOnClickListener(this);
        rl_user_dist.setOnClickListener(this);

        // Two-column grid with nested scrolling turned off, so the RecyclerView lays out inside
        // the NestedScrollView and the outer view handles all scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        xrv_user_recommend.setLayoutManager(layoutManager);
        xrv_user_recommend.setNestedScrollingEnabled(false);

        ivCommonTitleBack.setVisibility(View.GONE);
        tvCommonTitle.setVisibility(View.GONE);
        tvCommonTitle.setText(getString(R.string.tv_user_title));
        // mutate() gives this background its own drawable state. Without it, setting alpha 0 could
        // also change other views that share the same drawable.
        rlTopCommonTitle.getBackground().mutate().setAlpha(0);

        sc_user_item.setOnScrollChangeListener(scrollListener);

        sv_user_red.setOnClickListener(this);

        ll_user_bind_phone.setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rl_user_travel)).setOnClickListener(this);
        //中部广告
        V1Advert.AdvertModel center = AppApplication.advertData.center;
        // The centre advert shows only when it exists and has a non-empty image URL.
        // AppApplication.advertData must itself be non-null here, because it is dereferenced
        // before the check.
        if (center != null && !TextUtils.isEmpty(center.image)) {
            ll_advert_head.setVisibility(View.VISIBLE);
            SimpleDraweeView sdAdvertImg = (SimpleDraweeView) ll_advert_head.findViewById(R.id.sdAdvertImg);
            UiTools.loadImage(sdAdvertImg, AppApplication.advertData.center.image);
            sdAdvertImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap reads AppApplication.advertData.center again at click time instead
                    // of the captured local, so it follows whatever advert is stored when the user
                    // taps.
                    PushRedirect.jumpByType(activity, AppApplication.advertData.center.redirectType,
                            AppApplication.advertData.center.redirect, null);
                }
            });
        } else {
            ll_advert_head.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 我的消息
    @OnClick(R.id.btnUserMessage)
    public void btnUserMessage(View view) {
        Navigator.openMessageListOrLogin(getActivity());
    }

   // 优惠券
    @OnClick(R.id.btnUserCoupon)
    public void btnUserCoupon(View view) {
        // Records analytics event "155" and opens coupons without a login check in this handler.
        AnalyticsUtils.onEvent(activity,"155");
        Navigator.openMyCoupons(activity);
    }

    @OnClick(R.id.btnUserHomemap)
    public void btnUserHomemap(View view) {
        Navigator.openUserMap(getActivity());
    }

    // 我的企业
    @OnClick(R.id.btnUserBusiness)
    public void btnUserBusiness(View view) {
        Navigator.openBusinessOrderList(getActivity(),"");
    }
   // 抽奖订单
    @OnClick(R.id.btnUserLottery)
    public void btnUserLottery(View view) {
        // The analytics event is sent before the login check, so it is counted even when the user
        // is sent to login instead.
        AnalyticsUtils.onEvent(activity,"105");
        if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
            Navigator.requireLogin(getActivity());
            return;
        }

        Navigator.openLotteryOrderList(getActivity());
    }

    // 收货地址
    @OnClick(R.id.btnRlConsigneeAddress)
    public void btnRlConsigneeAddress(View view) {
        if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
            Navigator.requireLogin(getActivity());
            return;
        }

        Navigator.openConsigneeList(getActivity());
    }

    // 我的收藏
    @OnClick(R.id.btnRlFavoite)
    public void btnRlFavoite(View view) {
        if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
            Navigator.requireLogin(getActivity());
            return;
        }
        // Opens the web page from ServerUrls.getFollowUrl with the back-navigation flag true.
        String url = ServerUrls.getFollowUrl();
        Navigator.openWebPage(activity, url, "我的收藏", true);
    }

    // 意见反馈
    @OnClick(R.id.btnRlFeedback)
    public void btnRlFeedback(View view) {
        // Builds the feedback query from the stored user. With no user, nickname falls back to
        // tv_feedback10 and the avatar to the default avatar URL.
        String openId = DeviceUtils.getDeviceId(AppApplication.getContext());

        UserBean user = AppConfigStore.getInstance(getActivity()).getUser();
        String nickName = "";
        String headImg = null;
        if (user != null) {
            nickName = user.nickname;
            headImg = StringHelper.encode(user.head_img);
        }
        if (TextUtils.isEmpty(headImg)) {
            headImg = ServerUrls.getDefaultAvatarUrl();
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = getString(R.string.tv_feedback10);
        }
        // The nickname is URL-encoded here, and head_img was encoded when read. The default
        // avatar, device id, OS release and brand are appended as they are. Result:
        // "nickname=..&avatar=..&openid=..&os=Android&clientVersion=2.6.0&osVersion=..&clientInfo=..",
        // with no trailing '&'.
        StringBuffer sb = new StringBuffer();
        sb.append("nickname").append("=").append(StringHelper.encode(nickName)).append("&");
        sb.append("avatar").append("=").append(headImg).append("&");
        sb.append("openid").append("=").append(openId).append("&");
        sb.append("os").append("=").append("Android").append("&");
        sb.append("clientVersion").append("=").append("2.6.0").append("&");
        sb.append("osVersion").append("=").append(Build.VERSION.RELEASE).append("&");
        sb.append("clientInfo").append("=").append(Build.BRAND);

        Navigator.openWebDetail(activity, ServerUrls.getSupportUrl(), getString(R.string.tv_feedback), true, sb.toString());
    }

    // 点击微信关注
    @OnClick(R.id.btnRlAttention)
    public void btnRlAttention(View view) {
        String appId = "YOUR_WECHAT_APP_ID";
        // Creates the IWXAPI client only to check whether the app is installed. If it is,
        // PushRedirect opens redirect type 60 with the fixed page path; if not, a toast is shown.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId);
        if (api.isWXAppInstalled()) {
            PushRedirect.jumpByType(getContext(), 60,
                    "/pages/other/webview/index?url=https://mp.weixin.qq.com/s/rJgWSg_mvuipuPqyr1frHw", "");
        } else {
            ToastUtil.showShortToast(AppApplication.getContext().getString(R.string.app_weixin));
        }
    }

    @OnClick(R.id.btnUserMyOrder)
    public void btnRlMyOrder(View view) {
        // Opens the order list with orderType 0. onClick uses 1 for the unpaid row and 3 for the
        // paid row.
        openOrderList(0);
    }

    public final void openOrderList(int state) {
        // Sends analytics event "101" before the login check, then starts MyOrderActivity with
        // state as the "orderType" extra.
        AnalyticsUtils.onEvent(activity,"101");
        if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
            Navigator.requireLogin(getActivity());
            return;
        }
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra("orderType", state);
        startActivity(intent);
    }

    public final void openRefundList() {
        // Same login gate as openOrderList, but starts MyRefundOrderListActivity with no extras
        // and no analytics event.
        if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
            Navigator.requireLogin(getActivity());
            return;
        }
        Intent intent = new Intent(getActivity(), MyRefundOrderListActivity.class);
        startActivity(intent);
    }

    public final void refreshPage() {
        //用户订单数据
        loadUserData();
        //用户信息
        refreshUserInfo();
        //刷新辉煌时刻
        loadSplendidList();
        //检查绑定手机
        checkBindPhone();
        //PV
        AnalyticsUtils.onPageView("pages/mine/index");

        Logger.i(TAG, "界面可见啦 giftFlag=" + giftFlag);
        //大礼包
        if (giftFlag) {
            loadGiftPacks(giftRefresh);
            giftFlag = false;
            giftRefresh = true;
        }

        //家的定位
        loadHomemapPosition();
    }

    /**
     * Asks the server only when there is a token, the login type is not 0 and no phone is stored
     * locally. The bind row is then shown when the server's phone is empty and hidden otherwise. A
     * response with null data leaves the row unchanged.
     */
    public final void checkBindPhone() {
        String token = AppConfigStore.getInstance(activity).getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (AppConfigStore.getInstance(activity).getLoginType() == 0) {
            return;
        }

        if (!TextUtils.isEmpty(AppConfigStore.getInstance(activity).getPhone())) {
            return;
        }

        ApiRequests.getUserList(token, "v1", "users")
                .subscribe(new BaseHttpResultSubscriber<V1Users>(activity) {
                    @Override
                    public void onNext(V1Users v1Users) {
                        if (v1Users.data != null) {
                            if (TextUtils.isEmpty(v1Users.data.phone)) {
                                showBindPhoneSection(true);
                            } else {
                                showBindPhoneSection(false);
                            }
                        }
                    }
                });
    }

    //显示绑定手机号的部分
    public final void showBindPhoneSection(boolean flag) {
        // true shows the bind-phone row and hides the divider; false does the opposite. The two
        // are always toggled together.
        if (flag) {
            ll_user_bind_phone.setVisibility(View.VISIBLE);
            v_user_bind_phone.setVisibility(View.GONE);
        } else {
            ll_user_bind_phone.setVisibility(View.GONE);
            v_user_bind_phone.setVisibility(View.VISIBLE);
        }
    }

    public final void loadGiftPacks(boolean refresh) {
        // Once the "key_new_status" preference is true, the entry is hidden and no request is
        // made, on this and every later call.
        boolean isNewuser = PrefsHelper.getInstance(activity).getBoolean("key_new_status", false);
        if (isNewuser) {
            sv_user_red.setVisibility(View.GONE);
            return;
        }

        String token = AppConfigStore.getInstance(activity).getToken();
        // Sends the stored token without checking whether it is empty, unlike loadUserData and
        // checkBindPhone.
        ApiRequests.getGiftPacks(token, "v1", 0, "1600000002")
                .subscribe(new BaseHttpResultSubscriber<V1GiftPacks>() {
                    @Override
                    public void onFailure(String code, String errMsg, Throwable e) {
                        super.onFailure(code, errMsg, e);
                        // Returns before touching views if the host activity is no longer valid.
                        // The super call still runs first.
                        if (isActivityInvalid(activity)) return;

                        sv_user_red.setVisibility(View.GONE);

                        // Persists the new-user flag when this error code is returned, so later
                        // calls take the early return above.
                        if ("0210071003".equals(code)) {
                            PrefsHelper.getInstance(AppApplication.getContext()).putBoolean("key_new_status", true);
                        }
                    }

                    @Override
                    public void onNext(V1GiftPacks giftPack) {
                        // Checks the host activity before touching views, as onFailure does. A
                        // response with non-null data hides the entry.
                        if (isActivityInvalid(activity)) return;

                        if (giftPack != null && giftPack.data != null) {
                            sv_user_red.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public final void onGiftResetEvent(Object obj) {
        // A payload of "-100" leaves the gift state unchanged; onClick passes the same value to
        // GiftPackHelper.showGiftPack. A null payload counts as "" and resets the state. Any
        // non-String, non-null payload throws ClassCastException at the cast.
        if (!"-100".equals(obj != null ? (String) obj : "")) {
            giftPacks = null;
            giftFlag = true;
            giftRefresh = true;
        }
    }

    public final void refreshUserInfo() {
        // A null user leaves the header untouched; the logout listener resets it separately. An
        // empty head_img shows img_userphoto_default2g, a different image from the one the logout
        // listener uses.
        UserBean user = AppConfigStore.getInstance(getActivity()).getUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.head_img)) {
                sdvUseHeader.setImageURI(user.head_img);
            } else {
                sdvUseHeader.setActualImageResource(R.mipmap.img_userphoto_default2g);
            }
            tvUserName.setText(user.nickname);
        }
    }

    public final void loadUserData() {
        // Returns without a request when no token is stored, so the badges keep whatever they last
        // showed.
        String token = AppConfigStore.getInstance(getActivity()).getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        ApiRequests.getUserData(token, "v2").subscribe(new BaseHttpResultSubscriber<V1UserData>() {
            @Override
            public void onNext(V1UserData v1UserData) {
                if (v1UserData != null && v1UserData.data != null) {
                    V1UserData.Order order = v1UserData.data.order;
                    //待支付订单
                    if (order != null) {
                        // The unpaid badge is shown only for a count above zero. For example, 3
                        // shows the badge through UiTools.showBadge, while 0 hides it.
                        int unpaiedNum = order.unpaiedNum;
                        if (unpaiedNum > 0) {
                            tv_user_not_pay.setVisibility(View.VISIBLE);
                            UiTools.showBadge(activity, unpaiedNum, tv_user_not_pay);
                        } else {
                            tv_user_not_pay.setVisibility(View.GONE);
                        }
                    }
                    V1UserData.Coupon coupon = v1UserData.data.coupon;
                    //优惠券
                    if (coupon != null) {
                        // Coupon and lottery texts go through UiTools.showText, and each is
                        // skipped when its section is null in the response.
                        String avaDesc = coupon.avaDesc;
                        UiTools.showText(activity, avaDesc, tv_user_coupon_num);
                    }
                    //抽奖订单
                    V1UserData.Lottery lottery = v1UserData.data.lottery;
                    if (lottery != null) {
                        String orderDesc = lottery.orderDesc;
                        UiTools.showText(activity, orderDesc, tv_user_lottery_num);
                    }
                    couponText = null;
                }
            }
        });
    }

    public final void loadSplendidList() {
        // Throttles requests to one per minute. For example, with a stamp of 0 the request runs
        // and the stamp becomes now; 30 seconds later isOlderThanSeconds(stamp, 60) is false and
        // the call returns; after 60 seconds it runs again.
        long minute = lastSplendidLoadTime;
        if (minute == 0 || DateUtil.isOlderThanSeconds(minute, 60)) {
            // The stamp is set before the request, so a failed request also blocks another attempt
            // for a minute.
            lastSplendidLoadTime = System.currentTimeMillis();
        } else {
            Logger.d(TAG, "在1分钟之内呢----");
            return;
        }
        Logger.d(TAG, "请求接口loadSplendidList----");
        ApiRequests.getLotteryHome("v1", "").subscribe(new BaseHttpResultSubscriber<V1LotteryList>() {
            @Override
            public void onNext(V1LotteryList v1LotteryList) {
                if (v1LotteryList != null && v1LotteryList.data != null) {
                    // Clears the shared list in place, so an attached adapter keeps pointing at
                    // the refilled data.
                    if (splendidList == null) {
                        splendidList = new ArrayList<>();
                    } else {
                        splendidList.clear();
                    }
                    splendidList.addAll(UiTools.toLotteryList(v1LotteryList.data.list));

                    // An empty result returns with the list already cleared. ll_user_splendid
                    // keeps its previous visibility, and the adapter is notified of the change.
                    if (splendidList == null || splendidList.isEmpty()) {
                        if (splendidAdapter != null) {
                            splendidAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    ll_user_splendid.setVisibility(View.VISIBLE);
                    // The first non-empty result creates the adapter with source key "106" and
                    // attaches it. Later results only notify it, because it already holds
                    // splendidList.
                    if (splendidAdapter == null) {
                        splendidAdapter = new LotteryMultiTypeAdapter(activity, splendidList);
                        splendidAdapter.setSourceKey("106");
                        xrv_user_recommend.setAdapter(splendidAdapter);
                    } else {
                        splendidAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public final void loadHomemapPosition() {
        // A cached position counts only when its longitude is above 0. In that case its name is
        // shown and no request is made, so the default longitude 0 always leads to a fetch.
        if (AppApplication.homePosData.longitude > 0) {
            tv_user_homemap_num.setVisibility(View.VISIBLE);
            UiTools.showText(activity, AppApplication.homePosData.name, tv_user_homemap_num);
            return;
        }

        tv_user_homemap_num.setVisibility(View.GONE);

        // The badge stays hidden when there is no token or when the response has no data.
        String token = AppConfigStore.getInstance(getActivity()).getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ApiRequests.getHomePos(token, "v1").subscribe(new BaseHttpResultSubscriber<V1HomePosModel>(activity) {
            @Override
            public void onNext(V1HomePosModel v1HomePosModel) {
                if (v1HomePosModel.data != null) {
                    // Stores the response in the application-wide field and marks it finished, so
                    // the next call takes the cached branch above.
                    AppApplication.homePosData = v1HomePosModel.data;
                    AppApplication.homePosData.isFinish = true;

                    tv_user_homemap_num.setVisibility(View.VISIBLE);
                    UiTools.showText(activity, AppApplication.homePosData.name, tv_user_homemap_num);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Each channel name must match the one used in initListener. Unregistering happens before
        // super.onDestroy.
        EventBus.getInstance().unregister("user_logout", logoutSubscription);
        EventBus.getInstance().unregister("user_login", loginSubscription);
        EventBus.getInstance().unregister("refresh_user_gift", refreshGiftSubscription);
        EventBus.getInstance().unregister("user_gift", giftSubscription);
        EventBus.getInstance().unregister("user_bind", bindSubscription);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sdvUseHeader:
            // When the user is logged in, a tap on the header does nothing.
            case R.id.fl_user_icon:
                if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
                    Navigator.requireLogin(getActivity());
                }
                break;
            case R.id.rlKefu:
            case R.id.iv_user_kefu:
                if (AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
                    Navigator.openWebPage(activity, ServerUrls.getServerUrl(), "", true);
                } else {
                    Navigator.requireLogin(activity);
                }
                break;
            case R.id.rlSet:
            case R.id.iv_user_set:
                AnalyticsUtils.onEvent(activity,"102");
                Intent intentSet = new Intent(getActivity(), SetActivity.class);
                startActivity(intentSet);
                break;
            case R.id.rl_user_dist:
                Navigator.openMyDistOrder(getActivity());
                break;
            case R.id.sv_user_red:
                if (giftPacks != null) {
                    // Opens the gift pack only when giftPacks is set. "-100" is the same payload
                    // that onGiftResetEvent ignores.
                    GiftPackHelper.showGiftPack(activity, giftPacks, "1600000002", "-100");
                }
                break;
            case R.id.ll_user_bind_phone:
                if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
                    Navigator.requireLogin(getActivity());
                    // Returns instead of breaking, which has the same effect here because nothing
                    // follows the switch.
                    return;
                }
                Navigator.openBindPhone(activity, "");
                break;

            case R.id.ll_user_not_pay:
                openOrderList(1);
                break;
            case R.id.ll_user_pay:
                openOrderList(3);
                break;
            case R.id.ll_user_rebate:
                openRefundList();
                break;
            case R.id.rl_user_travel:
                // Opens the travel list, passing null for all three extra arguments.
                Navigator.openTravelList(activity,null,null,null);
                break;
        }
    }
}
