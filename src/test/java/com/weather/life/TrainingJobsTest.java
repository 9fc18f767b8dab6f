/*
 * Exercises training mode end to end on Robolectric. A sensor is paired through the device dialog,
 * its notifications are injected through ClientManager's test client, and the test checks the
 * figures, voice prompts, stored swings and saved videos. Three shadows stand in for the system: a
 * camera service that refuses an open while an earlier camera is unreleased, a recorder that
 * creates its output file on prepare, and a geocoder with one fixed answer. open() or
 * openConnected() sets up Bluetooth, permissions and location before the screen starts. The
 * @Before hook clears the static lists that the shadows and the media player fill.
 */
package com.weather.life;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.activity.TrainingModeActivity;
import com.weather.life.activity.TrainingSettingActivity;
import com.weather.life.activity.UsageViewActivity;
import com.weather.life.ble.ClientManager;
import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubListBean;
import com.weather.life.util.DownloadUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static android.Manifest.permission.*;
import static com.weather.life.ble.UUIDFactory.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 and 12: live training with the sensor, and the swing video. */
@Config(shadows = {TrainingJobsTest.CameraService.class, TrainingJobsTest.Recorder.class, TrainingJobsTest.Places.class})
public class TrainingJobsTest extends AppTestBase {
    // Every data source the media player is given, in order; the last entry is the voice prompt
    // most recently played.
    private static final List<DataSource> sPlayed = new ArrayList<>();
    // The toast expected when a found device is rejected as a sensor.
    private static final String WRONG = "该设备不是本应用的传感器，无法连接";
    private String mToken;
    private String mMac; // 每个测试一个传感器：服务器的绑定在整个类里保留
    // Kept so job12 can pause, stop and destroy the same screen it opened.
    private ActivityController<TrainingModeActivity> mScreen;

    @Before
    public void setUp() {
        ClientManager.getClient().reset();
        CameraService.sOpened.clear();
        sPlayed.clear();
        // Robolectric's player shadow needs media info for each data source, so the provider
        // records the source and answers with a 1000 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sPlayed.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @Test
    public void job11_openPickClubConnectAndSwing() {
        mMac = "C0:FF:EE:00:00:01";
        // The coach registers first, so the bind below uses the coach's token and the "taken" MAC
        // belongs to someone else.
        String taken = "C0:FF:EE:00:00:02", coach = registerAndLogin("86-13900009101", "golf1234")[0];
        JSONObject body = new JSONObject();
        body.put("mac", taken);
        post("api/Practice/bindDevice", body, CommonAppConfig.getInstance().getToken());
        // Index 1 of registerAndLogin is the token passed to post, and logging in switches the app
        // to this user.
        mToken = registerAndLogin("86-13900009102", "golf1234")[1];
        body = new JSONObject();
        body.put("name", "浦江球会");
        body.put("img", "file:///logo.png");
        body.put("coach_id", coach);
        // The new user joins a society coached by the coach, so training mode can show the society
        // and coach names.
        post("api/Societies/insert", body, mToken);

        TrainingModeActivity a = open(device(taken, "Golfpark PRO x1"));
        // The first opening of training mode also starts UsageViewActivity; next() consumes it.
        next(a, UsageViewActivity.class);
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("golfer9102", "浦江球会", "golfer9101", "上海市黄浦区",
                "Welcome to the golf practice assistant. Connect the sensor to start recording every swing.     ",
                "天气：多云", "温度：21℃", "湿度：68%", "气压：1012hpa", "风速：4.1m/s", "风向：东南", "D1", "yd", "m/s")));

