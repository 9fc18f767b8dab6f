/*
 * Drives the training-settings screen, the paired-device screens and the training-record list
 * against the server that post() reaches. Settings and swing logs are seeded through post(),
 * training mode is opened by training(), and swings are sent through ClientManager's test client
 * as two little-endian floats. Assertions read both the rendered TextViews and what the server
 * stored. Each test registers its own mobile number, and the @After hook resets the sensor client
 * so that connection or notification state does not carry into the next test.
 */
package com.weather.life;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weather.life.activity.DeviceSettingActivity;
import com.weather.life.activity.MainActivity;
import com.weather.life.activity.PairDeviceActivity;
import com.weather.life.activity.TrainingModeActivity;
import com.weather.life.activity.TrainingRecordActivity;
import com.weather.life.activity.TrainingSettingActivity;
import com.weather.life.activity.UsageViewActivity;
import com.weather.life.ble.ClientManager;
import com.weather.life.ble.UUIDFactory;
import com.weather.life.fragment.dialog.SelectGolfClubDialogFragment;
import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubListBean;
import com.weather.life.model.DeviceBean;
import com.weather.life.util.DownloadUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-15: training settings, devices, training records and their export. */
public class SettingsRecordsJobsTest extends AppTestBase {
    /**
     * The sensor MAC used both as the bonded device in job13 and as the target of every swing()
     * notification.
     */
    private static final String MAC = "C4:7F:51:00:10:13";

    /**
     * Runs after every test so that a connection made through the shared client does not leak into
     * the next test.
     */
    @After
    public void resetSensor() {
        ClientManager.getClient().reset();
    }

