package com.bj.developer.lexueying;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.developer.lexueying.bean.response.UserBean;
import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import api.ApiClient;
import app.util2.AppConfigStore;
import bus.EventBus;
import app.config2.ServerUrls;
import server.JsonFileServer;

/**
 * Runs each test against the API server stand-in: answers are JSON files under a temporary folder,
 * every request is recorded (method, path, decoded query and form body).
 */
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private JsonFileServer server;

    @Before
    public void startServer() throws IOException {
        server = new JsonFileServer(folder.getRoot()) {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String body = read(exchange.getRequestBody());
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                        + " " + URLDecoder.decode((query == null ? "" : query) + "&" + body, "UTF-8"));
                super.handle(exchange);
            }
        }.start();
        ServerUrls.setServerBase(server.getUrl());
        // The API clients keep the base URL they were made with; this test's server is a new one.
        ApiClient.instances.clear();
    }

    @After
    public void stopServer() {
        // Runs what the test left posted: ButterKnife re-enables clicks (a static flag) by a post.
        idle();
        server.stop();
        ServerUrls.setServerBase(null);
    }

    /**
     * The event bus is a singleton: screens of earlier tests that were never destroyed would still
     * answer this test's events (e.g. a home tab taking the version check that a new one should take).
     */
    @After
    public void clearEventBus() throws Exception {
        Field subjects = EventBus.class.getDeclaredField("subjects");
        subjects.setAccessible(true);
        ((Map<?, ?>) subjects.get(EventBus.getInstance())).clear();
    }

    /** The stand-in answers requests for {@code path} (e.g. "v2/indexselected") with {@code json}. */
    protected void answer(String path, String json) throws IOException {
        File file = new File(folder.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Stores a logged-in user with this token, as the login screens do. */
    protected static void logIn(String token) {
        UserBean user = new UserBean();
        user.token = token;
        AppConfigStore.getInstance(RuntimeEnvironment.getApplication()).setUser(user);
    }

    /** Starts MainActivity and opens its "mine" tab (TabUserFragment). */
    protected static Activity openMineTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.btn_main_user).performClick();
        idle();
        return main;
    }

    /** The first recorded request whose path is {@code path}, or null. */
    protected String request(String path) {
        synchronized (requests) {
            for (String r : requests) {
                if (r.split(" ")[1].equals("/" + path)) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Whether some recorded request to {@code path} carries every one of {@code params} ("page=2"). */
    protected boolean sent(String path, String... params) {
        synchronized (requests) {
            for (String r : requests) {
                String[] parts = r.split(" ", 3);
                boolean all = parts[1].equals("/" + path);
                for (String param : params) {
                    all &= ("&" + parts[2]).contains("&" + param);
                }
                if (all) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper (network answers arrive on other threads) until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Scrolls the list from its last row back until a row shows the text; rows may still arrive, and
     * cached merchant cards may sit between goods rows.
     */
    protected static void scrollUntilShown(final android.support.v7.widget.RecyclerView list, final String text)
            throws Exception {
        waitFor(() -> {
            for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
                list.scrollToPosition(i);
                idle();
                if (showsText(list, text)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * WeChat answers the app through the SDK's own channel: the SDK starts the app's callback
     * activity ({@code targetClass}, or the SDK's default when null) with {@code resp}. Returns that
     * start, as {@code caller} saw it.
     */
    protected static android.content.Intent answerAsWeChat(final Activity caller,
            com.tencent.mm.opensdk.modelbase.BaseResp resp, String targetClass) {
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = caller.getPackageName();
        args.targetClassName = targetClass;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new android.os.Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        com.tencent.mm.opensdk.channel.MMessageActV2.send(new android.content.ContextWrapper(caller) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        return Shadows.shadowOf(caller).getNextStartedActivity();
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown TextView under {@code root} has exactly this text. */
    protected static boolean showsText(View root, String text) {
        return shownText(root, text) != null;
    }

    protected static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Whether the served WeChat SDK was asked to send a request (share, mini program): its IWXAPI logs every
     * sendReq, and refuses it here because no WeChat app is installed.
     */
    protected static boolean weChatAskedToSend() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Taps the shown TextView under {@code root} that has exactly this text, as a finger would: the
     * tap reaches the nearest clickable view holding it (the text itself, its button or its row) or,
     * through a view that takes no taps, the clickable view drawn under it (an icon button's word
     * on its image), and does nothing where that view is disabled.
     */
    protected static void clickText(View root, String text) {
        View view = shownText(root, text);
        if (view == null) {
            throw new AssertionError("no shown view has the text " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            View under = clickableUnder(view);
            view = under != null ? under : (View) view.getParent();
        }
        if (view.isEnabled()) {
            view.performClick();
        }
    }

    /** The shown clickable sibling drawn under the centre of {@code view}, or null. */
    private static View clickableUnder(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        Rect hit = new Rect();
        view.getHitRect(hit);
        for (int i = parent.indexOfChild(view) - 1; i >= 0; i--) {
            View below = parent.getChildAt(i);
            Rect bounds = new Rect();
            below.getHitRect(bounds);
            if (below.isShown() && below.isClickable() && bounds.contains(hit.centerX(), hit.centerY())) {
                return below;
            }
        }
        return null;
    }

    /** Whether a shown TextView under {@code root} has this text and takes room (a word folded with its hidden image takes none). */
    protected static boolean seesText(View root, String text) {
        View word = shownText(root, text);
        return word != null && word.getWidth() > 0 && word.getHeight() > 0;
    }

    /** Scrolls the list down until the page shows its back-to-top word, taps it and lets the list scroll back. */
    protected static void scrollDownAndTapToTop(android.support.v7.widget.RecyclerView list, View page) throws Exception {
        for (int i = 0; i < 40 && !seesText(page, "回到顶部"); i++) {
            list.scrollBy(0, 1000);
            idle();
        }
        clickText(page, "回到顶部");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    }

    /** The shown TextView under {@code root} that has exactly this text, or null. */
    protected static View shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
