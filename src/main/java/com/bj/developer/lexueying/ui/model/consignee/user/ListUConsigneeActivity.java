/*
 * Lists the user's consignee addresses fetched from the server and lets the user pick, edit,
 * delete or add them, with at most one entry carrying order 1 after onChoiceChanged.
 * loadConsignees fills the shared consignees list in onNext and chooses the list or empty view in
 * onCompleted; deleteConsignee removes a row only after the server accepts the delete. With the
 * intent extra type set to 1, a tap returns the entry with result code 2006 and closes the screen;
 * otherwise taps and long presses open UpdateConsigneeActivity under request 2002. That request's
 * result then updates or removes the row at selectedIndex, which openConsigneeDetail set just
 * before.
 */
package com.bj.developer.lexueying.ui.model.consignee.user;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.adapter.ConsigneeUAdapter;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1Consignee;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.model.consignee.UpdateConsigneeActivity;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.divider.DividerItemDecoration;

import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import log.Logger;

/**
 * Positions from ConsigneeUAdapter callbacks are one past the list index, so each handler
 * subtracts one before indexing.
 */
public class ListUConsigneeActivity extends AppBaseActivity implements ConsigneeUAdapter.OnItemActionListener {
    public static final String TAG = ListUConsigneeActivity.class.getSimpleName();

