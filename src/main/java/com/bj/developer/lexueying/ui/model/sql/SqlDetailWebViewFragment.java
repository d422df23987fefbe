/*
 * Renders one tab of HTML detail content in a WebView from the com.tencent.smtt.sdk library,
 * inside a pull-to-refresh layout. Pulling down or up asks the listener to change tabs instead of
 * reloading. newInstance stores the tab title, the HTML body and the next tab's title as
 * arguments. initData wraps the body in a page template, loads it, and sets up the refresh layout
 * with the next title. The listener comes from setCallback or, when unset, from a parent fragment
 * or activity that implements FragmentListener; onDetach clears it.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util2.StringUtils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.loading.PullToRefreshLayout;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import base.BaseFragment;

import listener.FragmentListener;

public class SqlDetailWebViewFragment extends BaseFragment {
    public static final String TAG = SqlDetailWebViewFragment.class.getSimpleName();
    public static final String TITLE = "title";
    /**
     * Key for the HTML body passed to newInstance; initData inserts that value into markup rather
     * than loading it as an address.
     */
    public static final String URL = "url";
    public static final String NEXT_TITLE = "next_title";

    @BindView(R.id.wvHotelDetail)
    WebView wvHotelDetail;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.ivToTop)
    ImageView ivToTop;
    @BindView(R.id.loadstate_tv)
    TextView tvLoadstate;
    public String nextTitle;

    /**
     * Cached listener; resolveCallback fills it when it is null, and onDetach clears it.
     */
    public FragmentListener callback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_detail_webview;
    }

    @Override
    public void initView() {
        initWebView();
    }

    @SuppressLint("ResourceAsColor")
    private void initWebView() {
        // Links tapped inside the page load in this same WebView; returning true stops the default
        // handling of the link.
        wvHotelDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
        wvHotelDetail.setBackgroundColor(android.R.color.transparent);
        wvHotelDetail.setBackgroundResource(R.color.c_bg_FBFBFA);
        wvHotelDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @OnClick(R.id.ivToTop)
    public void btnIvToTop(View v) {//TODO 回到顶部

    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments nothing is loaded and no refresh listener is attached.
        if (getArguments() != null) {
            String detail = getArguments().getString(URL);//详情内容
            nextTitle = getArguments().getString(NEXT_TITLE);
            // The body is inserted as-is into a fixed template that fits images to the column
            // width and sets text size, colour and line height.
            String templete = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} body{font-size:13px; color:#353535; line-height:20px;} img{max-width: 100%; width:auto; height:auto;}  p{margin:2px 0;}</style></head><body>" + detail + "</body></html>";
            // The markup is loaded as UTF-8 text/html with no base URL and no history URL.
            wvHotelDetail.loadDataWithBaseURL(null, templete, "text/html", "utf-8", null);
            refreshView.setOnRefreshListener(new RefreshListener());
            // Gives the layout the next tab's title, which is empty on the last tab.
            refreshView.setDetail(nextTitle);
            refreshView.setRefreshText(getString(R.string.pull_to_refresh_hint2));
        }
    }

    public class RefreshListener implements PullToRefreshLayout.OnRefreshLoadListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // The refresh is finished at once because nothing reloads; pulling down only signals
            // "1", meaning previous tab.
            pullToRefreshLayout.refreshFinish(0);
            // callback is set through setCallback, or else taken from a listening parent or
            // activity. It is null after onDetach.
            FragmentListener listener = resolveCallback();
            if (listener != null) {
                listener.onFragmentInteraction("1");
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Pulling up sends the empty string, which SqlDetailFragment treats as a request for
            // the next tab.
            pullToRefreshLayout.loadMoreFinish(0);
            FragmentListener listener = resolveCallback();
            if (listener != null) {
                listener.onFragmentInteraction("");
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment whose views were never bound.
        if (refreshView != null) {
            refreshView.release();
        }
        if (wvHotelDetail != null) {
            StringUtils.destroyWebView(wvHotelDetail);
        }
        super.onDestroy();
    }

    /**
     * url carries the HTML body, and nextTitle is empty for the last tab.
     */
    public static SqlDetailWebViewFragment newInstance(String title, String url, String nextTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(URL, url);
        bundle.putString(NEXT_TITLE, nextTitle);
        SqlDetailWebViewFragment fragment = new SqlDetailWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the cached listener lets resolveCallback find the new parent or activity if
        // this fragment is attached again.
        callback = null;
    }


    public void setCallback(FragmentListener callback) {
        this.callback = callback;
    }

    /**
     * An explicit callback takes priority, then the parent fragment, then the activity; the result
     * is null if none of them implements FragmentListener.
     */
    private FragmentListener resolveCallback() {
        if (callback == null) {
            if (getParentFragment() instanceof FragmentListener) {
                callback = (FragmentListener) getParentFragment();
            } else if (getActivity() instanceof FragmentListener) {
                callback = (FragmentListener) getActivity();
            }
        }
        return callback;
    }
}
