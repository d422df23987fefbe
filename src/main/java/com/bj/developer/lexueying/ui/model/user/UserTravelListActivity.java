/*
 * Shows the saved travellers fetched from the server for one product, package, room and ticket,
 * and, when a product id is passed in, lets the user tick some of them and return their ids.
 * initData reads the launch extras and calls loadTravelList. Its subscriber fills the travels
 * list, pre-ticks earlier chosen ids and builds each row's description through fillTravelDesc. Add
 * and edit screens report back through onActivityResult, which patches the same list in place
 * before refreshing the adapter. onClick checks the ticked count against the allowed range and
 * finishes with RESULT_SELECTED and the chosen ids.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1TravelList;
import com.bj.developer.lexueying.bean.response.V1TravelList.Desc;
import com.bj.developer.lexueying.bean.response.V1TravelList.Travel;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapter2.TravelSelectAdapter;
import api.ApiRequests;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.ToastUtil;

/**
 * Description :选择常用旅客
 */
public class UserTravelListActivity extends AppBaseSlideFragmentActivity implements View.OnClickListener {

    public static final String TAG = "UserTravelListActivity";
    /**
     * Result code sent back only from onClick, together with the ticked ids under
     * EXTRA_TRIP_PERSON_IDS, so callers must check for this value rather than RESULT_OK.
     */
    public static final int RESULT_SELECTED = 10008;//选中旅客后返回的结果码
    /**
     * Extra key used both to read the ids that arrive pre-selected and to return the ids chosen
     * here.
     */
    public static final String EXTRA_TRIP_PERSON_IDS = "tripPersonIds";//tripPersonIds
    @BindView(R.id.elOrderListContains)
    EmptyLayout elOrderListContains;
    @BindView(R.id.xrv_travel_list)
    XRecyclerView xrv_travel_list;
    @BindView(R.id.tv_travel_select)
    TextView tv_travel_select;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.tvCommonRight)
    TextView tvCommonRight;
    @BindView(R.id.ll_product_buy_notify)
    LinearLayout ll_product_buy_notify;
    @BindView(R.id.tv_product_buy_notify)
    TextView tv_product_buy_notify;

    public TravelSelectAdapter adapter;
    /**
     * Rows shown by the adapter; the class clears, refills and patches this list in place, never
     * reassigns it, and follows each change with notifyDataSetChanged.
     */
    public List<Travel> travels = new ArrayList<>();

    public String productId;
    public String packageId;
    public String roomId;
    public String ticketId;
    /**
     * Ids to pre-tick once the list arrives; null when the caller passed none.
     */
    public List<String> tripPersonIds;//已选中的旅客id
    /**
     * Lower bound for how many travellers must be ticked, read from the selectTravelNum extra, 0
     * when absent.
     */
    public int selectedTravelNum;//已经选中旅客数量
    /**
     * Upper bound for the ticked count, 0 when absent; with both bounds at 0 any non-empty
     * selection is rejected.
     */
    public int maxTravelNum;//能添加的最大旅客人数
    /**
     * Latest server reply, handed to the adapter and to the add screen.
     */
    public V1TravelList response;
    /**
     * Label and field key from the reply that fillTravelDesc uses; null until a load delivers
     * data, and while null, new or edited rows get no description.
     */
    public Desc desc;//描述

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_list;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            productId = getIntent().getStringExtra("productId");
            packageId = getIntent().getStringExtra("packageId");
            roomId = getIntent().getStringExtra("roomId");
            ticketId = getIntent().getStringExtra("ticketId");
            tripPersonIds = getIntent().getStringArrayListExtra(EXTRA_TRIP_PERSON_IDS);
            selectedTravelNum = getIntent().getIntExtra("selectTravelNum", 0);
            maxTravelNum = getIntent().getIntExtra("maxTravelNum", 0);
            // A non-empty product id switches the screen into selection mode: rows become tickable
            // and the confirm button is shown.
            if (!TextUtils.isEmpty(productId)) {
                adapter.setEditable(true);
                tv_travel_select.setVisibility(View.VISIBLE);
                // For example, with 1 selected and 3 maximum the hint appears; with 2 and 2 it
                // stays hidden.
                if (maxTravelNum != selectedTravelNum) {//已选中旅客数量 不等于 可添加的最大旅客数量时 才显示小提示
                    ll_product_buy_notify.setVisibility(View.VISIBLE);
                    tv_product_buy_notify.setText(getString(R.string.travel_hint34));
                }
                tvCommonTitle.setText(getString(R.string.travel_hint36));
            }
        }
        // Loads in every case; without an intent all four ids sent are null.
        loadTravelList();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        tvCommonTitle.setText(getString(R.string.travel_hint4));
        initRecyclerView();
        tvCommonRight.setVisibility(View.VISIBLE);
        tvCommonRight.setText(getString(R.string.travel_hint15));
        tv_travel_select.setOnClickListener(this);

    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    @OnClick(R.id.tvCommonRight)
    public void btnTvCommonRight(View view) {
        // Request code 2003 routes the new traveller back to onActivityResult, which inserts it at
        // the top.
        Navigator.openTravelEdit(this, response, null, productId, 2003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data leave the list untouched.
        if (data == null)
            return;
        switch (requestCode) {
            case 2003://旅客新增
                Travel travel = (Travel) data.getSerializableExtra("consignee_data");
                // The row description is built from the desc of the last load before the row is
                // placed first in the list.
                fillTravelDesc(travel, desc);
                travels.add(0, travel);
                elOrderListContains.showContent();
                adapter.notifyDataSetChanged();
                break;
            case 2004://旅客编辑
                Serializable serializableExtra = data.getSerializableExtra("consignee_data");
                if (serializableExtra instanceof Travel) {
                    Travel consignee = (Travel) serializableExtra;
                    // Linear search by tripPersonId; rows without an id are skipped, and if
                    // nothing matches index stays -1, so neither delete nor replace happens, only
                    // a refresh.
                    int index = -1;
                    for (int i = 0; i < travels.size(); i++) {
                        Travel travel1 = travels.get(i);
                        if (TextUtils.isEmpty(travel1.tripPersonId)) {
                            continue;
                        }
                        if (travel1.tripPersonId.equals(consignee.tripPersonId)) {
                            index = i;
                            break;
                        }
                    }
                    if (data.getBooleanExtra("isDel", false) && index != -1) {//删除旅客
                        travels.remove(index);
                    } else if (index != -1) {//修改旅客
                        fillTravelDesc(consignee, desc);
                        travels.set(index, consignee);
                    }
                    adapter.notifyDataSetChanged();
                    // Deleting the last row swaps the list for the empty-state view.
                    if (travels == null || travels.isEmpty()) {
                        elOrderListContains.showEmpty(R.string.travel_hint28, R.mipmap.img_null_tripper
                                , true);
                    } else {
                        elOrderListContains.showContent();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm button; its listener is set in onDataReady rather than by annotation.
        if (v.getId() == R.id.tv_travel_select) {
            if (adapter == null) {
                return;
            }
            List<String> checkedPersonIds = adapter.getCheckedPersonIds();
            int selectCounts = 0;
            if (checkedPersonIds != null){
                selectCounts = checkedPersonIds.size();
            }
            // The ticked count must lie in selectedTravelNum..maxTravelNum inclusive: with 2 and
            // 4, ticking 1 or 5 shows the range message and stays on screen, while 2 to 4 passes.
            if (selectCounts < selectedTravelNum || selectCounts > maxTravelNum) {
                // When both bounds are equal, a message with that single number is shown instead
                // of the range.
                if (selectedTravelNum == maxTravelNum) {
                    ToastUtil.showShortToast(getString(R.string.travel_hint3,
                            String.valueOf(selectedTravelNum)));
                } else {
                    ToastUtil.showShortToast(getString(R.string.travel_hint26,
                            String.valueOf(selectedTravelNum), String.valueOf(maxTravelNum)));
                }
                return;
            }
            // Further checks on the ticked travellers are done by the adapter; on failure the
            // screen stays open.
            if (!adapter.validateCheckedTravel()){
                return;
            }
            Intent intent = new Intent();
            // The cast needs the adapter to hand back an ArrayList.
            intent.putStringArrayListExtra(EXTRA_TRIP_PERSON_IDS, (ArrayList<String>)checkedPersonIds);
            setResult(RESULT_SELECTED, intent);
            finish();
        }
    }

    public void loadTravelList() {
        // Shows the spinner before each request, including retries.
        elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        // Sends the stored token, the fixed version string v1 and the four ids from the intent,
        // any of which may be null.
        ApiRequests.getTravelListForProduct(AppConfigStore.getInstance(this).getToken(),
                "v1", productId, packageId, roomId, ticketId)
                .subscribe(new BaseHttpResultSubscriber<V1TravelList>() {
                    @Override
                    public void onFailure(String exceptionTag, String exceptionMessage, Throwable e) {
                        super.onFailure(exceptionTag, exceptionMessage, e);
                        // Each callback stops early once the activity is finishing, so no views
                        // are touched after close.
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showLoadError(exceptionTag,
                                exceptionMessage, true, elOrderListContains, new EmptyLayout.OnRetryListener() {
                                    @Override
                                    public void onRetry() {
                                        // Retry shows the spinner and reloads through this same
                                        // method.
                                        elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                                        loadTravelList();
                                    }
                                });
                    }

                    @Override
                    public void onNext(V1TravelList travelList) {
                        if (isFinishing()) {
                            return;
                        }
                        // The reply is stored even when null, so the add screen may later receive
                        // null.
                        response = travelList;
                        if (adapter != null) {
                            adapter.setTravelData(response, productId);
                        }
                        dismissProgressDialog();
                        if (travelList != null && travelList.data != null) {
                            desc = travelList.data.desc;//描述内容
                            // An empty list returns before travels is cleared, so rows from an
                            // earlier load stay; onCompleted then picks between content and empty
                            // view.
                            if (travelList.data.list == null || travelList.data.list.isEmpty()) {
                                return;
                            }
                            travels.clear();
                            travels.addAll(travelList.data.list);
                            fillTravelDescs(travels, desc);
                            // Pre-ticks each row whose tripPersonId appears in tripPersonIds;
                            // empty ids never match.
                            if (tripPersonIds != null && tripPersonIds.size() > 0) {
                                for (V1TravelList.Travel travel : travels) {
                                    for (String travelId : tripPersonIds) {
                                        if (!TextUtils.isEmpty(travelId) && travelId.equals(travel.tripPersonId)) {
                                            travel.isCheck = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (isFinishing()) {
                            return;
                        }
                        // Content is shown first and replaced by the empty view only when no rows
                        // are held.
                        elOrderListContains.showContent();
                        if (travels == null || travels.isEmpty()) {
                            elOrderListContains.showEmpty(R.string.travel_hint28, R.mipmap.img_null_tripper
                                    , true);
                        }
                    }
                });
    }

    /**
     * Sets travel.desc to the label, a full-width colon and one field picked by desc.key: phone,
     * birthday or IDcard. With label Tel and phone 123 the text is Tel：123; with an empty label
     * the colon is dropped and the text is just 123. A birthday of 0000-00-00, an empty field or
     * any other key leaves travel.desc as it was.
     */
    public final void fillTravelDesc(Travel travel, Desc desc) {
        if (travel == null || desc == null) {
            return;
        }
        String colon = "：";//冒号
        // An empty or null label is rewritten to an empty string on the desc object itself, so the
        // concatenation never inserts the text null.
        if (TextUtils.isEmpty(desc.value)) {
            desc.value = "";
            colon = "";
        }
        if ("phone".equals(desc.key) && !TextUtils.isEmpty(travel.phone)) {
            travel.desc = desc.value + colon + travel.phone;
        }
        if ("birthday".equals(desc.key) && !TextUtils.isEmpty(travel.birthday)
                && !"0000-00-00".equals(travel.birthday)) {
            travel.desc = desc.value + colon + travel.birthday;
        }
        if ("IDcard".equals(desc.key) && !TextUtils.isEmpty(travel.IDcard)) {
            travel.desc = desc.value + colon + travel.IDcard;
        }
    }

    // 填充旅客描述
    public final void fillTravelDescs(List<Travel> list, Desc desc) {
        // A missing desc leaves every row's description unchanged; list itself must not be null.
        if (desc == null) {
            return;
        }
        for (V1TravelList.Travel travel : list) {
            fillTravelDesc(travel, desc);
        }
    }

    private void initRecyclerView() {
        // Paging and pull-to-refresh are both off, so rows are fetched only through
        // loadTravelList.
        xrv_travel_list.setLoadingMoreEnabled(false);
        xrv_travel_list.setPullRefreshEnabled(false);
        UiTools.setupRecyclerView(this, xrv_travel_list);
        // The adapter is given the travels field itself; the rest of the class mutates that list
        // and then calls notifyDataSetChanged.
        adapter = new TravelSelectAdapter(this, travels);
        xrv_travel_list.setAdapter(adapter);
    }
}
