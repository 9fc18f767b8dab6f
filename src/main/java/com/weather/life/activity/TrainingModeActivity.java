/*
 * Runs the training screen: it pairs with a Bluetooth LE sensor, turns the sensor's speed
 * notifications into shot metrics for the selected club, saves each shot through the presenter,
 * and can film the session with the camera or by screen capture. Setup runs as a chain. initData
 * asks for permissions, getClubListSuccess requests basic data and settings, and getBasicData
 * calls initGPS, which starts location (and weather from it) and initBluetooth. Picking a device
 * calls connecting; a successful connect leads to bindDevice, which sets isConnected. The current
 * club, unit choices, raw m/s speeds, recording flags and test counters are shared by these steps.
 */
package com.weather.life.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.weather.life.R;
import com.weather.life.adapter.ClubAndCoachAdapter;
import com.weather.life.adapter.DeviceConnectAdapter;
import com.weather.life.adapter.FlyDistanceHistoryAdapter;
import com.weather.life.ble.ClientManager;
import com.weather.life.ble.UUIDFactory;
import com.weather.life.custom.MediaRecordService;
import com.weather.life.event.CreateClubSuccessEvent;
import com.weather.life.event.UpdateDeviceNameEvent;
import com.weather.life.event.UpdateUserInfoEvent;
import com.weather.life.fragment.dialog.SelectGolfClubDialogFragment;
import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubListBean;
import com.weather.life.model.DeviceBean;
import com.weather.life.model.ExerciseBean;
import com.weather.life.model.GolfClubBean;
import com.weather.life.model.JsonBean;
import com.weather.life.model.MusicBean;
import com.weather.life.model.TrainingSettingBean;
import com.weather.life.model.UserBean;
import com.weather.life.model.WeatherBean;
import com.weather.life.presenter.home.TrainingModePresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.DownloadUtil;
import com.weather.life.util.GlideUtil;
import com.weather.life.util.LogUtil;
import com.weather.life.util.MPermissionUtils;
import com.weather.life.util.OnItemClick;
import com.weather.life.util.SpUtil;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.VoiceMediaPlayerUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TrainingModeView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 训练模式
 */
public class TrainingModeActivity extends MvpActivity<TrainingModePresenter> implements TrainingModeView, View.OnClickListener, SurfaceHolder.Callback, ActivityCompat.OnRequestPermissionsResultCallback {
    //视频录制
    private SurfaceView mSurfaceView;
    /**
     * Holder of the preview surface; the camera draws its preview into it once surfaceChanged
     * runs.
     */
    private SurfaceHolder mSurfaceHolder;
    /**
     * Created fresh for each camera recording in initMediaRecord and set back to null after stop,
     * so it is non-null only while a camera recording is set up or running.
     */
    private MediaRecorder mRecorder;
    /**
     * Builds the screen-capture permission intent and turns the granted result into a
     * MediaProjection in onActivityResult.
     */
    private MediaProjectionManager mProjectionManager;
    /**
     * Screen recorder created only after screen capture is granted; it is released on stop and
     * again in onDestroy if it is still set.
     */
    private MediaRecordService mMediaRecord;
    /**
     * Static, so every instance of this screen opens the same camera in surfaceChanged.
     */
    private static int mCameraID = 1;//前置为1，后置为0
    private static int mOrientation;
    /**
     * True while the video panel replaces the data panel. A record notification from the device,
     * and the auto-stop after a shot, both act only when this is set.
     */
    private boolean isShowRecord = false;
    /**
     * Chosen in the video-mode dialog. It decides whether start and stop use MediaRecordService or
     * MediaRecorder with the camera.
     */
    private boolean isScreenMode = false;
    /**
     * Set only after a recorder has actually started, and cleared before it is released.
     * surfaceDestroyed and onDestroy read it to decide whether the camera is still in use.
     */
    private boolean isRecording = false;
    /**
     * Output file of the latest recording; the stop paths hand it to DownloadUtil.saveVideo.
     */
    private File videoFile;
    /**
     * Opened in surfaceChanged and released in surfaceDestroyed or onDestroy; initMediaRecord does
     * nothing while it is null.
     */
    private Camera mCamera;
    //请求码
    public static final int REQUEST_CODE_OPEN_BLUETOOTH = 201;
    /**
     * Each request code here is matched by its own branch in onActivityResult.
     */
    public static final int REQUEST_CODE_OPEN_SCREEN_CAPTURE = 202;
    public static final int REQUEST_CODE_OPEN_LOCATION = 203;
    /**
     * Set only by a successful bindDevice and cleared when the device reports a disconnect. It
     * gates the exit confirmation, the unnotify calls in onDestroy and the disconnect voice
     * prompt.
     */
    public boolean isConnected = false;
    /**
     * True from a connect attempt until the connect response or a status change arrives. While
     * true, tapping the connection icon shows a toast instead of the picker.
     */
    public boolean isConnecting = false;
    public boolean isInitBLE = false;
    /**
     * Set in onDestroy before disconnecting, so the disconnect callback neither plays a prompt nor
     * reconnects nor reopens the picker.
     */
    public boolean isExit = false;
    /**
     * Only ever incremented, so automatic reconnects stop after three over the life of this
     * screen.
     */
    private int reconnectCount = 0;

    private NestedScrollView scrollView;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_location;
    private TextView tv_power;
    private ImageView iv_connect_state;
    private ImageView iv_voice;
    private TextView tv_weather;
    private TextView tv_temperature;
    private TextView tv_site_temperature;
    private TextView tv_humidity;
    private TextView tv_site_humidity;
    private TextView tv_pressure;
    private TextView tv_site_pressure;
    private TextView tv_wind_speed;
    private TextView tv_wind_direction;
    private ImageView iv_wind_direction;
    private CardView card_two;
    private SuperTextView tv_club;
    private ImageView iv_record;
    private LinearLayout ll_data;
    private LinearLayout ll_video;
    private ImageView iv_record_toggle;
    private TextView tv_distance_unit_one;
    private TextView tv_distance_unit_two;
    private TextView tv_distance_display_one;
    private TextView tv_distance_display_two;
    private TextView tv_club_speed_unit_one;
    private TextView tv_club_speed_unit_two;
    private TextView tv_ball_speed_unit_one;
    private TextView tv_ball_speed_unit_two;
    private TextView tv_distance_one;
    private TextView tv_distance_two;
    private TextView tv_hit_count_one;
    private TextView tv_hit_count_two;
    private TextView tv_club_speed_one;
    private TextView tv_club_speed_two;
    private TextView tv_ball_speed_one;
    private TextView tv_ball_speed_two;
    private TextView tv_efficiency_one;
    private TextView tv_efficiency_two;
    private TextView tv_back_spin_one;
    private TextView tv_back_spin_two;
    private TextView tv_height_one;
    private TextView tv_height_two;
    private TextView tv_fly_time_one;
    private TextView tv_fly_time_two;
    private RecyclerView rv_history;
    private FlyDistanceHistoryAdapter mAdapter;
    private ImageView iv_club_avatar;
    private TextView tv_club_name;
    private ClubAndCoachAdapter mClubAndCoachAdapter;
    private RecyclerView rv_coach;
    private ImageView iv_club_add;
    private TextView tv_notice;
    private TextView tv_search;

    //弹窗
    private Dialog mDeviceConnectDialog;
    private RecyclerView rv_paired;
    private RecyclerView rv_valid;
    /**
     * Filled from the adapter's bonded devices each time initBluetooth runs.
     */
    private DeviceConnectAdapter mPairedAdapter;
    /**
     * Filled by deviceReceiver with discovered devices whose address is in neither list yet.
     */
    private DeviceConnectAdapter mValidAdapter;

    //球杆数据
    private ClubListBean mClubListBean;
    /**
     * The active club; its coefficients drive every formula in initTrainingData, and shots are
     * recorded under its id.
     */
    private ClubBean mClubBean;
    private int mDistanceUnit = 0;//距离单位 0-码 1-米
    private int mDistanceDisplay = 0;//距离显示 0-飞行距离 1-总距离
    /**
     * Values outside 0 to 3 leave the unit labels as they were and the speeds unconverted.
     */
    private int mBallSpeedUnit = 0;//球速单位 0-米/秒 1-英尺/秒 2-英里/小时 3-千米每小时
    private int mClubSpeedUnit = 0;//球杆速度单位 0-米/秒 1-英尺/秒 2-英里/小时 3-千米每小时
    /**
     * Last raw club speed in m/s, one decimal place, or "0". Kept so a settings change can
     * recompute from the raw value rather than from an already converted display.
     */
    private String mClubSpeed = "0";
    /**
     * Last raw ball speed in m/s, kept for the same reason as mClubSpeed; distance, height and
     * flight time are always computed from it.
     */
    private String mBallSpeed = "0";

    //蓝牙连接
    private BluetoothManager mBluetoothManager;
    /**
     * Fetched in initBluetooth; until then it is null and the refresh button returns at once.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Becomes true on the first ACTION_FOUND broadcast, not when discovery starts, and false when
     * discovery finishes.
     */
    private boolean isSearching;
    /**
     * Set when the user picks a device and cleared once the link reports connected. On a later
     * disconnect it chooses between reconnecting and reopening the picker.
     */
    private boolean shouldReconnect;
    /**
     * Address of the device being connected or bound. Every notify, unnotify, write and disconnect
     * call in this class targets it.
     */
    private String mMac;//mac

    //播放语音工具类
    private VoiceMediaPlayerUtil mVoiceMediaPlayerUtil;

    /**
     * Saved device from the server. A non-empty mac means a device is already bound, which affects
     * when the picker opens and whether automatic reconnect is allowed.
     */
    private DeviceBean mDeviceBean;
    /**
     * Voice prompt URLs. Every prompt checks this for null and also checks that the voice toggle
     * is selected.
     */
    private MusicBean mMusicBean;
    /**
     * Club shown in the club card; the avatar click opens its details.
     */
    private GolfClubBean mGolfClubBean;

