/*
 * Runs the home tab: a pull-to-refresh, load-more list whose single header holds a top banner, a
 * menu grid, template blocks, a recommendation banner and an advert banner, with the presenter's
 * goods list as the list body. HomePresenter does the loading and calls back through the HomeView
 * methods here (bindTopBanner, showMenuBalls, bindTemplate, showTemplateList, refreshHomeContent
 * and the loading and error hooks), and each callback fills one header part. A floating segment
 * bar sets the presenter's filterId to "1" for the default list or "2" for the location list. The
 * "2" path goes through a GPS check, a permission request and a location fix before any refresh.
 * Bus subscriptions, banners, timers and the location client are created during setup and released
 * in onDestroy.
 */
package com.bj.developer.lexueying.ui.model.main.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.adapter.MainFirstBoutiqueAdatper;
import com.bj.developer.lexueying.bean.response.V1IndexTop;
import com.bj.developer.lexueying.ui.model.redenvelope.ResaleDialogFragment;
import com.bj.developer.lexueying.ui.utils.DialogUpdateVersionFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.FrescoItemImageLoader;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.update.DownloadUtils;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.SegmentView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import base.BaseFragment2;
import bus.EventBus;
import bus.EventMessage;
import rx.functions.Action1;
import log.Logger;
import common.PrefsHelper;
import app.config2.ServerUrls;
import contract.HomeView;
import io.reactivex.functions.Consumer;
import app.home.HomePresenter;
import com.youth.banner.listener.OnBannerListener;
import app.adapter.MenuBallAdapter;
import permission.PermissionDialogs;
import update.UpdateHelper;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.DateUtil;
import app.util2.DeviceUtils;
import app.util2.Navigator;
import app.util2.PushRedirect;
import app.util2.StringUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list's loading listener, the presenter's view and the menu grid's click listener.
 * The HomeView callbacks dereference header fields that createHeaderView assigns, so initView
 * (through initRecyclerView) must run before the presenter delivers any data.
 */
public class TabFirstFragment2 extends BaseFragment2<HomePresenter> implements XRecyclerView.LoadingListener, HomeView, MenuBallAdapter.OnMenuBallClickListener {

    public static final String TAG = "TabFirstFragment2";
    public LocationClient locationClient;
    /**
     * A single listener instance is kept so that stopLocationClient can unregister the same object
     * that startLocationClient registered.
     */
    public final LocationReceiver locationListener = new LocationReceiver();
    @BindView(R.id.elMainFirst)
    EmptyLayout elMainFirst;
    @BindView(R.id.xrvFirst)
    XRecyclerView xrvFirst;
    @BindView(R.id.ivToTop)
    ImageView ivToTop;

    public MainFirstBoutiqueAdatper boutiqueAdapter;

    /**
     * Set only by tryLocate, and cleared by LocationReceiver and resetSegmentState. A location fix
     * switches the filter to "2" and refreshes only while this flag is true. Later periodic fixes
     * therefore just store the position.
     */
    public boolean waitingLocation;

    /**
     * Holds the last to-top visibility that was pushed to MainActivity. onScrolled compares
     * against it so that updateLotteryMargin runs only when visibility flips, not on every
     * scrolled frame.
     */
    public boolean toTopVisible;

    @BindView(R.id.ll_main_city)
    LinearLayout llMainCity;

    /**
     * The banner and header widgets are not bound by ButterKnife. They live in the separately
     * inflated header layout, and createHeaderView assigns them.
     */
    public Banner topBanner;

    public TextView bannerCountText;    // slider计数指示器

    public Banner recommendBanner;

    public Banner advertBanner;


    public RecyclerView typeRecycler;  //八大金刚位的

    public LinearLayout advertLayout;

    // 精品打卡组件
    @BindView(R.id.rlBoutiquea)
    RelativeLayout rlBoutiquea;

    @BindView(R.id.rlTopMainTitle)
    RelativeLayout rlTopMainTitle;

    /* 首页的中间图 */
    public SimpleDraweeView homeResaleCenter;

    @BindView(R.id.segmentView)
    SegmentView segmentView;


    public View headerView; //头部布局

    @BindView(R.id.tvCityName)
    TextView tvCityName;

    public LinearLayout countdownLayout;
    public CountDownTimer countDownTimer;


    /**
     * Holds copies of the last menu entries from the server. The extra resale entry that
     * showMenuBalls prepends is left out, so refreshHomeContent can rebuild the grid with or
     * without it as AppApplication.homeResale changes.
     */
    public List<V1IndexTop.Data.MenuBalls> menuBallList = new ArrayList<>();
    /**
     * 轮播图数据
     */
    public List<V1IndexTop.Data.TopFocus> topFocusList;

    public RxPermissions rxPermissions;
    /**
     * These observables are kept as fields so that onDestroy can unregister exactly the instances
     * that were registered on the bus.
     */
    public rx.Observable<String> loginSubscription;
    public rx.Observable<String> logoutSubscription;

    public rx.Observable<String> eventSubscription;

    /**
     * Both lists are filled by field-by-field copies of the server entries. refreshHomeContent
     * rebuilds the recommendation banner from recommendList without asking the presenter again.
     */
    public List<V1IndexTop.Data.TemplateDetailsModel> recommendList = new ArrayList<>();
    public List<V1IndexTop.Data.TemplateDetailsModel> advertList = new ArrayList<>();

    /**
     * Request code that onActivityResult matches for the city result. The extra key names the
     * string that carries the chosen city code.
     */
    public final static int REQUEST_CODE_CITY = 0x3E9;
    public final static String EXTRA_RESULT_CITY = "RESULT_CITY";

    /**
     * One listener handles two jobs. It gates Fresco image loading on the scroll state, and it
     * keeps the to-top icon and the floating boutique bar in step with the scroll position.
     */
    private void initScrollListener() {
        xrvFirst.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and flinging pause the Fresco image pipeline, so image requests are
                // held back while the list moves. IDLE resumes the pipeline and lets the queued
                // images load.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:  //闲置或静止状态
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: //拖动
                    case RecyclerView.SCROLL_STATE_SETTLING: //惯性滑动
                        Fresco.getImagePipeline().pause();
                        break;
                }
                // The bar's position is also updated on state changes, not only in onScrolled, so
                // it still lands in the right place after a fling settles.
                updateBoutiqueOffset();  //更新offset
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滚动到指定高度显示置顶图标
                int scrollY = recyclerView.computeVerticalScrollOffset();
                boolean visible;
                // The to-top icon appears after scrolling more than four screen heights. Example:
                // a 2000 px screen shows it past 8000 px. The icon's frame shows and hides with its word.
                if (scrollY > 4 * DeviceUtils.getScreenHeight(getActivity())) {
                    ((View) ivToTop.getParent()).setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    ((View) ivToTop.getParent()).setVisibility(View.GONE);
                    visible = false;
                }
                Logger.debug(TAG, "OnScrollListener scollY..." + scrollY);

                // Only a change in visibility is passed on. Without this check MainActivity would
                // be told the same value on every scrolled frame.
                if (toTopVisible != visible) {
                    Logger.debug(TAG, "置顶发生变化=" + toTopVisible);
                    // When there is no host activity, the margin call is skipped but toTopVisible
                    // is still updated. The next call therefore waits for the opposite visibility.
                    MainActivity mainActivity = getMainActivityOrNull();
                    if (mainActivity != null) {
                        mainActivity.updateLotteryMargin(visible);
                    }
                    toTopVisible = visible;
                }

