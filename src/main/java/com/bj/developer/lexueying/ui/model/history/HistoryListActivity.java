/*
 * Shows the user's browsing history page by page, with five filter tabs in a list header, and lets
 * the user add products to the wanted set or remove them. initData shows a progress dialog and
 * requests the first page. onDataReady builds the list, its header and adapter, and subscribes to
 * login events. loadData is the only fetch path. Refresh, load-more and tab selection set the
 * shared pageNo, isRefreshing and wantType before calling it, and its subscriber fills goodList,
 * which the adapter renders. Want changes come from row buttons or from a returned detail page,
 * and both edit the adapter's wanted ids locally.
 */
package com.bj.developer.lexueying.ui.model.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.functions.Action1;
import api.ApiRequests;
import app.divider.DividerItemDecoration;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.ToastUtil;
import app.view.OnWantChangeListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.utils.DialogShareFragment;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

public class HistoryListActivity extends AppBaseSlideFragmentActivity implements View.OnClickListener {

    public static final String TAG = "HistoryListActivity";

    @BindView(R.id.xrvHistoryList)
    XRecyclerView xrvHistoryList;

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    /**
     * Created in initRecyclerView. loadData's callbacks assign its wantedIds and notify it, so it
     * has to exist by the time a history response arrives.
     */
    public HistoryGoodAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only when a page returns rows, and
     * refreshData resets it to 1.
     */
    public int pageNo = 1;
    public rx.Observable<String> loginSubscription;
    /**
     * Set while a pull-to-refresh request is pending. It decides whether goodList is cleared and
     * which completion call ends the indicator, and loadData's onNext sets it back to false.
     */
    public boolean isRefreshing = false;
    public List<V1HistoryModel.GoodModel> goodList = new ArrayList<>();
    /**
     * Total row count from the last pageInfo. onLoadMore stops paging once goodList.size() equals
     * it.
     */
    public int totalNumber;

    public Button headBtn1, headBtn2, headBtn3, headBtn4, headBtn5;
    /**
     * Filter value sent with each history request. It is empty until selectTab maps a tapped tab
     * to its filter string.
     */
    public String wantType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableSwipeBack(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_list;
    }

