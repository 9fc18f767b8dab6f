package com.weather.life;

import android.app.Activity;
import android.content.Intent;

import com.weather.life.activity.SplashActivity;
import com.weather.life.util.SpUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the stub server on a free loopback port, points the app at it and starts
 * the app from its launcher activity under Robolectric, as the host does; lets the clock run until
 * the splash has routed, then prints the screen reached and its texts. -Dstart.uid=N starts with a
 * stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StubServer server = StubServer.start(0);
        System.setProperty("api.server.url", server.url());
        System.out.println("stub server at " + server.url());
        Result r = JUnitCore.runClasses(StartApp.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        String uid = System.getProperty("start.uid");
        if (uid != null) {
            SpUtil.getInstance().setStringValue("uid", uid);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("started: " + splash.getClass().getSimpleName());
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("routed to: " + next.getComponent().getShortClassName());
        Activity screen;
        try {
            screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        for (String t : AppTestBase.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + t);
        }
    }
}
