/*
 * Shows an HTML fragment passed in the arguments inside a com.tencent.smtt WebView that sits in a
 * nested scroll view. A factory method builds the argument Bundle. parseArguments() then tunes the
 * WebView and reads an optional ViewBundle for its pager, and loadContent() wraps the fragment in
 * a styled page and loads it. A FragmentListener set through setListener() is notified by
 * PullRefreshListener after pull actions and dropped on detach, and the WebView is destroyed in
 * onDestroy().
 */
package com.bj.developer.lexueying.ui.model.hotel.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.support.annotation.RequiresApi;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ChildAutoHeightViewPager;
import com.bj.developer.lexueying.view.ViewBundle;
import com.bj.developer.lexueying.view.loading.MyNestedScrollView;
import com.bj.developer.lexueying.view.loading.PullToRefreshLayout;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import listener.FragmentListener;
import app.util2.StringUtils;
import app.view.WebClient;

/**
 * 这是一个用于显示WebView的Fragment
 */
public class HotelDetailWebViewFragment extends BaseFragment {
    public static final String TAG = "HotelDetailWebViewFragment";
    public static final String TITLE_KEY = "title";
    public static final String URL_KEY = "url";
    public static final String NEXT_TITLE_KEY = "next_title";
    /**
     * Taken from the ViewBundle in parseArguments(); it stays null when the fragment was built
     * without one, as newInstance and newInstanceWithType do.
     */
    public ChildAutoHeightViewPager viewPager;
    @BindView(R.id.wvHotelDetail)
    WebView wvHotelDetail;
    @BindView(R.id.ivToTop)
    ImageView ivToTop;
    @BindView(R.id.ssHotelDetail)
    MyNestedScrollView ssHotelDetail;
    public String nextTitle;
    public FragmentListener listener;

    /**
     * Used by the inner PullRefreshListener; returns null before setListener() is called or after
     * onDetach().
     */
    public static FragmentListener getListener(HotelDetailWebViewFragment fragment) {
        return fragment.listener;
    }

    /**
     * Type 0 skips the ivToTop margin change in loadContent(), which only type 2 triggers.
     */
    public static HotelDetailWebViewFragment newInstance(String title, String url, String nextTitle) {
        return newInstanceWithType(title, url, nextTitle, 0);
    }

    /**
     * 创建该Fragment
     */
    public static HotelDetailWebViewFragment newInstanceWithType(String title, String url, String nextTitle, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(URL_KEY, url);
        bundle.putString(NEXT_TITLE_KEY, nextTitle);
        // The key "WebDetailTye" is read back in loadContent(); both spellings must match, or
        // getInt falls back to 0.
        bundle.putInt("WebDetailTye", type);

        HotelDetailWebViewFragment fragment = new HotelDetailWebViewFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Adds position and the ViewBundle to the same keys newInstanceWithType writes; this is the
     * only factory that supplies a pager.
     */
    public static HotelDetailWebViewFragment newInstanceWithBundle(String title, String url, String nextTitle, int type, ViewBundle viewBundle, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(URL_KEY, url);
        bundle.putString(NEXT_TITLE_KEY, nextTitle);
        bundle.putInt("WebDetailTye", type);
        bundle.putInt("position", position);
        bundle.putParcelable("viewBundle", viewBundle);

        HotelDetailWebViewFragment fragment = new HotelDetailWebViewFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_detail_webview;
    }

    @RequiresApi(api = 19)
    @Override
    public void parseArguments() {
        // setupWebView() uses wvHotelDetail, so this must run after the views are bound;
        // getArguments() is not checked here and must be non-null.
        setupWebView();

        ViewBundle viewBundle = getArguments().getParcelable("viewBundle");
        viewPager = viewBundle != null ? viewBundle.getPager() : null;
        getArguments().getInt("position");
    }

    @Override
    public void loadContent() {
        super.loadContent();

        if (getArguments() != null) {
            // 加载数据
            String content = getArguments().getString(URL_KEY);
            nextTitle = getArguments().getString(NEXT_TITLE_KEY);
            // The value under URL_KEY is used as body markup, not fetched as an address. The
            // viewport line fits the page to the device width and img max-width keeps images
            // inside it. A missing value is concatenated as the text null, giving a body that
            // reads "null".
            content = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} body{font-size:13px; color:#353535; line-height:20px;} img{max-width: 100%; width:auto; height:auto;}  p{margin:2px 0;}</style></head><body style=\'margin:0;padding:10px\'>" + content + "</body></html>";

            // With no base URL, relative links and image paths in the content have nothing to
            // resolve against; absolute ones load normally.
            wvHotelDetail.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            wvHotelDetail.setWebViewClient(new WebClient());
            // Type 2 gives ivToTop a 15dp right and 30dp bottom margin; the cast requires
            // ivToTop's parent to be a RelativeLayout, else it throws ClassCastException.
            if (2 == getArguments().getInt("WebDetailTye")) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivToTop.getLayoutParams();
                layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.size_15dp), getResources().getDimensionPixelSize(R.dimen.size_30dp));
                ivToTop.setLayoutParams(layoutParams);
            }
        }
    }

    @OnClick(R.id.ivToTop)
    public void btnIvToTop(View view) {
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy(); the null check covers a fragment
        // whose views were never bound.
        if (wvHotelDetail != null) {
            StringUtils.destroyWebView(wvHotelDetail);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference, so pull callbacks after detach notify no one.
        listener = null;
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = 19)
    public final void setupWebView() {
        // Color 0 is fully transparent, letting whatever is behind the WebView show through.
        wvHotelDetail.setBackgroundColor(0);
        WebSettings webSettings = wvHotelDetail.getSettings();
        // Fixes text zoom at 100 percent so the system font-size setting does not rescale the 13px
        // body text set in loadContent().
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }



    public void setNestedScrollingEnabled(boolean enabled) {
        ssHotelDetail.setNestedScrollingEnabled(enabled);
    }

    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }

    // 刷新/加载结束后通知监听器
    public class PullRefreshListener implements PullToRefreshLayout.OnRefreshLoadListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefreshLayout.refreshFinish(0);
            if (getListener(HotelDetailWebViewFragment.this) != null) {
                // A refresh reports "1" and a load-more reports an empty string, letting the
                // listener tell the two apart.
                getListener(HotelDetailWebViewFragment.this).onPullAction("1");
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefreshLayout.loadMoreFinish(0);
            if (getListener(HotelDetailWebViewFragment.this) != null) {
                getListener(HotelDetailWebViewFragment.this).onPullAction("");
            }
        }
    }


}
