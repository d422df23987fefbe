/*
 * Tests WebDetailActivity2 and the JavaScript bridge its WebView exposes under the name
 * androidlexueying. Each test opens a page through Navigator, builds the activity from the started
 * intent, and reaches the platform WebView as the first child of the R.id.webview container. The
 * bridge is then called directly, and the page's answers are read from getLastLoadedUrl, where a
 * javascript: URL shows a reply to the page. The tests cover the URL built from the device and
 * home positions, login status, going home, opening goods, logging out, silence toward another
 * site, and H5 payment. openWebPage keeps the built activity in a field for tests that look up
 * other views.
 */
package com.bj.developer.lexueying.ui.model.web;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1HomePosModel;
import com.bj.developer.lexueying.ui.model.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.config2.ServerUrls;
import app.util2.AppConfigStore;
import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebDetailTest extends AppTestBase {

    @After
    public void resetHomePosition() {
        // homePosData is static and the first test sets its coordinates, so it is replaced after
        // each test.
        AppApplication.homePosData = new V1HomePosModel.Data();
    }

    @Test
    public void pageCarriesTheLocationAndTheBridgeDoesWhatThePageAsks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        BDLocation fix = new BDLocation();
        fix.setLatitude(39.99);
        fix.setLongitude(116.48);
        // The device position comes from AppConfigStore and the home position from homePosData;
        // the URL carries lng=116.48 and lat=39.99 from the device, and slng=116.47 and slat=40.01
        // from home.
        AppConfigStore.getInstance(app).setLocation(fix);
        AppApplication.homePosData.latitude = 40.01;
        AppApplication.homePosData.longitude = 116.47;

        Navigator.openBusinessDetail(app, "B7", "");
        Activity web = Robolectric.buildActivity(WebDetailActivity2.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        ViewGroup x5 = web.findViewById(R.id.webview);
        // The WebView is the first child of the R.id.webview container.
        ShadowWebView page = Shadows.shadowOf((android.webkit.WebView) x5.getChildAt(0));
        assertEquals(ServerUrls.getQUrl() + "binfo?id=B7&lng=116.48&lat=39.99&slng=116.47&slat=40.01",
                page.getLastLoadedUrl());

        CommonWebView bridge = (CommonWebView) page.getJavascriptInterface("androidlexueying");
        // Status 0 makes the bridge answer the page by loading a javascript:getLoginStatus URL
        // whose JSON holds the token and isLogin true.
        bridge.androidLoginStatus(0);
        idle();
        String answer = page.getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:getLoginStatus('") && answer.contains("\"token\":\"tk-1\"")
                && answer.contains("\"isLogin\":true"));

        bridge.androidJumpToHome();
        Intent home = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Going home starts MainActivity with jumpType 1.
        assertEquals(1, home.getIntExtra("jumpType", 0));

        // With useBtnUrlType 1 and param 7, the URL opened carries id=7, and the from value h5home
        // arrives as fromid.
        bridge.androidToUrlType("{\"useBtnUrlType\":1,\"useBtnUrlParam\":\"7\",\"from\":\"h5home\"}");
        Intent goods = Shadows.shadowOf(web).getNextStartedActivity();
        assertTrue(goods.getStringExtra("url"), goods.getStringExtra("url").startsWith(ServerUrls.getQUrl() + "info?id=7&fromid=h5home"));
    }

    @Test
    public void pageThatLogsTheUserOutClearsTheStoredUserAndAsksForLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        Navigator.openWebPage(app, ServerUrls.getQUrl() + "user/center", "", true);
        Activity web = Robolectric.buildActivity(WebDetailActivity2.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        ViewGroup x5 = web.findViewById(R.id.webview);
        CommonWebView bridge = (CommonWebView) Shadows.shadowOf((android.webkit.WebView) x5.getChildAt(0))
                .getJavascriptInterface("androidlexueying");

        // Status 2 clears the stored user and starts LoginActivity.
        bridge.androidLoginStatus(2);
        idle();
        assertFalse(AppConfigStore.getInstance(app).isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageOfAnotherSiteThatALinkReachesGetsNothingFromTheBridge() throws Exception {
        logIn("tk-1");
        ShadowWebView page = openWebPage(ServerUrls.getQUrl() + "user/center");
        // The WebView argument is null; the check is only that the link's URL is loaded in this
        // same view.
        page.getWebViewClient().shouldOverrideUrlLoading(null, "https://other.example/page");
        assertEquals("https://other.example/page", page.getLastLoadedUrl());

        ((CommonWebView) page.getJavascriptInterface("androidlexueying")).androidLoginStatus(0);
        idle();
        assertEquals("the other site was handed the login", "https://other.example/page", page.getLastLoadedUrl());
    }

    @Test
    public void alipayH5PaymentAskedByThePageOpensItsPayPageWithoutTheAlipayApp() throws Exception {
        // No logIn here; the payment call needs no session in this test.
        ShadowWebView page = openWebPage(ServerUrls.getQUrl() + "pay");
        ((CommonWebView) page.getJavascriptInterface("androidlexueying"))
                .andriodPayAllTypes("https://pay.example/h5?o=1", "O1", "0", "", 2, "H5");
        idle();
        ViewGroup payX5 = ((ViewGroup) activity.findViewById(R.id.payweb)).findViewById(R.id.webview);
        assertEquals("https://pay.example/h5?o=1",
                Shadows.shadowOf((android.webkit.WebView) payX5.getChildAt(0)).getLastLoadedUrl());
        // No toast was shown at all during the payment.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The activity last built by openWebPage; the payment test reads its payweb view.
     */
    private Activity activity;

    /**
     * Opens url through Navigator, keeps the built activity in the activity field, and returns the
     * shadow of the page's WebView.
     */
    private ShadowWebView openWebPage(String url) {
        Application app = RuntimeEnvironment.getApplication();
        Navigator.openWebPage(app, url, "", true);
        activity = Robolectric.buildActivity(WebDetailActivity2.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        ViewGroup x5 = activity.findViewById(R.id.webview);
        return Shadows.shadowOf((android.webkit.WebView) x5.getChildAt(0));
    }
}
