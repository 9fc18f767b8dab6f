/*
 * Checks where SplashActivity sends the user and when. During the first second nothing is started;
 * by 1600 ms of main-looper time the splash has finished and started LoginActivity, or
 * TrainingModeActivity when a uid is stored through SpUtil. route() holds the shared timing
 * checks, and a third test destroys the splash during the delay and expects nothing to start.
 */
package com.weather.life;

import android.content.Intent;

import com.weather.life.activity.LoginActivity;
import com.weather.life.activity.SplashActivity;
import com.weather.life.activity.TrainingModeActivity;
import com.weather.life.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the app starts through AppManager and SplashActivity and routes by the stored uid. */
public class StartRoutingTest extends AppTestBase {

    private Intent route() {
        // AppManager must already hold the Robolectric application before the splash runs.
        assertSame(AppManager.mContext, org.robolectric.RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull("routes only after 1500 ms", shadowOf(splash).peekNextStartedActivity());
        // 1000 + 600 = 1600 ms passes the 1500 ms delay.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void noUidGoesToLogin() {
        Intent next = route();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backDuringTheDelayRoutesNowhere() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back, then the full teardown, both happen before the delay ends; the delayed route must
        // not start anything afterwards.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void storedUidGoesToTraining() {
        // Any stored uid routes to training; its value is not checked here.
        SpUtil.getInstance().setStringValue("uid", "7");
        Intent next = route();
        assertEquals(TrainingModeActivity.class.getName(), next.getComponent().getClassName());
    }
}
