/*
 * Main screen that shows the user's profile, entry tiles for other screens and three match
 * sections, each with an empty placeholder and a filled view. initView binds views and listeners
 * and registers with EventBus, and initData builds the settings popup and asks the presenter for
 * user info, which returns through getUserInfoSuccess. Results from the child screens swap a
 * section's placeholder for its filled view and build that section's lists. The orientation sensor
 * is registered in onResume and removed in onPause, and it turns the compass image shown in the
 * personal match section.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.LargeMatchBehindAdapter;
import com.weather.life.adapter.LargeMatchFrontAdapter;
import com.weather.life.adapter.LookOnMatchAdapter;
import com.weather.life.adapter.MineMatchBehindAdapter;
import com.weather.life.adapter.MineMatchFrontAdapter;
import com.weather.life.event.UpdateUserInfoEvent;
import com.weather.life.model.JsonBean;
import com.weather.life.model.LargeMatchBean;
import com.weather.life.model.UserBean;
import com.weather.life.presenter.login.MainPresenter;
import com.weather.life.socket.JWebSocketClient;
import com.weather.life.socket.WebSocketMsgListener;
import com.weather.life.util.DpUtil;
import com.weather.life.util.GlideUtil;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.login.MainView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class MainActivity extends MvpActivity<MainPresenter> implements MainView, View.OnClickListener, SensorEventListener {

    private CircleImageView iv_avatar;
    private TextView tv_nick_name;
    private LinearLayout ll_mine;
    /**
     * Each section has a pair of layouts: the plain one is the tappable placeholder, and the _true
     * one holds the filled lists; onActivityResult switches between them.
     */
    private LinearLayout ll_mine_true;

    /**
     * Vertical list for the personal match's fixed left column, which holds the compass header and
     * four rows.
     */
    private RecyclerView rv_mine_head;

    /**
     * Horizontal list for the personal match's scrolling columns.
     */
    private RecyclerView rv_mine;

    private LinearLayout ll_large;
    private LinearLayout ll_large_true;

    private RecyclerView rv_large_head;
    private RecyclerView rv_large;

    private LinearLayout ll_look_on;
    private LinearLayout ll_look_on_true;

    private RecyclerView rv_look_on;

    /**
     * Adapters stay null until their section first receives a result; for the spectator section,
     * onActivityResult tells first build from update by testing for null.
     */
    private MineMatchFrontAdapter mMineMatchFrontAdapter;

    private MineMatchBehindAdapter mMineMatchBehindAdapter;

    private LargeMatchFrontAdapter mLargeMatchFrontAdapter;

    private LargeMatchBehindAdapter mLargeMatchBehindAdapter;

    private LookOnMatchAdapter mLookOnMatchAdapter;

    /**
     * Built once in initData; showPopup checks for null in case it is called before then.
     */
    private PopupWindow popupWindow;

    /**
     * Only set once initMineMatch inflates the compass header, so onSensorChanged must check it
     * for null.
     */
    private ImageView iv_compass;

    /**
     * The rotation the compass was last animated to, so the next animation starts where the
     * previous one ended instead of snapping back to 0.
     */
    private float currentDegree = 0;

    private SensorManager mSensorManager;

    /**
     * Plain launch from a caller that already runs in a task.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Clearing the task and starting a new one leaves this screen as the only one in the stack, so
     * pressing Back after login does not return to the login screens.
     */
    public static void loginForward(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without that, the bus would keep a reference to
        // the finished activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_nick_name = findViewById(R.id.tv_nick_name);

        ll_mine = findViewById(R.id.ll_mine);
        ll_mine_true = findViewById(R.id.ll_mine_true);

        rv_mine_head = findViewById(R.id.rv_mine_head);
        rv_mine = findViewById(R.id.rv_mine);

        ll_large = findViewById(R.id.ll_large);
        ll_large_true = findViewById(R.id.ll_large_true);
        rv_large_head = findViewById(R.id.rv_large_head);
        rv_large = findViewById(R.id.rv_large);

        ll_look_on = findViewById(R.id.ll_look_on);
        ll_look_on_true = findViewById(R.id.ll_look_on_true);
        rv_look_on = findViewById(R.id.rv_look_on);

        // All entry views send their clicks to the single onClick switch below.
        iv_avatar.setOnClickListener(this);
        findViewById(R.id.ll_exercise).setOnClickListener(this);
        findViewById(R.id.ll_score).setOnClickListener(this);
        findViewById(R.id.ll_photo).setOnClickListener(this);
        findViewById(R.id.ll_team).setOnClickListener(this);
        findViewById(R.id.ll_mine).setOnClickListener(this);
        findViewById(R.id.ll_setting).setOnClickListener(this);
        findViewById(R.id.tv_pk_rule).setOnClickListener(this);
        findViewById(R.id.ll_pk).setOnClickListener(this);
        findViewById(R.id.ll_large).setOnClickListener(this);
        findViewById(R.id.ll_look_on).setOnClickListener(this);
        findViewById(R.id.ll_large).setOnClickListener(this);

        // onResume and onPause use this without a null check, so it has to be assigned before the
        // activity first resumes.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void initData() {
        initPopupWindow();
        // The answer arrives in getUserInfoSuccess, which fills the avatar and the nickname.
        mvpPresenter.getUserInfo();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Each tile opens its own screen. The match tiles lead to screens whose results are
        // handled in onActivityResult.
        switch (v.getId()) {
            case R.id.iv_avatar:
                PersonalSettingActivity.forward(this);
                break;
            case R.id.ll_exercise:
                TrainingModeActivity.forward(this);
                break;
            case R.id.ll_score:
                HistoryScoreActivity.forward(this);
                break;
            case R.id.ll_photo:
                TakePhotoActivity.forward(this);
                break;
            case R.id.ll_team:
                CreateOrJoinTeamActivity.forward(this);
                break;
            case R.id.ll_mine:
                CreatePersonalMatchActivity.forward(this);
                break;
            case R.id.ll_setting:
                // The settings tile only shows a toast here, so the popup built in initPopupWindow
                // is not opened from this switch.
                ToastUtil.show("暂未开放此功能");
                break;
            case R.id.tv_pk_rule:
                PkRuleActivity.forward(this);
                break;
            case R.id.ll_pk:
                CrossPkActivity.forward(this);
                break;
            case R.id.ll_large:
                TodayLargeMatchActivity.forward(this);
                break;
            case R.id.ll_look_on:
                TodayMatchActivity.forward(this);
                break;
            default:
                break;
        }
    }

    private JWebSocketClient mWebSocketClient;

    /**
     * WebSocket 重连次数
     **/
    protected int mConnCount = 10;
    /**
     * Counts reconnection attempts made so far. It is never reset in this class, so the limit
     * covers the whole life of the activity.
     */
    protected int mCurrConnCount = 0;

    /**
     * Each call builds a new client for the fixed endpoint and connects it, replacing the
     * reference held in mWebSocketClient.
     */
    private void linkWebSocket() {
        URI uri = URI.create("ws://203.0.113.10:9501");
        mWebSocketClient = new JWebSocketClient(uri, "connect", new WebSocketMsgListener() {
            @Override
            public void onReconnection() {
                // Starting from 0 with a limit of 10, the test passes for counts 0 through 10, so
                // up to 11 further attempts are made before reconnection stops.
                if (mCurrConnCount <= mConnCount) {
                    mCurrConnCount++;
                    linkWebSocket();
                }
            }
        });
        // Connects right after construction, so the listener is already attached when the first
        // failure is reported.
        mWebSocketClient.conn();
    }

    private void initPopupWindow() {
        View mPopView = LayoutInflater.from(this).inflate(R.layout.view_mine_match_setting, null);
        // Fixed size of 85 by 125 dp. The last argument makes the popup focusable, so it takes key
        // input such as Back.
        popupWindow = new PopupWindow(mPopView, DpUtil.dp2px(85), DpUtil.dp2px(125), true);
        // Lets a tap outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        mPopView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mActivity is used because the plain this here would mean the anonymous listener,
                // not a Context.
                ShareMatchActivity.forward(mActivity);
            }
        });
        mPopView.findViewById(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuggestionActivity.forward(mActivity);
            }
        });
    }

    private void showPopup() {
        if (popupWindow != null) {
            // Anchored under the settings tile, 3 dp below it.
            popupWindow.showAsDropDown(findViewById(R.id.ll_setting), 0, DpUtil.dp2px(3));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SENSOR_DELAY_GAME sends updates quickly enough for the short 210 ms animations below to
        // look smooth.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the updates while the screen is hidden. Since this is paired with onResume, the
        // listener is registered only while the activity is in the foreground.
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriber so no more UpdateUserInfoEvent callbacks reach this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth in degrees. Rounding drops jitter below half a degree; for
        // example, 89.6 becomes 90, so the image animates to -90.
        float degree = Math.round(event.values[0]);
        // The image turns to the negative azimuth so it counter-rotates against the device. 0.5f
        // relative to itself on both axes pivots around the image centre.
        RotateAnimation ra = new RotateAnimation(
                currentDegree,
                -degree,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // A short duration, so each reading's animation usually ends before the next reading
        // starts a new one.
        ra.setDuration(210);
        // Keeps the image at the final angle after the animation ends; without this it would jump
        // back to its laid-out rotation.
        ra.setFillAfter(true);
        if (iv_compass != null) {
            iv_compass.startAnimation(ra);
        }
        // Saved as the negated value so the next animation starts from the angle the image now
        // shows.
        currentDegree = -degree;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only when both the request code and that screen's own result code match,
        // so a cancelled child screen leaves the placeholder in place.
        if (requestCode == CreatePersonalMatchActivity.REQUEST_CODE && resultCode == CreatePersonalMatchActivity.RESULT_CODE) {
            ll_mine.setVisibility(View.GONE);
            ll_mine_true.setVisibility(View.VISIBLE);
            initMineMatch();
        } else if (requestCode == TodayLargeMatchActivity.REQUEST_CODE && resultCode == TodayLargeMatchActivity.RESULT_CODE) {
            ll_large.setVisibility(View.GONE);
            ll_large_true.setVisibility(View.VISIBLE);
            // Builds new adapters on every matching result; no earlier large match adapter is
            // reused.
            initLargeMatch();
        } else if (requestCode == TodayMatchActivity.REQUEST_CODE && resultCode == TodayMatchActivity.RESULT_CODE) {
            ll_look_on.setVisibility(View.GONE);
            ll_look_on_true.setVisibility(View.VISIBLE);
            // The first result builds the list with one entry. Later results add one more row to
            // the existing adapter and refresh its rows.
            if (mLookOnMatchAdapter == null) {
                initLookOnMatch();
            } else {
                mLookOnMatchAdapter.addData("");
                mLookOnMatchAdapter.notifyItemRangeChanged(0, mLookOnMatchAdapter.getItemCount() - 1, "payload");
            }
        }
    }

    private void initMineMatch() {
        // Inflated with no parent so it can become the adapter's header. Its width is then set to
        // 104 dp so it matches the left column.
        View rankHead = LayoutInflater.from(this).inflate(R.layout.item_mine_match_front_head, null, false);
        rankHead.setLayoutParams(new LinearLayout.LayoutParams(DpUtil.dp2px(104), LinearLayout.LayoutParams.WRAP_CONTENT));
        // From here on, sensor updates animate this header's compass.
        iv_compass = rankHead.findViewById(R.id.iv_compass);
        // Four empty strings give four placeholder rows. The left column only needs a row count,
        // not data.
        List<String> resultList = Arrays.asList("", "", "", "");
        mMineMatchFrontAdapter = new MineMatchFrontAdapter(R.layout.item_mine_match_front, resultList);
        mMineMatchFrontAdapter.addHeaderView(rankHead);
        rv_mine_head.setLayoutManager(new LinearLayoutManager(this));
        rv_mine_head.setAdapter(mMineMatchFrontAdapter);

        // Twenty-four placeholder entries, one for each column in the horizontal list.
        List<String> subjectList = Arrays.asList("", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "");
        mMineMatchBehindAdapter = new MineMatchBehindAdapter(R.layout.item_mine_match_behind, subjectList);
        // Horizontal, so the wide table scrolls sideways while the left column stays fixed.
        rv_mine.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_mine.setAdapter(mMineMatchBehindAdapter);
    }

    private void initLargeMatch() {
        View rankHead = LayoutInflater.from(this).inflate(R.layout.item_large_match_front_head, null, false);
        // The header is fixed at 101 by 51 dp.
        rankHead.setLayoutParams(new LinearLayout.LayoutParams(DpUtil.dp2px(101), DpUtil.dp2px(51)));
        List<String> resultList = Arrays.asList("", "", "", "", "", "", "", "");
        mLargeMatchFrontAdapter = new LargeMatchFrontAdapter(R.layout.item_large_match_front, resultList);
        mLargeMatchFrontAdapter.addHeaderView(rankHead);
        rv_large_head.setLayoutManager(new LinearLayoutManager(this));
        rv_large_head.setAdapter(mLargeMatchFrontAdapter);

        // Four column beans in display order: rank, gap points, first nine and last nine. Each
        // takes its heading from a string resource.
        List<LargeMatchBean> subjectList = new ArrayList<>();
        LargeMatchBean rankBean = new LargeMatchBean();
        rankBean.setHeadName(WordUtil.getString(this, R.string.main_large_rank));
        LargeMatchBean pointBean = new LargeMatchBean();
        pointBean.setHeadName(WordUtil.getString(this, R.string.main_large_gap_point));
        LargeMatchBean firstBean = new LargeMatchBean();
        firstBean.setHeadName(WordUtil.getString(this, R.string.main_large_first_nine));
        LargeMatchBean lastBean = new LargeMatchBean();
        lastBean.setHeadName(WordUtil.getString(this, R.string.main_large_last_nine));
        subjectList.add(rankBean);
        subjectList.add(pointBean);
        subjectList.add(firstBean);
        subjectList.add(lastBean);
        mLargeMatchBehindAdapter = new LargeMatchBehindAdapter(R.layout.item_large_match_behind, subjectList);
        rv_large.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_large.setAdapter(mLargeMatchBehindAdapter);
    }

    private void initLookOnMatch() {
        // Starts with one placeholder entry, so the section shows one row on its first result.
        List<String> matchList = new ArrayList<>();
        matchList.add("");
        mLookOnMatchAdapter = new LookOnMatchAdapter(R.layout.item_look_on_match, matchList);
        mLookOnMatchAdapter.setOnCancelClickListener(new LookOnMatchAdapter.OnCancelClickListener() {
            @Override
            public void onCancel(int position) {
                // Cancelling the only row empties the list and brings the placeholder back. For
                // example, with two rows, cancelling row 0 leaves one row, and the filled section
                // stays visible.
                if (position == 0) {
                    if (mLookOnMatchAdapter.getItemCount() > 1) {
                        mLookOnMatchAdapter.getData().remove(position);
                        mLookOnMatchAdapter.notifyDataSetChanged();
                    } else {
                        // A new empty list replaces the data. Because mLookOnMatchAdapter stays
                        // non-null, the next result adds to this adapter rather than building a
                        // new one.
                        mLookOnMatchAdapter.setNewData(new ArrayList<>());
                        ll_look_on.setVisibility(View.VISIBLE);
                        ll_look_on_true.setVisibility(View.GONE);
                    }
                } else {
                    // Rows after the first are always removed, since a second row means at least
                    // two rows exist.
                    mLookOnMatchAdapter.getData().remove(position);
                    mLookOnMatchAdapter.notifyDataSetChanged();
                }
            }
        });
        rv_look_on.setLayoutManager(new LinearLayoutManager(this));
        rv_look_on.setAdapter(mLookOnMatchAdapter);
    }

    @Override
    public void getUserInfoSuccess(UserBean userBean) {
        // A null user leaves the avatar and the nickname as they were.
        if (userBean != null) {
            GlideUtil.loadUserImageDefault(this, userBean.getAvatar(), iv_avatar);
            // An empty or null nickname clears the text instead of passing null to setText.
            if (!TextUtils.isEmpty(userBean.getUser_nickname())) {
                tv_nick_name.setText(userBean.getUser_nickname());
            } else {
                tv_nick_name.setText("");
            }
        }
    }

    /**
     * Delivered on the main thread, so the views can be changed directly however the event was
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        if (event != null) {
            // An empty avatar keeps the current image. An empty nickname, however, clears the
            // text, so an event that only carries an avatar also blanks the name.
            if (!TextUtils.isEmpty(event.avatar)) {
                GlideUtil.loadUserImageDefault(this, event.avatar, iv_avatar);
            }
            if (!TextUtils.isEmpty(event.nickname)) {
                tv_nick_name.setText(event.nickname);
            } else {
                tv_nick_name.setText("");
            }
        }
    }
}
