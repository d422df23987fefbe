/*
 * Shows the notification tab as a vertical pull-to-refresh list filled with two sample entries
 * built in code, using MessageData as the row model. initViews runs the steps in order: set up the
 * list, install the loading listener, then build the adapter and call refresh. The listener must
 * be in place before that refresh. Refresh and load-more are completed at once with no loading, so
 * the two rows never change. Each row uses the notify row layout and its own view ids, and loads
 * one fixed remote photo.
 */
package com.bj.developer.lexueying.ui.model.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.MessageData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.recycler.base.BaseRecyclerAdapter;
import app.recycler.base.SimpleAdapter;
import holder.AdapterViewHolder;
import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知中心页面
 */
public class NotifyFragment extends BaseFragment implements BaseRecyclerAdapter.ItemClickListener {
    @BindView(R.id.xrvNotify)
    XRecyclerView xrvNotify;
    public static final String ARG_TITLE = "title";
    public String title;

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvNotify.setLayoutManager(linearLayoutManager);
        xrvNotify.setRefreshProgressStyle(22);
        xrvNotify.setLoadingMoreProgressStyle(7);
        xrvNotify.setLoadingMoreEnabled(true);
        xrvNotify.setPullRefreshEnabled(true);
    }

    /**
     * Puts the title into the arguments bundle under ARG_TITLE, which the platform restores when
     * it re-creates the fragment.
     */
    public static NotifyFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        NotifyFragment fragment = new NotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each callback ends its own spinner straight away. Without these calls, the header or footer
     * would keep spinning after a pull or scroll.
     */
    private void setupLoadListener() {
        xrvNotify.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xrvNotify.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                xrvNotify.loadMoreComplete();
            }
        });
    }

    @Override
    public void onItemClick2(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notify;
    }

    @Override
    public void initViews() {
        setupRecyclerView();

        setupLoadListener();

        loadNotifications();
    }

    public final void loadNotifications() {
        List<MessageData> datas = new ArrayList<>();
        datas.add(new MessageData("示例课堂-小助手", "你好，今天天气真不错", "昨天 17:00", R.mipmap.img_userphoto_default_big));
        datas.add(new MessageData("示例课堂-小助手", "你好，今天天气真不错" +
                "你好，今天天气真不错" +
                "你好，今天天气真不错", "一个月前 17:00", R.mipmap.img_userphoto_default_big));

        // This fragment handles item clicks. The click callback does nothing, and long clicks
        // return false, so they are not consumed.
        BaseRecyclerAdapter<MessageData> mAdapter = new NotifyAdapter(getActivity(), R.layout.item_notify, datas);
        mAdapter.setItemClickListener(this);
        xrvNotify.setAdapter(mAdapter);
        // Opens the refresh header, and the listener set earlier in initViews completes it at
        // once.
        xrvNotify.refresh();
    }

    public static class NotifyAdapter extends SimpleAdapter<MessageData> {
        public NotifyAdapter(Context context, int layoutResId, List<MessageData> datas) {
            super(context, layoutResId, datas);
        }

        /**
         * Fills the notify row's title, text and time views from MessageData. The photo view gets
         * the same fixed image URI on every row, whatever the item holds.
         */
        @Override
        public void convert(AdapterViewHolder holder, MessageData messageData, int position) {
            holder.setText(R.id.tvNofityTitle, messageData.getTitle());
            holder.setText(R.id.tvNofityContext, messageData.getContext());
            holder.setText(R.id.tvNofityTime, messageData.getTime());

            SimpleDraweeView simpleDraweeView = holder.getView(R.id.sdvUsePhoto);
            simpleDraweeView.setImageURI("http://img0.imgtn.bdimg.com/it/u=1018364764,1223529536&fm=27&gp=0.jpg");
        }
    }
}