    //定位相关
    private LocationClient mLocationClient = null;//定位客户端
    /**
     * Stays "0" until the first location fix; passed with lng to the club list screen.
     */
    private String lat = "0";
    private String lng = "0";
    /**
     * Location type from the last fix; it is sent with the weather request and passed to the club
     * list screen.
     */
    private int locationWhere = 1;//定位结果的位置类型
    //标记是否已搜索过设备
    private boolean hasSearch;
    /**
     * Keeps a single exercise-record request in flight. While set, new speed notifications still
     * update the display but are not saved; both presenter callbacks clear it.
     */
    private boolean isAddRecord;
    /**
     * Test id returned by the test setup screen. A test can start only when it is non-empty, and
     * it is cleared when the test ends.
     */
    private String mTestId;
    /**
     * Test length code: 0, 1 and 2 mean 5, 10 and 15 hits.
     */
    private int hitsType;
    /**
     * Club used for the test; starting the test switches to it through the presenter.
     */
    private ClubBean mTestClubBean;
    /**
     * Hit-count text captured just before a test starts; it must parse as an int, because the test
     * end adds the test hits to it.
     */
    private String mLastHitCount;
    /**
     * True between confirming the start of a test and its end. It blocks opening another test
     * setup and makes hit counts show as "k/N".
     */
    private boolean isStartTest;

