/*
 * Drives the training screens under Robolectric against the server behind sServer, then checks
 * what the views and the custom charts hold. Each flow registers a user, which sets mToken, and
 * may fake a paired sensor through the shadow Bluetooth adapter and ClientManager. Swings arrive
 * as sensor notifications, and past records are posted over HTTP. The helpers share mToken, mMac
 * and mToTest, so open or connected must run before swing, and openTest before start. The last
 * test draws the charts onto a legacy shadow canvas and reads the recorded rects, lines and ovals.
 */
package com.weather.life;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.weather.life.activity.ChartPreviewActivity;
import com.weather.life.activity.TestAnalysisActivity;
import com.weather.life.activity.TrainingAnalysisActivity;
import com.weather.life.activity.TrainingDataAnalysisActivity;
import com.weather.life.activity.TrainingModeActivity;
import com.weather.life.activity.TrainingTestActivity;
import com.weather.life.ble.ClientManager;
import com.weather.life.ble.UUIDFactory;
import com.weather.life.custom.CustomHorizontalBarChart;
import com.weather.life.custom.CustomHorizontalBarTwoChart;
import com.weather.life.custom.CustomLineChart;
import com.weather.life.model.BarValue;
import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubListBean;
import com.weather.life.model.LineValue;
import com.weather.life.util.DpUtil;
import com.weather.life.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16 and 17: a test of N hits and its analysis; the training analysis, data analysis and chart preview. */
public class AnalysisJobsTest extends AppTestBase {
    /**
     * Set by registerAndLogin in open or in a test body. get sends it as the token header, and
     * seed and clubs post with it, so it must be set before any of those helpers run.
     */
    private String mToken;
    /**
     * Built in open from the mobile's last two digits; swing notifies on it and connected waits
     * for it.
     */
    private String mMac; // one sensor per user: the server binds a MAC to one user
    /**
     * Intent that openTest caught from training mode; start hands it back as the request intent of
     * the result, so start needs an openTest first.
     */
    private Intent mToTest;

