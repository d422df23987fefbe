/*
 * Shows a shipment track page with a title, a back button, a dial action for a courier phone
 * number, and a vertical timeline. The timeline data is built in code as PriceBean entries and
 * drawn by TimelineAdapter. onAllReady configures the list before loadTimeline attaches the
 * adapter, and onViewsReady sets the page title.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.recycler.base.BaseRecyclerAdapter;
import app.recycler.base.SimpleAdapter;
import holder.AdapterViewHolder;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.PriceBean;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮政编码--轨迹
 *
 */

public class PostcodeActivity extends AppBaseActivity implements BaseRecyclerAdapter.ItemClickListener {

    @BindView(R.id.xrvPost)
    XRecyclerView xrvPost;
    @BindView(R.id.tvPostStatus)
    TextView tvPostStatus;
    @BindView(R.id.tvPostCompany)
    TextView tvPostCompany;
    @BindView(R.id.tvPostId)
    TextView tvPostId;
    @BindView(R.id.tvPostPhone)
    TextView tvPostPhone;
    @BindView(R.id.ivPostPhoto)
    ImageView ivPostPhoto;
    @BindView(R.id.tvPostName1)
    TextView tvPostName1;
    @BindView(R.id.tvPostName2)
    TextView tvPostName2;
    @BindView(R.id.tvPostMobilePhone)
    TextView tvPostMobilePhone;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    /**
     * Backing list of the timeline adapter, built in loadTimeline.
     */
    private List<PriceBean> priceList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_postcode;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        initRecycler();
        loadTimeline();
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.post_look));
    }

    /**
     * Builds five identical entries and attaches them through TimelineAdapter, whose convert fills
     * the time and text rows from each bean.
     */
    private void loadTimeline() {
        priceList = new ArrayList<>();
        priceList.add(new PriceBean("[北京市]快件已从北京集散地发出，准备发往北京市", "2017-05-14 03:15:26"));
        priceList.add(new PriceBean("[北京市]快件已从北京集散地发出，准备发往北京市", "2017-05-14 03:15:26"));
        priceList.add(new PriceBean("[北京市]快件已从北京集散地发出，准备发往北京市", "2017-05-14 03:15:26"));
        priceList.add(new PriceBean("[北京市]快件已从北京集散地发出，准备发往北京市", "2017-05-14 03:15:26"));
        priceList.add(new PriceBean("[北京市]快件已从北京集散地发出，准备发往北京市", "2017-05-14 03:15:26"));
        BaseRecyclerAdapter<PriceBean> adapter = new TimelineAdapter(this, R.layout.item_postcode, priceList);
        adapter.setItemClickListener(this);
        xrvPost.setAdapter(adapter);
        xrvPost.refresh();
    }

    /**
     * Pull-to-refresh and load-more are both disabled, so the list only shows what loadTimeline
     * supplies.
     */
    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvPost.setLayoutManager(linearLayoutManager);
        xrvPost.setRefreshProgressStyle(22);//设置刷新样式
        xrvPost.setLoadingMoreProgressStyle(7);
        xrvPost.setLoadingMoreEnabled(false);
        xrvPost.setPullRefreshEnabled(false);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    /**
     * Asks for confirmation before dialing the number currently shown in tvPostMobilePhone.
     */
    @OnClick(R.id.llPostMobilePhone)
    public void btnLlPostMobilePhone(View view) {
        //拨号
        DialogTextViewFragment.createSimple("拨打" + tvPostMobilePhone.getText().toString(),
                getString(R.string.confirm), Color.parseColor("#0076FF"), new OnDialogFragmentClickListener() {
                    @Override
                    public void onConfirmClick() {
                        //拨打电话
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPostMobilePhone.getText().toString()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show(getFragmentManager(), "call");
    }

    /**
     * Timeline rows register this listener but ignore clicks.
     */
    @Override
    public void onItemClick2(View view, RecyclerView.ViewHolder vh, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        return false;
    }

    /**
     * 时间轴适配器
     */
    public static class TimelineAdapter extends SimpleAdapter<PriceBean> {

        /**
         * The given list is handed to SimpleAdapter as the rows to draw.
         */
        public TimelineAdapter(Context context, int layoutId, List<PriceBean> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Puts getLxyPrice into the time view and getOriPrice into the text view. Only position 1
         * gets the selected dot image; every other row gets the normal dot.
         */
        @Override
        public void convert(AdapterViewHolder holder, PriceBean priceBean, int position) {
            holder.setText(R.id.tvPostTime, priceBean.getLxyPrice());
            holder.setText(R.id.tvPostContext, priceBean.getOriPrice());
            ImageView ivPostDot = (ImageView) holder.getView(R.id.ivPostDot);
            if (position == 1) {
                ivPostDot.setImageResource(R.mipmap.img_timeline_sel);
            } else {
                ivPostDot.setImageResource(R.mipmap.img_timeline_nor);
            }

        }
    }
}