    /**
     * Plain start of this screen on top of the caller.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, TrainingModeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts this screen as the root of a new task and clears the old task, so no earlier screen
     * stays behind it.
     */
    public static void loginForward(Context context) {
        Intent intent = new Intent(context, TrainingModeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Public entry point for switching clubs; the result comes back through switchClubSuccess or
     * switchClubFail.
     */
    public void setClubBean(ClubBean clubBean) {
        mvpPresenter.switchClub(clubBean);
    }

    @Override
    protected TrainingModePresenter createPresenter() {
        // The presenter receives this view and reports every server result through the
        // TrainingModeView callbacks below.
        return new TrainingModePresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view looked up in initView and initSurfaceView.
        return R.layout.activity_training_mode;
    }

    @Override
    protected void initView() {
        // Both system services are fetched here and used later: the Bluetooth one in initBluetooth
        // and the projection one when screen recording starts.
        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        //保持屏幕常亮
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //注册事件总线
        EventBus.getDefault().register(this);
        // All view fields are bound here, before initData starts any presenter request, because
        // every callback writes to them.
        scrollView = findViewById(R.id.scrollView);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_location = findViewById(R.id.tv_location);
        tv_power = findViewById(R.id.tv_power);
        iv_connect_state = findViewById(R.id.iv_connect_state);
        iv_voice = findViewById(R.id.iv_voice);
        tv_weather = findViewById(R.id.tv_weather);
        tv_temperature = findViewById(R.id.tv_temperature);
        tv_site_temperature = findViewById(R.id.tv_site_temperature);
        tv_humidity = findViewById(R.id.tv_humidity);
        tv_site_humidity = findViewById(R.id.tv_site_humidity);
        tv_pressure = findViewById(R.id.tv_pressure);
        tv_site_pressure = findViewById(R.id.tv_site_pressure);
        tv_wind_speed = findViewById(R.id.tv_wind_speed);
        tv_wind_direction = findViewById(R.id.tv_wind_direction);
        iv_wind_direction = findViewById(R.id.iv_wind_direction);
        card_two = findViewById(R.id.card_two);
        tv_club = findViewById(R.id.tv_club);
        ll_data = findViewById(R.id.ll_data);
        ll_video = findViewById(R.id.ll_video);
        tv_distance_display_one = findViewById(R.id.tv_distance_display_one);
        tv_distance_display_two = findViewById(R.id.tv_distance_display_two);
        tv_distance_unit_one = findViewById(R.id.tv_distance_unit_one);
        tv_distance_unit_two = findViewById(R.id.tv_distance_unit_two);
        tv_distance_one = findViewById(R.id.tv_distance_one);
        tv_distance_two = findViewById(R.id.tv_distance_two);
        tv_hit_count_one = findViewById(R.id.tv_hit_count_one);
        tv_hit_count_two = findViewById(R.id.tv_hit_count_two);
        tv_club_speed_one = findViewById(R.id.tv_club_speed_one);
        tv_club_speed_two = findViewById(R.id.tv_club_speed_two);
        tv_club_speed_unit_one = findViewById(R.id.tv_club_speed_unit_one);
        tv_club_speed_unit_two = findViewById(R.id.tv_club_speed_unit_two);
        tv_ball_speed_one = findViewById(R.id.tv_ball_speed_one);
        tv_ball_speed_two = findViewById(R.id.tv_ball_speed_two);
        tv_ball_speed_unit_one = findViewById(R.id.tv_ball_speed_unit_one);
        tv_ball_speed_unit_two = findViewById(R.id.tv_ball_speed_unit_two);
        tv_efficiency_one = findViewById(R.id.tv_efficiency_one);
        tv_efficiency_two = findViewById(R.id.tv_efficiency_two);
        tv_back_spin_one = findViewById(R.id.tv_back_spin_one);
        tv_back_spin_two = findViewById(R.id.tv_back_spin_two);
        tv_height_one = findViewById(R.id.tv_height_one);
        tv_height_two = findViewById(R.id.tv_height_two);
        tv_fly_time_one = findViewById(R.id.tv_fly_time_one);
        tv_fly_time_two = findViewById(R.id.tv_fly_time_two);
        rv_history = findViewById(R.id.rv_history);
        iv_record = findViewById(R.id.iv_record);
        iv_record_toggle = findViewById(R.id.iv_record_toggle);
        iv_club_avatar = findViewById(R.id.iv_club_avatar);
        tv_club_name = findViewById(R.id.tv_club_name);
        iv_club_add = findViewById(R.id.iv_club_add);
        rv_coach = findViewById(R.id.rv_coach);
        tv_notice = findViewById(R.id.tv_notice);

        // These clicks all go to onClick, which switches on the view id. iv_club_add is wired
        // later, in getGolfClubInfo, and only when no club is shown.
        iv_avatar.setOnClickListener(this);
        iv_voice.setOnClickListener(this);
        iv_connect_state.setOnClickListener(this);
        findViewById(R.id.ll_setting).setOnClickListener(this);
        findViewById(R.id.ll_training_record).setOnClickListener(this);
        findViewById(R.id.ll_training_analysis).setOnClickListener(this);
        findViewById(R.id.ll_test_analysis).setOnClickListener(this);
        findViewById(R.id.ll_test).setOnClickListener(this);
        findViewById(R.id.tv_start_test).setOnClickListener(this);
        findViewById(R.id.tv_end_test).setOnClickListener(this);
        tv_club.setOnClickListener(this);
        iv_record.setOnClickListener(this);
        iv_record_toggle.setOnClickListener(this);

        //弹窗
        mDeviceConnectDialog = new Dialog(mActivity, R.style.dialog);
        // One dialog is built once and reused. Its two lists and the refresh button keep their
        // state between shows.
        mDeviceConnectDialog.setContentView(R.layout.dialog_device_connect);
        mDeviceConnectDialog.setCancelable(true);
        mDeviceConnectDialog.setCanceledOnTouchOutside(true);
        rv_paired = mDeviceConnectDialog.findViewById(R.id.rv_paired);
        mDeviceConnectDialog.findViewById(R.id.iv_refresh).setOnClickListener(this);
        mPairedAdapter = new DeviceConnectAdapter(R.layout.item_device_connect, new ArrayList<>());
        mPairedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped name must contain the required word and also start with it as its
                // first space-separated word. A name that only contains it further in is ignored
                // without a toast; a null or non-matching name shows the wrong-device toast.
                BluetoothDevice device = mPairedAdapter.getItem(position);
                if (device.getName() != null && device.getName().contains("Golfpark")) {
                    if (device.getName().split(" ")[0].equals("Golfpark")) {
                        mDeviceConnectDialog.dismiss();
                        // Disconnects the current device first, then connects to the new address
                        // with automatic reconnect allowed.
                        ClientManager.getClient().disconnect(mMac);
                        shouldReconnect = true;
                        connecting(device.getAddress());
                    }
                } else {
                    ToastUtil.show(WordUtil.getString(mActivity, R.string.device_connect_wrong_tip));
                }
            }
        });
        rv_paired.setLayoutManager(new LinearLayoutManager(this));
        rv_paired.setAdapter(mPairedAdapter);
        rv_valid = mDeviceConnectDialog.findViewById(R.id.rv_valid);
        mValidAdapter = new DeviceConnectAdapter(R.layout.item_device_connect, new ArrayList<>());
        mValidAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same selection rule as the bonded list: the first space-separated word of the
                // name must equal the required word.
                BluetoothDevice device = mValidAdapter.getItem(position);
                if (device.getName() != null && device.getName().contains("Golfpark")) {
                    if (device.getName().split(" ")[0].equals("Golfpark")) {
                        mDeviceConnectDialog.dismiss();
                        ClientManager.getClient().disconnect(mMac);
                        shouldReconnect = true;
                        connecting(device.getAddress());
                    }
                } else {
                    ToastUtil.show(WordUtil.getString(mActivity, R.string.device_connect_wrong_tip));
                }
            }
        });
        rv_valid.setLayoutManager(new LinearLayoutManager(this));
        rv_valid.setAdapter(mValidAdapter);
        tv_search = mDeviceConnectDialog.findViewById(R.id.tv_search);
        // The receiver gets both discovery-result and discovery-finished broadcasts; it is
        // unregistered first thing in onDestroy.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(deviceReceiver, filter);
    }

    @Override
    protected void setBackBtn() {
        // The toolbar back button asks for confirmation only while a device is bound; otherwise it
        // finishes at once.
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConnected) {
                    DialogUtil.showSimpleDialog(mActivity, WordUtil.getString(mActivity, R.string.training_golf_exit_tip), new DialogUtil.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        tv_notice.setSelected(true);
        // Recent shots scroll horizontally. The list is replaced by getBasicData and after each
        // saved shot.
        mAdapter = new FlyDistanceHistoryAdapter(R.layout.item_fly_distance_history, new ArrayList<>());
        rv_history.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_history.setAdapter(mAdapter);
        //视频录制
        initSurfaceView();
        mClubAndCoachAdapter = new ClubAndCoachAdapter(mActivity, new ArrayList<>());
        mClubAndCoachAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void click(int position, Object data) {

            }
        });
        rv_coach.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_coach.setAdapter(mClubAndCoachAdapter);
        //使用说明
        if (!SpUtil.getInstance().getBooleanValue("hideUsage")) {
            UsageViewActivity.forward(this);
        }
        // The club list, and with it the whole basic-data, location and Bluetooth chain, loads
        // only after all five permissions are granted. A denial just shows the tips dialog.
        MPermissionUtils.requestPermissionsResult(this, 200, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        mvpPresenter.getList();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(mActivity);
                    }
                });
        // These three requests run regardless of the permission result.
        mvpPresenter.getGolfClubInfo();
        mvpPresenter.getNotice();
        mvpPresenter.getUserInfo();
    }

    /**
     * 初始化定位
     */
    private void initGPS() {
        // If GPS is off, setup waits for the settings screen, whose return reaches
        // onActivityResult. That branch repeats these same steps without checking GPS again.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //如果gps没打开,那么提示用户打开
            openGPSDialog();
        } else {
            initLocation();
            initBluetooth(mDeviceBean);
            // With a saved device the picker is opened here; without one, initBluetooth opens it,
            // so the picker shows on both paths.
            if (mDeviceBean != null && !TextUtils.isEmpty(mDeviceBean.getMac())) {
                if (!mDeviceConnectDialog.isShowing()) {
                    mDeviceConnectDialog.show();
                }
            }
        }
    }

    private void openGPSDialog() {
        // Only the settings button leads on to location and Bluetooth setup; cancel just closes
        // the dialog and setup stops here.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tip_open_gps_title))
                .setMessage(getString(R.string.tip_open_gps_content))
                .setPositiveButton(getString(R.string.main_mine_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转到手机打开GPS页面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Started for a result so that returning from system settings resumes
                        // setup under REQUEST_CODE_OPEN_LOCATION.
                        startActivityForResult(intent, REQUEST_CODE_OPEN_LOCATION);
                    }
                }).setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 初始化定位工具类
     */
    private void initLocation() {
        // 再次初始化时先停掉上一个客户端
        if (mLocationClient != null) {
            // Stops the old client so that repeated calls do not leave two clients delivering
            // fixes.
            mLocationClient.stop();
        }
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //声明定位参数类
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型为gcj02（国测局坐标）
        option.setCoorType("gcj02");
        //设置发起定位请求的间隔，0代表单次定位
        option.setScanSpan(0);
        //使用gps
        option.setOpenGps(true);
        // With a scan span of 0 each start yields one fix, so location and weather refresh only
        // when initLocation runs again.
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        //WiFi缓存有效期5分钟
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        //需要地址信息
        option.setIsNeedAddress(true);
        //是否需要新版本rgc信息
        option.setNeedNewVersionRgc(true);
        //设置定位参数
        mLocationClient.setLocOption(option);
        // Builds the place text as city, then district if present, then town if present. For
        // example, city "A", an empty district and town "T" give "AT". Each fix also stores the
        // coordinates and requests weather for them.
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                locationWhere = location.getLocationWhere();
                String cityStr = location.getCity();
                String districtStr = location.getDistrict();
                String townStr = location.getTown();
                String addresses = "";
                if (!TextUtils.isEmpty(districtStr)) {
                    addresses = cityStr + districtStr;
                } else {
                    addresses = cityStr;
                }
                if (!TextUtils.isEmpty(townStr)) {
                    addresses = addresses + townStr;
                }
                tv_location.setText(addresses);
                // Kept as strings for ClubListActivity; the weather request gets the same values.
                lat = String.valueOf(latitude);
                lng = String.valueOf(longitude);
                mvpPresenter.getWeather(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(locationWhere));
            }
        });
        //开启定位请求
        mLocationClient.start();
    }

    /**
     * 初始化SurfaceView
     */
    private void initSurfaceView() {
        // Registering the callback is what opens the camera: surfaceChanged runs once the surface
        // has a size.
        mSurfaceView = findViewById(R.id.player);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        //保持屏幕常亮
        mSurfaceView.getHolder().setKeepScreenOn(true);
    }

    /**
     * 录制
     */
    private void initMediaRecord() {
        // Does nothing without an open camera. The calls below follow MediaRecorder's required
        // order: camera and sources, output format, encoders and size, output file, prepare,
        // start.
        if (mCamera != null) {
            try {
                // The millisecond timestamp gives each recording its own file name.
                videoFile = new File(DownloadUtil.VIDEO_PATH + "golf_" + System.currentTimeMillis() + ".3gp");
                // The camera must be unlocked before MediaRecorder can use it; the catch block and
                // the stop paths lock it again.
                mCamera.unlock();
                mRecorder = new MediaRecorder();
                mRecorder.reset();
                mRecorder.setCamera(mCamera);
                //调用该方法时录制整体角度会顺时针旋转这么多度
                mRecorder.setOrientationHint(270);
                //声音的采集源使用麦克风
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                //画面的采集源使用摄像头（VideoSource.CAMERA）
                mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                //指定输出视频格式为THREE_GPP
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                //声音的编码为AMR_NB格式
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                //画面的编码为H_264格式(video_encoder属性)
                mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                //设置视频录像时分辨率，最好必须设置否则，不同手机分辨率不一样视频录像，可能会录制失败
                mRecorder.setVideoSize(1280, 720);
                //视频编码比特率
                mRecorder.setVideoEncodingBitRate(8 * 1024 * 1024);
                //将录制的视频保存到指定位置
                mRecorder.setOutputFile(videoFile.getAbsolutePath());
                // Preview goes to the same surface the camera already draws to, so the picture
                // stays visible while recording.
                mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
                //准备好所有的配置后就可以通过prepare准备开始录制
                mRecorder.prepare();
                //正式开始录制视频
                mRecorder.start();
                // Set only after start returns, so a failed prepare or start leaves isRecording
                // false.
                isRecording = true;
            } catch (IOException e) {
                e.printStackTrace();
                // Nothing records: the camera goes back to the preview and the toggle to start.
                mRecorder.release();
                mRecorder = null;
                mCamera.lock();
                iv_record_toggle.setBackgroundResource(R.mipmap.icon_record_start);
                ToastUtil.show(WordUtil.getString(this, R.string.training_record_fail));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //个人资料
            case R.id.iv_avatar:
                PersonalSettingActivity.forward(TrainingModeActivity.this);
                break;
            case R.id.iv_connect_state:
                // While a connect attempt is pending, the picker cannot be opened to start a
                // second one.
                if (isConnecting) {
                    ToastUtil.show(WordUtil.getString(TrainingModeActivity.this, R.string.training_connecting_device_tip));
                } else {
                    if (!mDeviceConnectDialog.isShowing()) {
                        mDeviceConnectDialog.show();
                    }
                }
                break;
            //设备搜索后刷新
            case R.id.iv_refresh:
                // isSearching turns true only when a first device is found, so a second tap before
                // any result starts discovery again.
                if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                    return;
                }
                if (!isSearching) {
                    tv_search.setVisibility(View.VISIBLE);
                    mBluetoothAdapter.startDiscovery();
                } else {
                    ToastUtil.show(WordUtil.getString(TrainingModeActivity.this, R.string.training_searching_device_tip));
                }
                break;
            //语音播报
            case R.id.iv_voice:
                // The selected state of this icon is the voice on/off flag that every prompt
                // checks. Switching on plays the broadcast-on prompt.
                iv_voice.setSelected(!iv_voice.isSelected());
                if (iv_voice.isSelected()) {
                    if (mMusicBean != null) {
                        startPlay(mMusicBean.getVoiceBroadcastIsOn());
                    }
                    iv_voice.setBackgroundResource(R.mipmap.icon_voice_open);
                } else {
                    iv_voice.setBackgroundResource(R.mipmap.icon_voice_close);
                }
                break;
            //设置
            case R.id.ll_setting:
                // Opens settings with the current club, device and connection state; the result is
                // read in onActivityResult.
                if (mClubListBean != null) {
                    TrainingSettingActivity.forwardForResult(TrainingModeActivity.this, mClubListBean, mClubBean, mDeviceBean, isConnected);
                }
                break;
            //测试
            case R.id.ll_test:
                // Test setup cannot be opened while a test is running; its result only stores the
                // test configuration.
                if (mClubListBean != null && !isStartTest) {
                    TrainingTestActivity.forwardForResult(TrainingModeActivity.this, mClubListBean, mClubBean);
                }
                break;
            //测试分析
            case R.id.ll_test_analysis:
                TestAnalysisActivity.forward(TrainingModeActivity.this);
                break;
            //训练分析
            case R.id.ll_training_analysis:
                // Passes mClubListBean even while it is still null.
                TrainingAnalysisActivity.forward(mActivity, mClubListBean);
                break;
            //训练记录
            case R.id.ll_training_record:
                TrainingRecordActivity.forward(TrainingModeActivity.this);
                break;
            case R.id.tv_club:
                if (mClubListBean != null) {
                    // The club picker gets the whole list and the current club through its
                    // arguments.
                    SelectGolfClubDialogFragment fragment = new SelectGolfClubDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mClubListBean);
                    bundle.putSerializable("club", mClubBean);
                    fragment.setArguments(bundle);
                    fragment.show(getSupportFragmentManager(), "SelectGolfClubDialogFragment");
                }
                break;
            case R.id.iv_club_add:
                ClubListActivity.forward(mActivity, lat, lng, locationWhere);
                break;
            case R.id.iv_record:
                // Hiding the video panel only swaps visibility; a recording in progress keeps
                // running.
                if (isShowRecord) {
                    isShowRecord = false;
                    ll_data.setVisibility(View.VISIBLE);
                    ll_video.setVisibility(View.GONE);
                } else {
                    // The chosen mode is stored before the panel opens, and it decides how the
                    // record toggle and the device's record signal start recording.
                    DialogUtil.showSelectVideoModeDialog(this, new DialogUtil.SelectModeCallback() {
                        @Override
                        public void onSelectMode(boolean isScreenMode) {
                            TrainingModeActivity.this.isScreenMode = isScreenMode;
                            isShowRecord = true;
                            ll_data.setVisibility(View.GONE);
                            ll_video.setVisibility(View.VISIBLE);
                            if (mMusicBean != null && iv_voice.isSelected()) {
                                startPlay(mMusicBean.getVideoRecordingReady());
                            }
                        }
                    });
                }
                break;
            //开始/停止录制
            case R.id.iv_record_toggle:
                // Stopping clears isRecording before releasing, so the delayed auto-stop after a
                // shot finds it false and does nothing.
                if (isRecording) {
                    if (mMusicBean != null && iv_voice.isSelected()) {
                        startPlay(mMusicBean.getVideoRecordingReady());
                    }
                    iv_record_toggle.setBackgroundResource(R.mipmap.icon_record_start);
                    ToastUtil.show(WordUtil.getString(TrainingModeActivity.this, R.string.training_stop_record));
                    isRecording = false;
                    if (isScreenMode) {
                        mMediaRecord.release();
                    } else {
                        // Stop and release come before relocking, which gives the camera back to
                        // this screen for preview.
                        mRecorder.stop();
                        mRecorder.release();
                        mCamera.lock();
                        mRecorder = null;
                    }
                    DownloadUtil.saveVideo(this, videoFile);
                } else {
                    // Screen mode only asks for capture permission here; recording starts in
                    // onActivityResult. Camera mode shows the pause icon first, and
                    // initMediaRecord resets it if starting fails.
                    if (isScreenMode) {
                        Intent intent = mProjectionManager.createScreenCaptureIntent();
                        startActivityForResult(intent, REQUEST_CODE_OPEN_SCREEN_CAPTURE);
                    } else {
                        if (mMusicBean != null && iv_voice.isSelected()) {
                            startPlay(mMusicBean.getVideoRecordingStarts());
                        }
                        iv_record_toggle.setBackgroundResource(R.mipmap.icon_record_pause);
                        ToastUtil.show(WordUtil.getString(TrainingModeActivity.this, R.string.training_start_record));
                        initMediaRecord();
                    }
                }
                break;
            // A test starts only when one was set up and none is running. Confirming switches to
            // the test club, saves the current count and shows "0/N". For example, hitsType 1
            // gives "0/10"; other hitsType values leave the text as it was.
            case R.id.tv_start_test:
                if (isStartTest) {
                    return;
                }
                if (TextUtils.isEmpty(mTestId)) {
                    ToastUtil.show(getString(R.string.please_create_test));
                    return;
                }
                DialogUtil.showSimpleDialog(this, getString(R.string.tip_confirm_start_test), new DialogUtil.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        isStartTest = true;
                        setClubBean(mTestClubBean);
                        // Read before the text becomes "0/N", so it still holds the plain total.
                        mLastHitCount = tv_hit_count_one.getText().toString();
                        if (hitsType == 0) {
                            tv_hit_count_one.setText("0/5");
                            tv_hit_count_two.setText("0/5");
                        } else if (hitsType == 1) {
                            tv_hit_count_one.setText("0/10");
                            tv_hit_count_two.setText("0/10");
                        } else if (hitsType == 2) {
                            tv_hit_count_one.setText("0/15");
                            tv_hit_count_two.setText("0/15");
                        }
                    }
                });
                break;
            // Ending early adds the hits made so far to the saved total. For example, a saved "20"
            // and a display of "3/5" give 23. Both the number before "/" and mLastHitCount must
            // parse as ints.
            case R.id.tv_end_test:
                if (!isStartTest) {
                    return;
                }
                if (TextUtils.isEmpty(mTestId)) {
                    return;
                }
                DialogUtil.showSimpleDialog(this, getString(R.string.tip_confirm_end_test), new DialogUtil.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        isStartTest = false;
                        mTestId = null;
                        String hitCountStr = tv_hit_count_one.getText().toString();
                        if (hitCountStr.contains("/")) {
                            hitCountStr = hitCountStr.substring(0, hitCountStr.indexOf("/"));
                        }
                        int hitCount = Integer.parseInt(hitCountStr) + Integer.parseInt(mLastHitCount);
                        tv_hit_count_one.setText(String.valueOf(hitCount));
                        tv_hit_count_two.setText(String.valueOf(hitCount));
                        ToastUtil.show(getString(R.string.tip_test_end));
                    }
                });
                break;
        }
    }

    //再点一次退出
    private long exit_time = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press, or one more than 3000 ms after the last, only shows the toast and is
        // consumed. A second press within 3 s goes to the default handling. For example, presses
        // at t and t + 2000 ms: the second passes through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (exit_time == 0 || (currentTime - exit_time) > 3 * 1000) {
                ToastUtil.show("再按一次退出程序");
                exit_time = currentTime;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //回退时弹窗
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While a device is bound, every back key release asks for confirmation and is consumed,
        // whatever onKeyDown did with the press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (isConnected) {
                DialogUtil.showSimpleDialog(this, WordUtil.getString(this, R.string.training_golf_exit_tip), new DialogUtil.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        finish();
                    }
                });
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Voice playback pauses with the screen and resumes in onResume; both do nothing until
        // startPlay has created the player.
        super.onPause();
        if (mVoiceMediaPlayerUtil != null) {
            mVoiceMediaPlayerUtil.pausePlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVoiceMediaPlayerUtil != null) {
            mVoiceMediaPlayerUtil.resumePlay();
        }
    }

    /**
     * 事件总线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpdateDeviceNameEvent(UpdateDeviceNameEvent event) {
        // The new name applies only when the event's mac equals the saved device's mac.
        if (event == null) {
            return;
        }
        if (mDeviceBean != null && mDeviceBean.getMac().equals(event.mac)) {
            mDeviceBean.setName(event.name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateClubSuccessEvent(CreateClubSuccessEvent event) {
        // Reloads the club card after a club is created elsewhere.
        if (event == null) {
            return;
        }
        //重新获取俱乐部信息
        mvpPresenter.getGolfClubInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        if (event == null) {
            return;
        }
        // Each field is updated only when the event carries a non-empty value, so a partial update
        // keeps the rest.
        if (!TextUtils.isEmpty(event.avatar)) {
            GlideUtil.loadUserImageDefault(this, event.avatar, iv_avatar);
        }
        if (!TextUtils.isEmpty(event.nickname)) {
            tv_name.setText(event.nickname);
        }
    }

    @Override
    protected void onDestroy() {
        // isExit is set before the unnotify and disconnect calls so the disconnect callback skips
        // its prompt, state change and reconnect. The status listener is removed whether or not a
        // device was bound.
        super.onDestroy();
        unregisterReceiver(deviceReceiver);
        if (isConnected) {
            isExit = true;
            ClientManager.getClient().unnotify(mMac, UUIDFactory.BATTERY_SERVICE_UUID, UUIDFactory.BATTERY_NOTIFY_UUID, new BleUnnotifyResponse() {
                @Override
                public void onResponse(int code) {
                }
            });
            ClientManager.getClient().unnotify(mMac, UUIDFactory.USER_INFO_SERVICE_UUID, UUIDFactory.USER_INFO_OTHER_NOTIFY_UUID, new BleUnnotifyResponse() {
                @Override
                public void onResponse(int code) {
                }
            });
            ClientManager.getClient().unnotify(mMac, UUIDFactory.USER_INFO_SERVICE_UUID, UUIDFactory.USER_INFO_SPEED_NOTIFY_UUID, new BleUnnotifyResponse() {
                @Override
                public void onResponse(int code) {
                }
            });
            ClientManager.getClient().unnotify(mMac, UUIDFactory.USER_INFO_SERVICE_UUID, UUIDFactory.USER_INFO_RECORD_NOTIFY_UUID, new BleUnnotifyResponse() {
                @Override
                public void onResponse(int code) {
                }
            });
            ClientManager.getClient().disconnect(mMac);
        }
        ClientManager.getClient().unregisterConnectStatusListener(mMac, mBleConnectStatusListener);
        // In camera mode the camera stays open while recording (surfaceDestroyed keeps it), so it
        // is stopped, relocked and released here.
        if (isRecording && !isScreenMode) {
            mRecorder.stop();
            mRecorder.release();
            mCamera.lock();
            mCamera.release();
            mRecorder = null;
            mCamera = null;
        }
        if (mMediaRecord != null) {
            mMediaRecord.release();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mVoiceMediaPlayerUtil != null) {
            mVoiceMediaPlayerUtil.destroy();
        }
        mVoiceMediaPlayerUtil = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Nothing happens on creation; the camera opens in surfaceChanged, which follows creation once
     * the surface has a size.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The camera is opened on every surface change, after the one held is released, and shown
        // rotated 90 degrees for the portrait preview. mCameraID 1 selects the front camera.
        if (mCamera != null) {
            mCamera.release();
        }
        mCamera = Camera.open(mCameraID);
        if (mCamera != null) {
            try {
                // Preview starts right away, so the video panel shows the camera before any
                // recording starts.
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.setDisplayOrientation(90);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Unless the camera records, it goes with the surface; surfaceChanged opens it again.
        if (mCamera != null) {
            // The preview stops in every case, but the camera is kept open during a camera
            // recording, because MediaRecorder still uses it.
            mCamera.stopPreview();
            if (!isRecording || isScreenMode) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets MPermissionUtils invoke the grant or deny listener passed in initData.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //蓝牙连接
        if (requestCode == REQUEST_CODE_OPEN_BLUETOOTH && ClientManager.getClient().isBluetoothOpened()) {
            initBluetooth(mDeviceBean);
            if (!mDeviceConnectDialog.isShowing()) {
                mDeviceConnectDialog.show();
            }
        }
        //定位
        if (requestCode == REQUEST_CODE_OPEN_LOCATION) {
            // Runs whether or not GPS was turned on in settings, and opens the picker when a saved
            // device exists.
            initLocation();
            initBluetooth(mDeviceBean);
            if (mDeviceBean != null && !TextUtils.isEmpty(mDeviceBean.getMac())) {
                if (!mDeviceConnectDialog.isShowing()) {
                    mDeviceConnectDialog.show();
                }
            }
        }
        //录制
        if (requestCode == REQUEST_CODE_OPEN_SCREEN_CAPTURE){
            // Recording starts only when capture is granted and a projection is returned. A denial
            // leaves the toggle icon and isRecording unchanged.
            if (resultCode == RESULT_OK) {
                MediaProjection mediaProjection = mProjectionManager.getMediaProjection(resultCode, data);
                if (mediaProjection == null) {
                    return;
                }
                if (mMusicBean != null && iv_voice.isSelected()) {
                    startPlay(mMusicBean.getVideoRecordingStarts());
                }
                iv_record_toggle.setBackgroundResource(R.mipmap.icon_record_pause);
                ToastUtil.show(WordUtil.getString(TrainingModeActivity.this, R.string.training_start_record));
                // Screen recordings go to an .mp4 file, while camera recordings use .3gp.
                videoFile = new File(DownloadUtil.VIDEO_PATH, "golf_" + System.currentTimeMillis() + ".mp4");
                mMediaRecord = new MediaRecordService(1420, 1980, 8388608, 1, mediaProjection, videoFile.getAbsolutePath());
                //开始录屏
                mMediaRecord.start();
                isRecording = true;
            }
        }
        //设置
        if (requestCode == TrainingSettingActivity.REQUEST_CODE && resultCode == TrainingSettingActivity.RESULT_CODE) {
            // Missing extras fall back to 0: yards, flying distance and m/s.
            mDistanceUnit = data.getIntExtra("distanceUnit", 0);
            mDistanceDisplay = data.getIntExtra("distanceDisplay", 0);
            mBallSpeedUnit = data.getIntExtra("ballSpeedUnit", 0);
            mClubSpeedUnit = data.getIntExtra("clubSpeedUnit", 0);
            mClubListBean = (ClubListBean) data.getSerializableExtra("clubListBean");
            mClubBean = (ClubBean) data.getSerializableExtra("clubBean");
            // Labels are refreshed first, then the numbers are recomputed from the raw m/s values
            // in the new units.
            updateSettingInfo();
            // 显示的速度已换算过单位，按原始m/s重算
            initTrainingData(mClubSpeed, mBallSpeed);
        }
        if (requestCode == TrainingTestActivity.REQUEST_CODE && resultCode == TrainingTestActivity.RESULT_CODE) {
            // Stores the test setup only; the test starts when tv_start_test is confirmed.
            mTestClubBean = (ClubBean) data.getSerializableExtra("clubBean");
            mTestId = data.getStringExtra("testId");
            hitsType = data.getIntExtra("hitsType", 0);

        }
    }

    //刷新设置信息
    private void updateSettingInfo() {
        // Any value other than 0 counts as metres and as total distance.
        if (mDistanceUnit == 0) {
            tv_distance_unit_one.setText("yd");
            tv_distance_unit_two.setText("yd");
        } else {
            tv_distance_unit_one.setText("m");
            tv_distance_unit_two.setText("m");
        }
        if (mDistanceDisplay == 0) {
            tv_distance_display_one.setText(WordUtil.getString(mActivity, R.string.training_fly_distance));
            tv_distance_display_two.setText(WordUtil.getString(mActivity, R.string.training_fly_distance));
        } else {
            tv_distance_display_one.setText(WordUtil.getString(mActivity, R.string.training_total_distance));
            tv_distance_display_two.setText(WordUtil.getString(mActivity, R.string.training_total_distance));
        }
        //球杆速度单位 0-米/秒 1-英尺/秒 2-英里/小时 3-千米每小时
        if (mClubSpeedUnit == 0) {
            tv_club_speed_unit_one.setText("m/s");
            tv_club_speed_unit_two.setText("m/s");
        } else if (mClubSpeedUnit == 1) {
            tv_club_speed_unit_one.setText("ft/s");
            tv_club_speed_unit_two.setText("ft/s");
        } else if (mClubSpeedUnit == 2) {
            tv_club_speed_unit_one.setText("mph");
            tv_club_speed_unit_two.setText("mph");
        } else if (mClubSpeedUnit == 3) {
            tv_club_speed_unit_one.setText("km/h");
            tv_club_speed_unit_two.setText("km/h");
        }
        //球速单位 0-米/秒 1-英尺/秒 2-英里/小时 3-千米每小时
        if (mBallSpeedUnit == 0) {
            tv_ball_speed_unit_one.setText("m/s");
            tv_ball_speed_unit_two.setText("m/s");
        } else if (mBallSpeedUnit == 1) {
            tv_ball_speed_unit_one.setText("ft/s");
            tv_ball_speed_unit_two.setText("ft/s");
        } else if (mBallSpeedUnit == 2) {
            tv_ball_speed_unit_one.setText("mph");
            tv_ball_speed_unit_two.setText("mph");
        } else if (mBallSpeedUnit == 3) {
            tv_ball_speed_unit_one.setText("km/h");
            tv_ball_speed_unit_two.setText("km/h");
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String error) {

    }

    @Override
    public void getUserInfoSuccess(UserBean user) {
        // A null user leaves the avatar and name as they were; an empty nickname clears the name.
        if (user != null) {
            GlideUtil.loadUserImageDefault(this, user.getAvatar(), iv_avatar);
            if (!TextUtils.isEmpty(user.getUser_nickname())) {
                tv_name.setText(user.getUser_nickname());
            } else {
                tv_name.setText("");
            }
        }
    }

    @Override
    public void getClubListSuccess(ClubListBean bean) {
        // The list is stored before the follow-up requests because getBasicData falls back to its
        // first club.
        if (bean != null) {
            mClubListBean = bean;
            mvpPresenter.getBasicData();
            mvpPresenter.getSetting();
        }
    }

    @Override
    public void getClubListFail(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.show(error);
        }
    }

    @Override
    public void getGolfClubInfo(GolfClubBean golfClubBean) {
        // A club counts as joined only when it has a non-empty image. Otherwise the add button is
        // shown and wired to onClick.
        if (golfClubBean != null && !TextUtils.isEmpty(golfClubBean.getImg())) {
            mGolfClubBean = golfClubBean;
            iv_club_add.setVisibility(View.GONE);
            iv_club_avatar.setVisibility(View.VISIBLE);
            tv_club_name.setVisibility(View.VISIBLE);
            rv_coach.setVisibility(View.VISIBLE);
            GlideUtil.loadImageDefault(mActivity, golfClubBean.getImg(), iv_club_avatar);
            // The click reads the field rather than the parameter, so it opens whatever club info
            // was stored last.
            iv_club_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClubInfoActivity.forward(mActivity, mGolfClubBean);
                }
            });
            if (!TextUtils.isEmpty(golfClubBean.getName())) {
                tv_club_name.setText(golfClubBean.getName());
            } else {
                tv_club_name.setText("");
            }
            // A null or empty coach list leaves the adapter's earlier entries in place.
            if (golfClubBean.getCoach() != null && golfClubBean.getCoach().size() > 0) {
                mClubAndCoachAdapter.setNewData(golfClubBean.getCoach());
            }
        } else {
            iv_club_add.setVisibility(View.VISIBLE);
            iv_club_avatar.setVisibility(View.GONE);
            tv_club_name.setVisibility(View.GONE);
            rv_coach.setVisibility(View.GONE);
            iv_club_add.setOnClickListener(this);
        }
    }

    @Override
    public void getBasicData(String cumulativeCount, ClubBean clubBean, List<ExerciseBean> data, DeviceBean deviceBean, MusicBean musicBean) {
        // With no club from the server, the first club of the list becomes current; this relies on
        // getClubListSuccess having stored a list.
        if (clubBean != null) {
            mClubBean = clubBean;
        } else {
            mClubBean = mClubListBean.getD().get(0);
        }
        updateClubData();
        // The total is shown in both data panels; an empty value shows "0".
        if (!TextUtils.isEmpty(cumulativeCount)) {
            tv_hit_count_one.setText(cumulativeCount);
            tv_hit_count_two.setText(cumulativeCount);
        } else {
            tv_hit_count_one.setText("0");
            tv_hit_count_two.setText("0");
        }
        if (data != null) {
            mAdapter.setNewData(data);
        }
        if (musicBean != null) {
            mMusicBean = musicBean;
        }
        // A device without a mac does not replace the one already saved.
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getMac())) {
            mDeviceBean = deviceBean;
        }
        // Location and Bluetooth setup begin only once basic data has arrived.
        initGPS();
    }

    @Override
    public void getSetting(TrainingSettingBean bean) {
        // Only the labels change here; the speeds shown are recomputed at the next notification or
        // settings result.
        if (bean != null) {
            mDistanceUnit = bean.getDistance_unit();
            mDistanceDisplay = bean.getDistance_display();
            mClubSpeedUnit = bean.getLever_speed();
            mBallSpeedUnit = bean.getBall_speed();
            updateSettingInfo();
        }
    }

    @Override
    public void switchClubSuccess(ClubBean clubBean) {
        // The label updates first, then the club's receive code is sent to the device as a single
        // byte. Byte.parseByte reads it as decimal from -128 to 127, so "5" is sent as 0x05.
        mClubBean = clubBean;
        updateClubData();
        ClientManager.getClient().write(mMac, UUIDFactory.USER_INFO_SERVICE_UUID, UUIDFactory.USER_INFO_CLUB_CODE_NOTIFY_AND_WRITE_UUID, new byte[]{Byte.parseByte(mClubBean.getReceive_code())}, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {

            }
        });
    }

    //球杆切换成功后刷新球杆大小字样
    private void updateClubData() {
        // The label is code plus number, for example "I" and "7" give "I7". It changes only when
        // both parts are non-empty; codes that match no branch keep the previous fill colour.
        if (!TextUtils.isEmpty(mClubBean.getCode()) && !TextUtils.isEmpty(mClubBean.getNumber())) {
            tv_club.setText(mClubBean.getCode() + mClubBean.getNumber());
            if ("D".equals(mClubBean.getCode())) {
                tv_club.setSolid(getResources().getColor(R.color.c_A1DBEF));
            } else if ("W".equals(mClubBean.getCode())) {
                tv_club.setSolid(getResources().getColor(R.color.c_07A2E2));
            } else if ("U".equals(mClubBean.getCode())) {
                tv_club.setSolid(getResources().getColor(R.color.c_FA7D30));
            } else if ("I".equals(mClubBean.getCode())) {
                tv_club.setSolid(getResources().getColor(R.color.c_B9E224));
            } else if ("W".equals(mClubBean.getNumber())) {
                tv_club.setSolid(getResources().getColor(R.color.c_C5BFE3));
            } else if ("P".equals(mClubBean.getCode())) {
                tv_club.setSolid(getResources().getColor(R.color.c_EEE4B3));
            }
        }
    }

    @Override
    public void switchClubFail(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void addExerciseRecordSuccess(String voicePath) {
        // The returned voice clip plays only when voice is on. The guard is cleared first so the
        // next shot can be saved.
        if (iv_voice.isSelected()) {
            startPlay(voicePath);
        }
        isAddRecord = false;
        String hitCountStr = tv_hit_count_one.getText().toString();
        if (hitCountStr.contains("/")) {
            hitCountStr = hitCountStr.substring(0, hitCountStr.indexOf("/"));
        }
        // The count is the number before any "/" plus one. For example, "3/10" becomes 4 and "42"
        // becomes 43.
        int hitCount = Integer.parseInt(hitCountStr) + 1;
        // A test of N hits (5, 10 or 15 for hitsType 0, 1, 2) ends on the N-th hit. The display
        // then shows the pre-test count plus N. Example: 20 before a 5-hit test, then "4/5", and
        // the fifth hit shows 25.
        if (isStartTest) {
            if (hitsType == 0) {
                if (hitCount >= 5) {
                    isStartTest = false;
                    mTestId = null;
                    tv_hit_count_one.setText(String.valueOf(Integer.parseInt(mLastHitCount) + 5));
                    tv_hit_count_two.setText(String.valueOf(Integer.parseInt(mLastHitCount) + 5));
                    ToastUtil.show(getString(R.string.tip_test_end));
                } else {
                    tv_hit_count_one.setText(String.valueOf(hitCount) + "/" + 5);
                    tv_hit_count_two.setText(String.valueOf(hitCount) + "/" + 5);
                }
            } else if (hitsType == 1) {
                if (hitCount >= 10) {
                    isStartTest = false;
                    mTestId = null;
                    tv_hit_count_one.setText(String.valueOf(Integer.parseInt(mLastHitCount) + 10));
                    tv_hit_count_two.setText(String.valueOf(Integer.parseInt(mLastHitCount) + 10));
                    ToastUtil.show(getString(R.string.tip_test_end));
                } else {
                    tv_hit_count_one.setText(String.valueOf(hitCount) + "/" + 10);
                    tv_hit_count_two.setText(String.valueOf(hitCount) + "/" + 10);
                }
            } else if (hitsType == 2) {
                if (hitCount >= 15) {
                    isStartTest = false;
                    mTestId = null;
                    tv_hit_count_one.setText(String.valueOf(Integer.parseInt(mLastHitCount) + 15));
                    tv_hit_count_two.setText(String.valueOf(Integer.parseInt(mLastHitCount) + 15));
                    ToastUtil.show(getString(R.string.tip_test_end));
                } else {
                    tv_hit_count_one.setText(String.valueOf(hitCount) + "/" + 15);
                    tv_hit_count_two.setText(String.valueOf(hitCount) + "/" + 15);
                }
            }
        } else {
            tv_hit_count_one.setText(String.valueOf(hitCount));
            tv_hit_count_two.setText(String.valueOf(hitCount));
        }
        // Reloads the recent shots so the history row includes the one just saved.
        mvpPresenter.getRecentExerciseList();
    }

    @Override
    public void addExerciseRecordFail() {
        // Clears the guard so the next hit can be saved; the count does not change.
        isAddRecord = false;
    }

    @Override
    public void getRecentExerciseListSuccess(List<ExerciseBean> data) {
        if (data != null) {
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void getWeather(WeatherBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getText())) {
                if ("晴".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.sun));
                } else if ("多云".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.partly_cloud));
                } else if ("阴".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.cloud));
                } else if ("小雨".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.light_rain));
                } else if ("中雨".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.moderate_rain));
                } else if ("大雨".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.heavy_rain));
                } else if ("暴雨".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.storm_rain));
                } else if ("大暴雨".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.heavy_storm_rain));
                } else if ("特大暴雨".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.big_storm_rain));
                } else if ("小雪".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.light_snow));
                } else if ("中雪".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.moderate_snow));
                } else if ("大雪".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.heavy_snow));
                } else if ("暴雪".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.storm_snow));
                } else if ("雨夹雪".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.rain_with_snow));
                } else if ("大风".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.wind));
                } else if ("冻雨".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.freezing_rain));
                } else if ("阵雨".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.partly_rain));
                } else if ("阵雪".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.partly_snow));
                } else if ("雷阵雨伴有冰雹".equals(bean.getText())) {
                    tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.rain_with_hail));
                }
            } else {
                tv_weather.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_weather_prefix));
            }
            if (!TextUtils.isEmpty(bean.getTemperature())) {
                tv_temperature.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_temperature_prefix) + bean.getTemperature() + "℃");
            } else {
                tv_temperature.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_temperature_prefix));
            }
            if (!TextUtils.isEmpty(bean.getHumidity())) {
                tv_humidity.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_humidity_prefix) + bean.getHumidity() + "%");
            } else {
                tv_humidity.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_humidity_prefix));
            }
            if (!TextUtils.isEmpty(bean.getWind_speed())) {
                tv_wind_speed.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_wind_speed_prefix) + bean.getWind_speed() + "m/s");
            } else {
                tv_wind_speed.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_wind_speed_prefix));
            }
            // Each recognised direction sets both the arrow icon and the text; an unmatched
            // direction leaves both as they were.
            if (!TextUtils.isEmpty(bean.getWind_direction())) {
                if ("东".equals(bean.getWind_direction())) {
                    iv_wind_direction.setBackgroundResource(R.mipmap.icon_west);
                    tv_wind_direction.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_wind_direction_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.east));
                } else if ("西".equals(bean.getWind_direction())) {
                    iv_wind_direction.setBackgroundResource(R.mipmap.icon_east);
                    tv_wind_direction.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_wind_direction_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.west));
                } else if ("南".equals(bean.getWind_direction())) {
                    iv_wind_direction.setBackgroundResource(R.mipmap.icon_north);
                    tv_wind_direction.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_wind_direction_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.south));
                } else if ("北".equals(bean.getWind_direction())) {
                    iv_wind_direction.setBackgroundResource(R.mipmap.icon_south);
                    tv_wind_direction.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_wind_direction_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.north));
                } else if ("东北".equals(bean.getWind_direction())) {
                    iv_wind_direction.setBackgroundResource(R.mipmap.icon_southwest);
                    tv_wind_direction.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_wind_direction_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.northeast));
                } else if ("西北".equals(bean.getWind_direction())) {
                    iv_wind_direction.setBackgroundResource(R.mipmap.icon_southeast);
                    tv_wind_direction.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_wind_direction_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.northwest));
                } else if ("东南".equals(bean.getWind_direction())) {
                    iv_wind_direction.setBackgroundResource(R.mipmap.icon_northwest);
                    tv_wind_direction.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_wind_direction_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.southeast));
                } else if ("西南".equals(bean.getWind_direction())) {
                    iv_wind_direction.setBackgroundResource(R.mipmap.icon_northeast);
                    tv_wind_direction.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_wind_direction_prefix) + WordUtil.getString(TrainingModeActivity.this, R.string.southwest));
                }
            } else {
                tv_wind_direction.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_wind_direction_prefix));
            }
            if (!TextUtils.isEmpty(bean.getPressure())) {
                tv_pressure.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_pressure_prefix) + bean.getPressure() + "hpa");
            } else {
                tv_pressure.setText(WordUtil.getString(TrainingModeActivity.this, R.string.training_pressure_prefix));
            }
        }
    }

    @Override
    public void bindDevice(boolean isSuccess, String mac, DeviceBean deviceBean) {
        if (isSuccess) {
            if (deviceBean != null) {
                mDeviceBean = deviceBean;
            }
            this.mMac = mac;
            isConnected = true;
            iv_connect_state.setBackgroundResource(R.mipmap.icon_state_connect);
        } else {
            ClientManager.getClient().disconnect(mac);
        }
    }

    @Override
    public void getNoticeSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            List<String> list = JSONObject.parseArray(data, String.class);
            if ("zh".equals(getResources().getConfiguration().locale.getLanguage())) {
                if ("CN".equals(getResources().getConfiguration().locale.getCountry())) {
                    tv_notice.setText(list.get(0) + "     ");
                } else {
                    tv_notice.setText(list.get(1) + "     ");
                }
            } else if ("en".equals(getResources().getConfiguration().locale.getLanguage())) {
                tv_notice.setText(list.get(2) + "     ");
            } else if ("ja".equals(getResources().getConfiguration().locale.getLanguage())) {
                tv_notice.setText(list.get(3) + "     ");
            }
        }
    }

    /**
     * 蓝牙
     */
    private void initBluetooth(DeviceBean deviceBean) {
        // If Bluetooth is off, an enable request is started, and onActivityResult calls this method
        // again once the adapter is on.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_CODE_OPEN_BLUETOOTH);
        }
        if (mBluetoothAdapter.isEnabled()) {
            Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
            //已配对的设备显示到绑定设备列表
            Iterator<BluetoothDevice> it = devices.iterator();
            // The bonded list is rebuilt from an empty list on every call, and duplicate addresses
            // are skipped.
            mPairedAdapter.setNewData(new ArrayList<>());
            while (it.hasNext()) {
                BluetoothDevice btd = it.next();
                boolean isExist = false;
                for (int i = 0; i < mPairedAdapter.getData().size(); i++) {
                    BluetoothDevice device = mPairedAdapter.getItem(i);
                    if (btd.getAddress().equals(device.getAddress())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    mPairedAdapter.addData(btd);
                }
            }
            // Discovery starts automatically only until a first device has been found.
            if (!hasSearch) {
                mBluetoothAdapter.startDiscovery();
            }
            // The picker opens here when no device is saved or the saved one has no mac; callers
            // open it when a mac exists.
            if (deviceBean == null) {
                if (!mDeviceConnectDialog.isShowing()) {
                    mDeviceConnectDialog.show();
                }
            } else if (deviceBean != null && TextUtils.isEmpty(deviceBean.getMac())) {
                if (!mDeviceConnectDialog.isShowing()) {
                    mDeviceConnectDialog.show();
                }
            }
        }
    }

    /**
     * 广播接收器
     */
    private final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Found devices are added to the lower list; the finished broadcast hides the
            // searching label and allows a new search.
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                hasSearch = true;
                isSearching = true;
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                //设备已存在在两个列表中的不做处理
                boolean isExist = false;
                // A device already in either list by address is skipped, so repeated broadcasts
                // during one discovery add it once.
                for (int i = 0; i < mValidAdapter.getData().size(); i++) {
                    if (mValidAdapter.getData().get(i).getAddress().equals(device.getAddress())) {
                        isExist = true;
                    }
                }
                for (int i = 0; i < mPairedAdapter.getItemCount(); i++) {
                    if (mPairedAdapter.getData().get(i).getAddress().equals(device.getAddress())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    mValidAdapter.addData(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.v(" ", "discovery Finished ");
                tv_search.setVisibility(View.GONE);
                isSearching = false;
            }
        }
    };

    private void connecting(String mac) {
        // The address is stored even when Bluetooth is off, in which case nothing else happens and
        // isConnecting stays false. Otherwise the connect uses 0 connection retries, 3
        // service-discovery retries and a 4000 ms discovery timeout.
        mMac = mac;
        boolean bluetoothOpened = ClientManager.getClient().isBluetoothOpened();
        if (!bluetoothOpened) {
            return;
        }
        isConnecting = true;
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(0)//设置连接重试次数
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(4000)
                .build();
        ClientManager.getClient().connect(mac, options, connectResponse);
        // The status listener and the four notification subscriptions are set up in the same call
        // as the connect request.
        ClientManager.getClient().registerConnectStatusListener(mac, mBleConnectStatusListener);
        ClientManager.getClient().notify(mMac, UUIDFactory.BATTERY_SERVICE_UUID, UUIDFactory.BATTERY_NOTIFY_UUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // The payload is read as a hex string and parsed base 16. For example, one byte
                // 0x50 gives 80, shown as "80%" with the high icon; 0x0A gives 10, which takes the
                // low branch and plays the low-battery prompt.
                int power = Integer.parseInt(ByteUtils.byteToString(value), 16);
                tv_power.setText(power + "%");
                if (power > 10) {
                    tv_power.setBackgroundResource(R.mipmap.icon_power_high);
                    tv_power.setTextColor(getResources().getColor(R.color.white));
                } else {
                    if (mMusicBean != null && iv_voice.isSelected()) {
                        startPlay(mMusicBean.getLowBattery());
                    }
                    tv_power.setBackgroundResource(R.mipmap.icon_power_low);
                    tv_power.setTextColor(getResources().getColor(R.color.c_FF2C2C));
                }
            }

            @Override
            public void onResponse(int code) {

            }
        });
        ClientManager.getClient().notify(mMac, UUIDFactory.USER_INFO_SERVICE_UUID, UUIDFactory.USER_INFO_OTHER_NOTIFY_UUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // Hex pairs, little-endian: pressure from chars 0 to 3, humidity from chars 4 and
                // 5, temperature from chars 6 to 9. For example, "F503" becomes "03F5", which is
                // 1013, and "3C" is humidity 60.
                char[] chars = ByteUtils.byteToString(value).toCharArray();
                //温度
                String tempUnit = String.valueOf(chars[6]) + String.valueOf(chars[7]);
                String tempFlag;
                String tempValue;
                // 0-7认定为正数
                if ("0".equals(String.valueOf(chars[8])) || "1".equals(String.valueOf(chars[8])) || "2".equals(String.valueOf(chars[8])) || "3".equals(String.valueOf(chars[8])) || "4".equals(String.valueOf(chars[8])) || "5".equals(String.valueOf(chars[8])) || "6".equals(String.valueOf(chars[8])) || "7".equals(String.valueOf(chars[8]))) {
                    tempFlag = "0";
                    tempValue = String.valueOf(chars[8]) + String.valueOf(chars[9]);
                } else {
                    tempFlag = "1";
                    tempValue = String.valueOf(chars[9]);
                }
                String signHex = tempValue + tempUnit;
                int signInt = Integer.parseInt(signHex, 16);
                // Dividing an int by 100 always ends, so no rounding mode is needed; the scale of
                // 2 prints 500 as "5.00".
                BigDecimal bd = new BigDecimal(signInt).divide(new BigDecimal(100)).setScale(2);
                if ("1".equals(tempFlag)) {
                    tv_site_temperature.setText(("-" + bd.toString()) + WordUtil.getString(mActivity, R.string.temperature_unit));
                } else {
                    tv_site_temperature.setText(bd.toString() + WordUtil.getString(mActivity, R.string.temperature_unit));
                }
                //湿度
                String humidityStr = String.valueOf(chars[4]) + String.valueOf(chars[5]);
                int humidity = Integer.parseInt(humidityStr, 16);
                tv_site_humidity.setText(humidity + WordUtil.getString(mActivity, R.string.humidity_unit));
                //气压
                String pressureStr = String.valueOf(chars[2]) + String.valueOf(chars[3]) + String.valueOf(chars[0]) + String.valueOf(chars[1]);
                int pressure = Integer.parseInt(pressureStr, 16);
                tv_site_pressure.setText(pressure + WordUtil.getString(mActivity, R.string.pressure_unit));
            }

            @Override
            public void onResponse(int code) {

            }
        });
        ClientManager.getClient().notify(mMac, UUIDFactory.USER_INFO_SERVICE_UUID, UUIDFactory.USER_INFO_SPEED_NOTIFY_UUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // 16 hex chars hold two 4-byte little-endian IEEE 754 floats: club speed, then
                // ball speed. For example, bytes 00 00 F0 41 reorder to "41F00000", which is 30.0.
                // Long.parseLong is used because values above 7FFFFFFF overflow Integer.parseInt;
                // the cast keeps the bit pattern.
                char[] chars = ByteUtils.byteToString(value).toCharArray();
                //球杆速度
                String d1 = String.valueOf(chars[0]) + String.valueOf(chars[1]);
                String d2 = String.valueOf(chars[2]) + String.valueOf(chars[3]);
                String d3 = String.valueOf(chars[4]) + String.valueOf(chars[5]);
                String d4 = String.valueOf(chars[6]) + String.valueOf(chars[7]);
                //球速
                String d5 = String.valueOf(chars[8]) + String.valueOf(chars[9]);
                String d6 = String.valueOf(chars[10]) + String.valueOf(chars[11]);
                String d7 = String.valueOf(chars[12]) + String.valueOf(chars[13]);
                String d8 = String.valueOf(chars[14]) + String.valueOf(chars[15]);
                //大端 d4 d3 d2 d1
                String clubSignHex = d4 + d3 + d2 + d1;
                //大端 d8 d7 d6 d5
                String ballSignHex = d8 + d7 + d6 + d5;
                //按IEEE754单精度浮点数解析
                float clubSpeedOriD = Float.intBitsToFloat((int) Long.parseLong(clubSignHex, 16));
                float ballSpeedOriD = Float.intBitsToFloat((int) Long.parseLong(ballSignHex, 16));
                // new BigDecimal(float) keeps the exact binary value, and one decimal with HALF_UP
                // gives strings such as "30.0".
                BigDecimal clubSpeedBD = new BigDecimal(clubSpeedOriD).setScale(1, RoundingMode.HALF_UP);
                BigDecimal ballSpeedBD = new BigDecimal(ballSpeedOriD).setScale(1, RoundingMode.HALF_UP);
                String clubSpeed = clubSpeedBD.toString();
                String ballSpeed = ballSpeedBD.toString();
                // Raw m/s values are shown first and then replaced by initTrainingData with the
                // user's units.
                tv_club_speed_one.setText(clubSpeed);
                tv_club_speed_two.setText(clubSpeed);
                tv_ball_speed_one.setText(ballSpeed);
                tv_ball_speed_two.setText(ballSpeed);
                if (TextUtils.isEmpty(ballSpeed) && TextUtils.isEmpty(clubSpeed)) {
                    return;
                }
                // Raw values are stored before initTrainingData, which also rewrites "0.0" to "0"
                // in these fields. The save check that follows relies on that, so a zero reading
                // is displayed but never saved.
                mClubSpeed = clubSpeed;
                mBallSpeed = ballSpeed;
                //刷新训练数据
                initTrainingData(clubSpeed, ballSpeed);
                //接受到球杆代码后才能添加训练记录，直接获取到球速和杆速为0不算训练
                if (mClubBean != null && !"0".equals(mClubSpeed) && !"0".equals(mBallSpeed) && !isAddRecord) {
                    // The guard is set before the request. The shot is saved with the displayed
                    // texts, which are in the user's units, and with the test id only while a test
                    // runs.
                    isAddRecord = true;
                    String testId = null;
                    if (isStartTest && !TextUtils.isEmpty(mTestId)) {
                        testId = mTestId;
                    }
                    mvpPresenter.addExerciseRecord(mClubBean.getId(), tv_distance_one.getText().toString(), tv_club_speed_one.getText().toString(),
                            tv_ball_speed_one.getText().toString(), tv_efficiency_one.getText().toString(), tv_back_spin_one.getText().toString(),
                            tv_height_one.getText().toString(), tv_fly_time_one.getText().toString(), testId);
                    //延迟2秒，等待语音播放后停止录制
                    if (isShowRecord && isRecording) {
                        // Recording stops on its own 2000 ms after a saved shot. The checks inside
                        // cover a recording the user already stopped and a screen that was
                        // destroyed in the meantime.
                        iv_voice.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRecording || isDestroyed()) {
                                    return;
                                }
                                if (mMusicBean != null && iv_voice.isSelected()) {
                                    startPlay(mMusicBean.getVideoRecordingReady());
                                }
                                iv_record_toggle.setBackgroundResource(R.mipmap.icon_record_start);
                                ToastUtil.show(WordUtil.getString(TrainingModeActivity.this, R.string.training_stop_record));
                                isRecording = false;
                                if (isScreenMode) {
                                    mMediaRecord.release();
                                } else {
                                    mRecorder.stop();
                                    mRecorder.release();
                                    mCamera.lock();
                                    mRecorder = null;
                                }
                                DownloadUtil.saveVideo(mActivity, videoFile);
                            }
                        }, 2000);
                    }
                }
            }

            @Override
            public void onResponse(int code) {

            }
        });
        ClientManager.getClient().notify(mMac, UUIDFactory.USER_INFO_SERVICE_UUID, UUIDFactory.USER_INFO_RECORD_NOTIFY_UUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // Only the payload "01" starts recording, and only while the video panel is shown
                // and nothing is recording; other payloads are ignored.
                if ("01".equals(ByteUtils.byteToString(value))) {
                    if (isShowRecord && !isRecording) {
                        if (isScreenMode) {
                            Intent intent = mProjectionManager.createScreenCaptureIntent();
                            startActivityForResult(intent, REQUEST_CODE_OPEN_SCREEN_CAPTURE);
                        } else {
                            iv_record_toggle.setBackgroundResource(R.mipmap.icon_record_pause);
                            ToastUtil.show(WordUtil.getString(TrainingModeActivity.this, R.string.training_start_record));
                            initMediaRecord();
                            if (mMusicBean != null && iv_voice.isSelected()) {
                                startPlay(mMusicBean.getVideoRecordingStarts());
                            }
                        }
                    }
                }
            }

            @Override
            public void onResponse(int code) {

            }
        });
    }

    //刷新训练数据
    private void initTrainingData(String clubSpeed, String ballSpeed) {
        //球杆速度单位 0-米/秒 1-英尺/秒 2-英里/小时 3-千米每小时(默认米每秒)
        if (mClubSpeedUnit == 1) {
            // Factors: 3.28 for ft/s, 2.237 for mph, 3.6 for km/h, rounded to one decimal. For
            // example, 40.0 m/s in mph is 89.48, shown as 89.5.
            clubSpeed = new BigDecimal(clubSpeed).multiply(new BigDecimal(3.28)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        } else if (mClubSpeedUnit == 2) {
            clubSpeed = new BigDecimal(clubSpeed).multiply(new BigDecimal(2.237)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        } else if (mClubSpeedUnit == 3) {
            clubSpeed = new BigDecimal(clubSpeed).multiply(new BigDecimal(3.6)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        }
        //球速单位 0-米/秒 1-英尺/秒 2-英里/小时 3-千米每小时(默认米每秒)
        if (mBallSpeedUnit == 1) {
            ballSpeed = new BigDecimal(ballSpeed).multiply(new BigDecimal(3.28)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        } else if (mBallSpeedUnit == 2) {
            ballSpeed = new BigDecimal(ballSpeed).multiply(new BigDecimal(2.237)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        } else if (mBallSpeedUnit == 3) {
            ballSpeed = new BigDecimal(ballSpeed).multiply(new BigDecimal(3.6)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        }
        //0.0显示为0
        if ("0.0".equals(clubSpeed)) {
            // Converting a zero gives "0.0", which would not match the "0" checks below; the raw
            // fields get the same rewrite.
            clubSpeed = "0";
        }
        if ("0.0".equals(ballSpeed)) {
            ballSpeed = "0";
        }
        if ("0.0".equals(mClubSpeed)) {
            mClubSpeed = "0";
        }
        if ("0.0".equals(mBallSpeed)) {
            mBallSpeed = "0";
        }
        tv_club_speed_one.setText(clubSpeed);
        tv_club_speed_two.setText(clubSpeed);
        tv_ball_speed_one.setText(ballSpeed);
        tv_ball_speed_two.setText(ballSpeed);
        // The full metrics need a club, non-zero raw speeds, and a club label other than "Pt". A
        // "Pt" label gets only the distance computed below.
        if (mClubBean != null && !"0".equals(mClubSpeed) && !"0".equals(mBallSpeed) && !("Pt").equals(mClubBean.getCode() + mClubBean.getNumber())) {
            //飞行距离：修正比率*（球速*球速*2*sin*cos/9.8+补偿值）
            String dc = new BigDecimal(mClubBean.getDistance_correction()).multiply(new BigDecimal(0.01)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            // Example with ball speed 60, sin times cos 0.24997492, supplement 0 and ratio 1: 3600
            // * 2 * 0.24997492 / 9.8 rounds to 183.66 metres.
            String distance = new BigDecimal(mBallSpeed).multiply(new BigDecimal(mBallSpeed))
                    .multiply(new BigDecimal(2)).multiply(new BigDecimal(mClubBean.getSin()))
                    .multiply(new BigDecimal(mClubBean.getCos()))
                    .divide(new BigDecimal("9.8"), 2, BigDecimal.ROUND_HALF_UP)
                    .add(new BigDecimal(mClubBean.getSupplement()))
                    .multiply(new BigDecimal(mClubBean.getCorrection_ratio())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            // Kept in metres before any unit or total-distance factor, for the flight time below.
            String flyDistance = distance;

            //距离单位 0-码 1-米
            //距离显示 0-飞行距离 1-总距离
            if (mDistanceDisplay == 0) {
                // Flying distance in yards: 183.66 * 1.094 = 200.92; metres are left unchanged.
                if (mDistanceUnit == 0) {
                    distance = new BigDecimal(distance).multiply(new BigDecimal(1.094)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                }
            } else {
                // Total distance multiplies in the club's variable rate, after the yard factor
                // when yards are chosen.
                if (mDistanceUnit == 0) {
                    distance = new BigDecimal(distance).multiply(new BigDecimal(1.094)).multiply(new BigDecimal(mClubBean.getVariable_rate())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                } else {
                    distance = new BigDecimal(distance).multiply(new BigDecimal(mClubBean.getVariable_rate())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                }
            }
            //飞行距离 距离补正:飞行距离*距离补正
            distance = new BigDecimal(distance).multiply(new BigDecimal(dc)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            tv_distance_one.setText(distance);
            tv_distance_two.setText(distance);
            //球杆效率
            String efficiency = new BigDecimal(mBallSpeed).divide(new BigDecimal(mClubSpeed), 2, BigDecimal.ROUND_HALF_UP).toString();
            tv_efficiency_one.setText(efficiency);
            tv_efficiency_two.setText(efficiency);
            //背旋：背旋因子=1.5/效率；背旋=杆速*1000/(360/角度补正)*2*背旋因子*背旋值
            String d = new BigDecimal(360).divide(new BigDecimal(mClubBean.getAngle_correction()), 2, BigDecimal.ROUND_HALF_UP).toString();
            String yinZi = new BigDecimal(1.5).divide(new BigDecimal(efficiency), 2, BigDecimal.ROUND_HALF_UP).toString();
            String backSpin = new BigDecimal(mClubSpeed).multiply(new BigDecimal(1000)).divide(new BigDecimal(d), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(2)).multiply(new BigDecimal(yinZi)).multiply(new BigDecimal(mClubBean.getBackspin_value())).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
            tv_back_spin_one.setText(backSpin);
            tv_back_spin_two.setText(backSpin);
            //扬程（m）  公式：球速*球速*sin*cos/2*9.8/100
            String height = new BigDecimal(mBallSpeed).multiply(new BigDecimal(mBallSpeed)).multiply(new BigDecimal(mClubBean.getSin())).multiply(new BigDecimal(mClubBean.getCos())).divide(new BigDecimal(2), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(9.8)).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).toString();
            tv_height_one.setText(height);
            tv_height_two.setText(height);
            //飞行时间=飞行距离/球速*飞行时间系数1.8
            String time = new BigDecimal(flyDistance).divide(new BigDecimal(mBallSpeed), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("1.8")).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            // Flight time uses the flying distance in metres as first computed: distance / ball
            // speed * 1.8. For example, 178.16 / 60 = 2.97, then * 1.8 = 5.35, whatever the
            // distance unit or display.
            tv_fly_time_one.setText(time);
            // Both panels show the same value, as with every metric here.
            tv_fly_time_two.setText(time);
        } else {
            // With no club, a zero speed or a "Pt" club, every derived metric shows "0".
            tv_distance_one.setText("0");
            tv_distance_two.setText("0");
            tv_efficiency_one.setText("0");
            tv_efficiency_two.setText("0");
            tv_back_spin_one.setText("0");
            tv_back_spin_two.setText("0");
            tv_height_one.setText("0");
            tv_height_two.setText("0");
            tv_fly_time_one.setText("0");
            tv_fly_time_two.setText("0");
        }
        //飞行距离=杆速*2.23，距离=飞行距离*1.094(码)
        if (mClubBean != null && !"0".equals(mClubSpeed) && ("Pt").equals(mClubBean.getCode() + mClubBean.getNumber())) {
            String distance = new BigDecimal(mClubSpeed).multiply(new BigDecimal("2.23")).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            if (mDistanceUnit == 0) {
                distance = new BigDecimal(distance).multiply(new BigDecimal("1.094")).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            }
            tv_distance_one.setText(distance);
            tv_distance_two.setText(distance);
        }
    }

    /**
     * 蓝牙连接结果回调
     */
    private BleConnectResponse connectResponse = new BleConnectResponse() {
        @Override
        public void onResponse(int code, BleGattProfile data) {
            // Cleared on every response, so a failed connect lets the picker open again.
            isConnecting = false;
            //0表示连接成功
            if (code == 0) {
                //连接成功后绑定设备
                mvpPresenter.bindDevice("Golfpark PRO x1", mMac);
            }
        }
    };

    private BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        // On a disconnect the prompt plays only if the device had been bound. After onDestroy the
        // callback does nothing. Otherwise it reconnects to the same address while shouldReconnect
        // holds, at most three times and only with a saved mac, or else rebuilds and reopens the
        // picker through initBluetooth.
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            isConnecting = false;
            //16-已连接 32-已断开
            if (status == 16) {
                LogUtil.e("连接蓝牙设备成功");
                // Clearing this means a later drop of an established link goes to the picker path
                // instead of reconnecting.
                shouldReconnect = false;
            } else if (status == 32) {
                LogUtil.e("连接蓝牙设备失败");
                if (!isExit && isConnected && mMusicBean != null && iv_voice.isSelected()) {
                    startPlay(mMusicBean.getBluetoothDisconnected());
                }
                if (!isExit) {
                    isConnected = false;
                    iv_connect_state.setBackgroundResource(R.mipmap.icon_state_disconnect);
                    if (shouldReconnect) {
                        if (reconnectCount < 3 && mDeviceBean != null && !TextUtils.isEmpty(mDeviceBean.getMac())) {
                            reconnectCount = reconnectCount + 1;
                            // Reconnects to the last address, which also registers the status
                            // listener and the notifications again.
                            connecting(mMac);
                        }
                    } else {
                        initBluetooth(mDeviceBean);
                    }
                }
            }
        }
    };

    /**
     * 播放
     */
    private void startPlay(String url) {
        // A single player is created on first use and reused. onPause, onResume and onDestroy act
        // on it only once it exists.
        if (mVoiceMediaPlayerUtil == null) {
            mVoiceMediaPlayerUtil = new VoiceMediaPlayerUtil(this);
        }
        mVoiceMediaPlayerUtil.startPlay(url);
    }
}