    @Override
    public void initData() {
        super.initData();

        tvCommonTitle.setText(getString(R.string.history_list));

        // This first request goes out with pageNo 1 and an empty wantType. The dialog is dismissed
        // in onError or onCompleted.
        showProgressDialog(true);
        loadData();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        tvCommonTitle.setText(getString(R.string.history_list));
        final LinearLayout ll_comment_right = (LinearLayout) findViewById(R.id.ll_comment_right);
        ll_comment_right.setVisibility(View.VISIBLE);
        final ImageView iv = (ImageView) findViewById(R.id.ivShareRight);
        iv.setVisibility(View.VISIBLE);
        // The list is set up before the login listener, so a login event's refresh() reaches a
        // list that already has its adapter and loading listener.
        initRecyclerView();
        registerLoginListener();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        // A new intent delivered to this running screen is read as a want result carrying type and
        // pId extras.
        handleWantResult(intent);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvHistoryList.setLayoutManager(manager);
        xrvHistoryList.addItemDecoration(new DividerItemDecoration(this, OrientationHelper.VERTICAL));
        xrvHistoryList.setRefreshProgressStyle(22);
        xrvHistoryList.setLoadingMoreProgressStyle(7);
        xrvHistoryList.setLoadingMoreEnabled(true);
        xrvHistoryList.setPullRefreshEnabled(true);
        xrvHistoryList.addHeaderView(createHeaderView());

        adapter = new HistoryGoodAdapter(this, goodList);
        xrvHistoryList.setAdapter(adapter);

        xrvHistoryList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Stops paging once the server total matches the rows held. For example, with a
                // total of 25, pages of 10, 10 and 5 bring the size to 25 and setNoMore is called.
                // Before any pageInfo arrives, both values are 0, so load-more is stopped then as
                // well.
                if (totalNumber == goodList.size()) {
                    xrvHistoryList.setNoMore(true);
                } else {
                    loadMore();
                }
            }
        });

        // Row button taps go to requestWant, which checks login before sending anything.
        adapter.setListener(new OnWantChangeListener() {
            @Override
            public void onWantChange(int type, String id) {
                requestWant(type, id);
            }
        });
    }

    private void refreshData() {
        // Resetting pageNo to 1 makes loadData's onNext clear goodList and take the wanted ids
        // from the response.
        isRefreshing = true;
        pageNo = 1;
        loadData();
    }

    // Highlights the chosen header tab, sets the matching filter type and reloads the list
    public final void selectTab(int selectPosition) {
        headBtn1.setSelected(false);
        headBtn2.setSelected(false);
        headBtn3.setSelected(false);
        headBtn4.setSelected(false);
        headBtn5.setSelected(false);
        headBtn1.setTextColor(getResources().getColor(R.color.c_333333));
        headBtn2.setTextColor(getResources().getColor(R.color.c_333333));
        headBtn3.setTextColor(getResources().getColor(R.color.c_333333));
        headBtn4.setTextColor(getResources().getColor(R.color.c_333333));
        headBtn5.setTextColor(getResources().getColor(R.color.c_333333));
        // Tab 1 and any unknown position use "0", and tabs 2 to 5 use "3", "46", "1" and "2".
        // Every button is first reset to unselected with c_333333 text, so only the chosen one
        // ends up highlighted.
        switch (selectPosition) {
            case 1:
                wantType = "0";
                headBtn1.setSelected(true);
                headBtn1.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                wantType = "3";
                headBtn2.setSelected(true);
                headBtn2.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                wantType = "46";
                headBtn3.setSelected(true);
                headBtn3.setTextColor(getResources().getColor(R.color.white));
                break;
            case 4:
                wantType = "1";
                headBtn4.setSelected(true);
                headBtn4.setTextColor(getResources().getColor(R.color.white));
                break;
            case 5:
                wantType = "2";
                headBtn5.setSelected(true);
                headBtn5.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                wantType = "0";
                headBtn1.setSelected(true);
                headBtn1.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        // refresh() makes XRecyclerView call onRefresh, which runs refreshData, so page 1 is
        // fetched with the new wantType.
        xrvHistoryList.refresh();
    }

    private View createHeaderView() {
        // The view is inflated with a null parent, so layout params are set explicitly to make the
        // header match the list's width.
        View view = LayoutInflater.from(this).inflate(R.layout.histroy_list_head, null, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);

        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.iv_history_head);
        imageView.setImageURI("https://image.app.example/images/common/history_list_weapp.png");

        headBtn1 = (Button) view.findViewById(R.id.headBtn1);
        headBtn2 = (Button) view.findViewById(R.id.headBtn2);
        headBtn3 = (Button) view.findViewById(R.id.headBtn3);
        headBtn4 = (Button) view.findViewById(R.id.headBtn4);
        headBtn5 = (Button) view.findViewById(R.id.headBtn5);
        // Tab 1 starts highlighted. All five buttons report to this activity's onClick, which maps
        // their ids to selectTab positions.
        headBtn1.setSelected(true);
        headBtn2.setSelected(false);
        headBtn3.setSelected(false);
        headBtn4.setSelected(false);
        headBtn5.setSelected(false);
        headBtn1.setTextColor(getResources().getColor(R.color.white));
        headBtn2.setTextColor(getResources().getColor(R.color.c_333333));
        headBtn3.setTextColor(getResources().getColor(R.color.c_333333));
        headBtn4.setTextColor(getResources().getColor(R.color.c_333333));
        headBtn5.setTextColor(getResources().getColor(R.color.c_333333));
        headBtn1.setOnClickListener(this);
        headBtn2.setOnClickListener(this);
        headBtn3.setOnClickListener(this);
        headBtn4.setOnClickListener(this);
        headBtn5.setOnClickListener(this);
        return view;
    }

    private void requestWant(final int type, final String pId) {
        // A user who is not logged in is sent to login and no request is made. The later login
        // event refreshes the list.
        if (!AppConfigStore.getInstance(this).isLoggedIn()) {
            Navigator.requireLogin(this);
            return;
        }
        showProgressDialog(true);

        // type is passed through unchanged: 1 from a row whose product is not wanted yet, 2 from
        // one that is.
        final String token = AppConfigStore.getInstance(this).getToken();
        final String channel = "v1";
        ApiRequests.collectProduct(
                token,
                channel,
                pId,
                type).
                subscribe(new BaseHttpResultSubscriber<RespCommon>() {
                    @Override
                    public void onError(String code, String message, Throwable errorDetail) {
                        super.onError(code, message, errorDetail);
                        dismissProgressDialog();
                        Logger.log(TAG, "加载失败=" + message);
                        ToastUtil.showShortToast(message);
                    }

                    @Override
                    public void onNext(final RespCommon code) {
                        dismissProgressDialog();
                        // Only a successful response edits the local wanted ids, so after an error
                        // every button keeps its state.
                        updateWantedList(type, pId);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    private void registerLoginListener() {
        // The observable is kept in a field so that onDestroy can unregister the same
        // subscription.
        loginSubscription = EventBus.getInstance().observe("user_login");
        EventBus.getInstance().subscribe(loginSubscription, new Action1<Object>() {
            @Override
            public void call(final Object data) {
                // After login the list reloads from page 1, because refresh() leads to
                // refreshData.
                xrvHistoryList.refresh();
            }
        });
    }

    /**
     * Ends whichever indicator the request used: the pull-to-refresh header or the load-more
     * footer.
     */
    public void finishLoading(boolean isRefreshing) {
        if (isRefreshing) {
            xrvHistoryList.refreshComplete();
        } else {
            xrvHistoryList.loadMoreComplete();
        }
    }

    /**
     * Marks the list as having no further pages, which shows XRecyclerView's no-more state instead
     * of loading again.
     */
    public void showNoMore(boolean isRefreshing) {
        xrvHistoryList.setNoMore(true);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    @OnClick(R.id.ivShareRight)
    public void btnIvShareRight(View view) {
        // Opens a share dialog with a fixed page path, title and image, an empty description, and
        // the UMMIN share type.
        final String title = "错过好物别担心，返场通知高速您";
        final String des = "";
        final String path = "pages/widget/want/index";
        final String imgUrl = "https://image.app.example/images/common/history_list_share.jpg";

        DialogShareFragment.newInstance(
                title,
                des,
                path,
                imgUrl,
                DialogShareFragment.ShareType.UMMIN)
                .show(getFragmentManager(), "btnIvShareRight");
    }

    public final void loadData() {
        final String token = AppConfigStore.getInstance(this).getToken();
        final String channel = "v1";

        // Requests 10 rows for the current wantType and pageNo. Callers change those fields before
        // this call, not after it.
        ApiRequests.getBrowseHistory(token, channel, wantType, pageNo, 10)
                .subscribe(new BaseHttpResultSubscriber<V1HistoryModel>() {
                    @Override
                    public void onError(String code, String message, Throwable errorDetail) {
                        super.onError(code, message, errorDetail);
                        dismissProgressDialog();
                        finishLoading(isRefreshing);
                        Logger.log(TAG, "加载失败=" + message);
                        ToastUtil.showShortToast(message);
                    }

                    @Override
                    public void onNext(final V1HistoryModel code) {

                        // With no body or no data, none of the steps below run. onCompleted still
                        // dismisses the dialog and notifies the adapter.
                        if (code == null) return;
                        if (code.data == null) return;
                        if (code.data.pageInfo != null) {
                            totalNumber = code.data.pageInfo.totalNumber;
                        }
                        List<V1HistoryModel.GoodModel> listData = code.data.list;

                        // A refresh or page 1 clears the old rows, so a tab switch or login reload
                        // replaces the list instead of appending to it.
                        if (isRefreshing || pageNo == 1) {
                            goodList.clear();
                        }
                        // Wanted ids are taken only from page 1. Later pages keep that list and
                        // any local edits made to it.
                        if (pageNo == 1) {
                            adapter.wantedIds = code.data.wantedIds;
                        }
                        // An empty page ends a refresh normally. During load-more it marks the
                        // list as finished.
                        if (listData == null || listData.size() <= 0) {
                            if (isRefreshing) {
                                finishLoading(isRefreshing);
                            } else {
                                showNoMore(isRefreshing);
                            }
                        } else {
                            // For example, once page 1 returns 10 rows, pageNo becomes 2, and the
                            // next load-more asks for page 2.
                            pageNo++;
                            goodList.addAll(listData);
                            finishLoading(isRefreshing);
                        }

                        isRefreshing = false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dismissProgressDialog();
                        // The adapter is notified here, after onNext has stored both the rows and
                        // the wanted ids.
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2200 is the code the detail page opened from the adapter reports back with
        if (resultCode == 2200) {
            handleWantResult(data);
        }
    }

    public final void handleWantResult(Intent data) {
        // A missing type extra defaults to 2, which removes pId from the wanted ids.
        int type = data.getIntExtra("type", 2);
        String pId = data.getStringExtra("pId");
        updateWantedList(type, pId);
    }

    public final void updateWantedList(int type, String pId) {
        // Type 2 removes the id if it is present. Any other type appends it even if it is already
        // there, and List.remove drops only the first match.
        if (type == 2) {
            if (adapter.wantedIds.contains(pId)) {
                adapter.wantedIds.remove(pId);
            }
        } else {
            adapter.wantedIds.add(pId);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the login subscription kept by registerLoginListener, so later login events no
        // longer reach this screen.
        EventBus.getInstance().unregister("user_login", loginSubscription);
    }

    public void loadMore() {
        // Load-more keeps the current pageNo and list, so the fetched rows are appended.
        isRefreshing = false;
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Header tab ids map to positions 1 to 5. Clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.headBtn1:
                selectTab(1);
                break;
            case R.id.headBtn2:
                selectTab(2);
                break;
            case R.id.headBtn3:
                selectTab(3);
                break;
            case R.id.headBtn4:
                selectTab(4);
                break;
            case R.id.headBtn5:
                selectTab(5);
                break;
        }
    }

}
