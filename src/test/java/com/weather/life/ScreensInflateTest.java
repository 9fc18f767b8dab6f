/*
 * Starts every activity that the app's manifest declares, under Robolectric, and gathers every
 * failure into one report. The package manager supplies the activity list. For the screens that
 * need input, the switch fills the Intent with the extras they read; all other screens get a bare
 * Intent. Each screen goes through setup, the main looper is drained, and its decor view is passed
 * to blankControls. Any exception or blank control is added to one list, and the final assertion
 * prints that whole list.
 */
package com.weather.life;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubListBean;
import com.weather.life.model.DeviceBean;
import com.weather.life.model.GolfClubBean;
import com.weather.life.model.ReachAnalysisBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every activity in the manifest starts with the extras its forward() puts: no view or resource is missing,
 * and every control that answers a tap shows an image, a background or a word.
 */
public class ScreensInflateTest extends AppTestBase {

    @Test
    public void everyScreenInflates() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Guards against a vacuous pass: if the manifest lookup returned only a few activities,
        // the loop would check almost nothing and still succeed.
        assertTrue(activities.length > 60);
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
            // Extras are chosen by simple name, so a screen with the same simple name in another
            // package would get the same extras.
            switch (cls.getSimpleName()) {
                case "ClubInfoActivity":
                    intent.putExtra("clubData", new GolfClubBean());
                    break;
                case "DeviceSettingActivity":
                    DeviceBean device = new DeviceBean();
                    device.setName("Golfpark-1");
                    device.setMac("00:11:22:33:44:55");
                    intent.putExtra("device", device);
                    break;
                case "ChartPreviewActivity":
                    intent.putExtra("title", "t");
                    // Only ChartPreviewActivity gets this number, and its meaning is left to that
                    // screen.
                    intent.putExtra("type", 7);
                    intent.putExtra("bean", new ReachAnalysisBean());
                    break;
                case "TrainingDataAnalysisActivity":
                case "TrainingSettingActivity":
                    ClubBean club = new ClubBean();
                    club.setId(1);
                    club.setCode("D");
                    club.setNumber("1");
                    club.setAngle("10.5");
                    club.setAngle_range("8-14");
                    club.setUnit("yd");
                    club.setDistance_correction("100");
                    club.setAngle_correction("10.5");
                    ClubListBean clubs = new ClubListBean();
                    // D holds one club, and the loop below sets the other five groups to empty
                    // lists, so no group the screens read is left null.
                    clubs.setD(new ArrayList<>(Collections.singletonList(club)));
                    for (String k : new String[]{"W", "U", "I", "NW", "P"}) {
                        // Reflection finds the setters by name, so setW, setU, setI, setNW and
                        // setP must each take a List; a renamed setter fails here with
                        // NoSuchMethodException.
                        ClubListBean.class.getMethod("set" + k, List.class).invoke(clubs, new ArrayList<ClubBean>());
                    }
                    // The list and the club are put under both pairs of keys, so each of the two
                    // screens finds its input whichever keys it reads.
                    intent.putExtra("data", clubs);
                    intent.putExtra("bean", club);
                    intent.putExtra("clubListBean", clubs);
                    intent.putExtra("clubBean", club);
                    break;
                case "WebViewActivity":
                    intent.putExtra("url", "about:blank");
                    break;
                case "VideoPlayActivity":
                    intent.putExtra("videoUrl", "/sdcard/none.mp4");
                    break;
                default:
            }
            // Failures are caught per screen rather than thrown, so one run reports every broken
            // screen, not just the first.
            try {
                Activity a = Robolectric.buildActivity(cls, intent).setup().get();
                // Drains the main looper so that work posted during onCreate or onResume runs
                // before the views are checked.
                idle();
                assertNotNull(a.getWindow().getDecorView());
                for (String blank : blankControls(a.getWindow().getDecorView())) {
                    failed.add(cls.getSimpleName() + ": " + blank + " shows nothing");
                }
            } catch (Throwable t) {
                failed.add(cls.getSimpleName() + ": " + t);
                t.printStackTrace();
            }
        }
        // The list is the assertion message, so a failing run names each screen and its exception
        // or blank control.
        assertTrue(failed.toString(), failed.isEmpty());
    }

}