    /**
     * Six swings after a set-up of five hits: the count reads "1/5" to "4/5", then "6" once the
     * fifth ends the test (one earlier hit plus five), then "7" for the sixth swing, which counts
     * as a plain hit.
     */
    @Test
    public void job16_testOfNHitsSwungThenAnalysed() {
        // Connected, so the sensor notifications sent by swing reach training mode.
        TrainingModeActivity tm = connected("86-13900001601");
        get("api/Test/create_test?cue_id=9&type=1&num_type=1&value=95"); // the last set-up: I7, speed 95, ten hits
        assertTrue(swing(40f, 55f)); // a plain swing first
        waitFor(() -> "1".equals(text(tm, R.id.tv_hit_count_one)));

        // The test screen loads the last set-up created on the server.
        TrainingTestActivity t = openTest(tm);
        waitFor(() -> "95".equals(text(t, R.id.et_speed)));
        assertEquals("I7", text(t, R.id.tv_club));
        // Set-up type 1 shows as speed, so only the speed field can be edited.
        assertTrue(t.findViewById(R.id.et_speed).isEnabled() && !t.findViewById(R.id.et_distance).isEnabled());
        // num_type 1 shows as the ten-hits button filled with this colour.
        assertEquals(color(R.color.c_A1DBEF), ((SuperTextView) t.findViewById(R.id.tv_ten)).getSolid());
        // The first row of the rv_w_two group becomes the chosen club.
        pick(t, R.id.ll_club, R.id.rv_w_two, 0);
        assertEquals("PW", text(t, R.id.tv_club));
        click(t, R.id.tv_distance);
        click(t, R.id.tv_five);
        create(t, R.id.et_distance, "20"); // out of range
        // A refused value leaves the screen open so the value can be typed again.
        assertEquals(t.getString(R.string.tip_create_test_fail_one), toast());
        assertFalse(t.isFinishing());
        create(t, R.id.et_distance, "100");
        waitFor(t::isFinishing);
        assertEquals(t.getString(R.string.tip_create_test_success), toast());
        // Hands the created test back to training mode and starts it; the count resets to 0 of 5.
        start(tm, t);
        assertEquals("0/5", text(tm, R.id.tv_hit_count_one));
        waitFor(() -> "PW".equals(text(tm, R.id.tv_club)));
        List<Float> distances = new ArrayList<>();
        float[] club = {30f, 33f, 28f, 35f, 31f, 29f};
        // Ball speed is 1.33 times club speed, and each swing's shown distance is kept to compare
        // with the analysis chart.
        for (int i = 0; i < club.length; i++) {
            assertTrue(swing(club[i], club[i] * 1.33f));
            String count = i < 4 ? (i + 1) + "/5" : String.valueOf(i + 2); // ends on the fifth: 1 before + 5
            waitFor(() -> count.equals(text(tm, R.id.tv_hit_count_one)));
            distances.add(Float.parseFloat(text(tm, R.id.tv_distance_one)));
        }
        assertEquals(t.getString(R.string.tip_test_end), toast());
        click(tm, R.id.tv_start_test); // an ended test is not started again
        assertEquals(t.getString(R.string.please_create_test), toast());

        // The analysis reads the ended test from the server.
        click(tm, R.id.ll_test_analysis);
        TestAnalysisActivity ta = next(tm, TestAnalysisActivity.class);
        waitFor(() -> "5".equals(text(ta, R.id.tv_hits)));
        assertEquals(asList("PW", ta.getString(R.string.test_distance), "100", "yd"), asList(text(ta, R.id.tv_club),
                text(ta, R.id.tv_test_item), text(ta, R.id.tv_value), text(ta, R.id.tv_unit)));
        assertEquals(color(R.color.c_C5BFE3), ((SuperTextView) ta.findViewById(R.id.tv_club)).getSolid());
        CustomHorizontalBarTwoChart chart = ta.findViewById(R.id.chart_distance);
        // Hits are listed from last to first.
        assertEquals(asList("5", "4", "3", "2", "1"), chart.getXAxis());
        float sum = 0;
        int[] reach = new int[3]; // below, within, above 100 +-5%
        for (int i = 0; i < 5; i++) {
            float d = distances.get(i);
            assertEquals(d, chart.getValueMap().get(String.valueOf(i + 1)).get(0).getValue(), 0.001f);
            sum += d;
            // d of 94 goes to below, 100 to within and 106 to above.
            reach[d < 95 ? 0 : d > 105 ? 2 : 1]++;
        }
        // The first line is the target of 100 and the second the mean of the five distances.
        assertEquals(100f, chart.getLineValues().get(0).getValue(), 0f);
        assertEquals(sum / 5, chart.getLineValues().get(1).getValue(), 0.01f);
        List<PieEntry> pie = ((PieChart) ta.findViewById(R.id.pieChart)).getData().getDataSet().getEntries();
        for (int i = 0; i < 3; i++) {
            // Each slice is a percentage with one decimal: 2 of 5 gives round(1000 * 2 / 5) / 10 =
            // 40.0.
            assertEquals(Math.round(1000f * reach[i] / 5) / 10f, pie.get(i).getValue(), 0.01f);
        }
    }