    @BindView(R.id.xrvConsignee)
    XRecyclerView xrvConsignee;
    @BindView(R.id.rlNoConsignee)
    RelativeLayout rlNoConsignee;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.tvCommonRight)
    TextView tvCommonRight;

    /**
     * Given to the adapter in initAdapter and changed here in place, each change followed by
     * notifyDataSetChanged.
     */
    public List<V1Consignee.Consignee> consignees;
    public ConsigneeUAdapter adapter;
    /**
     * List index of the row opened in the editor, -1 until openConsigneeDetail runs; request 2002
     * results skip the update while it is -1.
     */
    public int selectedIndex = -1;
    public LinearLayoutManager layoutManager;
    /**
     * 1 makes a tap return the entry to the caller; 0, also the value when the extra is absent,
     * opens the editor instead.
     */
    public int pickerType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consignee_ulist;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        consignees = new ArrayList<>();
        if (getIntent() != null) {
            pickerType = getIntent().getIntExtra("type", 0);
        }
        // The adapter must exist before loadConsignees, because onNext calls
        // adapter.notifyDataSetChanged.
        initRecyclerView();
        initAdapter();
        loadConsignees();
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();

        tvCommonTitle.setText(getString(R.string.consignee_address));
        tvCommonRight.setVisibility(View.VISIBLE);
        tvCommonRight.setText(getString(R.string.travel_hint15));
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvConsignee.setLayoutManager(layoutManager);
        xrvConsignee.addItemDecoration(new DividerItemDecoration(this, 1));
        xrvConsignee.setRefreshProgressStyle(22);
        xrvConsignee.setLoadingMoreProgressStyle(7);
        xrvConsignee.setLoadingMoreEnabled(false);
        xrvConsignee.setPullRefreshEnabled(false);
    }

    private void initAdapter() {
        if (consignees.size() > 0) {
            Collections.sort(consignees, new Comparator<V1Consignee.Consignee>() {
                @Override
                public int compare(V1Consignee.Consignee o1, V1Consignee.Consignee o2) {
                    // Higher order sorts first, so orders 0,1,0 become 1,0,0; Collections.sort is
                    // stable, so entries with equal order keep their relative order.
                    return o1.order > o2.order ? -1 : o1.order == o2.order ? 0 : 1;
                }
            });
        }

        adapter = new ConsigneeUAdapter(this, R.layout.item_u_consignee, consignees);
        xrvConsignee.setAdapter(adapter);
        adapter.setListener(this);
    }

    private void loadConsignees() {
        ApiRequests.getConsigneeList(AppConfigStore.getInstance(this).getToken(), "v1")
                .subscribe(new BaseHttpResultSubscriber<V1Consignee>(this) {
                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        super.onError(code, msg, e);
                        ToastUtil.showShortToast(msg);
                    }

                    @Override
                    public void onNext(V1Consignee v1Consignee) {
                        // A finishing activity gets no list or dialog updates.
                        if (ListUConsigneeActivity.this.isFinishing())
                            return;
                        ListUConsigneeActivity.this.dismissProgressDialog();
                        if (v1Consignee != null) {
                            if (v1Consignee.data != null) {
                                // A missing or empty server list leaves the current entries
                                // untouched; onCompleted then chooses the view from whatever the
                                // list holds.
                                if (v1Consignee.data.list != null && v1Consignee.data.list.size() > 0) {
                                    consignees.clear();
                                    consignees.addAll(v1Consignee.data.list);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after onNext, so it sees the loaded entries: three entries from the
                        // server show the list view, none shows the empty view.
                        if (consignees != null && consignees.size() > 0) {
                            showListView();
                        } else {
                            showEmptyView();
                        }
                    }
                });
    }

    private void showEmptyView() {
        xrvConsignee.setVisibility(View.GONE);
        rlNoConsignee.setVisibility(View.VISIBLE);
    }

    private void showListView() {
        xrvConsignee.setVisibility(View.VISIBLE);
        rlNoConsignee.setVisibility(View.GONE);
    }

    public final void deleteConsignee(String expId, int position) {
        // Without an id nothing is sent to the server and no progress dialog appears.
        if (TextUtils.isEmpty(expId))
            return;
        // The dialog is dismissed in both onError and onNext unless the activity is finishing.
        showProgressDialog(true);
        ApiRequests.deleteExpress(AppConfigStore.getInstance(this).getToken(), "v1", expId)
                .subscribe(new BaseHttpResultSubscriber<RespCommon>(this) {
                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        super.onError(code, msg, e);
                        if (ListUConsigneeActivity.this.isFinishing())
                            return;
                        ListUConsigneeActivity.this.dismissProgressDialog();
                        // Falls back to a local error string when the server gives no message.
                        ToastUtil.showShortToast(TextUtils.isEmpty(msg) ? ListUConsigneeActivity.this.getString(R.string.tv_consignee_error3) : msg);
                    }

                    @Override
                    public void onNext(RespCommon respCommon) {
                        if (ListUConsigneeActivity.this.isFinishing())
                            return;
                        ListUConsigneeActivity.this.dismissProgressDialog();
                        // position is already a list index here, and the row leaves the list only
                        // after the server call succeeds, so a failed delete keeps it on screen.
                        consignees.remove(position);
                        adapter.notifyDataSetChanged();
                        if (consignees.isEmpty()) {
                            showEmptyView();
                        }
                        ToastUtil.showShortToast(ListUConsigneeActivity.this.getString(R.string.tv_consignee_success3));
                    }
                });
    }

    public final void openConsigneeDetail(int position) {
        Logger.debug(TAG, "onItemClickListener " + "position" + position);
        // Adapter position 1 maps to index 0; the index is kept so the 2002 result updates the
        // same entry.
        selectedIndex = position - 1;
        Intent consigneeDetail = new Intent(this, UpdateConsigneeActivity.class);
        consigneeDetail.putExtra("consignee_update", true);
        consigneeDetail.putExtra("consignee_data", consignees.get(selectedIndex));
        // The edited or deleted entry comes back in onActivityResult under request code 2002.
        startActivityForResult(consigneeDetail, 2002);
    }

    @Override
    public void onDelete(int position) {
        // Converts the adapter position to a list index once; deleteConsignee receives the index,
        // not the position.
        V1Consignee.Consignee consignee = consignees.get(position - 1);
        if (consignee != null) {
            deleteConsignee(consignee.expId, position - 1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onItemClick(int position) {
        Logger.debug(TAG, "onItemClickListener " + "position" + position);
        // Type 1 returns the entry with the custom result code 2006 rather than RESULT_OK.
        if (pickerType == 1) {
            Intent intent = new Intent();
            intent.putExtra("consignee_data", consignees.get(position - 1));
            setResult(2006, intent);
            finish();
        } else {
            openConsigneeDetail(position);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        openConsigneeDetail(position);
    }

    @Override
    public void onChoiceChanged(int lastChoice, int newChoice) {
        // Both arguments are adapter positions; a lastChoice of 0 or less means no row was marked
        // before, so there is no old mark to clear.
        if (lastChoice > 0) {
            // A new choice below the top needs a sort: with orders [1,0,0], lastChoice 1 and
            // newChoice 3, index 0 gets 0 and index 2 gets 1, and sorting moves the old third
            // entry to the top.
            if (newChoice > 1) {
                consignees.get(lastChoice - 1).order = 0;
                consignees.get(newChoice - 1).order = 1;
                Collections.sort(consignees, new Comparator<V1Consignee.Consignee>() {
                    @Override
                    public int compare(V1Consignee.Consignee o1, V1Consignee.Consignee o2) {
                        return o1.order > o2.order ? -1 : o1.order == o2.order ? 0 : 1;
                    }
                });
            } else {
                // newChoice 1 is already at the top, so no sort is needed.
                consignees.get(lastChoice - 1).order = 0;
                consignees.get(newChoice - 1).order = 1;
            }
        } else {
            // With no previous mark only the new row is set to 1; the sort moves it to the top and
            // the other rows keep their order values.
            consignees.get(newChoice - 1).order = 1;
            Collections.sort(consignees, new Comparator<V1Consignee.Consignee>() {
                @Override
                public int compare(V1Consignee.Consignee o1, V1Consignee.Consignee o2) {
                    return o1.order > o2.order ? -1 : o1.order == o2.order ? 0 : 1;
                }
            });
        }
        adapter.notifyDataSetChanged();

        // Scrolls to the top, where the marked entry now sits.
        xrvConsignee.smoothScrollToPosition(0);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View v) {
        finish();
    }

    @OnClick(R.id.rlConsigneeAdd)
    public void btnRlConsigneeAdd(View v) {
        // The add row and the right-hand title text both open the same screen through Navigator.
        Navigator.openUpdateConsignee(this);
    }

    @OnClick(R.id.tvCommonRight)
    public void btnTvCommonRight(View v) {
        Navigator.openUpdateConsignee(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The returned entry is appended at the end without sorting, so its order value does
            // not move it.
            case 2001://新增收货地址
                if (data != null) {
                    Serializable ordersObj = data.getSerializableExtra("consignee_data");
                    if (ordersObj != null && ordersObj instanceof V1Consignee.Consignee) {
                        if (consignees != null) {
                            consignees.add((V1Consignee.Consignee) ordersObj);
                            showListView();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 2002://编辑收货地址
                if (data != null) {
                    Serializable ordersObj = data.getSerializableExtra("consignee_data");
                    if (ordersObj != null && ordersObj instanceof V1Consignee.Consignee) {
                        V1Consignee.Consignee consignee = (V1Consignee.Consignee) ordersObj;
                        // isDel true means the editor removed the entry, so the row at
                        // selectedIndex is dropped instead of updated.
                        boolean isDel = data.getBooleanExtra("isDel", false);

                        if (consignees != null) {
                            if (isDel && selectedIndex != -1) {
                                consignees.remove(selectedIndex);
                            } else if (selectedIndex != -1) {
                                // Only address, name and phone fields are copied in place; order
                                // and expId keep their values, so the entry's position and server
                                // id stay the same.
                                V1Consignee.Consignee oldConsignee = consignees.get(selectedIndex);
                                oldConsignee.expProvince = consignee.expProvince;
                                oldConsignee.expCity = consignee.expCity;
                                oldConsignee.expArea = consignee.expArea;
                                oldConsignee.expDetail = consignee.expDetail;
                                oldConsignee.customer = consignee.customer;
                                oldConsignee.phone = consignee.phone;
                                showListView();
                            }
                            adapter.notifyDataSetChanged();
                        }

                        // Chooses the view from the resulting size, so deleting the last entry
                        // shows the empty view.
                        if (consignees != null && consignees.size() > 0) {
                            showListView();
                        } else {
                            showEmptyView();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