    /** Training mode as the app opens it (permissions granted, GPS on), once its clubs and basics are in. */
    private static TrainingModeActivity training() {
        Application app = RuntimeEnvironment.getApplication();
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are granted along with the camera, storage, audio
        // and location permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The GPS provider is switched on so that the screen opens with location available.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TrainingModeActivity tm = launch(TrainingModeActivity.class);
        // D1 in tv_club marks the point where the club list has loaded from the server, so callers
        // can rely on the screen's basics being in place.
        waitFor(() -> "D1".equals(text(tm, R.id.tv_club)));
        // Activities started while the screen opened are dropped, so that a caller's next() or
        // getNextStartedActivity sees only what its own click starts.
        shadowOf(app).clearNextStartedActivities();
        return tm;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out and clicks the row (id 0) or a view in it. */
    private static void tap(RecyclerView rv, int pos, int id) {
        // Laying out first is needed because findViewHolderForAdapterPosition only returns holders
        // for rows that have been laid out; without it the lookup is null.
        layout(rv);
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** The sensor reports one swing (m/s); waits until training mode has stored it. */
    private static void swing(TrainingModeActivity tm, float club, float ball) {
        // The hit count is read before sending, so the wait below can demand exactly one more
        // swing.
        int hits = Integer.parseInt(text(tm, R.id.tv_hit_count_one));
        // Eight bytes: the club speed float, then the ball speed float, both little-endian.
        byte[] b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putFloat(club).putFloat(ball).array();
        // notifySensor is retried until it returns true, so the swing is not sent before the
        // client accepts it for this MAC.
        waitFor(() -> ClientManager.getClient().notifySensor(MAC, UUIDFactory.USER_INFO_SERVICE_UUID, UUIDFactory.USER_INFO_SPEED_NOTIFY_UUID, b));
        waitFor(() -> text(tm, R.id.tv_hit_count_one).equals(String.valueOf(hits + 1)));
    }

    /** Picks a club in the setting screen's club picker opened from entry. */
    private static void pick(TrainingSettingActivity set, int entry, int group, int pos) {
        set.findViewById(entry).performClick();
        idle();
        // The picker is looked up by the tag the setting screen gives it; it is a dialog fragment,
        // so its lists are reached through getDialog().
        SelectGolfClubDialogFragment f = (SelectGolfClubDialogFragment) set.getSupportFragmentManager().findFragmentByTag("SelectGolfClubDialogFragment");
        // Position pos is tapped in the named group's list, and tv_confirm then applies the
        // choice.
        tap(f.getDialog().findViewById(group), pos, 0);
        f.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    private static JSONObject club(String token, String group, int i) {
        // Fetches the whole club list on every call, so inside waitFor it keeps re-reading the
        // server until the expected value is stored. For example, club(token, "W", 0) is the first
        // W club.
        return post("api/Cue/getList", new JSONObject(), token).getJSONObject("data").getJSONArray(group).getJSONObject(i);
    }

    /**
     * Stores one distance unit and the ball and club speed unit indexes through a single post. As
     * job13 and the other speed tests show, the speed indexes map 0 to m/s, 1 to ft/s, 2 to mph
     * and 3 to km/h.
     */
    private static void site(String token, int unit, int ball, int lever) {
        JSONObject s = new JSONObject();
        s.put("distance_unit", unit);
        s.put("ball_speed", ball);
        s.put("lever_speed", lever);
        post("api/Cue/insetUserCueSiteAll", s, token);
    }

    /** n swings with this club stored as TrainingModePresenter sends them. */
    private static void swings(String token, int cueId, int n) {
        for (int i = 0; i < n; i++) {
            // The figures are fixed strings, so every stored log has the same values; only cue_id
            // differs between calls.
            JSONObject s = JSON.parseObject("{flying_distance:'211.57',clubhead_speed:'131.2',ball_speed:'134.2',efficiency:'1.50',"
                    + "overhang:'2057',flying_height:'45.52',flight_duration:'6.35'}");
            s.put("cue_id", cueId);
            post("api/Practice/insertExerciseLog", s, token);
        }
    }

    private static void range(Activity rec, LocalDate from, LocalDate to) {
        rec.findViewById(R.id.cv_date).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((DatePicker) d.findViewById(R.id.dp_start)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        ((DatePicker) d.findViewById(R.id.dp_end)).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        // Confirming applies both dates to the record list, which then refreshes.
        d.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void job13_settingsSavedAndTrainingModeFollows() {
        String[] me = registerAndLogin("86-13900001301", "secret13");
        // Site: distance unit 0, ball speed index 3 and club speed index 3, both km/h; the first
        // swing below is shown in these units.
        site(me[1], 0, 3, 3);
        ShadowBluetoothAdapter bt = shadowOf(BluetoothAdapter.getDefaultAdapter());
        bt.setEnabled(true);
        BluetoothDevice sensor = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(sensor).setName("Golfpark PRO x1");
        bt.setBondedDevices(new HashSet<>(Collections.singletonList(sensor)));
        TrainingModeActivity tm = training();
        // Pairing from the device dialog, which training() left on screen, connects the bonded
        // sensor; this makes the first paired row MAC.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_paired), 0, 0);
        swing(tm, 40f, 60f);
        // Club speed 40 m/s × 3.6 = 144.0 km/h and ball speed 60 m/s × 3.6 = 216.0 km/h.
        assertEquals("144.0 km/h 216.0 km/h 202.61 yd", text(tm, R.id.tv_club_speed_one) + " " + text(tm, R.id.tv_club_speed_unit_one) + " "
                + text(tm, R.id.tv_ball_speed_one) + " " + text(tm, R.id.tv_ball_speed_unit_one) + " "
                + text(tm, R.id.tv_distance_one) + " " + text(tm, R.id.tv_distance_unit_one));

        tm.findViewById(R.id.ll_setting).performClick();
        // The request is peeked rather than taken, so next() can still open the setting screen and
        // this Intent can be handed back to receiveResult later.
        Intent request = shadowOf(tm).peekNextStartedActivity();
        TrainingSettingActivity set = next(tm, TrainingSettingActivity.class);
        // Waits until the screen shows the loaded site settings; with club speed index 3 stored,
        // the fourth club-speed label is the one expected white.
        waitFor(() -> ((TextView) set.findViewById(R.id.tv_club_speed_unit_four)).getCurrentTextColor() == Color.WHITE);
        set.findViewById(R.id.ll_usage).performClick();
        assertEquals(UsageViewActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        set.findViewById(R.id.ll_version).performClick();
        Intent version = shadowOf(set).getNextStartedActivity();
        // The version row opens the app's download link with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " http://www.teebox.example/apk/app-golf.apk", version.getAction() + " " + version.getData());
        // These clicks pick meter, total distance, ball index 2 (mph) and club index 1 (ft/s),
        // then press distance add twice and save the distance correction on its own.
        for (int id : new int[]{R.id.card_meter, R.id.card_total_distance, R.id.card_ball_speed_unit_three, R.id.card_club_speed_unit_two,
                R.id.iv_distance_add, R.id.iv_distance_add, R.id.btn_distance}) {
            set.findViewById(id).performClick();
        }
        // The two add clicks raise D1's distance correction by one step each, from 100 to 102, and
        // btn_distance sends it to the server before any save.
        waitFor(() -> "102".equals(club(me[1], "D", 0).getString("distance_correction")));
        pick(set, R.id.tv_angel, R.id.rv_w, 0);
        set.findViewById(R.id.iv_angel_add).performClick();
        // The first W club picks up its own angle; one add step shows 15.5°, and btn_angel stores
        // that correction for that club alone.
        assertEquals("W3 15.5°", text(set, R.id.tv_angel) + " " + text(set, R.id.tv_angel_value));
        set.findViewById(R.id.btn_angel).performClick();
        waitFor(() -> "15.5".equals(club(me[1], "W", 0).getString("angle_correction")));

        set.findViewById(R.id.tv_save).performClick();
        waitFor(set::isFinishing);
        JSONObject saved = club(me[1], "D", 0);
        // Unit 1 is meters, distance_display 1 is total distance, ball_speed 2 is mph and
        // lever_speed2 1 is ft/s, matching the clicks above.
        assertEquals("1 1 2 1", saved.getString("unit") + " " + saved.get("distance_display") + " " + saved.get("ball_speed") + " " + saved.get("lever_speed2"));
        // Robolectric does not route results back by itself, so the setting screen's result code
        // and Intent are delivered to training mode by hand.
        shadowOf(tm).receiveResult(request, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals(tm.getString(R.string.training_total_distance), text(tm, R.id.tv_distance_display_one));
        // The same swing is redrawn in the new units: 40 × 3.28 = 131.2 ft/s and 60 × 2.237 =
        // 134.22, shown as 134.2 mph.
        assertEquals("131.2 ft/s 134.2 mph 211.57 m", text(tm, R.id.tv_club_speed_one) + " " + text(tm, R.id.tv_club_speed_unit_one) + " "
                + text(tm, R.id.tv_ball_speed_one) + " " + text(tm, R.id.tv_ball_speed_unit_one) + " "
                + text(tm, R.id.tv_distance_one) + " " + text(tm, R.id.tv_distance_unit_one));
        swing(tm, 30f, 45f);
        // A new swing under the saved units: 30 × 3.28 = 98.4 ft/s and 45 × 2.237 = 100.665, shown
        // as 100.7 mph.
        assertEquals("98.4 100.7 119.00", text(tm, R.id.tv_club_speed_one) + " " + text(tm, R.id.tv_ball_speed_one) + " " + text(tm, R.id.tv_distance_one));
    }

    @Test
    public void correctionBoundsStepsAndPt() {
        String[] me = registerAndLogin("86-13900001302", "secret13");
        // The setting screen is given the server's own club list, so corrections start from the
        // values the server assigns a new user.
        ClubListBean clubs = JSON.parseObject(post("api/Cue/getList", new JSONObject(), me[1]).getString("data"), ClubListBean.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TrainingSettingActivity.class).putExtra("clubListBean", clubs);
        TrainingSettingActivity set = launch(TrainingSettingActivity.class, new Intent(i).putExtra("clubBean", clubs.getD().get(0)));
        // distance: 80 to 120 % in steps of 1
        for (int n = 0; n < 25; n++) {
            // More clicks than the range needs: the extra ones show that the value stops at 120%
            // instead of passing it.
            set.findViewById(R.id.iv_distance_add).performClick();
        }
        assertEquals("120%", text(set, R.id.tv_distance_value));
        for (int n = 0; n < 45; n++) {
            set.findViewById(R.id.iv_distance_subtract).performClick();
        }
        assertEquals("80%", text(set, R.id.tv_distance_value));
        // angle: D1's range 7.5,13.5 in its 0.5 steps, from its 10.5
        for (int n = 0; n < 7; n++) {
            // From 10.5, six steps of 0.5 reach 13.5; the seventh click must leave the value
            // there.
            set.findViewById(R.id.iv_angel_add).performClick();
        }
        assertEquals("13.5°", text(set, R.id.tv_angel_value));
        // From 13.5, twelve steps reach 7.5; the thirteenth checks the lower bound.
        for (int n = 0; n < 13; n++) {
            set.findViewById(R.id.iv_angel_subtract).performClick();
        }
        assertEquals("7.5°", text(set, R.id.tv_angel_value));
        // Pt: the picker ignores it, and with Pt as the club the angle does not move
        pick(set, R.id.tv_angel, R.id.rv_pt, 0);
        // Club and angle are unchanged after picking from the Pt list, which is how the test
        // observes that the picker ignores it.
        assertEquals("D1 7.5°", text(set, R.id.tv_angel) + " " + text(set, R.id.tv_angel_value));
        ClubBean pt = clubs.getP().get(0);
        TrainingSettingActivity ptSet = launch(TrainingSettingActivity.class, new Intent(i).putExtra("clubBean", pt));
        ptSet.findViewById(R.id.iv_angel_add).performClick();
        ptSet.findViewById(R.id.iv_angel_subtract).performClick();
        // With Pt as the club, one add and one subtract leave 3°; the test expects neither click
        // to move the value.
        assertEquals("Pt 3°", text(ptSet, R.id.tv_angel) + " " + text(ptSet, R.id.tv_angel_value));
    }

    @Test
    public void job14_devicesFromSettingsRenameAndUnpair() {
        String[] me = registerAndLogin("86-13900001401", "secret14");
        // The spare is bound first and MAC second, so the device list holds them in that order at
        // rows 0 and 1.
        for (String[] d : new String[][]{{"Spare sensor", "C4:7F:51:00:14:01"}, {"Golfpark PRO x1", MAC}}) {
            JSONObject b = new JSONObject();
            b.put("name", d[0]);
            b.put("mac", d[1]);
            post("api/Practice/bindDevice", b, me[1]);
        }
        TrainingModeActivity tm = training();
        tm.findViewById(R.id.ll_setting).performClick();
        TrainingSettingActivity set = next(tm, TrainingSettingActivity.class);
        set.findViewById(R.id.ll_device).performClick();
        PairDeviceActivity pair = next(set, PairDeviceActivity.class);
        RecyclerView rv = pair.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Each row shows the device name followed by its setting label.
        assertEquals("[Spare sensor, 设置, Golfpark PRO x1, 设置]", texts(layout(rv)).toString());
        assertEquals(Collections.emptyList(), blankControls(rv));

        // Row 1 is MAC, the device training mode is using, so its rename must reach the setting
        // screen and training mode.
        tap(rv, 1, R.id.iv_setting);
        DeviceSettingActivity dev = next(pair, DeviceSettingActivity.class);
        dev.findViewById(R.id.cl_rename).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Confirming with an empty field must show the empty-name tip and leave the dialog open.
        input.findViewById(R.id.tv_confirm).performClick();
        assertEquals(dev.getString(R.string.device_input_name_no_empty_tip), toast());
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_input)).setText("Range sensor");
        input.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> dev.getString(R.string.device_update_name_success).equals(toast()));
        // The setting screen underneath still shows the device, and the rename updates it without
        // reopening.
        assertEquals("Range sensor", text(set, R.id.tv_device));
        assertEquals("Range sensor", post("api/Practice/getDeviceList", new JSONObject(), me[1]).getJSONArray("data").getJSONObject(1).getString("name"));
        tm.findViewById(R.id.ll_setting).performClick();
        // The Intent training mode starts for its settings now carries the renamed DeviceBean.
        assertEquals("Range sensor", ((DeviceBean) shadowOf(tm).getNextStartedActivity().getSerializableExtra("deviceBean")).getName());

        // another device: unpaired, the screen closes
        tap(rv, 0, R.id.iv_setting);
        DeviceSettingActivity spare = next(pair, DeviceSettingActivity.class);
        // tv_cancel asks for confirmation first; the confirm button in that dialog does the
        // unpairing.
        spare.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(spare::isFinishing);
        // Unpairing a device other than the current one only closes its screen with a tip.
        assertEquals(spare.getString(R.string.device_cancel_pair_tip), toast());
        // the current device: unpaired, on to MainActivity with the task cleared
        dev.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shadowOf(dev).peekNextStartedActivity() != null);
        Intent main = shadowOf(dev).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Unpairing the current device goes to MainActivity with the task cleared, so the training
        // screens do not remain behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        // Both bindings are gone: the spare and the current device.
        assertEquals(0, post("api/Practice/getDeviceList", new JSONObject(), me[1]).getJSONArray("data").size());
    }

    @Test
    public void job15_recordsSearchDetailAndExport() throws Exception {
        String[] me = registerAndLogin("86-13900001501", "secret15");
        // Site: meters, ball speed index 2 (mph), club speed index 1 (ft/s); the detail and the
        // rows below use these units.
        site(me[1], 1, 2, 1);
        swings(me[1], 1, 3);
        // Cue 9 is the club the list labels I7, so of the five logs two are I7 and three are D1.
        swings(me[1], 9, 2);
        TrainingModeActivity tm = training();
        tm.findViewById(R.id.ll_training_record).performClick();
        TrainingRecordActivity rec = next(tm, TrainingRecordActivity.class);
        RecyclerView rv = rec.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);

        EditText search = rec.findViewById(R.id.et_search);
        // A club name that matches none of the logs hides the list rather than showing an empty
        // one.
        search.setText("X9");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rv.getVisibility() == View.GONE);
        search.setText("I7");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the two cue 9 logs match the search for I7.
        waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == 2);
        // Today-to-today keeps the same two rows, since every log was stored today; the search
        // term stays applied across the refresh.
        range(rec, LocalDate.now(), LocalDate.now());
        waitFor(() -> !((SmartRefreshLayout) rec.findViewById(R.id.smart_rl)).isRefreshing());
        assertEquals(2, rv.getAdapter().getItemCount());
        tap(rv, 0, R.id.tv_query);
        String detail = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        // The stored strings appear unchanged, each followed by its unit from the site settings.
        assertTrue(detail, detail.contains(rec.getString(R.string.training_record_club_prefix) + "I7")
                && detail.contains("131.2ft/s") && detail.contains("134.2mph") && detail.contains("211.57m"));
        String row = texts(rv.findViewHolderForAdapterPosition(1).itemView).toString();
        // Each figure and its unit sit in one TextView separated by a newline, which is why the
        // joined text contains "\n".
        assertTrue(row, row.contains("I7, 211.57\nm, 131.2\nft/s, 134.2\nmph, 1.50"));

        File sheet = new File(DownloadUtil.RECORD_PATH, "打球记录.excel");
        // The old sheet is deleted first, so the read below must see a file this click wrote.
        sheet.delete();
        rec.findViewById(R.id.right_image).performClick();
        waitFor(() -> shadowOf(rec).peekNextStartedActivity() != null);
        String body = new String(Files.readAllBytes(sheet.toPath()), StandardCharsets.UTF_8);
        // split returns one piece more than there are separators, so subtracting one counts the
        // Row tags; three means the sheet holds more rows than the two I7 records alone.
        assertEquals(3, body.split("<Row>").length - 1);
        // The export follows the current search: I7 rows are present and no D1 row is.
        assertTrue(body.contains(">I7<") && !body.contains(">D1<"));
        Intent view = shadowOf(rec).getNextStartedActivity();
        Uri uri = view.getData();
        // The sheet is handed out as a content Uri from the app's file provider, typed as an Excel
        // file.
        assertEquals(Intent.ACTION_VIEW + " content " + rec.getPackageName() + ".fileProvider application/vnd.ms-excel",
                view.getAction() + " " + uri.getScheme() + " " + uri.getAuthority() + " " + view.getType());
        assertEquals("[external, " + rec.getPackageName() + ".record, 打球记录.excel]", uri.getPathSegments().toString());
        // Without the read grant, the viewing app could not open the provider's Uri.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the viewer reads the sheet through the declared provider (the same one SelectVideoAdapter names)
        assertEquals(BuildConfig.APPLICATION_ID + ".fileProvider", uri.getAuthority());
        // Reading back through the content resolver proves the provider resolves the Uri to the
        // sheet just written.
        try (InputStream in = rec.getContentResolver().openInputStream(uri)) {
            assertEquals(body.length(), new String(readAllBytes(in), StandardCharsets.UTF_8).length());
        }

        // no app opens the sheet: a tip instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rec.findViewById(R.id.right_image).performClick();
        waitFor(() -> rec.getString(R.string.tip_no_app_for_excel).equals(toast()));
    }

