/*
 * Builds the message screen in code: a vertical LinearLayout inside a NestedScrollView holds a
 * message list and a two-column goods grid. Each list has an adapter built over the presenter's
 * data. The presenter is created in onCreateView, loading starts in onViewCreated, and the
 * MessageView callbacks finishRefresh and showGoods refresh the adapters. onDestroyView detaches
 * the presenter.
 */
package com.bj.developer.lexueying.ui.model.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bj.developer.lexueying.view.MyRecycleListView;

import app.adapter2.MsgAdapter;
import app.home.adapter.LikeRecommendAdapter;
import contract.MessageView;
import ui.presenter.MessagePresenter;

/**
 * Message centre: one row per message kind (orders, system, customer service with its unread
 * count), then recommended goods two to a row.
 */
public class MsgListFragment extends Fragment implements MessageView {

    public MessagePresenter presenter;
    public MsgAdapter msgAdapter;
    public LikeRecommendAdapter goodsAdapter;
    public MyRecycleListView goodsView;

    public static MsgListFragment newInstance() {
        return new MsgListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter must exist before either adapter is built, because the adapters take their
        // data from presenter.getMessages() and getGoods(). A new presenter is made each time the
        // view is recreated.
        presenter = new MessagePresenter(getActivity(), this);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);

        MyRecycleListView msgView = new MyRecycleListView(getActivity());
        msgView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the outer NestedScrollView scrolls the message list and the
        // goods grid together as one page.
        msgView.setNestedScrollingEnabled(false);
        msgAdapter = new MsgAdapter(getActivity(), presenter.getMessages());
        msgView.setAdapter(msgAdapter);
        content.addView(msgView);

        goodsView = new MyRecycleListView(getActivity());
        goodsView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodsView.setNestedScrollingEnabled(false);
        goodsAdapter = new LikeRecommendAdapter(getActivity(), presenter.getGoods());
        goodsView.setAdapter(goodsAdapter);
        // The grid stays hidden until showGoods makes it visible, so an empty grid never takes up
        // space.
        goodsView.setVisibility(View.GONE);
        content.addView(goodsView);

        NestedScrollView scrollView = new NestedScrollView(getActivity());
        scrollView.addView(content);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both loads start only after the view exists, since their callbacks touch msgAdapter,
        // goodsAdapter and goodsView.
        presenter.loadMessages();
        presenter.loadRandomProducts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the presenter created in onCreateView and ends its link to this view.
        presenter.detachView();
    }

    @Override
    public void finishRefresh() {
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGoods() {
        goodsView.setVisibility(View.VISIBLE);
        goodsAdapter.notifyDataSetChanged();
    }
}
