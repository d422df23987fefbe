/*
 * Shows a list of consignee addresses that the user enters one at a time. A tap returns the entry
 * to the caller, or in edit mode opens it for editing. Entries arrive only through
 * UpdateConsigneeActivity results: request 2003 appends a converted bean, and request 2004 copies
 * new values into the bean at selectedIndex, which onItemClick set just before. The right-hand
 * title text switches editMode between its edit and finish labels and passes the same mode to the
 * adapter. onDelete removes rows in memory only and shows the empty view once none remain.
 */
package com.bj.developer.lexueying.ui.model.consignee.express;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.adapter.ConsigneeEAdapter;
import com.bj.developer.lexueying.bean.ConsigneeBean;
import com.bj.developer.lexueying.bean.response.V1Consignee;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.model.consignee.UpdateConsigneeActivity;
import com.bj.developer.lexueying.ui.model.yczl2chidpark.Yczl2ParkConfirmOrderActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.divider.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import log.Logger;

/**
 * Receives onDelete and onItemClick from ConsigneeEAdapter with positions one past the list index,
 * so every lookup subtracts one.
 */
public class ListEConsigneeActivity extends AppBaseActivity implements ConsigneeEAdapter.OnDeleteListener {
    public static final String TAG = ListEConsigneeActivity.class.getSimpleName();

