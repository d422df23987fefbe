/*
 * Lists saved travellers and hands adding and editing to UpdateTripperActivity. A tap starts that
 * screen with request code 3001 for a new entry or 3002 for an existing one. onActivityResult then
 * appends to or updates tripperList, which the adapter shares, and refreshes the adapter. The
 * static tripperIdSeed is bumped on each add tap and read by the edit screen as the new entry's
 * id, and editPosition carries the tapped row through to the result.
 */
package com.bj.developer.lexueying.ui.model.trip;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.adapter.TripperAdapter;
import com.bj.developer.lexueying.bean.TripperBean;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.divider.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 常用游客列表
 */

public class TripperListActivity extends AppBaseActivity implements TripperAdapter.TripperActionListener {
    /**
     * Shared with UpdateTripperActivity and kept across instances within the process; it starts at
     * 0, so the first add tap gives id 1.
     */
    public static int tripperIdSeed;
    @BindView(R.id.xrvTripper)
    XRecyclerView xrvTripper;
    @BindView(R.id.rlNoTripper)
    RelativeLayout rlNoTripper;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    public TripperAdapter adapter;
    public List<TripperBean> tripperList;
    /**
     * List index of the entry being edited; -1 until a row is tapped.
     */
    public int editPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tripper_list;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        // The list starts empty every time, so the empty layout is what shows first.
        this.tripperList = new ArrayList<>();
        if (this.tripperList.size() > 0){
            showListView();
        }else {
            showEmptyView();
        }
        initRecyclerView();
        // Must come after the list is created, because the adapter is given this same list object.
        initAdapter();
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.triper_info));
    }

    /**
     * 初始化视图
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvTripper.setLayoutManager(layoutManager);
        xrvTripper.addItemDecoration(new DividerItemDecoration(this, 1));
        //不需要下拉刷新
        xrvTripper.setRefreshProgressStyle(22);  //设置下拉刷新的样式
        xrvTripper.setLoadingMoreProgressStyle(7);//设置加载更多的样式
        // Both pull gestures are turned off, so the list changes only through add, edit and
        // delete.
        xrvTripper.setLoadingMoreEnabled(false);
        xrvTripper.setPullRefreshEnabled(false);
    }

    /**
     * 没有列表的时候显示空布局
     */
    private void showEmptyView() {
        xrvTripper.setVisibility(View.GONE);
        rlNoTripper.setVisibility(View.VISIBLE);
    }

    /**
     * 有数据的时候显示列表
     */
    private void showListView() {
        xrvTripper.setVisibility(View.VISIBLE);
        rlNoTripper.setVisibility(View.GONE);
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        adapter = new TripperAdapter(this, R.layout.item_tripper, tripperList);
        adapter.setListener(this);
        xrvTripper.setAdapter(adapter);
    }

    //添加常用游客
    @OnClick(R.id.rlTripperAdd)
    public void btnRlTripperAdd(View view) {
        tripperIdSeed++;
        Intent intent = new Intent(this, UpdateTripperActivity.class);
        intent.putExtra("tripper_update", false);
        //请求码 3001 开启添加
        this.startActivityForResult(intent, 3001);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @Override
    public void onDelete(int position) {
        // Adapter positions run one ahead of list indices, so position 1 removes index 0.
        tripperList.remove(position - 1);
        adapter.notifyDataSetChanged();
        if (tripperList.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Same offset here: tapping position 3 edits index 2, which the 3002 result later updates.
        editPosition = position - 1;
        Intent intent = new Intent(this, UpdateTripperActivity.class);
        intent.putExtra("tripper_update", true);
        intent.putExtra("tripper_data", tripperList.get(editPosition));
        //请求码 3002 开启修改
        startActivityForResult(intent, 3002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a TripperBean under "tripper_data" decides whether
        // anything changes, so a result without one leaves the list as it was.
        switch (requestCode) {
            case 3001:
                if (data != null) {
                    Serializable tmpData = data.getSerializableExtra("tripper_data");
                    if (tmpData != null && tmpData instanceof TripperBean) {
                        TripperBean bean = (TripperBean) tmpData;
                        tripperList.add(bean);
                        // The list view is shown here because the first add can follow the empty
                        // state.
                        showListView();
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 3002:
                if (data != null) {
                    Serializable tmpData = data.getSerializableExtra("tripper_data");
                    if (tmpData != null && tmpData instanceof TripperBean) {
                        TripperBean bean = (TripperBean) tmpData;
                        // Only name, phone and card are copied, so the edited entry keeps its
                        // original id.
                        tripperList.get(editPosition).setCard(bean.getCard());
                        tripperList.get(editPosition).setName(bean.getName());
                        tripperList.get(editPosition).setPhone(bean.getPhone());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
}