                updateBoutiqueOffset();   //更新精品栏位置
            }
        });
    }

    /**
     * The order matters. The recycler view and header are built first because the scroll listener
     * and offset math read xrvFirst's layout manager and headerView. The boutique adapter then
     * attaches the presenter's goods list, and the segment bar is wired last. The "event_comment"
     * subscription is stored for onDestroy.
     */
    private void initAll() {
        initRecyclerView();
        initScrollListener();
        initBoutiqueAdapter();
        initSegmentView();

        eventSubscription = EventBus.getInstance().register("event_comment");
        EventBus.getInstance().subscribe(eventSubscription, new Action1<Object>() {
            @Override
            public void call(Object data) {
                // Bus events can arrive after the host activity is gone. The early return keeps
                // the presenter from being driven with a dead activity.
                if (isActivityDestroyed(activity)) {
                    return;
                }
                Logger.debug(TAG, "事件回调");
                // Only EventMessage payloads are acted on. Code 10014 calls checkVersion(true) and
                // code 10015 calls checkVersion(false); every other code, and non-message data, is
                // ignored.
                if (data != null && data instanceof EventMessage) {
                    int code = ((EventMessage) data).getCode();
                    switch (code) {
                        case 10014:
                            if (presenter != null) {
                                presenter.checkVersion(true);
                            }
                            break;
                        case 10015:
                            if (presenter != null) {
                                presenter.checkVersion(false);
                            }
                            break;

                    }
                }
            }
        });
    }

    /**
     * Shows a live hour, minute and second countdown in the header until endTimeStr. The remaining
     * time is the parsed end time minus the current time, both in seconds. The timer layout is
     * hidden when the time has already passed or is too far away.
     */
    private void startCountdown(String endTimeStr) {
        // Any earlier timer is cancelled first. bindTemplate can call this again on every template
        // bind, and two timers would otherwise write to the same three text views.
        if (countDownTimer != null) countDownTimer.cancel();
        countdownLayout = headerView.findViewById(R.id.ll_timehome_bg);
        // The parsed value is compared against System.currentTimeMillis() / 1000, so it is treated
        // as epoch seconds.
        long endtim = DateUtil.parseDateTimeToSeconds(endTimeStr);
        //获取当前时间
        long long2 = System.currentTimeMillis() / 1000;
        long long1 = endtim - long2;
        // The timer is shown only when the remaining time is between 1 and 360000 seconds, which
        // is 100 hours. An end one hour ahead gives 3600 and shows the timer. An end five days
        // ahead gives 432000 and hides it, as does an end already past (0 or less).
        if (long1 <= 0 || long1 > 360000) {
            countdownLayout.setVisibility(View.GONE);
        } else {
            countdownLayout.setVisibility(View.VISIBLE);
            TextView tv_hour = headerView.findViewById(R.id.tv_timehome_hour);
            TextView tv_minute = headerView.findViewById(R.id.tv_timehome_minute);
            TextView tv_second = headerView.findViewById(R.id.tv_timehome_second);

            // The remaining seconds are converted back to milliseconds for the total, with one
            // tick per second. Each tick rewrites the three fields.
            countDownTimer = new CountDownTimer(long1 * 1000, 1000) {
                @Override
                public void onFinish() {
                    tv_hour.setText("00");
                    tv_minute.setText("00");
                    tv_second.setText("00");
                    // The layout is hidden once time runs out, after the fields are zeroed, so an
                    // expired countdown does not stay on screen.
                    countDownTimer.cancel();
                    countdownLayout.setVisibility(View.GONE);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    //格式化时间
                    String map = DateUtil.formatDurationHms(millisUntilFinished / 1000);
                    // The formatted duration is split on ":". The index checks write only the
                    // parts that are present: two parts fill hour and minute, and one part fills
                    // only the hour.
                    String time[] = map.split(":");

                    for (int i = 0; i < time.length; i++) {
                        if (i == 0) {
                            tv_hour.setText(time[0]);
                        }
                        if (i == 1) {
                            tv_minute.setText(time[1]);
                        }
                        if (i == 2) {
                            tv_second.setText(time[2]);
                        }
                    }
                }
            }.start();
        }
    }

    @Override
    public void showTemplateList(List<V1IndexTop.Data.TemplateDetailsModel> list) {
        if (list == null || list.isEmpty()) {
            advertLayout.setVisibility(View.GONE);
            return;
        }
        advertLayout.setVisibility(View.VISIBLE);
        advertList.clear();
        for (int i = 0; i < list.size(); i++) {
            V1IndexTop.Data.TemplateDetailsModel templateDetailsModel = new V1IndexTop.Data.TemplateDetailsModel();
            templateDetailsModel.redirectType = list.get(i).redirectType;
            templateDetailsModel.image = list.get(i).image;
            templateDetailsModel.redirect = list.get(i).redirect;
            templateDetailsModel.resourceName = list.get(i).resourceName;
            templateDetailsModel.resourceKeyword = list.get(i).resourceKeyword;
            advertList.add(templateDetailsModel);
        }
        // The banner is built from the list passed in, not from the copies in advertList, so its
        // clicks resolve against the caller's entries.
        initAdvertBanner(list);
    }

    /**
     * requestEach emits one Permission result for the single requested permission. A grant starts
     * the location client. Both kinds of denial, a plain refusal and a refusal with "never ask
     * again", show the same toast and return the segment bar to its default state.
     */
    public final void requestLocationPermission() {
        //权限申请
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            //  直接使用定位服务
                            startLocationClient();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了此次授权申请
                            ToastUtil.showShortToast(activity.getString(R.string.permission_hint5));
                            // Resetting here clears waitingLocation and restores filter "1", so a
                            // later location fix does not switch the list to "2" after a refusal.
                            resetSegmentState();
                        } else {
                            // 用户拒绝且选择不再询问
                            ToastUtil.showShortToast(activity.getString(R.string.permission_hint5));
                            resetSegmentState();
                        }
                    }
                });
    }


    /**
     * Keeps the floating boutique bar just under the visible bottom of the header, and pins it to
     * the top once the header is scrolled away. The translation is max(0, headerHeight −
     * (headerOffset + barHeight)). With a 1200 px header scrolled by 300 px and a 100 px bar, the
     * translation is 800, so the bar's bottom meets the header's on-screen bottom at 900. A scroll
     * of 1100 px or more gives 0.
     */
    public final void updateBoutiqueOffset() {
        final int headerHeight = headerView.getHeight();
        // Every call makes the bar visible again. The next scroll event therefore overrides a
        // setBoutiqueVisible call that hid it.
        rlBoutiquea.setVisibility(View.VISIBLE);
        final int offset = Math.max(0, headerHeight - (getHeaderOffset() + rlBoutiquea.getHeight()));
        rlBoutiquea.setTranslationY(offset);
    }

    @Override
    public void onLoadMore() {
        if (presenter.getTotalCount() == presenter.getGoodsList().size()) {
            xrvFirst.setNoMore(true);
            return;
        }
        presenter.loadNextPage();
    }

    /**
     * Positions are those of the list's adapter, which includes the header rows. Position 2 is
     * placed flush with the top edge, so a newly filtered list starts in view. The cast assumes
     * the LinearLayoutManager set in initRecyclerView.
     */
    public final void scrollListToSecond() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) xrvFirst.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(2, 0);  //传入position，以及偏移量
    }

    /**
     * Called whether or not the resale dialog appears, so MainActivity always gets the follow-up
     * dialog call after the home content refresh.
     */
    public final void notifyMainActivity() {
        //通知MainActivity
        MainActivity mainActivity = getMainActivityOrNull();
        if (mainActivity != null) {
            mainActivity.showSpecial618Dialog();
        }
    }

    /**
     * The opening-screen ad is shown only when shouldShowResale allows it, and that check also
     * records the showing. The click handler reads AppApplication.homeResale when the user taps,
     * not when the dialog opens.
     */
    public final void showResaleDialog() {
        if (shouldShowResale()) {
            ResaleDialogFragment.newInstance(AppApplication.homeResale.data
                    .openScreenAd, new ResaleDialogFragment.ResaleClickListener() {
                @Override
                public void onClick() {
                    // Redirect type 2 opens a web detail page built from the query base URL plus
                    // the redirect id. The resale flag is "3" when nums is above 1 and "1"
                    // otherwise. For redirect "55" with nums 2, the URL carries id=55&resale=3,
                    // followed by the fixed suffix.
                    if (AppApplication.homeResale.data.openScreenAd.redirectType == 2) {
                        String url = ServerUrls.getQUrl() + "info?id=" + AppApplication.homeResale.data.openScreenAd.redirect + "&resale=";
                        if (AppApplication.homeResale.data.openScreenAd.nums > 1) {
                            url += "3";
                        } else {
                            url += "1";
                        }
                        url += "&fromid1010000182";
                        Navigator.openWebDetailWithLocation(activity, url, "", true, null);
                    } else {
                        // Every other redirect type goes through PushRedirect, with needSort 1 and
                        // an empty extra argument.
                        PushRedirect.jumpToTarget(getActivity(), AppApplication.homeResale.data.openScreenAd.redirectType, AppApplication.homeResale.data.openScreenAd.redirect, null, 1, "");
                    }
                }
            }).show(activity.getFragmentManager(), TabFirstFragment2.class.getSimpleName());

        }
        // This runs after the dialog call returns, not after the dialog is closed.
        notifyMainActivity();
    }

    /**
     * Every header and menu click funnels through here. Note the reordering: PushRedirect receives
     * from before needSort, and trab2 comes last.
     */
    public final void openRedirectWithArgs(int redirectType, String redirect, int needSort, String trab2, String from) {
        PushRedirect.jumpToTarget(getActivity(), redirectType, redirect, from, needSort, trab2);
    }


    @Override
    public void showUpdateDialog(final String fileUrl, final int updateType, ArrayList<String> updateMsg, final String version, boolean force) {
        String waitUploadText = getString(R.string.now_update_version);
        String nowUploadText = getString(R.string.delay_update_version);
        final boolean jumpCur;
        ArrayList<String> uploadMsg = updateMsg;
        if (force) {
            waitUploadText = getString(R.string.version_hint2);
            uploadMsg = new ArrayList<>();
            uploadMsg.add(getString(R.string.version_hint1));
            nowUploadText = getString(R.string.version_hint3);
            jumpCur = false;
        } else {
            jumpCur = true;
        }

        // The downloaded state is read once when the dialog is built. The confirm handler uses
        // this captured value, so a download that finishes while the dialog is open does not turn
        // confirm into install.
        final boolean installable = UpdateHelper.isDownloaded(this.activity, fileUrl);
        if (installable) {
            waitUploadText = getString(R.string.now_update_version2);
        }

        // The dialog is shown with fileUrl as its fragment tag.
        DialogUpdateVersionFragment.newInstance(updateType, getString(R.string.update_content),
                uploadMsg,
                nowUploadText,
                waitUploadText,
                new OnDialogFragmentClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // An existing download is installed using the download id kept in
                        // AppConfigStore, and the method returns before any new download begins.
                        if (installable) {
                            long downloadId = AppConfigStore.getInstance(activity).getDownloadId();
                            DownloadUtils.installDownloaded(activity, downloadId);
                            UpdateHelper.install(activity, updateType, installable);
                            return;
                        }
                        // Without a version string, no download is started; only a toast is shown.
                        if (TextUtils.isEmpty(version)) {
                            ToastUtil.showShortToast(getString(R.string.main_sql3));
                            return;
                        }
                        UpdateHelper.download(rxPermissions, true, version, fileUrl, activity, updateType, installable);
                    }

                    @Override
                    public void onCancelClick() {
                        // Update type 3 posts "app_back" on the bus instead of postponing. Every
                        // other type records a postponement through UpdateHelper.
                        if (updateType == 3) {
                            EventBus.getInstance().post("app_back", "");
                            return;
                        }
                        //延后更新
                        UpdateHelper.postpone(rxPermissions, false, version, fileUrl);
                    }
                },
                jumpCur).show(activity.getFragmentManager(), fileUrl);
    }

    @Override
    public void onNotice(String content) {
        //保留

    }

    @Override
    public void setBoutiqueVisible(boolean noMoreData) {
        // The bar is hidden when noMoreData is true and shown otherwise. updateBoutiqueOffset
        // makes it visible again on the next scroll.
        rlBoutiquea.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
    }

    /**
     * Scrolls the list back toward its start by the bar's current height. Before the first layout
     * that height is 0, so nothing moves.
     */
    public void scrollBoutiqueBy() {
        int boutiqueHeight = rlBoutiquea.getHeight();
        xrvFirst.scrollBy(0, -boutiqueHeight);
    }


    @Override
    public void notifyBoutiqueChanged() {
        boutiqueAdapter.notifyDataSetChanged();  //更新数据
    }

    @Override
    public void bindTopBanner(List<V1IndexTop.Data.TopFocus> topFocusList) {
        if (topFocusList == null || topFocusList.isEmpty()) {
            return;
        }

        this.topFocusList = topFocusList;
        //  set the resources for Banner
        List<String> mImageUrls = new ArrayList<>();
        for (int i = 0; i < this.topFocusList.size(); i++) {
            mImageUrls.add(this.topFocusList.get(i).image);
        }
        topBanner.setImageLoader(new FrescoItemImageLoader());
        topBanner.setBannerStyle(0);
        topBanner.setImages(mImageUrls);
        // The banner auto-plays, moving to the next image every 3.5 seconds.
        topBanner.isAutoPlay(true);
        topBanner.setDelayTime(3500);
        topBanner.setIndicatorGravity(6);
        topBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click is reported with its index before the list check, so it is logged even
                // when no redirect follows.
                AnalyticsUtils.reportIndexedEvent(activity, "21", position);
                if (TabFirstFragment2.this.topFocusList != null && TabFirstFragment2.this.topFocusList.size() > 0) {
                    // The banner position is used as an index into topFocusList. This works
                    // because the image list was built from the same list in the same order.
                    V1IndexTop.Data.TopFocus topFocus = TabFirstFragment2.this.topFocusList.get(position);
                    openRedirectWithArgs(topFocus.redirectType, topFocus.redirect, topFocus.needSort, "", topFocus.from);
                }
            }
        });

        // 添加页面改变监听
        topBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int v1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page changes can still fire after the activity is destroyed, and the early
                // return skips the text update then.
                if (isActivityDestroyed(activity)) {
                    return;
                }
                // The counter is updated only while the fragment is added, since getString needs
                // an attached fragment. It shows a 1-based page against the total, so page index 0
                // of 4 images passes "1" and "4".
                if (TabFirstFragment2.this.topFocusList != null && TabFirstFragment2.this.topFocusList.size() > 0 && TabFirstFragment2.this.isAdded()) {
                    TabFirstFragment2.this.bannerCountText.setText(TabFirstFragment2.this.getString(R.string.tv_banner_count2, String.valueOf(i + 1), String.valueOf(TabFirstFragment2.this.topFocusList.size())));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        //  start the slider  ，开始滚动播放
        topBanner.start();
    }

    @Override
    public void onNoMoreChanged(boolean refreshing) {
        // The argument is ignored, and any call marks the list as having no more items.
        xrvFirst.setNoMore(true);
    }

    @OnClick(2131296837)
    public void btnGoSobot(View view) {
        //已登录打开客服页面，未登录先登录
        if (AppConfigStore.getInstance(activity).isLoggedIn()) {
            Navigator.openWebPage(activity, ServerUrls.getServiceUrl(), "", true);
        } else {
            Navigator.openLogin(activity);
        }
    }

    @OnClick(R.id.ivToTop)
    public void btnIvToTop(View view) {
        //回到头部
        UiTools.smoothScrollTo(xrvFirst, presenter.getGoodsList(), 0);
    }

    @OnClick(R.id.btn_iv_main_search)
    public void btnIvMainSearch(View view) {
        Navigator.openSearch(activity);
    }

    @Override
    public void onProgressChanged(boolean visible) {

    }

    /**
     * XRecyclerView keeps its spinner until it is told the load has ended. The flag chooses which
     * one to end, the pull-to-refresh header or the load-more footer.
     */
    @Override
    public void onLoadingComplete(boolean refresh) {
        if (refresh) {
            xrvFirst.refreshComplete();
        } else {
            xrvFirst.loadMoreComplete();
        }
    }

    @Override
    public void showError(String code, String msg) {

        // The error state is told whether goods are already on screen. It gets true when the goods
        // list is empty and false when loaded goods exist.
        if ((presenter != null && presenter.getGoodsList() == null) || presenter.getGoodsList().isEmpty()) {
            showErrorState(code, msg, true, elMainFirst, null);
        } else {
            showErrorState(code, msg, false, elMainFirst, null);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_first;
    }

    /**
     * Only the GPS provider is checked, so a device with network location but GPS switched off
     * counts as disabled.
     */
    public final boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * RxPermissions needs the activity, so it is created first. The loading state is shown before
     * any data arrives, then the list, header and segment bar are built, and finally the login and
     * logout listeners are registered.
     */
    @Override
    public void initView() {
        rxPermissions = new RxPermissions(activity);
        elMainFirst.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        initAll();
        registerLoginListeners();  //监听登录
    }

    /**
     * Undoes the location path. The pending-fix flag is cleared, the filter goes back to "1", and
     * the segment bar selects its default entry.
     */
    public final void resetSegmentState() {
        waitingLocation = false;
        presenter.filterId = "1";
        segmentView.selectDefault(true);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(getActivity(), this);
    }

    /**
     * The host activity is cast without a type check, so this fragment must be hosted by
     * MainActivity. It returns null only when the fragment has no activity.
     */
    public final MainActivity getMainActivityOrNull() {
        if (activity != null) {
            return (MainActivity) activity;
        }
        return null;
    }

    @Override
    public void initData() {
        // Kicks off the first data load through the presenter. Nothing happens if the presenter
        // has not been created.
        if (presenter != null) {
            presenter.selectBeijingCity();
        }
    }

    // 根据第一个可见条目计算滚动偏移
    public int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) xrvFirst.getLayoutManager();
        //  获取第一个可视的位置
        int visiblePosition = layoutManager.findFirstVisibleItemPosition();

        // The formula assumes every row is as tall as the first visible one. At position 3, with a
        // row height of 200 and a top of −50, the result is 3 × 200 + 50 = 650.
        final View view = layoutManager.findViewByPosition(visiblePosition);
        //  位置乘以条目高度减去顶部偏移
        return visiblePosition * view.getHeight() - view.getTop();
    }

    /**
     * Each time the tab becomes visible, a view event and the home page path are sent to
     * analytics.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        Logger.info(TAG, "首页界面可见");
        AnalyticsUtils.trackEvent(activity, "20");
        AnalyticsUtils.reportPath("pages/home/index");
    }

    /**
     * 获取偏移量
     */
    public int getHeaderOffset() {
        // Gives how far the header has scrolled out of view. While the first visible position is 0
        // or 1, the header is still on screen and the offset is −top: a top of −300 gives 300.
        // Past those rows the header is fully scrolled away, and its whole height is returned.
        LinearLayoutManager layoutManager = (LinearLayoutManager) xrvFirst.getLayoutManager();
        //  获取第一个可视的位置
        int visiblePosition = layoutManager.findFirstVisibleItemPosition();
        final View view = layoutManager.findViewByPosition(visiblePosition);
        if (visiblePosition <= 1) {
            return 0 - view.getTop();
        } else {
            return headerView.getHeight();
        }
    }

    /**
     * Returns the cached to-top state, so it matches the last value sent to MainActivity through
     * updateLotteryMargin.
     */
    public boolean shouldRaiseLotteryIcon() {
        return toTopVisible;
    }

    @Override
    public void onReload() {
        if (presenter != null) presenter.reload();
    }

    /**
     * The models list is captured by the listeners, so a click index maps into the list this
     * banner was built from. The banner auto-plays every 13.5 seconds.
     */
    public final void initAdvertBanner(List<V1IndexTop.Data.TemplateDetailsModel> models) {
        //  set the resources for Banner
        List<String> mImageUrls = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            mImageUrls.add(models.get(i).image);
        }
        advertBanner.setImageLoader(new FrescoItemImageLoader());
        advertBanner.setBannerStyle(1);
        advertBanner.setImages(mImageUrls);
        advertBanner.isAutoPlay(true);
        advertBanner.setDelayTime(13500);
        advertBanner.setIndicatorGravity(6);
        advertBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (models != null && models.size() > 0) {
                    V1IndexTop.Data.TemplateDetailsModel templateDetailsModel = models.get(position);
                    openRedirectWithArgs(templateDetailsModel.redirectType, templateDetailsModel.redirect, templateDetailsModel.needSort, templateDetailsModel.resourceName, templateDetailsModel.from);
                }
            }
        });

        // 添加页面改变监听
        advertBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int v1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page changes that arrive after the activity is destroyed are ignored.
                if (isActivityDestroyed(activity)) {
                    return;
                }
                if (models != null && models.size() > 0) {
                    isAdded();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        //  开始滚动播放，start the slider
        advertBanner.start();


    }

    /**
     * 开启定位
     */
    public final void startLocationClient() {
        // The list is first scrolled so the filtered goods will start in view. Any earlier client
        // is stopped, so only one client and one registration of locationListener are active. A
        // new client is then made on the application context and started. The result arrives
        // later, on the SDK's callback, in LocationReceiver.
        scrollListToSecond();
        stopLocationClient();
        try {
            locationClient = new LocationClient(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // No street address is requested and GPS is turned on. Coordinates come back in the GCJ-02
        // system, and that is the form stored in AppConfigStore.
        option.setIsNeedAddress(false);
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        locationClient.setLocOption(option);
        //异步方式
        locationClient.start();
    }

    /**
     * Does nothing before the first start. The field is not cleared, so later calls stop and
     * unregister the same old client again.
     */
    private void stopLocationClient() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }


    @Override
    public void showMenuBalls(List<V1IndexTop.Data.MenuBalls> menuBalls) {
        if (menuBalls == null || menuBalls.isEmpty()) {
            typeRecycler.setVisibility(View.GONE);
        } else {
            menuBallList.clear();
            for (int i = 0; i < menuBalls.size(); i++) {
                V1IndexTop.Data.MenuBalls menuModel = new V1IndexTop.Data.MenuBalls();
                menuModel.redirectType = menuBalls.get(i).redirectType;
                menuModel.image = menuBalls.get(i).image;
                menuModel.redirect = menuBalls.get(i).redirect;
                menuModel.resourceName = menuBalls.get(i).resourceName;
                menuModel.resourceKeyword = menuBalls.get(i).resourceKeyword;
                menuModel.from = menuBalls.get(i).from;
                menuBallList.add(menuModel);
            }
            typeRecycler.setVisibility(View.VISIBLE);

            // Below five items the column count equals the item count. Five or more always use
            // five columns, trimmed to one row or two. With 3 items there are 3 columns. With 7
            // items the list is cut to 5. Exactly 5 or exactly 10 stay as they are, and 12 is cut
            // to 10.
            int hasSpan = 5;  //每行最多5个，超出时截到5个或10个
            // The resale entry is prepended after the copy, so menuBallList never holds it. It
            // also counts toward the size used to pick the columns and the trimming.
            if (AppApplication.hasMenuBalls()) {
                menuBalls.add(0, AppApplication.homeResale.data.menuBalls);
            }

            int allPos = menuBalls.size();
            if (allPos < 5) {
                hasSpan = allPos;
            } else {
                if (allPos > 5 && allPos < 10) {
                    int curnum = allPos - 1;
                    // Items are removed from the end backward, so the indices still to be visited
                    // stay valid.
                    for (int i = curnum; i > 4; i--) {
                        menuBalls.remove(i);
                    }
                } else if (allPos > 10) {
                    int curnum = allPos - 1;
                    for (int i = curnum; i > 9; i--) {
                        menuBalls.remove(i);
                    }
                }
                hasSpan = 5;
            }

            // The adapter gets the trimmed list, and taps come back to onItemClick with the tapped
            // item and its index.
            MenuBallAdapter menuAdapter = new MenuBallAdapter(getActivity(), menuBalls, this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, hasSpan);
            typeRecycler.setLayoutManager(gridLayoutManager);
            typeRecycler.setAdapter(menuAdapter);
        }
    }

    /**
     * 请求定位权限
     */
    public final void requestLocation() {
        if (activity == null) return;
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(activity);
        }
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocationClient();
            return;
        }
        PermissionDialogs.showLocationPermissionDialog(activity, new Runnable() {
            @Override
            public void run() {
                requestLocationPermission();  //继续运行权限的代码
            }
        }, new Runnable() {
            @Override
            public void run() {
                resetSegmentState();
            }
        });
    }

    public final void initBoutiqueAdapter() {
        // The adapter wraps the presenter's goods list, so the presenter must already exist. Later
        // changes to that list become visible through notifyBoutiqueChanged.
        boutiqueAdapter = new MainFirstBoutiqueAdatper(getActivity(), presenter.getGoodsList(), "25");
        xrvFirst.setAdapter(boutiqueAdapter);
    }

    @OnClick(R.id.ll_main_city)
    public void btnLlMainCity(View view) {
    }

    /**
     * Sets a vertical layout and makes this fragment the refresh and load-more listener. The
     * header view is added exactly once here, which is why every other method can look up header
     * children through headerView.
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvFirst.setLayoutManager(layoutManager);

        xrvFirst.setLoadingListener(this);

        headerView = createHeaderView();  // Header layout file
        xrvFirst.addHeaderView(headerView);   // Set header View content

        //刷新进度的style
        xrvFirst.setRefreshProgressStyle(22);
        //加载更多进度的style
        xrvFirst.setLoadingMoreProgressStyle(7);
        xrvFirst.setLoadingMoreEnabled(true);
        xrvFirst.setPullRefreshEnabled(true);
    }


    @Override
    public void onPageResume() {
        Logger.info(TAG, "首页界面Resume");
        AnalyticsUtils.reportPath("pages/home/index");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CITY && data != null) {
            String code = data.getStringExtra(EXTRA_RESULT_CITY);
            String cityId = TextUtils.isEmpty(code) ? "110100" : code;
            if ("2".equals(cityId)) {
                tvCityName.setText(getString(R.string.shanghai));
            } else {
                tvCityName.setText(getString(R.string.beijing));
            }
            AppConfigStore.getInstance(getActivity()).setCityId(cityId);
            presenter.setCityCode(cityId);
            presenter.reload();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus subscriptions, banners and location client are released here, along with any
        // countdown timer, so they do not outlive the fragment.
        EventBus.getInstance().unregister("event_comment", eventSubscription);  //取消订阅
        EventBus.getInstance().unregister("user_login", loginSubscription);
        EventBus.getInstance().unregister("user_logout", logoutSubscription);
        if (topBanner != null) topBanner.releaseBanner();
        if (advertBanner != null) advertBanner.releaseBanner();
        if (recommendBanner != null) recommendBanner.releaseBanner();
        if (countDownTimer != null) countDownTimer.cancel();
        if (boutiqueAdapter != null) boutiqueAdapter.cancelCountDowns();
        stopLocationClient();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole page through the presenter. The spinner ends when the
        // presenter calls onLoadingComplete(true).
        presenter.reload();  //Loading Datas
    }


    /**
     * Inflates the header without attaching it, since XRecyclerView adds it itself, and gives it
     * full width and content height. It then assigns the header widget fields. The centre image's
     * click reads AppApplication.homeResale.data.banner at tap time, and refreshHomeContent
     * controls whether that image is visible.
     */
    public final View createHeaderView() {
        View data = inflater.inflate(R.layout.header_main_2022, (ViewGroup) rootView.findViewById(android.R.id.content), false);
        data.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBanner = (Banner) data.findViewById(R.id.sliderLayout);
        bannerCountText = data.findViewById(R.id.tv_product_banner_count);
        typeRecycler = data.findViewById(R.id.rv_main_type);
        recommendBanner = data.findViewById(R.id.recommendBanner);
        advertLayout = data.findViewById(R.id.llAdvertBanner);
        advertBanner = data.findViewById(R.id.tv_advertBanner);
        homeResaleCenter = data.findViewById(R.id.homeResaleCenter);
        homeResaleCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                V1IndexTop.Data.TemplateDetailsModel templateDetailsModel = AppApplication.homeResale.data.banner;
                PushRedirect.jumpToTarget(getActivity(), templateDetailsModel.redirectType, templateDetailsModel.redirect, templateDetailsModel.from, 1, "");
            }
        });

        return data;
    }

    /**
     * Login asks the presenter to load the resale data again. Logout drops the resale data and
     * rebuilds the header parts that depend on it, using the cached menu and recommendation
     * copies.
     */
    public final void registerLoginListeners() {
        loginSubscription = EventBus.getInstance().register("user_login");
        EventBus.getInstance().subscribe(loginSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                presenter.loadHomeResale();
            }
        });

        logoutSubscription = EventBus.getInstance().register("user_logout");
        EventBus.getInstance().subscribe(logoutSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                Logger.debug(TAG, "退出登录");
                // The data is cleared before the refresh, so refreshHomeContent rebuilds the menu,
                // the recommendation banner and the centre image without the resale extras.
                AppApplication.homeResale = null;
                refreshHomeContent();
            }
        });
    }

    @Override
    public void bindTemplate(V1IndexTop.Data.Template template) {
        boolean flage = false;

        /*LLayout*/
        RelativeLayout data = headerView.findViewById(R.id.llHomecount);
        /*排行榜*/
        RelativeLayout rankingbg = headerView.findViewById(R.id.rankingbg);
        // The ranking block is hidden up front and becomes visible again only when the template
        // carries at least two ranking entries.
        rankingbg.setVisibility(View.GONE);
        /*时间布局*/
        RelativeLayout timebg = headerView.findViewById(R.id.home_bgvtime);
        timebg.setVisibility(View.GONE);
        /*广告1布局*/
        RelativeLayout bg3 = headerView.findViewById(R.id.home_bgv3);
        /*广告2布局*/
        RelativeLayout bg4 = headerView.findViewById(R.id.home_bgv4);
        /*广告3布局*/
        RelativeLayout bg5 = headerView.findViewById(R.id.home_bgv5);
        /*广告4布局*/
        RelativeLayout bg6 = headerView.findViewById(R.id.home_bgv6);
        /*广告5布局*/
        RelativeLayout bg7 = headerView.findViewById(R.id.home_bgv7);
        /*广告6布局*/
        RelativeLayout bg8 = headerView.findViewById(R.id.home_bgv8);
        bg3.setVisibility(View.GONE);
        bg4.setVisibility(View.GONE);
        bg5.setVisibility(View.GONE);
        bg6.setVisibility(View.GONE);
        bg7.setVisibility(View.GONE);
        bg8.setVisibility(View.GONE);
        // Each template entry is handled by its position, and only the first item of its list is
        // used.
        for (V1IndexTop.Data.Template.TemplateModel templateModel : template.list) {
            final V1IndexTop.Data.TemplateDetailsModel item = templateModel.list.get(0);
            // A null first item stops the loop entirely, so no later entries are processed.
            if (item == null) {
                break;
            }
            // Positions 1 and 2 both fill the countdown block and differ only in which side of the
            // centre column it sits on. Positions 3 to 8 each fill their own ad block, and any
            // other position is ignored.
            switch (templateModel.position) {
                /*限时撩布局*/
                case 1:
                case 2: {
                    // An entry with no end time is skipped with continue, so the remaining entries
                    // are still processed.
                    if (TextUtils.isEmpty(item.endTime)) {
                        continue;
                    }
                    flage = true;
                    timebg.setVisibility(View.VISIBLE);
                    // Position 2 places the block to the right of the centre column with a right
                    // margin. Position 1 places it to the left with a left margin.
                    if (templateModel.position == 2) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) timebg.getLayoutParams();
                        lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.size_12dp);
                        lp.addRule(RelativeLayout.RIGHT_OF, R.id.llHomecountHorizontal);
                    } else {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) timebg.getLayoutParams();
                        lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.size_12dp);
                        lp.addRule(RelativeLayout.LEFT_OF, R.id.llHomecountHorizontal);
                    }
                    SimpleDraweeView home_timebgimg = (SimpleDraweeView) headerView.findViewById(R.id.home_timebgimg);
                    SimpleDraweeView timeDetailimg = (SimpleDraweeView) headerView.findViewById(R.id.home_timeDetailimg);
                    LinearLayout home_timeDetailtvbg = (LinearLayout) headerView.findViewById(R.id.home_timeDetailtvbg);
                    home_timebgimg.setImageURI(templateModel.baseImage);
                    timeDetailimg.setImageURI(item.image);
                    if (!TextUtils.isEmpty(item.resourceName)) {
                        home_timeDetailtvbg.setVisibility(View.VISIBLE);
                        ((TextView) headerView.findViewById(R.id.home_timeDetailtitle)).setText(item.resourceName);
                    } else {
                        home_timeDetailtvbg.setVisibility(View.GONE);
                    }

                    /*价格*/
                    RelativeLayout home_timepricell = (RelativeLayout) headerView.findViewById(R.id.home_timepricell);
                    // The price row appears only when showPrice parses to more than 0. The
                    // crossed-out price is filled only when crossPrice is present, and is cleared
                    // otherwise.
                    float price = StringUtils.toFloat(item.showPrice);
                    if (price > 0) {
                        home_timepricell.setVisibility(View.VISIBLE);
                        TextView tv_hometime_price = (TextView) headerView.findViewById(R.id.tv_hometime_price);
                        TextView tv_hometime_up = (TextView) headerView.findViewById(R.id.tv_hometime_up);
                        TextView tv_hometime_form_price = (TextView) headerView.findViewById(R.id.tv_hometime_form_price);

                        tv_hometime_price.setText(item.showPrice);
                        tv_hometime_up.setText(item.showText);
                        if (!TextUtils.isEmpty(item.crossPrice)) {
                            String ret = activity.getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(String.valueOf(item.crossPrice)));
                            SpannableString sps = new SpannableString(ret);
                            // The strike-through covers the whole formatted string, including any
                            // text the resource adds around the number.
                            sps.setSpan(new StrikethroughSpan(), 0, ret.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_hometime_form_price.setText(sps);
                        } else {
                            tv_hometime_form_price.setText("");
                        }
                    } else {
                        home_timepricell.setVisibility(View.GONE);
                    }

                    // startCountdown can still hide the timer layout when the end time is past or
                    // more than 100 hours away, even though the block itself is visible.
                    startCountdown(item.endTime);
                    // Each listener captures its own final item, so every block opens the target
                    // of the entry it was built from.
                    timebg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openRedirectWithArgs(item.redirectType, item.redirect, item.needSort, item.resourceKeyword, item.from);
                        }
                    });
                    break;
                }
                /*广告图1布局*/
                case 3: {
                    // Cases 3 to 8 repeat the same fill: a background image, a detail image, and
                    // an optional title row, using view ids suffixed with the position number.
                    flage = true;
                    bg3.setVisibility(View.VISIBLE);
                    SimpleDraweeView home_bgimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgimg3);
                    SimpleDraweeView home_bgDetailimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgDetailimg3);
                    LinearLayout home_bgDetailtvbg = (LinearLayout) headerView.findViewById(R.id.home_bgDetailtvbg3);
                    home_bgimg.setImageURI(templateModel.baseImage);
                    home_bgDetailimg.setImageURI(item.image);
                    if (!TextUtils.isEmpty(item.resourceName)) {
                        home_bgDetailtvbg.setVisibility(View.VISIBLE);
                        ((TextView) headerView.findViewById(R.id.home_bgDetailtitle3)).setText(item.resourceName);
                    } else {
                        home_bgDetailtvbg.setVisibility(View.GONE);
                    }
                    bg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openRedirectWithArgs(item.redirectType, item.redirect, item.needSort, item.resourceKeyword, item.from);
                        }
                    });
                    break;
                }
                /*广告图2布局*/
                case 4: {
                    flage = true;
                    bg4.setVisibility(View.VISIBLE);
                    SimpleDraweeView home_bgimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgimg4);
                    SimpleDraweeView home_bgDetailimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgDetailimg4);
                    LinearLayout home_bgDetailtvbg = (LinearLayout) headerView.findViewById(R.id.home_bgDetailtvbg4);
                    home_bgimg.setImageURI(templateModel.baseImage);
                    home_bgDetailimg.setImageURI(item.image);
                    if (!TextUtils.isEmpty(item.resourceName)) {
                        home_bgDetailtvbg.setVisibility(View.VISIBLE);
                        ((TextView) headerView.findViewById(R.id.home_bgDetailtitle4)).setText(item.resourceName);
                    } else {
                        home_bgDetailtvbg.setVisibility(View.GONE);
                    }
                    bg4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openRedirectWithArgs(item.redirectType, item.redirect, item.needSort, item.resourceKeyword, item.from);
                        }
                    });
                    break;
                }
                /*广告图3布局*/
                case 5: {
                    flage = true;
                    bg5.setVisibility(View.VISIBLE);
                    SimpleDraweeView home_bgimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgimg5);
                    SimpleDraweeView home_bgDetailimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgDetailimg5);
                    LinearLayout home_bgDetailtvbg = (LinearLayout) headerView.findViewById(R.id.home_bgDetailtvbg5);
                    home_bgimg.setImageURI(templateModel.baseImage);
                    home_bgDetailimg.setImageURI(item.image);
                    if (!TextUtils.isEmpty(item.resourceName)) {
                        home_bgDetailtvbg.setVisibility(View.VISIBLE);
                        ((TextView) headerView.findViewById(R.id.home_bgDetailtitle5)).setText(item.resourceName);
                    } else {
                        home_bgDetailtvbg.setVisibility(View.GONE);
                    }
                    bg5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openRedirectWithArgs(item.redirectType, item.redirect, item.needSort, item.resourceKeyword, item.from);
                        }
                    });
                    break;
                }
                /*广告图4布局*/
                case 6: {
                    flage = true;
                    bg6.setVisibility(View.VISIBLE);
                    SimpleDraweeView home_bgimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgimg6);
                    SimpleDraweeView home_bgDetailimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgDetailimg6);
                    LinearLayout home_bgDetailtvbg = (LinearLayout) headerView.findViewById(R.id.home_bgDetailtvbg6);
                    home_bgimg.setImageURI(templateModel.baseImage);
                    home_bgDetailimg.setImageURI(item.image);
                    if (!TextUtils.isEmpty(item.resourceName)) {
                        home_bgDetailtvbg.setVisibility(View.VISIBLE);
                        ((TextView) headerView.findViewById(R.id.home_bgDetailtitle6)).setText(item.resourceName);
                    } else {
                        home_bgDetailtvbg.setVisibility(View.GONE);
                    }
                    bg6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openRedirectWithArgs(item.redirectType, item.redirect, item.needSort, item.resourceKeyword, item.from);
                        }
                    });
                    break;
                }
                /*广告图5布局*/
                case 7: {
                    flage = true;
                    bg7.setVisibility(View.VISIBLE);
                    SimpleDraweeView home_bgimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgimg7);
                    SimpleDraweeView home_bgDetailimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgDetailimg7);
                    LinearLayout home_bgDetailtvbg = (LinearLayout) headerView.findViewById(R.id.home_bgDetailtvbg7);
                    home_bgimg.setImageURI(templateModel.baseImage);
                    home_bgDetailimg.setImageURI(item.image);
                    if (!TextUtils.isEmpty(item.resourceName)) {
                        home_bgDetailtvbg.setVisibility(View.VISIBLE);
                        ((TextView) headerView.findViewById(R.id.home_bgDetailtitle7)).setText(item.resourceName);
                    } else {
                        home_bgDetailtvbg.setVisibility(View.GONE);
                    }
                    bg7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openRedirectWithArgs(item.redirectType, item.redirect, item.needSort, item.resourceKeyword, item.from);
                        }
                    });
                    break;
                }
                /*广告图6布局*/
                case 8: {
                    flage = true;
                    bg8.setVisibility(View.VISIBLE);
                    SimpleDraweeView home_bgimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgimg8);
                    SimpleDraweeView home_bgDetailimg = (SimpleDraweeView) headerView.findViewById(R.id.home_bgDetailimg8);
                    LinearLayout home_bgDetailtvbg = (LinearLayout) headerView.findViewById(R.id.home_bgDetailtvbg8);
                    home_bgimg.setImageURI(templateModel.baseImage);
                    home_bgDetailimg.setImageURI(item.image);
                    if (!TextUtils.isEmpty(item.resourceName)) {
                        home_bgDetailtvbg.setVisibility(View.VISIBLE);
                        ((TextView) headerView.findViewById(R.id.home_bgDetailtitle8)).setText(item.resourceName);
                    } else {
                        home_bgDetailtvbg.setVisibility(View.GONE);
                    }
                    bg8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openRedirectWithArgs(item.redirectType, item.redirect, item.needSort, item.resourceKeyword, item.from);
                        }
                    });
                    break;
                }
            }
        }

        //推荐布局
        RelativeLayout recommendBannerbg = (RelativeLayout) headerView.findViewById(R.id.recommendBannerbg);
        // A missing or empty recommendation hides its block. Otherwise the block is placed by
        // position, the entries are copied into recommendList for refreshHomeContent, and the
        // banner is built from the server list.
        if (template.recommend == null || template.recommend.list == null || template.recommend.list.isEmpty()) {
            recommendBannerbg.setVisibility(View.GONE);
        } else {
            flage = true;
            recommendBannerbg.setVisibility(View.VISIBLE);

            if (template.recommend.position == 2) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recommendBannerbg.getLayoutParams();
                lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.size_12dp);
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.llHomecountHorizontal);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recommendBannerbg.getLayoutParams();
                lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.size_12dp);
                lp.addRule(RelativeLayout.LEFT_OF, R.id.llHomecountHorizontal);
            }
            //推荐布局
            recommendList.clear();
            for (int i = 0; i < template.recommend.list.size(); i++) {
                V1IndexTop.Data.TemplateDetailsModel detailsModel = new V1IndexTop.Data.TemplateDetailsModel();
                detailsModel.redirectType = template.recommend.list.get(i).redirectType;
                detailsModel.image = template.recommend.list.get(i).image;
                detailsModel.redirect = template.recommend.list.get(i).redirect;
                detailsModel.resourceName = template.recommend.list.get(i).resourceName;
                detailsModel.resourceKeyword = template.recommend.list.get(i).resourceKeyword;
                detailsModel.needSort = template.recommend.list.get(i).needSort;
                detailsModel.from = template.recommend.list.get(i).from;
                recommendList.add(detailsModel);
            }
            initRecommendBanner(template.recommend.list);
        }

        /*排行版布局*/
        if (template.rankingList == null || template.rankingList.list == null || template.rankingList.list.isEmpty() || template.rankingList.list.size() < 2) {

        } else {
            // Only the first two ranking entries are shown, which is why fewer than two leaves the
            // block hidden.
            flage = true;
            rankingbg.setVisibility(View.VISIBLE);
            if (template.rankingList.position == 2) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rankingbg.getLayoutParams();
                lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.size_12dp);
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.llHomecountHorizontal);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rankingbg.getLayoutParams();
                lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.size_12dp);
                lp.addRule(RelativeLayout.LEFT_OF, R.id.llHomecountHorizontal);
            }

            final V1IndexTop.Data.TemplateDetailsModel item1 = template.rankingList.list.get(0);
            final V1IndexTop.Data.TemplateDetailsModel item2 = template.rankingList.list.get(1);

            TextView rankingbg_top_title = (TextView) headerView.findViewById(R.id.rankingbg_top_title);
            RelativeLayout rankingbg_top = (RelativeLayout) headerView.findViewById(R.id.rankingbg_top);

            SimpleDraweeView home_rankingimg1 = (SimpleDraweeView) headerView.findViewById(R.id.home_rankingimg1);
            LinearLayout home_rankingimgll1 = (LinearLayout) headerView.findViewById(R.id.home_rankingimgll1);

            SimpleDraweeView home_rankingimg2 = (SimpleDraweeView) headerView.findViewById(R.id.home_rankingimg2);
            LinearLayout home_rankingimgll2 = (LinearLayout) headerView.findViewById(R.id.home_rankingimgll2);

            // The header title uses the jump entry's keyword, or a default string when that
            // keyword is empty.
            if (!TextUtils.isEmpty(template.rankingList.jump.resourceKeyword)) {
                rankingbg_top_title.setText(template.rankingList.jump.resourceKeyword);
            } else {
                rankingbg_top_title.setText(getString(R.string.home_top_phb));
            }

            home_rankingimg1.setImageURI(item1.image);
            home_rankingimg2.setImageURI(item2.image);
            if (!TextUtils.isEmpty(item1.resourceName)) {
                home_rankingimgll1.setVisibility(View.VISIBLE);
                ((TextView) headerView.findViewById(R.id.home_rankingtv1)).setText(item1.resourceName);
            } else {
                home_rankingimgll1.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item2.resourceName)) {
                home_rankingimgll2.setVisibility(View.VISIBLE);
                ((TextView) headerView.findViewById(R.id.home_rankingtv2)).setText(item2.resourceName);
            } else {
                home_rankingimgll2.setVisibility(View.GONE);
            }

            rankingbg_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump entry is read from the captured template when the user taps, not
                    // when the block is built.
                    final V1IndexTop.Data.TemplateDetailsModel jump = template.rankingList.jump;
                    openRedirectWithArgs(jump.redirectType, jump.redirect, jump.needSort, jump.resourceKeyword, jump.from);
                }
            });

            home_rankingimg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRedirectWithArgs(item1.redirectType, item1.redirect, item1.needSort, item1.resourceKeyword, item1.from);
                }
            });

            home_rankingimg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRedirectWithArgs(item2.redirectType, item2.redirect, item2.needSort, item2.resourceKeyword, item2.from);
                }
            });
        }

        // The container is shown only if at least one block above became visible.
        if (flage) {
            data.setVisibility(View.VISIBLE);
        } else {
            data.setVisibility(View.GONE);
        }

    }


    @Override
    public void hideEmptyState() {
        // The ButterKnife field is checked before use, so the call does nothing if views are not
        // bound.
        if (elMainFirst != null) {
            elMainFirst.showContent();
        }
    }

    /**
     * When the app holds a resale recommendation, it is prepended to the list passed in, so it
     * becomes the first page. Three server entries plus that extra entry give four pages.
     * recommendList was copied before this call, so it never holds the extra entry. The banner
     * auto-plays every 12.5 seconds.
     */
    public final void initRecommendBanner(List<V1IndexTop.Data.TemplateDetailsModel> models) {
        //  set the resources for Banner
        if (AppApplication.hasRecommend()) {
            models.add(0, AppApplication.homeResale.data.recommend);
        }

        List<String> mImageUrls = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            mImageUrls.add(models.get(i).image);
        }
        recommendBanner.setImageLoader(new FrescoItemImageLoader());
        recommendBanner.setBannerStyle(1);
        recommendBanner.setImages(mImageUrls);
        recommendBanner.isAutoPlay(true);
        recommendBanner.setDelayTime(12500);
        recommendBanner.setIndicatorGravity(6);
        recommendBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes the same list the images came from, including any
                // prepended entry.
                if (models != null && models.size() > 0) {
                    V1IndexTop.Data.TemplateDetailsModel templateDetailsModel = models.get(position);
                    openRedirectWithArgs(templateDetailsModel.redirectType, templateDetailsModel.redirect, templateDetailsModel.needSort, templateDetailsModel.resourceName, templateDetailsModel.from);
                }
            }
        });

        // 添加页面改变监听
        recommendBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int v1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page changes that arrive after the activity is destroyed are ignored.
                if (isActivityDestroyed(activity)) {
                    return;
                }
                if (models != null && models.size() > 0) {
                    isAdded();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        //  开始滚动播放，start the slider
        recommendBanner.start();
    }

    /**
     * 精品初始化
     */
    public final void initSegmentView() {
        // The bar starts 500 px above its place, off screen, until the first scroll event runs
        // updateBoutiqueOffset.
        rlBoutiquea.setTranslationY(-500);
        segmentView.setOnSegmentViewClickListener(new SegmentView.OnSegmentViewClickListener() {
            @Override
            public void onSegmentClick(View v, int pos) {
                // Segment 1 starts the location path; the filter changes only when a fix arrives.
                // Any other segment at once scrolls to the goods, restores filter "1" and
                // refreshes the list.
                if (pos == 1) {
                    tryLocate();
                } else {
                    // pos ==0 默认状态
                    scrollListToSecond();
                    presenter.filterId = "1";
                    presenter.refreshAll(true);
                }

            }
        });
    }

    @Override
    public void onItemClick(V1IndexTop.Data.MenuBalls item, int pos) {
        Logger.debug(TAG, "buttonList click " + pos);
        AnalyticsUtils.trackHomeEntry(activity, pos, item.resourceName);
        openRedirectWithArgs(item.redirectType, item.redirect, 1, item.resourceName, item.from);
    }

    /**
     * Returns true when no earlier showing is stored, or when more hours have passed than
     * openScreenAd.t / 3600. That division treats t as seconds, with integer division: 7200 gives
     * 2 hours and 5400 gives 1. Returning true also stores the current time in milliseconds, so
     * the check counts as a showing.
     */
    public final boolean shouldShowResale() {
        String homeResale_time = PrefsHelper.getInstance(activity.getApplicationContext()).getString("SHOWRelase_TIME");
        if (TextUtils.isEmpty(homeResale_time) || DateUtil.isElapsedHoursExceeding(StringUtils.toLong(homeResale_time), AppApplication.homeResale.data.openScreenAd.t / 3600)) {
            PrefsHelper.getInstance(AppApplication.getContext()).putString("SHOWRelase_TIME", String.valueOf(System.currentTimeMillis()));
            return true;
        }
        return false;
    }


    @Override
    public void refreshHomeContent() {
        if (menuBallList.size() > 0) {
            List<V1IndexTop.Data.MenuBalls> menuBalls = new ArrayList<>();
            for (int i = 0; i < menuBallList.size(); i++) {
                V1IndexTop.Data.MenuBalls menuModel = new V1IndexTop.Data.MenuBalls();
                menuModel.redirectType = menuBallList.get(i).redirectType;
                menuModel.image = menuBallList.get(i).image;
                menuModel.redirect = menuBallList.get(i).redirect;
                menuModel.resourceName = menuBallList.get(i).resourceName;
                menuModel.resourceKeyword = menuBallList.get(i).resourceKeyword;
                menuModel.from = menuBallList.get(i).from;
                menuBalls.add(menuModel);
            }
            showMenuBalls(menuBalls);
        }

        //推荐布局
        if (recommendList.size() > 0) {
            List<V1IndexTop.Data.TemplateDetailsModel> templateDetailsModels = new ArrayList<>();
            for (int i = 0; i < recommendList.size(); i++) {
                V1IndexTop.Data.TemplateDetailsModel detailsModel = new V1IndexTop.Data.TemplateDetailsModel();
                detailsModel.redirectType = recommendList.get(i).redirectType;
                detailsModel.image = recommendList.get(i).image;
                detailsModel.redirect = recommendList.get(i).redirect;
                detailsModel.resourceName = recommendList.get(i).resourceName;
                detailsModel.resourceKeyword = recommendList.get(i).resourceKeyword;
                detailsModel.needSort = recommendList.get(i).needSort;
                detailsModel.from = recommendList.get(i).from;
                templateDetailsModels.add(detailsModel);
            }
            initRecommendBanner(templateDetailsModels);
        }


        //首页中间widget
        if (AppApplication.hasHomeBanner()) {
            homeResaleCenter.setVisibility(View.VISIBLE);
            UiTools.loadImage(homeResaleCenter, AppApplication.homeResale.data
                    .banner.image);
        } else {
            homeResaleCenter.setVisibility(View.GONE);
        }

        // The opening-screen dialog path is taken only when resale data exists and its ad has an
        // image. Both branches end in notifyMainActivity.
        if (AppApplication.homeResale != null && !TextUtils.isEmpty(AppApplication.homeResale.data
                .openScreenAd.image)) {
            showResaleDialog();
        } else
            notifyMainActivity();

    }

    // 创建一个滚动到指定位置的纵向布局管理器，结果未被使用
    public final void initLayoutManager(int position) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }

    /**
     * Every fix is stored in AppConfigStore. Only a fix that arrives while waitingLocation is true
     * switches the filter to "2", refreshes the list and reports the page path with extra "22".
     * Clearing the flag afterwards keeps later fixes from refreshing again.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            AppConfigStore.getInstance(activity).setLocation(location);  //更新位置

            if (waitingLocation) {
                presenter.filterId = "2";
                presenter.refreshAll(true);
                AnalyticsUtils.reportPathWithExtra("pages/home/index", "22");
            }
            waitingLocation = false;
        }
    }

    /**
     * GPS must be on. waitingLocation is set before the permission step, so the fix that follows a
     * grant triggers the filter change. With GPS off, a toast asks the user to turn it on, and the
     * segment returns to its default.
     */
    public final void tryLocate() {
        if (isGpsEnabled()) {
            waitingLocation = true;
            Log.e("HotelMapActivity", "GPS定位服务已开启");
            requestLocation();
        } else {
            ToastUtil.showShortToast("请开启GPS定位服务");
            resetSegmentState();
        }
    }
}