        // 设备弹窗：配对的一台已被别人绑定；搜到别的手环、无名设备和传感器
        Dialog dialog = deviceDialog();
        assertEquals(Collections.emptyList(), blankControls(a.getWindow().getDecorView()));
        assertEquals(Collections.emptyList(), blankControls(dialog.getWindow().getDecorView()));
        // A named band, a device with no name and the real sensor: the nameless one is listed by
        // MAC only, so the found list has five texts for three rows.
        for (String[] d : new String[][]{{"00:11:22:33:44:55", "Mi Band 5"}, {"00:11:22:33:44:66", null}, {mMac, "Golfpark PRO x1"}}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device(d[0], d[1])));
        }
        idle();
        RecyclerView paired = layout(dialog.findViewById(R.id.rv_paired)), valid = layout(dialog.findViewById(R.id.rv_valid));
        assertEquals(Arrays.asList("Golfpark PRO x1", taken), texts(paired));
        assertEquals(Arrays.asList("Mi Band 5", "00:11:22:33:44:55", "00:11:22:33:44:66", "Golfpark PRO x1", mMac), texts(valid));
        tap(paired, 0);
        // The bound-elsewhere device is refused by the server, so no connection may remain
        // afterwards.
        waitFor(() -> "This device is bound to another user".equals(toast()));
        idle();
        assertFalse(ClientManager.getClient().isConnected(taken));
        // The connect-state icon reopens the device dialog, and its found list keeps the three
        // devices.
        a.findViewById(R.id.iv_connect_state).performClick();
        tap(valid, 0);
        assertEquals(WRONG, toast());
        // Reset before the second tap, so the next toast() read shows a toast from that tap and
        // not the previous one.
        ShadowToast.reset();
        tap(valid, 1);
        assertEquals(WRONG, toast());
        connect(a, valid, 2);
        assertEquals(mMac, post("api/Practice/getDeviceList", new JSONObject(), mToken).getJSONArray("data").getJSONObject(0).getString("mac"));

        // 选 I7：服务器换杆，杆号 9 写给传感器
        a.findViewById(R.id.tv_club).performClick();
        idle();
        Dialog clubs = ShadowDialog.getLatestDialog();
        tap(clubs.findViewById(R.id.rv_i), 3);
        clubs.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "I7".equals(text(a, R.id.tv_club)));
        assertEquals("[9]", Arrays.toString(ClientManager.getClient().written(mMac).get(0)));

        // 0x50 = 80, shown as 80%.
        sensor(BATTERY_NOTIFY_UUID, 0x50);
        // Pressure is little-endian 0xE8, 0x03 = 1000 hPa; 0x3C = 60 is humidity; temperature
        // 0x0A, 0x09 forms 0x090A = 2314, shown as 23.14℃.
        sensor(USER_INFO_OTHER_NOTIFY_UUID, 0xE8, 0x03, 0x3C, 0x0A, 0x09);
        assertEquals(Arrays.asList("80%", "23.14℃", "60%", "1000hPa"),
                shown(a, R.id.tv_power, R.id.tv_site_temperature, R.id.tv_site_humidity, R.id.tv_site_pressure));

        // I7 第一杆（码、飞行距离、m/s）：48.3²·2·0.482·0.876/9.8=201.02 ×0.70=140.71 ×1.094=153.94；
        // 效率 48.3/36.5=1.32；背旋 36500/(360/31=11.61)=3143.84 ×2×(1.5/1.32=1.14)=7168；
        // 扬程 48.3²·0.482·0.876/2=492.51 ×9.8/100=48.27；时间用米制飞行距离 140.71/48.3=2.91 ×1.8=5.24
        a.findViewById(R.id.iv_voice).performClick();
        swing(a, 36.5f, 48.3f);
        assertEquals(Arrays.asList("153.94", "36.5", "48.3", "1.32", "7168", "48.27", "5.24"), figures(a));
        // 153.94 is rounded to 154 in the prompt's file name.
        assertEquals(voice("distance_154"), sPlayed.get(sPlayed.size() - 1));
        waitFor(() -> texts(layout(a.findViewById(R.id.rv_history))).equals(Arrays.asList("153.94yd", "I7")));

        // 设置页改成 米、总距离、杆速 ft/s、球速 mph
        a.findViewById(R.id.ll_setting).performClick();
        // The request is kept so the setting screen's result can be handed back by hand.
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        TrainingSettingActivity s = next(a, TrainingSettingActivity.class);
        int on = s.getResources().getColor(R.color.c_21E878);
        // Waits until the yard card shows the highlight colour, so the clicks below change
        // settings that have loaded.
        waitFor(() -> ((CardView) s.findViewById(R.id.card_yd)).getCardBackgroundColor().getDefaultColor() == on);
        for (int id : new int[]{R.id.card_meter, R.id.card_total_distance, R.id.card_club_speed_unit_two, R.id.card_ball_speed_unit_three}) {
            s.findViewById(id).performClick();
        }
        s.findViewById(R.id.tv_save).performClick();
        waitFor(s::isFinishing);
        shadowOf(a).receiveResult(asked, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals(Arrays.asList("m", "总距离", "ft/s", "mph"), shown(a, R.id.tv_distance_unit_one, R.id.tv_distance_display_one,
                R.id.tv_club_speed_unit_one, R.id.tv_ball_speed_unit_one));
        // 第二杆：55²·2·0.482·0.876/9.8=260.66 ×0.70=182.46 ×1.04=189.76 m；杆速 40×3.28=131.2，球速 55×2.237=123.0；
        // 效率 1.375→1.38；背旋 40000/11.61=3445.31 ×2×1.09=7511；扬程 1277.25/2=638.63 ×9.8/100=62.59；时间 182.46/55=3.32 ×1.8=5.98
        swing(a, 40f, 55f);
        List<String> second = Arrays.asList("189.76", "131.2", "123.0", "1.38", "7511", "62.59", "5.98");
        assertEquals(second, figures(a));
        // The newest swing comes first, and the server stores the same strings the screen shows.
        JSONObject stored = post("api/Practice/getExerciseList", new JSONObject(), mToken).getJSONArray("data").getJSONObject(0);
        List<String> row = new ArrayList<>();
        for (String k : "flying_distance clubhead_speed ball_speed efficiency overhang flying_height flight_duration".split(" ")) {
            row.add(stored.getString(k));
        }
        assertEquals(second, row);
        assertEquals("2", text(a, R.id.tv_hit_count_one));

        // 再进来：说明不再出现，基础数据是这两杆
        TrainingModeActivity again = Robolectric.buildActivity(TrainingModeActivity.class).setup().get();
        // A second opening starts nothing, so the usage screen appears only on first open.
        assertNull(shadowOf(again).peekNextStartedActivity());
        waitFor(() -> "I7".equals(text(again, R.id.tv_club)) && "2".equals(text(again, R.id.tv_hit_count_one)));
        // History is newest first and keeps each swing in the units in force when it was shown.
        assertEquals(Arrays.asList("189.76m", "I7", "153.94yd", "I7"), texts(layout(again.findViewById(R.id.rv_history))));
    }

    @Test
    public void job12_swingVideoByCameraAndScreen() {
        TrainingModeActivity a = openConnected("C0:FF:EE:00:00:03", "86-13900009103");
        // The camera panel replaces the data panel while in camera mode.
        mode(a, R.id.tv_camera_mode);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_video).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_data).getVisibility());
        sensor(USER_INFO_RECORD_NOTIFY_UUID, 0x01);
        assertEquals("开始录制", toast());
        swing(a, 40f, 55f);
        // At 1900 ms nothing is saved yet; the next 100 ms reach the 2 s stop.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("停止录制", toast());
        assertEquals(Arrays.asList(".3gp"), saved());

        // 再录一次，挥杆后 2 秒内手动停止
        sensor(USER_INFO_RECORD_NOTIFY_UUID, 0x01);
        swing(a, 40f, 55f);
        // Manual stop before the 2 s timer: the timer that follows must not save a second file for
        // the same take.
        a.findViewById(R.id.iv_record_toggle).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(".3gp", ".3gp"), saved());

        // 第二次打开面板，录屏：传感器要求录制，用户同意，挥杆后 2 秒停止
        a.findViewById(R.id.iv_record).performClick();
        // Closing the panel takes its surface down before the mode switches.
        surface(a, false);
        mode(a, R.id.tv_screen_mode);
        sensor(USER_INFO_RECORD_NOTIFY_UUID, 0x01);
        // Screen recording waits for capture consent, and the start toast appears only after it.
        consent(a);
        assertEquals("开始录制", toast());
        swing(a, 40f, 55f);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // A screen recording is saved as .mp4 and a camera recording as .3gp.
        assertEquals(Arrays.asList(".3gp", ".3gp", ".mp4"), saved());

        // 录屏中离开页面
        sensor(USER_INFO_RECORD_NOTIFY_UUID, 0x01);
        consent(a);
        // Leaving mid-recording asks first; confirming finishes the screen.
        a.findViewById(R.id.btn_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(a.isFinishing());
        surface(a, false); // 窗口走了，画面也走：相机随之释放
        mScreen.pause().stop().destroy();
        // After teardown and the 2 s timer, the check below must find every camera this test
        // opened released.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        for (Camera c : CameraService.sOpened) {
            assertTrue(((ShadowCamera) Shadow.extract(c)).isReleased());
        }
    }

    @Test
    public void figuresFollowEachUnitTheDistanceDisplayAndThePutter() {
        TrainingModeActivity a = openConnected("C0:FF:EE:00:00:04", "86-13900009104");
        ClubListBean clubs = JSON.parseObject(post("api/Cue/getList", new JSONObject(), mToken).getString("data"), ClubListBean.class);
        // Efficiency 66.5 / 45 = 1.478, shown as 1.48; backspin and height do not change with
        // units, so subList(3, 6) is the same for every u.
        swing(a, 45f, 66.5f);
        // D1：66.5²·2·0.215·0.977/9.8=189.57 ×1.20=227.48 m 飞行；×1.094=248.86 yd；总距离再 ×1.12：278.73 yd、254.78 m；
        // 时间不随单位和显示变：227.48/66.5=3.42 ×1.8=6.16；速度 ×3.28 ft/s、×2.237 mph、×3.6 km/h，一位小数
        String[][] want = {
                {"248.86", "162.0", "66.5", "6.16", "yd", "飞行距离", "km/h", "m/s"},
                {"227.48", "100.7", "218.1", "6.16", "m", "飞行距离", "mph", "ft/s"},
                {"278.73", "147.6", "148.8", "6.16", "yd", "总距离", "ft/s", "mph"},
                {"254.78", "45.0", "239.4", "6.16", "m", "总距离", "m/s", "km/h"}};
        for (int u = 0; u < 4; u++) {
            // u walks distance unit u % 2 and display u / 2, with ball index u and club index 3 -
            // u, so each speed unit appears once for each speed: u = 1 gives meters, flight
            // distance, ball ft/s 66.5 × 3.28 = 218.1 and club mph 45 × 2.237 = 100.7.
            settings(a, u % 2, u / 2, u, 3 - u, clubs, clubs.getD().get(0));
            assertEquals(Arrays.asList(want[u]), shown(a, R.id.tv_distance_two, R.id.tv_club_speed_two, R.id.tv_ball_speed_two,
                    R.id.tv_fly_time_two, R.id.tv_distance_unit_two, R.id.tv_distance_display_two, R.id.tv_club_speed_unit_two,
                    R.id.tv_ball_speed_unit_two));
            assertEquals(Arrays.asList("1.48", "2651", "45.52"), figures(a).subList(3, 6));
        }
        // 推杆只算距离：杆速 ×2.23 米（3×2.23=6.69），码再 ×1.094=7.32
        settings(a, 0, 0, 0, 0, clubs, clubs.getP().get(0));
        swing(a, 3f, 2f);
        // With the putter, every figure after the two speeds is 0.
        assertEquals(Arrays.asList("7.32", "3.0", "2.0", "0", "0", "0", "0"), figures(a));
        settings(a, 1, 1, 0, 0, clubs, clubs.getP().get(0));
        // Meters with total distance still shows 6.69: total distance adds no factor for the
        // putter.
        assertEquals("6.69", text(a, R.id.tv_distance_one));
    }

    @Test
    public void siteTemperatureSignAndBatteryAtTen() {
        TrainingModeActivity a = openConnected("C0:FF:EE:00:00:05", "86-13900009105");
        a.findViewById(R.id.iv_voice).performClick();
        sensor(BATTERY_NOTIFY_UUID, 0x0B);
        assertEquals("11%", text(a, R.id.tv_power));
        assertEquals(R.mipmap.icon_power_high, shadowOf(a.findViewById(R.id.tv_power).getBackground()).getCreatedFromResId());
        assertEquals(voice("voice_broadcast_on"), sPlayed.get(sPlayed.size() - 1));
        sensor(BATTERY_NOTIFY_UUID, 0x0A);
        assertEquals("10%", text(a, R.id.tv_power));
        assertEquals(R.mipmap.icon_power_low, shadowOf(a.findViewById(R.id.tv_power).getBackground()).getCreatedFromResId());
        assertEquals(voice("low_battery"), sPlayed.get(sPlayed.size() - 1));
        // 字节 4 高半字节 0-7 为正（整字节作高位），否则为负（只取低半字节）：0x0710=18.08，0x1F4=-5.00
        String[] want = {"18.08℃", "-5.00℃"};
        int[][] site = {{0xF5, 0x03, 0x28, 0x10, 0x07}, {0xF5, 0x03, 0x28, 0xF4, 0x81}};
        for (int i = 0; i < 2; i++) {
            sensor(USER_INFO_OTHER_NOTIFY_UUID, site[i]);
            assertEquals(Arrays.asList(want[i], "40%", "1013hPa"), shown(a, R.id.tv_site_temperature, R.id.tv_site_humidity, R.id.tv_site_pressure));
        }
    }

    // ---- helpers ----

    /** Bluetooth on with these paired devices, the five permissions granted, a fix in Shanghai; training opened. */
    private TrainingModeActivity open(BluetoothDevice... paired) {
        Application app = RuntimeEnvironment.getApplication();
        // Five permissions only; BLUETOOTH_CONNECT and BLUETOOTH_SCAN are not granted here.
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        shadowOf(bt).setBondedDevices(new HashSet<>(Arrays.asList(paired)));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // The fix is stamped with the current time, so it is fresh when the screen reads the last
        // known location.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        mScreen = Robolectric.buildActivity(TrainingModeActivity.class).setup();
        TrainingModeActivity a = mScreen.get();
        // Opening is complete once weather pressure, the device dialog and the notice are all
        // present.
        waitFor(() -> text(a, R.id.tv_pressure).length() > 0 && deviceDialog() != null && text(a, R.id.tv_notice).length() > 0);
        return a;
    }

    /** A new user's training, the paired sensor picked in the device dialog. */
    private TrainingModeActivity openConnected(String mac, String mobile) {
        mMac = mac;
        mToken = registerAndLogin(mobile, "golf1234")[1];
        TrainingModeActivity a = open(device(mac, "Golfpark PRO x1"));
        // Row 0 of the paired list is the only bonded device, this mac.
        connect(a, deviceDialog().findViewById(R.id.rv_paired), 0);
        return a;
    }

    private static BluetoothDevice device(String mac, String name) {
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(d).setName(name);
        return d;
    }

    private static Dialog deviceDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a showing dialog that contains the paired list counts, since other dialogs may
            // be in the shown list.
            if (d.isShowing() && d.findViewById(R.id.rv_paired) != null) {
                return d;
            }
        }
        return null;
    }

    /** Taps that row of the device dialog and waits until the sensor is connected and bound. */
    private void connect(Activity a, RecyclerView rv, int row) {
        tap(rv, row);
        View state = a.findViewById(R.id.iv_connect_state);
        // Connected in the client is not enough: the state icon must also have switched to the
        // connected image.
        waitFor(() -> ClientManager.getClient().isConnected(mMac) && state.getBackground() != null
                && shadowOf(state.getBackground()).getCreatedFromResId() == R.mipmap.icon_state_connect);
    }

    private static void tap(RecyclerView rv, int row) {
        layout(rv).findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> shown(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(a, id));
        }
        return out;
    }

    /** Distance, club and ball speed, efficiency, backspin, height, flight time. */
    private static List<String> figures(Activity a) {
        return shown(a, R.id.tv_distance_one, R.id.tv_club_speed_one, R.id.tv_ball_speed_one, R.id.tv_efficiency_one,
                R.id.tv_back_spin_one, R.id.tv_height_one, R.id.tv_fly_time_one);
    }

    private static DataSource voice(String name) {
        // Built the same way as the app's voice URLs, so it can be compared with entries in
        // sPlayed.
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(sServer.url() + "voice/" + name + ".mp3"));
    }

    /** The sensor notifies these bytes on that characteristic. */
    private void sensor(UUID character, int... bytes) {
        byte[] v = new byte[bytes.length];
        for (int i = 0; i < v.length; i++) {
            // The bytes are taken as ints so callers can write 0xE8 without casts; the cast keeps
            // the low eight bits.
            v[i] = (byte) bytes[i];
        }
        // Battery notifications belong to the battery service; every other characteristic here is
        // under the user-info service.
        UUID service = character == BATTERY_NOTIFY_UUID ? BATTERY_SERVICE_UUID : USER_INFO_SERVICE_UUID;
        assertTrue(ClientManager.getClient().notifySensor(mMac, service, character, v));
        idle();
    }

    /** One swing, club and ball speed in m/s as two little-endian floats; waits until it is stored. */
    private void swing(Activity a, float club, float ball) {
        String hits = text(a, R.id.tv_hit_count_one);
        byte[] v = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putFloat(club).putFloat(ball).array();
        assertTrue(ClientManager.getClient().notifySensor(mMac, USER_INFO_SERVICE_UUID, USER_INFO_SPEED_NOTIFY_UUID, v));
        // Any change in the hit count counts as stored, unlike the +1 check in the other test
        // file.
        waitFor(() -> !hits.equals(text(a, R.id.tv_hit_count_one)));
    }

    /** Settings handed back as TrainingSettingActivity hands them back. */
    private static void settings(Activity a, int du, int dd, int bu, int cu, ClubListBean clubs, ClubBean club) {
        a.findViewById(R.id.ll_setting).performClick();
        // Takes the for-result request and answers it directly, skipping the setting screen.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, TrainingSettingActivity.RESULT_CODE, new Intent().putExtra("distanceUnit", du)
                .putExtra("distanceDisplay", dd).putExtra("ballSpeedUnit", bu).putExtra("clubSpeedUnit", cu)
                .putExtra("clubListBean", clubs).putExtra("clubBean", club));
    }

    /** The record toggle, then that mode; the panel's surface comes up as it does when shown. */
    private static void mode(Activity a, int id) {
        a.findViewById(R.id.iv_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
        // Robolectric's SurfaceView never creates a surface by itself, so the callbacks are driven
        // by hand.
        surface(a, true);
    }

    private static void surface(Activity a, boolean up) {
        ShadowSurfaceView.FakeSurfaceHolder h = shadowOf((SurfaceView) a.findViewById(R.id.player)).getFakeSurfaceHolder();
        // Iterates a copy, since a callback may add or remove itself while being called.
        for (SurfaceHolder.Callback cb : new ArrayList<>(h.getCallbacks())) {
            if (up) {
                cb.surfaceCreated(h);
                cb.surfaceChanged(h, PixelFormat.RGBA_8888, 720, 1280);
            } else {
                cb.surfaceDestroyed(h);
            }
        }
    }

    /** The user allows the screen capture that the app asked for; the system hands over a projection. */
    private static void consent(Activity a) {
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // The request must be the screen-capture request code, which is the code training mode
        // handles.
        assertEquals(TrainingModeActivity.REQUEST_CODE_OPEN_SCREEN_CAPTURE, asked.requestCode);
        Binder b = new Binder();
        // A proxy stands in for the projection service: asBinder returns the binder, boolean
        // methods return true, int methods 0, String methods a fixed name, and all others null.
        b.attachInterface((IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(), new Class[]{IMediaProjection.class},
                (o, m, args) -> m.getName().equals("asBinder") ? b : m.getReturnType() == boolean.class ? Boolean.TRUE
                        : m.getReturnType() == int.class ? 0 : m.getReturnType() == String.class ? "projection" : null),
                IMediaProjection.Stub.DESCRIPTOR);
        Bundle e = new Bundle();
        // The binder goes under the extra that MediaProjectionManager reads when building the
        // projection from the result.
        e.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, b);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtras(e));
    }

    /** The endings of the videos handed to the media scanner, each a file under DownloadUtil.VIDEO_PATH. */
    private static List<String> saved() {
        List<String> out = new ArrayList<>();
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            // Each path must lie under VIDEO_PATH and exist as a file; the Recorder shadow creates
            // the files.
            assertTrue(path, path.startsWith(DownloadUtil.VIDEO_PATH) && new File(path).isFile());
            out.add(path.substring(path.lastIndexOf('.')));
        }
        // Sorted, so the order in which videos were saved does not matter.
        Collections.sort(out);
        return out;
    }

    // ---- the system's side, played for the test ----

    /** The camera service: one client per camera at a time, as on a phone. */
    @Implements(Camera.class)
    public static class CameraService extends ShadowCamera {
        static final List<Camera> sOpened = new ArrayList<>();

        @Implementation
        protected static Camera open(int id) {
            // Any earlier camera still unreleased makes a new open fail, so a leaked camera shows
            // up as an exception.
            for (Camera c : sOpened) {
                if (!((ShadowCamera) Shadow.extract(c)).isReleased()) {
                    throw new RuntimeException("Fail to connect to camera service");
                }
            }
            Camera c = ShadowCamera.open(id);
            // Every opened camera is kept, so job12 can check that all of them were released.
            sOpened.add(c);
            return c;
        }
    }

    /** A recorder creates its output file when prepared. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            super.prepare();
            try {
                // Parent directories are made first, since createNewFile fails when the folder is
                // absent.
                new File(getOutputPath()).getParentFile().mkdirs();
                new File(getOutputPath()).createNewFile();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The geocoder knows the fix's district. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder present, so the app takes the geocoding path.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("上海市");
            a.setSubLocality("黄浦区");
            return Collections.singletonList(a);
        }
    }
}