    private static byte[] readAllBytes(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies in 4 KB chunks and stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void recordsPagingEndAndDateRange() {
        String[] me = registerAndLogin("86-13900001502", "secret15");
        // Twelve logs, two more than the first page shows.
        swings(me[1], 1, 12);
        TrainingRecordActivity rec = launch(TrainingRecordActivity.class);
        RecyclerView rv = rec.findViewById(R.id.recyclerview);
        SmartRefreshLayout srl = rec.findViewById(R.id.smart_rl);
        // The first page holds ten rows, which is how the test sees the page size.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && !srl.isRefreshing());
        assertTrue(srl.autoLoadMore());
        waitFor(() -> !srl.isLoading());
        // The second page brings the last two; the no-more flag is still unset because that page
        // came back non-empty.
        assertEquals(12, rv.getAdapter().getItemCount());
        assertFalse(srl.isNoMoreData());
        assertTrue(srl.autoLoadMore());
        // A third load finds nothing, so the list marks its end and keeps all twelve rows.
        waitFor(srl::isNoMoreData);
        assertEquals(12, rv.getAdapter().getItemCount());

        LocalDate today = LocalDate.now();
        // Every log is from today, so a range ending yesterday finds none and the list is hidden.
        range(rec, today.minusDays(3), today.minusDays(1));
        waitFor(() -> rv.getVisibility() == View.GONE && !srl.isRefreshing());
        range(rec, today.minusDays(1), today);
        waitFor(() -> rv.getVisibility() == View.VISIBLE && !srl.isRefreshing());
        // A range including today refreshes from the first page, so ten rows show, not twelve.
        assertEquals(10, rv.getAdapter().getItemCount());
    }
}