    @BindView(R.id.xrvConsignee)
    XRecyclerView xrvConsignee;
    @BindView(R.id.rlNoConsignee)
    RelativeLayout rlNoConsignee;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.tvCommonRight)
    TextView tvCommonRight;

    /**
     * Given to the adapter in initAdapter and then changed here in place, each change followed by
     * notifyDataSetChanged.
     */
    public List<ConsigneeBean> consignees;
    public ConsigneeEAdapter adapter;
    /**
     * True while the right-hand text reads finish; decides whether a tap opens the editor or
     * returns the entry.
     */
    public boolean editMode = false;
    /**
     * List index of the row last opened for editing, -1 until the first one; a 2004 result is
     * ignored while it is still -1.
     */
    public int selectedIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consignee_elist;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        // Must exist before initAdapter, which hands this list to the adapter.
        consignees = new ArrayList<>();

        if (consignees.size() > 0) {
            showListView();
            tvCommonRight.setText(getString(R.string.edit));
        } else {
            tvCommonRight.setText("");
            showEmptyView();
        }

        initRecyclerView();
        initAdapter();
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();

        tvCommonTitle.setText(getString(R.string.consignee_address_select));
        tvCommonRight.setVisibility(View.VISIBLE);
        tvCommonRight.setText(getString(R.string.edit));
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvConsignee.setLayoutManager(linearLayoutManager);
        xrvConsignee.addItemDecoration(new DividerItemDecoration(this, 1));

        xrvConsignee.setRefreshProgressStyle(22);
        xrvConsignee.setLoadingMoreProgressStyle(7);
        // Paging and pull-to-refresh are both off, so the list changes only through
        // onActivityResult and onDelete.
        xrvConsignee.setLoadingMoreEnabled(false);
        xrvConsignee.setPullRefreshEnabled(false);
    }

    public final void initAdapter() {
        adapter = new ConsigneeEAdapter(this, R.layout.item_e_consignee, consignees);
        xrvConsignee.setAdapter(adapter);
        adapter.setDeleteListener(this);
    }

    public final void showEmptyView() {
        xrvConsignee.setVisibility(View.GONE);
        rlNoConsignee.setVisibility(View.VISIBLE);
    }

    public final void showListView() {
        xrvConsignee.setVisibility(View.VISIBLE);
        rlNoConsignee.setVisibility(View.GONE);
    }

    @Override
    public void onDelete(int position) {
        // Position 1 removes consignees[0]; a position outside 1..size throws
        // IndexOutOfBoundsException.
        consignees.remove(position - 1);
        adapter.notifyDataSetChanged();
        // Only the visibility switches here; editMode and the right-hand text keep their current
        // values.
        if (consignees.isEmpty()) {
            showEmptyView();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onItemClick(int position) {

        Logger.debug(TAG, "onItemClickListener " + "position" + position);

        // In edit mode the index is kept so the 2004 result can find the same bean; otherwise the
        // bean is handed back as the result and this screen closes.
        if (editMode) {
            selectedIndex = position - 1;
            Intent modifyConsignee = new Intent(this, UpdateConsigneeActivity.class);
            modifyConsignee.putExtra("consignee_from", 202);
            modifyConsignee.putExtra("consignee_update", true);
            modifyConsignee.putExtra("consignee_data", consignees.get(selectedIndex));
            // The edited consignee comes back in onActivityResult under request code 2004.
            startActivityForResult(modifyConsignee, 2004);
        } else {
            // This intent only carries the result data for setResult and is never started, so its
            // target class has no effect here.
            Intent result = new Intent(this, Yczl2ParkConfirmOrderActivity.class);
            result.putExtra("yczl2park_data", consignees.get(position - 1));
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View v) {
        finish();
    }

    @OnClick(R.id.rlConsigneeAdd)
    public void btnRlConsigneeAdd(View v) {
        Intent addConsignee = new Intent(this, UpdateConsigneeActivity.class);
        addConsignee.putExtra("consignee_from", 202);
        addConsignee.putExtra("consignee_update", false);
        // The new consignee comes back in onActivityResult under request code 2003 and is appended
        // to the list.
        startActivityForResult(addConsignee, 2003);
    }

    @OnClick(R.id.tvCommonRight)
    public void btnTvCommonRight(View v) {

        //获取文字
        String editText = tvCommonRight.getText().toString();

        // An empty right-hand text makes the click do nothing at all, including no change to
        // opened layouts.
        if (TextUtils.isEmpty(editText)) {
            return;
        }

        // Opened item layouts are closed before the mode changes, whichever direction it goes.
        adapter.closeOpenedLayouts();

        // The current label picks the direction: edit turns edit mode on and shows finish, finish
        // turns it off and shows edit, and any other text changes nothing after the layouts close.
        if (editText.equals(getString(R.string.edit))) {
            editMode = true;
            adapter.setEditMode(true);
            tvCommonRight.setText(getString(R.string.finish));
        } else if (editText.equals(getString(R.string.finish))) {
            Logger.debug(TAG, "count " + xrvConsignee.getChildCount());
            editMode = false;
            adapter.setEditMode(false);
            tvCommonRight.setText(getString(R.string.edit));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned consignee is applied.
        switch (requestCode) {
            case 2003://新增收货地址
                if (data != null) {
                    Serializable ordersObj = data.getSerializableExtra("consignee_data");
                    if (ordersObj != null && ordersObj instanceof V1Consignee.Consignee) {
                        // Restores the edit label, because the right-hand text can be blank while
                        // the list was empty.
                        tvCommonRight.setText(getString(R.string.edit));
                        // The returned Consignee is converted with toBean and appended at the end
                        // of the list.
                        consignees.add(toBean((V1Consignee.Consignee) ordersObj));
                        showListView();
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2004://修改收货地址
                if (data != null) {
                    Serializable ordersObj = data.getSerializableExtra("consignee_data");
                    if (ordersObj != null && ordersObj instanceof V1Consignee.Consignee && selectedIndex != -1) {
                        ConsigneeBean consigneeBean = toBean((V1Consignee.Consignee) ordersObj);
                        // Fields are copied into the existing bean in place rather than replacing
                        // it, so fields not listed keep their old values. selectedIndex is set by
                        // onItemClick.
                        consignees.get(selectedIndex).setProvince(consigneeBean.getProvince());
                        consignees.get(selectedIndex).setDistrict(consigneeBean.getDistrict());
                        consignees.get(selectedIndex).setCity(consigneeBean.getCity());
                        consignees.get(selectedIndex).setName(consigneeBean.getName());
                        consignees.get(selectedIndex).setPhone(consigneeBean.getPhone());
                        consignees.get(selectedIndex).setAddress(consigneeBean.getAddress());
                        consignees.get(selectedIndex).setPostCode(consigneeBean.getPostCode());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    // UpdateConsigneeActivity returns a V1Consignee.Consignee; this list shows ConsigneeBeans.
    private static ConsigneeBean toBean(V1Consignee.Consignee consignee) {
        // Maps customer to name, expArea to district and expDetail to address; only these six
        // fields are set on the new bean.
        ConsigneeBean bean = new ConsigneeBean();
        bean.setName(consignee.customer);
        bean.setPhone(consignee.phone);
        bean.setProvince(consignee.expProvince);
        bean.setCity(consignee.expCity);
        bean.setDistrict(consignee.expArea);
        bean.setAddress(consignee.expDetail);
        return bean;
    }
}
