/*
 * Exercises the home screen under Robolectric: its tiles and the screens they start, the three
 * boards (personal match, large match, look-on) that appear when a picker's result comes back, the
 * orientation-driven compass, and paging in the court and golfer pickers. The helpers chain
 * together. home logs a user in, adds the orientation sensor and builds the activity. picker taps
 * a tile and takes the screen it started. back replays that screen's result into home, as
 * startActivityForResult would. Every MainActivity built is kept in sHomes so the @After step can
 * take it off the process-wide EventBus.
 */
package com.weather.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weather.life.activity.CreateOrJoinTeamActivity;
import com.weather.life.activity.CreatePersonalMatchActivity;
import com.weather.life.activity.CrossPkActivity;
import com.weather.life.activity.DeviceSettingActivity;
import com.weather.life.activity.HistoryScoreActivity;
import com.weather.life.activity.InviteGolferActivity;
import com.weather.life.activity.LargeMatchDetailActivity;
import com.weather.life.activity.MainActivity;
import com.weather.life.activity.PersonalSettingActivity;
import com.weather.life.activity.PkRuleActivity;
import com.weather.life.activity.SelectCourtActivity;
import com.weather.life.activity.ShareMatchActivity;
import com.weather.life.activity.TakePhotoActivity;
import com.weather.life.activity.TodayLargeMatchActivity;
import com.weather.life.activity.TodayMatchActivity;
import com.weather.life.activity.TrainingModeActivity;
import com.weather.life.event.UpdateUserInfoEvent;
import com.weather.life.model.DeviceBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19-20: the home dashboard with its match boards, and the court and golfer pickers. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Static, so it outlives a single test object; leave() empties it after every test so each
     * test starts with an empty list.
     */
    private static final List<MainActivity> sHomes = new ArrayList<>();

    /** Homes are never destroyed here: take them off the shared EventBus. */
    @After
    public void leave() {
        // The default EventBus is a process-wide singleton. Without this, homes from earlier tests
        // would stay registered and also receive events such as UpdateUserInfoEvent posted by
        // later tests.
        for (MainActivity a : sHomes) {
            EventBus.getDefault().unregister(a);
        }
        sHomes.clear();
    }

    private static View row(Activity a, int rvId, int pos) {
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder,
        // so asking for a row that the layout did not produce throws NullPointerException here
        // rather than returning a wrong view.
        return layout(a.findViewById(rvId)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static ShadowSensorManager sensors() {
        // Each call shadows the same system SensorManager, so the sensor added in home() is the
        // one turn() sends events through and the one hasListener() checks.
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /** Home started by its Intent, the user logged in and the orientation sensor present. */
    private static ActivityController<MainActivity> home(String mobile) {
        registerAndLogin(mobile, "pw123456");
        // The sensor is added before the activity is built, so it already exists when the activity
        // starts listening for orientation.
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        ActivityController<MainActivity> c =
                Robolectric.buildActivity(MainActivity.class).setup();
        sHomes.add(c.get());
        // A non-empty nickname shows that the logged-in user's info has loaded, so callers get a
        // home that is fully filled in.
        waitFor(() -> ((TextView) c.get().findViewById(R.id.tv_nick_name)).length() > 0);
        return c;
    }

    /** Taps a tile; the picker it starts for a result, launched. */
    private static <T extends Activity> T picker(MainActivity main, int tile, Class<T> cls) {
        main.findViewById(tile).performClick();
        return next(main, cls);
    }

    /** The picker's result fed back to home. */
    private static void back(MainActivity main, Activity picker) {
        // The picker must already have finished on its own. receiveResult matches the picker's own
        // start Intent to the request code home used, then delivers the picker's result code and
        // data.
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static void addLookOn(MainActivity main, View from) {
        // from is either the look-on placeholder on home or the add button of the last look-on
        // card. Both lead to the same today-match picker.
        from.performClick();
        TodayMatchActivity today = next(main, TodayMatchActivity.class);
        // The fourth row is picked. It must already be bound, or row() throws.
        row(today, R.id.recyclerview, 3).performClick();
        back(main, today);
    }

    /**
     * Returns one entry per look-on card: the first text of the card's add button when it is
     * visible, otherwise "-". For example, two cards with only the second showing its button give
     * ["-", "添加观战（还可添加2场）"].
     */
    private static List<String> counts(RecyclerView rv) {
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View card = rv.findViewHolderForAdapterPosition(i).itemView;
            View add = card.findViewById(R.id.ll_add);
            out.add(add.getVisibility() == View.VISIBLE ? texts(add).get(0) : "-");
        }
        return out;
    }

    @Test
    public void homeFromUnpairShowsTheUserAndItsTilesOpenTheirScreens() {
        // Index 1 of the returned pair is passed as the token to post(). Index 0 is the user id,
        // as ProfileJobsTest uses it.
        String[] me = registerAndLogin("86-13900001301", "pw123456");
        JSONObject dev = new JSONObject();
        dev.put("name", "GS-1");
        dev.put("mac", "AA:BB:CC:00:13:01");
        // The device is bound through the server API, and its data is converted into the
        // DeviceBean that DeviceSettingActivity expects as its "device" extra.
        DeviceBean bean = post("api/Practice/bindDevice", dev, me[1]).getJSONObject("data").toJavaObject(DeviceBean.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        i.putExtra("device", bean);
        i.putExtra("isCurrentDevice", true);
        DeviceSettingActivity ds = launch(DeviceSettingActivity.class, i);
        // Cancelling and then confirming in the dialog unpairs the current device. The test
        // expects home to be started with FLAG_ACTIVITY_CLEAR_TASK afterwards.
        ds.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The start happens asynchronously after the confirm, so the test waits for it before
        // taking the next activity.
        waitFor(() -> shadowOf(ds).peekNextStartedActivity() != null);
        MainActivity main = next(ds, MainActivity.class);
        // This home was not built through home(), so it is added here to be unregistered in
        // leave().
        sHomes.add(main);
        assertTrue((main.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("golfer1301"));

        // The event is posted on the default bus that this home registered with. idle() runs the
        // main looper so the new nickname reaches the view before the check.
        EventBus.getDefault().post(new UpdateUserInfoEvent("Ace", ""));
        idle();
        assertTrue(texts(main.getWindow().getDecorView()).contains("Ace"));

        // tiles and opens are parallel arrays: tapping tiles[k] must start opens[k].
        int[] tiles = {R.id.iv_avatar, R.id.ll_exercise, R.id.ll_score, R.id.ll_photo, R.id.ll_team, R.id.tv_pk_rule,
                R.id.ll_pk, R.id.ll_mine, R.id.ll_large, R.id.ll_look_on};
        Class<?>[] opens = {PersonalSettingActivity.class, TrainingModeActivity.class, HistoryScoreActivity.class,
                TakePhotoActivity.class, CreateOrJoinTeamActivity.class, PkRuleActivity.class, CrossPkActivity.class,
                CreatePersonalMatchActivity.class, TodayLargeMatchActivity.class, TodayMatchActivity.class};
        for (int k = 0; k < tiles.length; k++) {
            main.findViewById(tiles[k]).performClick();
            // getNextStartedActivity consumes the intent it returns, so each pass sees only the
            // start caused by its own tap.
            assertEquals(opens[k].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.ll_setting).performClick();
        // The settings tile starts nothing. It only shows this toast.
        assertEquals("暂未开放此功能", toast());
    }

    @Test
    public void pickersOpenTheBoardsAndTheCompassTurnsInFront() {
        ActivityController<MainActivity> c = home("86-13900001302");
        MainActivity main = c.get();
        CreatePersonalMatchActivity create = picker(main, R.id.ll_mine, CreatePersonalMatchActivity.class);
        // CreatePersonalMatchActivity shows the not-open notice as soon as it starts.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂未开放此功能"));
        // After 1900 ms the screen is still open, so the notice does not close it within that
        // time.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertFalse(create.isFinishing());
        create.findViewById(R.id.ll_share).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享比赛"));
        create.findViewById(R.id.tv_confirm).performClick();
        // Confirming sets the result that back() replays. The personal board then replaces its
        // placeholder tile.
        back(main, create);
        assertEquals(View.GONE, main.findViewById(R.id.ll_mine).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mine_true).getVisibility());
        RecyclerView head = layout(main.findViewById(R.id.rv_mine_head));
        // The board has a 5-item header, whose first item holds "球洞" and "差点值", and 24 rows.
        assertEquals(5, head.getAdapter().getItemCount());
        assertTrue(texts(head.findViewHolderForAdapterPosition(0).itemView).containsAll(Arrays.asList("球洞", "差点值")));
        assertEquals(24, layout(main.findViewById(R.id.rv_mine)).getAdapter().getItemCount());
        RecyclerView cells = row(main, R.id.rv_mine, 0).findViewById(R.id.recyclerview);
        // Tapping the third cell of the first row opens the score dialog fragment, which is found
        // by its tag.
        layout(cells).findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        DialogFragment keep = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("KeepScoreDialogFragment");
        assertTrue(keep.getDialog().isShowing());
        keep.getDialog().findViewById(R.id.btn_left).performClick();
        idle();
        // Either result counts as closed: the dialog may already be released once the fragment is
        // dismissed.
        assertTrue(keep.getDialog() == null || !keep.getDialog().isShowing());

        View compass = main.findViewById(R.id.iv_compass);
        turn(90.4f);
        // An azimuth of 90.4 leaves the compass at -90. The rotation is negated and, given the
        // 0.01 tolerance, rounded to a whole degree. 180 likewise ends at -180.
        assertEquals(-90f, angle(compass), 0.01f);
        c.pause();
        // Pausing must unregister the sensor listener. Resuming registers it again, which is why
        // the second turn still moves the compass.
        assertFalse(sensors().hasListener(main));
        c.resume();
        turn(180f);
        assertEquals(-180f, angle(compass), 0.01f);

        TodayLargeMatchActivity large = picker(main, R.id.ll_large, TodayLargeMatchActivity.class);
        row(large, R.id.recyclerview, 5).performClick();
        back(main, large);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_large_true).getVisibility());
        // The large-match board lists exactly these four column headers and has a 9-item header.
        assertEquals(Arrays.asList("排名", "差点", "前九洞", "后九洞"), texts(layout(main.findViewById(R.id.rv_large))));
        assertEquals(9, layout(main.findViewById(R.id.rv_large_head)).getAdapter().getItemCount());

        addLookOn(main, main.findViewById(R.id.ll_look_on));
        assertEquals(View.GONE, main.findViewById(R.id.ll_look_on).getVisibility());
        // One look-on match hides the placeholder tile and leaves one card whose add button offers
        // 3 more, so the cards stop at four.
        assertEquals(Arrays.asList("添加观战（还可添加3场）"), counts(main.findViewById(R.id.rv_look_on)));
    }

    @Test
    public void screensNothingOpensShowTheirBoards() {
        LargeMatchDetailActivity detail = launch(LargeMatchDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LargeMatchDetailActivity.class));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("大赛详情"));
        assertEquals(Arrays.asList("排名", "差点", "前九洞", "后九洞"), texts(layout(detail.findViewById(R.id.rv_large))));
        assertEquals(9, layout(detail.findViewById(R.id.rv_large_head)).getAdapter().getItemCount());
        ShareMatchActivity share = launch(ShareMatchActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareMatchActivity.class));
        assertEquals(Arrays.asList("分享比赛"), texts(share.getWindow().getDecorView()));
    }

    @Test
    public void courtsAndGolfersPageToTheEnd() {
        JSONObject m = new JSONObject();
        // Twelve extra accounts are registered so that the golfer list has more than the 10 items
        // shown first. For k = 1 the mobile is "86-1390002" + 2001 = "86-13900022001".
        for (int k = 1; k <= 12; k++) {
            m.put("mobile", "86-1390002" + (2000 + k));
            post("api/user/getCode", m, null);
            // Registration needs the verification code the test server issued for this mobile, so
            // it is read back from sServer before registering.
            m.put("code", sServer.lastCode(m.getString("mobile")));
            m.put("password", "pw123456");
            post("api/user/registered", m, null);
        }
        MainActivity main = home("86-13900001303").get();
        CreatePersonalMatchActivity create = picker(main, R.id.ll_mine, CreatePersonalMatchActivity.class);

        create.findViewById(R.id.ll_court).performClick();
        SelectCourtActivity courts = next(create, SelectCourtActivity.class);
        SmartRefreshLayout srl = courts.findViewById(R.id.smart_rl);
        RecyclerView rv = courts.findViewById(R.id.recyclerview);
        waitFor(() -> !srl.isRefreshing());
        // The first page holds 10 courts. The first row shows a court's name and then its address.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals(Arrays.asList("东湖高尔夫球场", "湖北省武汉市洪山区东湖路18号"), texts(row(courts, R.id.recyclerview, 0)));
        // autoLoadMore() triggers the load of the next page. Once loading stops, a row at position
        // 11 proves that at least 12 courts are listed.
        assertTrue(srl.autoLoadMore());
        waitFor(() -> !srl.isLoading());
        assertEquals("金沙湾高尔夫球场", texts(row(courts, R.id.recyclerview, 11)).get(0));

        create.findViewById(R.id.ll_invite).performClick();
        InviteGolferActivity golfers = next(create, InviteGolferActivity.class);
        SmartRefreshLayout gsrl = golfers.findViewById(R.id.smart_rl);
        RecyclerView grv = golfers.findViewById(R.id.recyclerview);
        waitFor(() -> !gsrl.isRefreshing());
        assertEquals(10, grv.getAdapter().getItemCount());
    }

    @Test
    public void lookOnCardsGoUpToFourAndCancelBringsThePlaceholderBack() {
        MainActivity main = home("86-13900001304").get();
        RecyclerView rv = main.findViewById(R.id.rv_look_on);
        addLookOn(main, main.findViewById(R.id.ll_look_on));
        // Each further match is added from the add button on the current last card, because only
        // the last card shows it.
        addLookOn(main, row(main, R.id.rv_look_on, 0).findViewById(R.id.ll_add));
        assertEquals(Arrays.asList("-", "添加观战（还可添加2场）"), counts(rv));
        addLookOn(main, row(main, R.id.rv_look_on, 1).findViewById(R.id.ll_add));
        addLookOn(main, row(main, R.id.rv_look_on, 2).findViewById(R.id.ll_add));
        // Four cards means the limit is reached, so no card shows an add button.
        assertEquals(Arrays.asList("-", "-", "-", "-"), counts(rv));

        row(main, R.id.rv_look_on, 1).findViewById(R.id.tv_cancel).performClick();
        // Cancelling any card makes the last card show the button again, with 4 minus the card
        // count left: 3 cards give 1.
        assertEquals(Arrays.asList("-", "-", "添加观战（还可添加1场）"), counts(rv));
        row(main, R.id.rv_look_on, 0).findViewById(R.id.tv_cancel).performClick();
        row(main, R.id.rv_look_on, 1).findViewById(R.id.tv_cancel).performClick();
        assertEquals(Arrays.asList("添加观战（还可添加3场）"), counts(rv));
        row(main, R.id.rv_look_on, 0).findViewById(R.id.tv_cancel).performClick();
        // Cancelling the last card brings back the placeholder tile and hides the board. A new add
        // after that starts again from one card with 3 left.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_look_on).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_look_on_true).getVisibility());
        addLookOn(main, main.findViewById(R.id.ll_look_on));
        assertEquals(Arrays.asList("添加观战（还可添加3场）"), counts(rv));
    }

    @Test
    public void onlyTheMatchingResultOpensEachBoard() {
        MainActivity main = home("86-13900001305").get();
        TodayMatchActivity today = picker(main, R.id.ll_look_on, TodayMatchActivity.class);
        // The picker is left alone for 2 s without a row tapped. back() requires it to have
        // finished by then, and the result it replays must not open the look-on board.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        back(main, today);
        TodayLargeMatchActivity large = picker(main, R.id.ll_large, TodayLargeMatchActivity.class);
        // The large-match request gets the personal-match result code, and the personal-match
        // request gets the today-match code. Neither pair matches, so all three boards must stay
        // hidden.
        shadowOf(main).receiveResult(large.getIntent(), CreatePersonalMatchActivity.RESULT_CODE, new Intent());
        CreatePersonalMatchActivity create = picker(main, R.id.ll_mine, CreatePersonalMatchActivity.class);
        shadowOf(main).receiveResult(create.getIntent(), TodayMatchActivity.RESULT_CODE, new Intent());
        idle();
        int[] hidden = {R.id.ll_mine_true, R.id.ll_large_true, R.id.ll_look_on_true};
        for (int id : hidden) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        // Only the large-match code on the large-match request opens its board. The other two
        // boards stay hidden.
        shadowOf(main).receiveResult(large.getIntent(), TodayLargeMatchActivity.RESULT_CODE, new Intent());
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_large_true).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_mine_true).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_look_on_true).getVisibility());
    }

    private static void turn(float azimuth) {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The azimuth goes in values[0], the field the compass reads. The event is sent to every
        // listener registered on the shadow manager.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{azimuth, 0, 0}).build());
    }

    /** The angle the compass's animation ends at. */
    private static float angle(View v) {
        Animation a = v.getAnimation();
        // The animation is sized with 100 by 100 for both the view and its parent and starts at
        // time 0. Sampling it at 1000 ms gives the end state, because Animation clamps times past
        // its end when fill is not enabled.
        a.initialize(100, 100, 100, 100);
        a.setStartTime(0);
        Transformation t = new Transformation();
        a.getTransformation(1000, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // For a pure rotation the matrix holds cos in MSCALE_X and sin in MSKEW_Y, so atan2(sin,
        // cos) recovers the angle. At -90 degrees, sin = -1 and cos = 0 give atan2(-1, 0) = -90.
        return (float) Math.toDegrees(Math.atan2(m[android.graphics.Matrix.MSKEW_Y], m[android.graphics.Matrix.MSCALE_X]));
    }
}
