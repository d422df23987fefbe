package app.view;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Client for web views that show product detail HTML: when a page has loaded, its images are
 * scaled down to the view width so the page needs no horizontal scrolling.
 */
public class WebClient extends WebViewClient {
    public static final String FIT_IMAGES_SCRIPT = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}"
            + "})()";

    @Override
    public void onPageFinished(WebView webView, String url) {
        applyPageFixes(webView);
        super.onPageFinished(webView, url);
    }

    /**
     * Scales the loaded page's images to the view width; needs JavaScript enabled.
     */
    public static void applyPageFixes(WebView webView) {
        webView.loadUrl(FIT_IMAGES_SCRIPT);
    }

    /**
     * Enables JavaScript and image loading, then applies the page fixes.
     */
    public static void applyContentSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        applyPageFixes(webView);
    }
}
