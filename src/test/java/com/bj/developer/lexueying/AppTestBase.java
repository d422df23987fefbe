package com.bj.developer.lexueying;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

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
    }

    @After
    public void stopServer() {
        server.stop();
        ServerUrls.setServerBase(null);
    }

    /** The stand-in answers requests for {@code path} (e.g. "v2/indexselected") with {@code json}. */
    protected void answer(String path, String json) throws IOException {
        File file = new File(folder.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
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

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown TextView under {@code root} has exactly this text. */
    protected static boolean showsText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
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
