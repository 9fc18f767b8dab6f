package com.weather.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stub server runs in-process on a loopback port and the app reaches it
 * through the api.server.url setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static StubServer sServer;

    @BeforeClass
    public static void startServer() {
        sServer = StubServer.start(0);
        System.setProperty("api.server.url", sServer.url());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
        System.clearProperty("api.server.url");
    }

    /**
     * Robolectric gives each test its own external storage, while the app's paths (IMAGE_PATH,
     * VIDEO_PATH, RECORD_PATH) and FileProvider's roots are fixed at first use: one folder for the
     * whole run keeps them lined up, as on a device.
     */
    @Before
    public void keepExternalStorage() throws Exception {
        java.nio.file.Path sdcard = java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "sdcard");
        java.nio.file.Files.createDirectories(sdcard);
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper (and lets RxJava's io thread answer) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** POSTs a JSON body to the stub server (as the presenters do) and returns its envelope. */
    public static JSONObject post(String path, JSONObject body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(sServer.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    /**
     * A new user registered with an SMS code and logged in on the stub server, the login stored as
     * the app stores it. Returns {uid, token}.
     */
    public static String[] registerAndLogin(String mobile, String password) {
        JSONObject m = new JSONObject();
        m.put("mobile", mobile);
        post("api/user/getCode", m, null);
        m.put("code", sServer.lastCode(mobile));
        m.put("password", password);
        post("api/user/registered", m, null);
        JSONObject login = post("api/user/login", m, null).getJSONObject("data");
        CommonAppConfig.getInstance().saveLoginInfo(login.getString("id"), login.getString("token"));
        return new String[]{login.getString("id"), login.getString("token")};
    }

    /** Runs the steps with the app pointed at a server that is gone (its connections are refused). */
    public static void serverGone(Runnable steps) {
        StubServer dead = StubServer.start(0);
        dead.stop();
        System.setProperty("api.server.url", dead.url());
        try {
            steps.run();
        } finally {
            System.setProperty("api.server.url", sServer.url());
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        T a = c.setup().get();
        idle();
        return a;
    }

    /** The activity that the given one started last, launched for real with that Intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !expected.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + i);
        }
        return launch(expected, i);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays a list out 1080 px wide and as tall as its rows, so that every row has its view holder. */
    public static RecyclerView layout(View v) {
        RecyclerView rv = (RecyclerView) v;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** All texts the view tree shows, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * The controls under root that answer a tap but show nothing: no image, no background, no word (the
     * rows of a list, which have no id, may be blank placeholders). Views of their own draw themselves.
     */
    public static List<String> blankControls(View root) {
        List<String> out = new ArrayList<>();
        if (root.getId() != View.NO_ID && root.isShown() && root.hasOnClickListeners() && !shows(root)) {
            out.add(root.getResources().getResourceEntryName(root.getId()));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(blankControls(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean own = !v.getClass().getName().startsWith("android") && !(v instanceof TextView)
                && !(v instanceof ImageView) && !(v instanceof ViewGroup);
        if (own || v.getBackground() != null || (v instanceof ImageView && ((ImageView) v).getDrawable() != null)
                || (v instanceof TextView && ((TextView) v).getText().length() > 0)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