    @Test
    public void job17_trainingAnalysisOfClubsThenOneClubsDataAnalysis() {
        TrainingModeActivity tm = open("86-13900001701");
        // Distances 200 to 224 at club speed 40, so D1's highest is 224, lowest 200 and mean 212.
        for (int i = 0; i < 25; i++) {
            seed(1, 200 + i, 40); // D1
        }
        seed(2, 180, 38); // W3 in yd and m/s, then in total metres and km/h
        // Posted between the two W3 records, so each record keeps the units that were set when it
        // was stored.
        JSONObject site = JSON.parseObject("{distance_unit:1,distance_display:1,ball_speed:3,lever_speed:3}");
        post("api/Cue/insetUserCueSiteAll", site, mToken);
        seed(2, 190, 39);
        seed(6, 150, 33); // I4
        click(tm, R.id.ll_training_analysis);
        TrainingAnalysisActivity ta = next(tm, TrainingAnalysisActivity.class);
        // Seven rows tapped while only six may be chosen.
        for (int i = 0; i < 7; i++) {
            clickRow(ta.findViewById(R.id.rv_club), i);
        }
        assertEquals("6/6", text(ta, R.id.tv_count)); // the seventh is refused
        click(ta, R.id.tv_confirm);
        CustomHorizontalBarChart distance = ta.findViewById(R.id.chart_distance), speed = ta.findViewById(R.id.chart_speed);
        waitFor(() -> !distance.getXAxis().isEmpty());
        // Clubs in list order; W5, U3 and U4 have no records and hold zeros.
        List<String> six = asList("D1", "W3", "W5", "U3", "U4", "I4");
        for (int id : new int[]{R.id.chart_distance, R.id.chart_speed, R.id.chart_efficiency, R.id.chart_backspin,
                R.id.chart_height, R.id.chart_practice}) {
            assertEquals(six, ((CustomHorizontalBarChart) ta.findViewById(id)).getXAxis());
        }
        // highest, average, lowest in flying yards: 190 m total / 1.08 * 1.094 = 192.46; speeds in mph
        assertEquals(asList(224f, 212f, 200f, 192.46f, 186.23f, 180f, 0f, 0f, 0f), values(distance, "D1", "W3", "W5"));
        // Ball speed then club speed per club, each the mean over that club's records, shown in
        // mph.
        assertEquals(asList(125.27f, 89.48f, 76.47f, 54.62f), values(speed, "D1", "W3")); // 56 and 40 m/s; 53.2 m/s and 54.6 km/h
        // Counts of records: 25 for D1 and 2 for W3.
        assertEquals(asList(25f, 2f), values(ta.findViewById(R.id.chart_practice), "D1", "W3"));
        assertEquals(asList(2700f, 3000f), values(ta.findViewById(R.id.chart_backspin), "D1")); // reference, average rpm
        CustomLineChart recent = ta.findViewById(R.id.chart_recent);
        // Seven days with today last: 25 + 2 + 1 = 28 records today.
        assertEquals(asList(0, 0, 0, 0, 0, 0, 28), recent.getYAxis());
        // substring(5) drops the year and its dash from the ISO date, leaving month-day.
        assertEquals(LocalDate.now().toString().substring(5), recent.getXAxis().get(6));

        // Tapping a chart opens its full-size preview.
        speed.performClick();
        ChartPreviewActivity preview = next(ta, ChartPreviewActivity.class);
        assertEquals(ta.getString(R.string.speed_index), text(preview, R.id.tv_title));
        CustomHorizontalBarChart big = preview.findViewById(R.id.chart_bar);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(six, big.getXAxis());
        assertEquals(values(speed, "D1", "W3"), values(big, "D1", "W3"));
        // The preview's axis maximum for these speeds.
        assertEquals(180f, big.getMax(), 0f);

        pick(ta, R.id.right_image, R.id.rv_dr, 0); // one club's data analysis
        TrainingDataAnalysisActivity da = next(ta, TrainingDataAnalysisActivity.class);
        CustomHorizontalBarChart segments = da.findViewById(R.id.chart_distance);
        waitFor(() -> !segments.getValueMap().isEmpty());
        assertEquals("D1", text(da, R.id.tv_club_name));
        // Segment sizes, largest first.
        assertEquals(asList("1000", "500", "200", "100", "50", "20"), segments.getXAxis());
        // segment and progressive averages: last 20 balls; 21st-25th last and all 25; none and all 25
        assertEquals(asList(214.5f, 214.5f, 202f, 212f, 0f, 212f), values(segments, "20", "50", "1000"));
        // The W3 row picked here replaces the club on the same screen.
        pick(da, R.id.right_image, R.id.rv_w, 0); // re-picks in place
        // W3 has fewer than 20 records, so the segment and progressive means both equal 186.23.
        waitFor(() -> asList(186.23f, 186.23f).equals(values(da.findViewById(R.id.chart_distance), "20")));
        assertEquals("W3", text(da, R.id.tv_club_name));
        // The new pick opened no second screen.
        assertNull(shadowOf(da).getNextStartedActivity());
    }

