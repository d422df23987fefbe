/*
 * Shows one block of HTML detail content in a web view wrapped in a pull-to-refresh layout.
 * newInstance packs the title, content and next title into the arguments. initData configures the
 * web view, loads the content and passes the next title to the layout. Pulling up to load more
 * ends at once and notifies the registered callback. The callback is cleared on detach, and the
 * layout and web view are released in onDestroy.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.loading.PullToRefreshLayout;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import base.BaseFragment;

import listener.FragmentListener;

import app.util2.StringUtils;

import log.Logger;

public class Yczl2ParkDetailWebViewFragment extends BaseFragment {
    public static final String TAG = Yczl2ParkDetailWebViewFragment.class.getSimpleName();

    public static final String ARG_TITLE = "title";
    public static final String ARG_URL = "url";
    public static final String ARG_NEXT_TITLE = "next_title";
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;  // 进行更多二级页面（商品详情）
    @BindView(R.id.wvHotelDetail)
    WebView wvHotelDetail;
    /**
     * Set by setCallback and read by onLoadMore through getCallback; null after onDetach.
     */
    public FragmentListener callback;
    public String nextTitle;       // 设置“往下拉显示的二级标题”

    public Yczl2ParkDetailWebViewFragment() {

    }

    /**
     * Static accessor that the inner listener uses to reach the current callback.
     */
    public static FragmentListener getCallback(Yczl2ParkDetailWebViewFragment fragment) {
        return fragment.callback;
    }

    @SuppressLint("ResourceAsColor")
    private void setupWebView() {
        // Links open in this same web view. Returning true tells the web view the load is already
        // handled, so no outside browser starts.
        wvHotelDetail.setWebViewClient(new WebViewClient() {
            //点击其他链接的时候依旧在自己的webview显示
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//使用当前WebView处理跳转
                return true;//true表示此事件在此处被处理
            }
        });
        wvHotelDetail.setBackgroundColor(android.R.color.transparent);
        wvHotelDetail.setBackgroundResource(R.color.c_bg_FBFBFA);
        WebSettings wvBuyKnowSettings = wvHotelDetail.getSettings();

        //获取字体缩放系数（WebView的字体大小是根据这个系数来调整的）
        Logger.debug(TAG, "wvBuyKnow_textsize..." + wvBuyKnowSettings.getTextSize().name());
        Logger.debug(TAG, "wvBuyKnow_textzoom..." + wvBuyKnowSettings.getTextZoom());
        // Fixed at 100 so the page text ignores the system font scale; the two logs above record
        // the values before this override.
        wvBuyKnowSettings.setTextZoom(100);
        // The single-column layout algorithm fits content to the view's width.
        wvBuyKnowSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    public static Yczl2ParkDetailWebViewFragment newInstance(String title, String url, String nextTitle) {
        Yczl2ParkDetailWebViewFragment fragment = new Yczl2ParkDetailWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putString(ARG_NEXT_TITLE, nextTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_detail_webview;
    }

    @Override
    public void initData() {
        setupWebView();
        // Without arguments, meaning the fragment was not made through newInstance, nothing loads
        // and no refresh listener is set.
        if (getArguments() != null) {
            // The value stored under ARG_URL is markup, not an address; it is rendered directly
            // with a null base URL.
            String url = getArguments().getString(ARG_URL);
            // 以HTML内容加载
            wvHotelDetail.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            nextTitle = getArguments().getString(ARG_NEXT_TITLE);
            refreshView.setOnRefreshListener(new RefreshListener());
            refreshView.setDetail(nextTitle);
        }
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens after the views were unbound or were never
        // bound.
        if (refreshView != null) {
            refreshView.release();
        }
        if (wvHotelDetail != null) {
            StringUtils.destroyWebView(wvHotelDetail);
        }
        super.onDestroy();

    }
    /**
     * 释放callback
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after detach so this fragment keeps no reference to its former host's listener.
        this.callback = null;
    }

    public void setCallback(FragmentListener callback) {
        this.callback = callback;
    }

    public class RefreshListener implements PullToRefreshLayout.OnRefreshLoadListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // There is nothing to reload, so refresh finishes at once, passing 0.
            pullToRefreshLayout.refreshFinish(0);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Ends the load-more gesture first, then sends an empty message to the callback.
            pullToRefreshLayout.loadMoreFinish(0);
            getCallback(Yczl2ParkDetailWebViewFragment.this).onFragmentInteraction("");
        }
    }
}
