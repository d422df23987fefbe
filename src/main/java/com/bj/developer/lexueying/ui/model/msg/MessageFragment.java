/*
 * Shows the message tab as a vertical pull-to-refresh list filled with three sample messages built
 * in code. initViews runs the steps in order: configure the list, install the loading listener,
 * then build the adapter and trigger a refresh. The layout manager and listener must be in place
 * before loadMessages calls refresh. Refresh and load-more are answered at once by marking them
 * complete, so the list never changes after it is built. Each row shows the title, text and time
 * from MessageData, plus one fixed remote photo.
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
 * 消息中心页面
 */
public class MessageFragment extends BaseFragment implements BaseRecyclerAdapter.ItemClickListener {
    @BindView(R.id.xrvMessage)
    XRecyclerView xrvMessage;
    public static final String ARG_TITLE = "title";
    public String title;


    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvMessage.setLayoutManager(linearLayoutManager);
        xrvMessage.setRefreshProgressStyle(22);
        xrvMessage.setLoadingMoreProgressStyle(7);
        xrvMessage.setLoadingMoreEnabled(true);
        xrvMessage.setPullRefreshEnabled(true);
    }

    /**
     * Puts the title into the arguments bundle under ARG_TITLE. The platform keeps that bundle
     * when it re-creates the fragment, which a constructor argument would not survive.
     */
    public static MessageFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both callbacks stop their spinner straight away, so a pull or a scroll to the bottom ends
     * without any load and the three sample rows stay as they are.
     */
    private void setupLoadListener() {
        xrvMessage.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xrvMessage.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                xrvMessage.loadMoreComplete();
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
        return R.layout.fragment_message;
    }

    @Override
    public void initViews() {
        setupRecyclerView();

        setupLoadListener();

        loadMessages();

        loadExtras();
    }

    /**
     * Called last from initViews, after the list already has its adapter.
     */
    public final void loadExtras() {
    }

    public final void loadMessages() {
        List<MessageData> datas = new ArrayList<>();
        datas.add(new MessageData("示例课堂-小助手", "你好，今天天气真不错", "昨天 17:00", R.mipmap.img_userphoto_default_big));
        datas.add(new MessageData("示例课堂-小助手", "你好，今天天气真不错" +
                "你好，今天天气真不错", "4天前 17:00", R.mipmap.img_userphoto_default_big));
        datas.add(new MessageData("示例课堂-小助手", "你好，今天天气真不错" +
                "你好，今天天气真不错" +
                "你好，今天天气真不错", "一个月前 17:00", R.mipmap.img_userphoto_default_big));


        // The adapter reports clicks to this fragment. Its click callback does nothing, and its
        // long-click callback returns false, so long clicks are not consumed.
        BaseRecyclerAdapter<MessageData> mAdapter = new MessageAdapter(getActivity(), R.layout.item_message, datas);
        mAdapter.setItemClickListener(this);
        xrvMessage.setAdapter(mAdapter);
        // Opens the refresh header, and the listener installed earlier completes the refresh right
        // away. This works only because setupLoadListener ran first in initViews.
        xrvMessage.refresh();
    }

    public static class MessageAdapter extends SimpleAdapter<MessageData> {
        public MessageAdapter(Context context, int layoutResId, List<MessageData> datas) {
            super(context, layoutResId, datas);
        }

        /**
         * Binds one row from its MessageData. Every row loads the same fixed image URI into the
         * photo view, and the resource id given to MessageData is not used here.
         */
        @Override
        public void convert(AdapterViewHolder holder, MessageData messageData, int position) {
            holder.setText(R.id.tvMessageTitle, messageData.getTitle());
            holder.setText(R.id.tvMessageContext, messageData.getContext());
            holder.setText(R.id.tvMessageTime, messageData.getTime());

            SimpleDraweeView simpleDraweeView = holder.getView(R.id.sdvUsePhoto);
            simpleDraweeView.setImageURI("http://img0.imgtn.bdimg.com/it/u=1018364764,1223529536&fm=27&gp=0.jpg");
        }
    }
}