    @Test
    public void testSetUpRefusesValuesOutOfRange() {
        mToken = registerAndLogin("86-13900001602", "pw123456")[1];
        ClubListBean clubs = clubs();
        // no club given and none set up before: creating asks for one
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TrainingTestActivity.class);
        // Launched with the club list but no chosen club.
        TrainingTestActivity none = launch(TrainingTestActivity.class, new Intent(i).putExtra("clubListBean", clubs));
        create(none, R.id.et_distance, "200");
        assertEquals(none.getString(R.string.tip_create_test_no_club), toast());
        assertFalse(none.isFinishing());
        // Reuses i, now with both the club list and D1 as the chosen club.
        TrainingTestActivity t = launch(TrainingTestActivity.class,
                i.putExtra("clubListBean", clubs).putExtra("clubBean", clubs.getD().get(0)));
        int[] type = {R.id.tv_distance, R.id.tv_speed, R.id.tv_efficiency, R.id.tv_backspin};
        int[] field = {R.id.et_distance, R.id.et_speed, R.id.et_efficiency, R.id.et_backspin};
        int[] tip = {R.string.tip_create_test_fail_one, R.string.tip_create_test_fail_two,
                R.string.tip_create_test_fail_three, R.string.tip_create_test_fail_four, R.string.tip_create_test_fail_five};
        // Each case holds a type index, a space, then the typed value; every one is expected to be
        // refused.
        String[] cases = {"0 ", "0 29", "0 421", "1 9", "1 151", "2 .9", "2 0.79", "2 1.61", "3 1499", "3 14001"};
        for (String c : cases) { // type, then the value typed (the first: none)
            // charAt(0) - '0' turns the digit into an index into type, field and tip; shown counts
            // toasts before the attempt.
            int k = c.charAt(0) - '0', shown = ShadowToast.shownToastCount();
            String value = c.substring(2);
            click(t, type[k]);
            create(t, field[k], value);
            // Exactly one toast per refused attempt, labelled by its case.
            assertEquals(c, shown + 1, ShadowToast.shownToastCount());
            // An empty value gets the fifth tip, whatever the type.
            assertEquals(c, t.getString(tip[value.isEmpty() ? 4 : k]), toast());
        }
        assertFalse(t.isFinishing());
        // Code 1 here: no test was stored by the refused attempts.
        assertEquals(1, (int) get("api/Test/test_last_time").getInteger("code")); // none created
        click(t, R.id.tv_efficiency);
        click(t, R.id.tv_ten);
        create(t, R.id.et_efficiency, "1.6"); // the upper bound passes
        waitFor(t::isFinishing);
        JSONObject last = get("api/Test/test_last_time").getJSONObject("data");
        // Efficiency is type 2, and the ten-hits button gives num_type 1.
        assertEquals(asList(1, 2, "1.6", 1), asList(last.getInteger("cue_id"), last.getInteger("type"),
                last.getString("value"), last.getInteger("num_type")));
        // The result intent carries the new test's id and its hit type back to training mode.
        assertEquals(last.getString("id"), shadowOf(t).getResultIntent().getStringExtra("testId"));
        assertEquals(1, shadowOf(t).getResultIntent().getIntExtra("hitsType", -1));
    }

    @Test
    public void endButtonStopsARunningTestEarly() {
        TrainingModeActivity tm = connected("86-13900001603");
        get("api/Test/create_test?cue_id=3&type=0&num_type=1&value=200");
        TrainingTestActivity t = openTest(tm);
        waitFor(() -> "200".equals(text(t, R.id.et_distance)));
        create(t, R.id.et_distance, "200");
        waitFor(t::isFinishing);
        String testId = shadowOf(t).getResultIntent().getStringExtra("testId");
        start(tm, t);
        for (String count : new String[]{"1/10", "2/10"}) {
            assertTrue(swing(36f, 50f));
            waitFor(() -> count.equals(text(tm, R.id.tv_hit_count_one)));
        }
        click(tm, R.id.ll_test); // no new test while one runs
        assertNull(shadowOf(tm).getNextStartedActivity());
        // Ending asks for confirmation before the test stops.
        click(tm, R.id.tv_end_test);
        confirm();
        // After the end the count shows the plain total, with no target.
        assertEquals("2", text(tm, R.id.tv_hit_count_one));
        assertEquals(t.getString(R.string.tip_test_end), toast());
        // A swing after the end still counts, as a plain hit.
        assertTrue(swing(36f, 50f));
        waitFor(() -> "3".equals(text(tm, R.id.tv_hit_count_one)));
        click(tm, R.id.tv_start_test);
        assertEquals(t.getString(R.string.please_create_test), toast());
        // The server keeps the two hits made before the end.
        assertEquals(2, (int) get("api/Test/test_analyze?id=" + testId).getJSONObject("data").getInteger("test_num"));
    }

    @Test
    public void clubSelectionIsLimitedToSixAndThePickerToOne() {
        mToken = registerAndLogin("86-13900001702", "pw123456")[1];
        seed(7, 160, 34); // I5
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TrainingAnalysisActivity.class);
        TrainingAnalysisActivity ta = launch(TrainingAnalysisActivity.class, i.putExtra("data", clubs()));
        click(ta, R.id.tv_confirm); // nothing chosen: no request
        // No dialog appeared, so nothing was sent.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        RecyclerView rv = ta.findViewById(R.id.rv_club);
        for (int row = 0; row < 7; row++) {
            clickRow(rv, row);
        }
        assertEquals("6/6", text(ta, R.id.tv_count));
        clickRow(rv, 2); // W5 off frees a place for I5
        assertEquals("5/6", text(ta, R.id.tv_count));
        clickRow(rv, 6);
        assertEquals("6/6", text(ta, R.id.tv_count));
        click(ta, R.id.tv_confirm);
        CustomHorizontalBarChart practice = ta.findViewById(R.id.chart_practice);
        waitFor(() -> !practice.getXAxis().isEmpty());
        // W5 was switched off, so I5 takes the sixth place.
        assertEquals(asList("D1", "W3", "U3", "U4", "I4", "I5"), practice.getXAxis());
        // One record seeded for I5.
        assertEquals(asList(1f), values(practice, "I5"));

        click(ta, R.id.right_image);
        // The club picker is found by its fragment tag.
        Dialog picker = ((DialogFragment) ta.getSupportFragmentManager().findFragmentByTag("SelectGolfClubDialogTwoFragment")).getDialog();
        picker.findViewById(R.id.tv_confirm).performClick(); // none picked: stays open
        idle();
        assertTrue(picker.isShowing());
        RecyclerView dr = picker.findViewById(R.id.rv_dr), w = picker.findViewById(R.id.rv_w);
        clickRow(dr, 0);
        clickRow(w, 1); // the later tap replaces D1
        int red = color(R.color.c_FF0000);
        // Only the later tap's row carries the red outline.
        assertEquals(asList(false, false, true), asList(outlined(dr, 0, red), outlined(w, 0, red), outlined(w, 1, red)));
        picker.findViewById(R.id.tv_confirm).performClick();
        idle();
        // Confirming opens the data analysis with the picked club in the "bean" extra; W3 here has
        // id 3.
        assertEquals(3, ((ClubBean) shadowOf(ta).getNextStartedActivity().getSerializableExtra("bean")).getId());

        // the data analysis opened without a club asks for nothing until one is picked
        TrainingDataAnalysisActivity da = launch(TrainingDataAnalysisActivity.class,
                new Intent(i).setClass(ta, TrainingDataAnalysisActivity.class));
        CustomHorizontalBarChart segments = da.findViewById(R.id.chart_distance);
        assertTrue(segments.getValueMap().isEmpty());
        pick(da, R.id.right_image, R.id.rv_w, 0);
        waitFor(() -> !segments.getValueMap().isEmpty());
        assertEquals("W3", text(da, R.id.tv_club_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void chartsLayOutBarsLinesAndPointsFromTheirValues() {
        Context c = RuntimeEnvironment.getApplication();
        // left is the axis offset of 45dp, w gives a plot 700 px wide after the 16dp right margin,
        // and m is the line chart's margin.
        int left = DpUtil.dp2px(45), w = 700 + left + DpUtil.dp2px(16), m = DpUtil.dp2px(16);
        // bars: axis width x value/max (rounded to 0.01), clamped at the max; rows in axis order
        CustomHorizontalBarChart bars = new CustomHorizontalBarChart(c);
        Map<String, List<BarValue>> map = new HashMap<>();
        map.put("D1", asList(new BarValue(175, "#5AD486", "a"), new BarValue(400, "#EE8742", "b")));
        map.put("W3", asList(new BarValue(120, "#5AD486", "a"), new BarValue(0, "#EE8742", "b")));
        bars.setData(asList("D1", "W3"), asList("0", "175", "350"), map, 350, "x", "yd");
        ShadowLegacyCanvas canvas = draw(bars, w, 300);
        // 175/350 gives 350; 400 is clamped to 700; 120/350 rounds to 0.34, giving 238; 0 stays on
        // the axis.
        assertEquals(asList(left + 350, left + 700, left + 238, left), barEnds(canvas));
        assertTrue(canvas.getDrawnRect(4).top > canvas.getDrawnRect(3).bottom); // after the 2 legend keys

        // reference lines at value/max of the axis; a bar of a line's value ends on it
        CustomHorizontalBarTwoChart two = new CustomHorizontalBarTwoChart(c);
        Map<String, List<BarValue>> hits = new HashMap<>();
        hits.put("1", Collections.singletonList(new BarValue(150, "#94A7D8", "")));
        hits.put("2", Collections.singletonList(new BarValue(500, "#94A7D8", "")));
        two.setData(asList("2", "1"), asList("0", "350"), hits, 350, "n", "yd",
                asList(new LineValue(150, "#FF0000", "t"), new LineValue(325, "#3F48CC", "a")));
        canvas = draw(two, w, 300);
        // 150/350 rounds to 0.43, giving 301; 325/350 rounds to 0.93, giving 651.
        assertEquals(asList(left + 301, left + 651), asList(lineX(canvas, "#FF0000"), lineX(canvas, "#3F48CC")));
        assertEquals(asList(left + 700, left + 301), barEnds(canvas)); // 500 clamped; 150 on its line

        // points: x by index, y up from the bottom by value/(2 x max); all-zero data on the bottom line
        CustomLineChart line = new CustomLineChart(c);
        line.setData(asList("a", "b", "c"), asList(40, 80, 0));
        // Max is 80, so 40 sits at 700 - 40 / 160 * 700 = 525 and 80 at 350; x steps by 100 here.
        assertEquals(asList(m, 525 + m, 100 + m, 350 + m, 200 + m, 700 + m), points(draw(line, 900 + 2 * m, 700 + 2 * m)));
        line.setData(asList("a", "b"), asList(0, 0));
        assertEquals(asList(m, 700 + m, 100 + m, 700 + m), points(draw(line, 900 + 2 * m, 700 + 2 * m)));

        // a max of zero: zero values and lines stay on the axis
        bars.setData(asList("D1"), asList("0", "1"), Collections.singletonMap("D1", asList(new BarValue(0, "#5AD486", "a"))), 0, "x", "yd");
        // A max of 0 gives a bar of no length instead of a division by zero.
        assertEquals(asList(left), barEnds(draw(bars, w, 300)));
        two.setData(asList("1"), asList("0", "1"), Collections.singletonMap("1", asList(new BarValue(0, "#94A7D8", ""))), 0, "n", "yd",
                asList(new LineValue(0, "#3F48CC", "a")));
        canvas = draw(two, w, 300);
        assertEquals(asList(left, left), asList(lineX(canvas, "#3F48CC"), barEnds(canvas).get(0)));
    }

    // ---- helpers ----

    /** Training mode of a new user, Bluetooth (a paired sensor) and GPS on, clubs loaded, device dialog open. */
    private TrainingModeActivity open(String mobile) {
        mToken = registerAndLogin(mobile, "pw123456")[1];
        // Preference set before launch, as training mode reads it on start.
        SpUtil.getInstance().setBooleanValue("hideUsage", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Each user's two digits give a distinct address, so no sensor is bound to two users.
        mMac = "C4:7F:0E:11:22:" + mobile.substring(mobile.length() - 2);
        BluetoothDevice sensor = ShadowBluetoothDevice.newInstance(mMac);
        shadowOf(sensor).setName("Golfpark PRO");
        shadowOf(adapter).setBondedDevices(Collections.singleton(sensor));
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Starts each test from a reset client, with no connection left over from an earlier one.
        ClientManager.getClient().reset();
        TrainingModeActivity tm = launch(TrainingModeActivity.class);
        // Waits for the device dialog and for the club name that the loaded clubs fill in.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(tm, R.id.tv_club).length() > 0);
        return tm;
    }

    /** ...with the sensor picked from the paired list and connected. */
    private TrainingModeActivity connected(String mobile) {
        TrainingModeActivity tm = open(mobile);
        // The first paired row is the faked sensor.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_paired), 0);
        waitFor(() -> ClientManager.getClient().isConnected(mMac));
        return tm;
    }

    private TrainingTestActivity openTest(TrainingModeActivity tm) {
        click(tm, R.id.ll_test);
        // The intent is caught rather than followed, so start can send the result back with it.
        mToTest = shadowOf(tm).getNextStartedActivity();
        return launch(TrainingTestActivity.class, mToTest);
    }

    /** The created test goes back to training mode and is started there. */
    private void start(TrainingModeActivity tm, TrainingTestActivity t) {
        // Delivers the test screen's result code and intent as training mode's activity result.
        shadowOf(tm).receiveResult(mToTest, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        click(tm, R.id.tv_start_test);
        confirm();
    }

    /** The sensor reports a swing: club and ball speed in m/s as two little-endian floats. */
    private boolean swing(float club, float ball) {
        // Eight bytes: club speed, then ball speed.
        byte[] b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putFloat(club).putFloat(ball).array();
        return ClientManager.getClient().notifySensor(mMac, UUIDFactory.USER_INFO_SERVICE_UUID, UUIDFactory.USER_INFO_SPEED_NOTIFY_UUID, b);
    }

    /** A record stored as the app stores a swing. */
    private void seed(int cueId, int distance, int speed) {
        // Ball speed is 1.4 times club speed, so 40 gives 56; every other field is fixed.
        JSONObject r = JSON.parseObject(String.format("{cue_id:%d,flying_distance:'%d',clubhead_speed:'%d',ball_speed:'%s',"
                + "efficiency:'1.40',overhang:'3000',flying_height:'30',flight_duration:'6'}", cueId, distance, speed, speed * 1.4));
        // Code 0 means the record was stored; any other code fails the flow.
        assertEquals(0, (int) post("api/Practice/insertExerciseLog", r, mToken).getInteger("code"));
    }

    private ClubListBean clubs() {
        return JSON.parseObject(post("api/Cue/getList", new JSONObject(), mToken).getString("data"), ClubListBean.class);
    }

    private JSONObject get(String pathAndQuery) {
        try {
            // The server's base URL plus the path and query.
            HttpURLConnection c = (HttpURLConnection) new URL(sServer.url() + pathAndQuery).openConnection();
            c.setRequestProperty("token", mToken);
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes the whole body one token, read in a single next().
                return JSON.parseObject(s.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            // Wraps I/O and parse failures so callers need not declare them.
            throw new RuntimeException(e);
        }
    }

    /** Types the value and taps create, confirming the dialog when one opens. */
    private static void create(Activity t, int field, String value) {
        ((EditText) t.findViewById(field)).setText(value);
        // Counts dialogs before the tap; a larger count afterwards means the tap opened one.
        int shown = ShadowDialog.getShownDialogs().size();
        click(t, R.id.tv_confirm);
        if (ShadowDialog.getShownDialogs().size() > shown) {
            confirm();
        }
    }

    private static void confirm() {
        // The newest dialog is taken to be the one just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /** Opens the club picker (SelectGolfClubDialogTwoFragment), taps a club and confirms. */
    private static void pick(FragmentActivity a, int opener, int group, int row) {
        click(a, opener);
        // Looked up by tag, so the picker must have been shown by the tap on opener.
        Dialog d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SelectGolfClubDialogTwoFragment")).getDialog();
        clickRow(d.findViewById(group), row);
        d.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static View row(RecyclerView rv, int i) {
        // Row i must have a view holder, or this throws a NullPointerException.
        return layout(rv).findViewHolderForAdapterPosition(i).itemView;
    }

    private static void clickRow(RecyclerView rv, int i) {
        row(rv, i).performClick();
        idle();
    }

    private static boolean outlined(RecyclerView rv, int i, int red) {
        SuperTextView v = row(rv, i).findViewById(R.id.tv_club);
        // Needs both the colour and a stroke width above zero.
        return v.getStrokeColor() == red && v.getStrokeWidth() > 0;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static List<Float> values(View chart, String... keys) {
        List<Float> out = new ArrayList<>();
        for (String key : keys) {
            // Each key must be in the value map, or the loop throws a NullPointerException.
            for (BarValue v : ((CustomHorizontalBarChart) chart).getValueMap().get(key)) {
                out.add(v.getValue());
            }
        }
        return out;
    }

    private static ShadowLegacyCanvas draw(View v, int w, int h) {
        // Lays the view out at the given size so drawing uses it.
        v.layout(0, 0, w, h);
        Canvas canvas = new Canvas();
        v.draw(canvas);
        // The legacy shadow records each draw call with its paint.
        return Shadow.extract(canvas);
    }

    /** Right edges of the bars (the 7dp high rects) in drawing order. */
    private static List<Integer> barEnds(ShadowLegacyCanvas c) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < c.getRectPaintHistoryCount(); i++) {
            // Only rects 7dp high count as bars, leaving out legend keys and other rects.
            if (Math.round(c.getDrawnRect(i).bottom - c.getDrawnRect(i).top) == DpUtil.dp2px(7)) {
                out.add(Math.round(c.getDrawnRect(i).right));
            }
        }
        return out;
    }

    private static int lineX(ShadowLegacyCanvas c, String color) {
        for (int i = 0; i < c.getLinePaintHistoryCount(); i++) {
            // The first line in that colour; its startX is where it crosses the axis.
            if (c.getDrawnLine(i).paint.getColor() == Color.parseColor(color)) {
                return Math.round(c.getDrawnLine(i).startX);
            }
        }
        // A missing line fails the calling assertion.
        throw new AssertionError("no line " + color);
    }

    /** Centres of the drawn points, x and y in turn. */
    private static List<Integer> points(ShadowLegacyCanvas c) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < c.getOvalPaintHistoryCount(); i++) {
            // Rounded centres, x then y for each point in drawing order.
            out.add(Math.round(c.getDrawnOval(i).oval.centerX()));
            out.add(Math.round(c.getDrawnOval(i).oval.centerY()));
        }
        return out;
    }
}
