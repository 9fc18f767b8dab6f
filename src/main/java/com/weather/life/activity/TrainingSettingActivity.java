/*
 * Runs the training-settings screen, which edits four display choices (distance unit, distance
 * display, ball speed unit, club speed unit) and two per-club corrections (distance percentage and
 * direction angle). A caller starts it with forwardForResult, passing the club list, the current
 * club, the paired device and a connection flag as Intent extras. initView reads those extras and
 * wires every control to onClick. initData asks the presenter for the saved settings, and
 * getSettingSuccess applies them. Correction changes are sent per club and copied into the club
 * objects on success. Saving the four choices ends in getDataSuccess, which returns the updated
 * club data to the caller with RESULT_CODE.
 */
package com.weather.life.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.coorchice.library.SuperTextView;
import com.weather.life.R;
import com.weather.life.event.UpdateDeviceNameEvent;
import com.weather.life.fragment.dialog.SelectGolfClubDialogFragment;
import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubListBean;
import com.weather.life.model.DeviceBean;
import com.weather.life.model.JsonBean;
import com.weather.life.model.TrainingSettingBean;
import com.weather.life.presenter.home.TrainingSettingPresenter;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TrainingSettingView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 训练设置
 */
public class TrainingSettingActivity extends MvpActivity<TrainingSettingPresenter> implements TrainingSettingView, View.OnClickListener {
    /**
     * Request code passed to startActivityForResult by forwardForResult, so the caller can match
     * this screen's result in onActivityResult.
     */
    public static int REQUEST_CODE = 300;
    /**
     * Result code set by getDataSuccess; the Intent it returns carries the four unit choices plus
     * the updated club list and club.
     */
    public static int RESULT_CODE = 301;

    private SuperTextView tv_device;
    /**
     * Each selectable option is a CardView paired with the TextView of the same suffix below;
     * setCheck colours both parts of a pair together.
     */
    private CardView card_yd, card_meter, card_fly_distance, card_total_distance, card_ball_speed_unit_one, card_ball_speed_unit_two, card_ball_speed_unit_three, card_ball_speed_unit_four;
    private CardView card_club_speed_unit_one, card_club_speed_unit_two, card_club_speed_unit_three, card_club_speed_unit_four;

    private TextView tv_yd, tv_meter, tv_fly_distance, tv_total_distance,tv_ball_speed_unit_one,tv_ball_speed_unit_two,tv_ball_speed_unit_three,tv_ball_speed_unit_four;
    private TextView tv_club_speed_unit_one,tv_club_speed_unit_two,tv_club_speed_unit_three,tv_club_speed_unit_four;

    private SuperTextView tv_distance, tv_distance_value, tv_angel, tv_angel_value, tv_save;
    private ImageView iv_distance_subtract, iv_distance_add, iv_angel_subtract, iv_angel_add;
    private CardView btn_distance, btn_angel;

    /**
     * false 没有连接
     * true  连接
     **/
    private boolean isConnected;
    private int mDistanceUnit = 0;//距离单位  0yd 1m
    private int mDistanceDisplay = 0;//距离显示  0飞行距离 1总距离
    /**
     * Index 0 to 3 of the selected card, mapping to card_ball_speed_unit_one through
     * card_ball_speed_unit_four.
     */
    private int mBallSpeedUnit = 0;//球头速度
    /**
     * Index 0 to 3 of the selected card, mapping to card_club_speed_unit_one through
     * card_club_speed_unit_four.
     */
    private int mClubSpeedUnit = 0;//杆头速度
    /** 是否选择距离校正 true为距离校正，false为方向校正 */
    private boolean isSelectDistance;

    private ClubListBean mClubListBean;
    /**
     * mClubBean is the club passed in; mDistanceClubBean and mAngelClubBean are the clubs
     * currently picked for the distance and direction corrections, and both start as the same
     * object as mClubBean.
     */
    private ClubBean mClubBean, mDistanceClubBean, mAngelClubBean;

    /**
     * Stays null when the caller passes no device; initData and the device-name event handler both
     * check for null before using it.
     */
    private DeviceBean mDeviceBean;

    /**
     * Extras are read back in initView under these same keys, so a key changed here must also
     * change there; clubBean must not be null because initData reads its corrections directly.
     */
    public static void forwardForResult(Activity activity, ClubListBean clubListBean, ClubBean clubBean, DeviceBean deviceBean, boolean isConnected) {
        Intent intent = new Intent(activity, TrainingSettingActivity.class);
        intent.putExtra("clubListBean", clubListBean);
        intent.putExtra("clubBean", clubBean);
        intent.putExtra("deviceBean", deviceBean);
        intent.putExtra("isConnected", isConnected);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected TrainingSettingPresenter createPresenter() {
        return new TrainingSettingPresenter(this);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so device-name events reach
        // OnUpdateDeviceNameEvent only while the screen exists.
        EventBus.getDefault().register(this);
        mClubListBean = (ClubListBean) getIntent().getSerializableExtra("clubListBean");
        mClubBean = (ClubBean) getIntent().getSerializableExtra("clubBean");
        // The extra is read only when present, so mDeviceBean stays null when no device was
        // passed.
        if (getIntent().getSerializableExtra("deviceBean") != null) {
            mDeviceBean = (DeviceBean) getIntent().getSerializableExtra("deviceBean");
        }
        // Defaults to false when the extra is missing, which shows the device label with the
        // not-connected colour.
        isConnected = getIntent().getBooleanExtra("isConnected", false);

        // Both correction pickers start on the caller's club by reference, so until the user picks
        // another club, edits to either one also change mClubBean.
        mDistanceClubBean = mClubBean;
        mAngelClubBean = mClubBean;
        setTitleText(WordUtil.getString(this, R.string.training_setting));
        tv_device = findViewById(R.id.tv_device);
        card_yd = findViewById(R.id.card_yd);
        card_meter = findViewById(R.id.card_meter);
        tv_yd = findViewById(R.id.tv_yd);
        tv_meter = findViewById(R.id.tv_meter);
        card_fly_distance = findViewById(R.id.card_fly_distance);
        card_total_distance = findViewById(R.id.card_total_distance);
        tv_fly_distance = findViewById(R.id.tv_fly_distance);
        tv_total_distance = findViewById(R.id.tv_total_distance);
        card_ball_speed_unit_one = findViewById(R.id.card_ball_speed_unit_one);
        card_ball_speed_unit_two = findViewById(R.id.card_ball_speed_unit_two);
        card_ball_speed_unit_three = findViewById(R.id.card_ball_speed_unit_three);
        card_ball_speed_unit_four = findViewById(R.id.card_ball_speed_unit_four);
        tv_ball_speed_unit_one = findViewById(R.id.tv_ball_speed_unit_one);
        tv_ball_speed_unit_two = findViewById(R.id.tv_ball_speed_unit_two);
        tv_ball_speed_unit_three = findViewById(R.id.tv_ball_speed_unit_three);
        tv_ball_speed_unit_four = findViewById(R.id.tv_ball_speed_unit_four);
        card_club_speed_unit_one = findViewById(R.id.card_club_speed_unit_one);
        card_club_speed_unit_two = findViewById(R.id.card_club_speed_unit_two);
        card_club_speed_unit_three = findViewById(R.id.card_club_speed_unit_three);
        card_club_speed_unit_four = findViewById(R.id.card_club_speed_unit_four);
        tv_club_speed_unit_one = findViewById(R.id.tv_club_speed_unit_one);
        tv_club_speed_unit_two = findViewById(R.id.tv_club_speed_unit_two);
        tv_club_speed_unit_three = findViewById(R.id.tv_club_speed_unit_three);
        tv_club_speed_unit_four = findViewById(R.id.tv_club_speed_unit_four);
        tv_distance = findViewById(R.id.tv_distance);
        tv_distance_value = findViewById(R.id.tv_distance_value);
        iv_distance_subtract = findViewById(R.id.iv_distance_subtract);
        iv_distance_add = findViewById(R.id.iv_distance_add);
        btn_distance = findViewById(R.id.btn_distance);
        tv_angel = findViewById(R.id.tv_angel);
        tv_angel_value = findViewById(R.id.tv_angel_value);
        iv_angel_subtract = findViewById(R.id.iv_angel_subtract);
        iv_angel_add = findViewById(R.id.iv_angel_add);
        btn_angel = findViewById(R.id.btn_angel);
        tv_save = findViewById(R.id.tv_save);


        card_yd.setOnClickListener(this);
        card_meter.setOnClickListener(this);
        card_fly_distance.setOnClickListener(this);
        card_total_distance.setOnClickListener(this);
        card_ball_speed_unit_one.setOnClickListener(this);
        card_ball_speed_unit_two.setOnClickListener(this);
        card_ball_speed_unit_three.setOnClickListener(this);
        card_ball_speed_unit_four.setOnClickListener(this);
        card_club_speed_unit_one.setOnClickListener(this);
        card_club_speed_unit_two.setOnClickListener(this);
        card_club_speed_unit_three.setOnClickListener(this);
        card_club_speed_unit_four.setOnClickListener(this);

        tv_distance.setOnClickListener(this);
        iv_distance_subtract.setOnClickListener(this);
        iv_distance_add.setOnClickListener(this);
        btn_distance.setOnClickListener(this);
        tv_angel.setOnClickListener(this);
        iv_angel_subtract.setOnClickListener(this);
        iv_angel_add.setOnClickListener(this);
        btn_angel.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // Device, usage and version rows have no fields and are identified only by id in onClick.
        findViewById(R.id.ll_device).setOnClickListener(this);
        findViewById(R.id.ll_usage).setOnClickListener(this);
        findViewById(R.id.ll_version).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The device name is shown only when a device was passed; the label's background colour
        // still follows isConnected either way.
        if (mDeviceBean != null) {
            tv_device.setText(mDeviceBean.getName());
        }
        if (isConnected) {
            tv_device.setSolid(getResources().getColor(R.color.c_2361FF));
        } else {
            tv_device.setSolid(getResources().getColor(R.color.c_FF0000));
        }
        // The request starts before the club labels are filled; the saved unit choices arrive
        // later in getSettingSuccess.
        mvpPresenter.getSetting();

        // changeClub leaves the label untouched when the club has an empty code or number, but the
        // value lines below still show that club's corrections.
        changeClub(tv_distance, mDistanceClubBean);
        changeClub(tv_angel, mAngelClubBean);
        tv_distance_value.setText(mDistanceClubBean.getDistance_correction() + "%");
        tv_angel_value.setText(mAngelClubBean.getAngle_correction() + "°");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_setting;
    }


    /**
     * Each option group returns early when its current choice is clicked again, so the restyling
     * runs only on a real change. The option groups only change local state; nothing is sent until
     * tv_save or a correction button is pressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_angel://修改方向校正
                // Type 0 sends the direction correction, with the degree sign stripped from the
                // displayed text; updateSettingCorrection uses the same type to decide which club
                // fields to update.
                mvpPresenter.updateSettingCorrection(mAngelClubBean.getId(), 0, tv_angel_value.getText().toString().replace("°", ""));
                break;
            case R.id.btn_distance://修改距离校正
                // Type 1 sends the distance correction for the club chosen for distance, with the
                // percent sign stripped.
                mvpPresenter.updateSettingCorrection(mDistanceClubBean.getId(), 1, tv_distance_value.getText().toString().replace("%", ""));
                break;
            case R.id.card_ball_speed_unit_four://球头速度
                if (mBallSpeedUnit == 3) {
                    return;
                }
                mBallSpeedUnit = 3;
                setBallSpeedCheck(mBallSpeedUnit);
                break;
            case R.id.card_ball_speed_unit_one://球头速度
                if (mBallSpeedUnit == 0) {
                    return;
                }
                mBallSpeedUnit = 0;
                setBallSpeedCheck(mBallSpeedUnit);
                break;
            case R.id.card_ball_speed_unit_three://球头速度
                if (mBallSpeedUnit == 2) {
                    return;
                }
                mBallSpeedUnit = 2;
                setBallSpeedCheck(mBallSpeedUnit);
                break;
            case R.id.card_ball_speed_unit_two://球头速度
                if (mBallSpeedUnit == 1) {
                    return;
                }
                mBallSpeedUnit = 1;
                setBallSpeedCheck(mBallSpeedUnit);
                break;
            case R.id.card_club_speed_unit_four://杆头速度
                if (mClubSpeedUnit == 3) {
                    return;
                }
                mClubSpeedUnit = 3;
                setClubSpeedCheck(mClubSpeedUnit);
                break;
            case R.id.card_club_speed_unit_one://杆头速度
                if (mClubSpeedUnit == 0) {
                    return;
                }
                mClubSpeedUnit = 0;
                setClubSpeedCheck(mClubSpeedUnit);
                break;
            case R.id.card_club_speed_unit_three://杆头速度
                if (mClubSpeedUnit == 2) {
                    return;
                }
                mClubSpeedUnit = 2;
                setClubSpeedCheck(mClubSpeedUnit);
                break;
            case R.id.card_club_speed_unit_two://杆头速度
                if (mClubSpeedUnit == 1) {
                    return;
                }
                mClubSpeedUnit = 1;
                setClubSpeedCheck(mClubSpeedUnit);
                break;
            case R.id.card_fly_distance://飞行距离
                if (mDistanceDisplay == 0) {
                    return;
                }
                mDistanceDisplay = 0;
                setDistanceDisplayCheck(mDistanceDisplay);
                break;
            case R.id.card_meter://米
                if (mDistanceUnit == 1) {
                    return;
                }
                mDistanceUnit = 1;
                setDistanceUnitCheck(mDistanceUnit);
                break;
            case R.id.card_total_distance://总距离
                if (mDistanceDisplay == 1) {
                    return;
                }
                mDistanceDisplay = 1;
                setDistanceDisplayCheck(mDistanceDisplay);
                break;
            case R.id.card_yd:
                if (mDistanceUnit == 0) {
                    return;
                }
                mDistanceUnit = 0;
                setDistanceUnitCheck(mDistanceUnit);
                break;
            case R.id.iv_angel_add://增加角度
                // Angle steps are ignored when the direction club's code plus number is exactly
                // "Pt"; setClubBean refuses that club as well.
                if ("Pt".equals(mAngelClubBean.getCode() + mAngelClubBean.getNumber())) {
                    return;
                }
                changeAngelValue(true);
                break;
            case R.id.iv_angel_subtract://减少角度
                if ("Pt".equals(mAngelClubBean.getCode() + mAngelClubBean.getNumber())) {
                    return;
                }
                changeAngelValue(false);
                break;
            case R.id.iv_distance_add://增加距离
                changeDistanceValue(true);
                break;
            case R.id.iv_distance_subtract://减少距离
                changeDistanceValue(false);
                break;
            case R.id.ll_device://配对设备
                // Device pairing opens as a normal activity, not for a result; a rename there
                // comes back through OnUpdateDeviceNameEvent.
                PairDeviceActivity.forward(this, mDeviceBean);
                break;
            case R.id.ll_usage://使用说明
                UsageViewActivity.forward(this);
                break;
            case R.id.ll_version:
                //下载最新版
                Intent intent= new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://www.teebox.example/apk/app-golf.apk");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.tv_angel://选择方向校正
                // isSelectDistance must be set before the dialog opens, because setClubBean uses
                // it to decide which picker receives the returned club.
                isSelectDistance = false;
                showDialog(false);
                break;
            case R.id.tv_distance://选择距离校正
                isSelectDistance = true;
                showDialog(true);
                break;
            case R.id.tv_save://保存
                // Only the four unit choices are sent here; the activity finishes only when
                // getDataSuccess is called, and a failure is shown as a toast by getDataFail.
                mvpPresenter.updateSetting(mDistanceUnit, mDistanceDisplay, mBallSpeedUnit, mClubSpeedUnit);
                break;
        }
    }

    /**
     * 显示选择球杆的dialog
     *
     * @param isDistance true 距离校正  false 方向矫正
     */
    private void showDialog(boolean isDistance) {
        // The dialog receives the whole club list and the currently chosen club for the chosen
        // correction, so it can open with that club marked.
        SelectGolfClubDialogFragment selectGolfClubDialogFragment = new SelectGolfClubDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mClubListBean);
        if (isDistance) {
            bundle.putSerializable("club", mDistanceClubBean);
        } else {
            bundle.putSerializable("club", mAngelClubBean);
        }

        selectGolfClubDialogFragment.setArguments(bundle);
        selectGolfClubDialogFragment.show(getSupportFragmentManager(), "SelectGolfClubDialogFragment");

    }

    /**
     * 从dialog返回的球杆
     */
    public void setClubBean(ClubBean clubBean) {
        // A returned club whose code plus number is "Pt" is dropped, leaving both pickers and
        // their values unchanged.
        if ("Pt".equals(clubBean.getCode() + clubBean.getNumber())) {
            return;
        }
        // The value line is reset from the chosen club's stored correction, so any unsent +/-
        // steps for the previous club are discarded.
        if (isSelectDistance) {
            mDistanceClubBean = clubBean;
            tv_distance_value.setText(mDistanceClubBean.getDistance_correction() + "%");
            changeClub(tv_distance, mDistanceClubBean);
        } else {
            mAngelClubBean = clubBean;
            tv_angel_value.setText(mAngelClubBean.getAngle_correction() + "°");
            changeClub(tv_angel, mAngelClubBean);
        }
    }

    /**
     * 点击的改变杆的状态
     */
    private void changeClub(SuperTextView tv, ClubBean club) {
        // Both code and number must be non-empty; otherwise the label keeps its previous text and
        // colour.
        if (TextUtils.isEmpty(club.getCode()) || TextUtils.isEmpty(club.getNumber())) {
            return;
        }
        // Code "I" with number "7" would show "I7" on an I-coloured background.
        tv.setText(club.getCode() + club.getNumber());
        if ("D".equals(club.getCode())) {
            tv.setSolid(getResources().getColor(R.color.c_A1DBEF));
        } else if ("W".equals(club.getCode())) {
            tv.setSolid(getResources().getColor(R.color.c_07A2E2));
        } else if ("U".equals(club.getCode())) {
            tv.setSolid(getResources().getColor(R.color.c_FA7D30));
        } else if ("I".equals(club.getCode())) {
            tv.setSolid(getResources().getColor(R.color.c_B9E224));
        } else if ("W".equals(club.getNumber())) {
            tv.setSolid(getResources().getColor(R.color.c_C5BFE3));
        } else if ("P".equals(club.getCode())) {
            tv.setSolid(getResources().getColor(R.color.c_EEE4B3));
        }
    }

    /**
     * 改变距离的那个value的值
     *
     * @param isAdd true 增加  false 减少
     */
    private void changeDistanceValue(boolean isAdd) {
        // The label must hold a plain integer followed by "%", as written by initData, setClubBean
        // and this method, because Integer.parseInt is applied after the sign is removed.
        int value = Integer.parseInt(tv_distance_value.getText().toString().replace("%", ""));
        if (isAdd) {
            // Steps of 1 within 80 to 120 inclusive: from 120 the add is ignored, and from 100 it
            // gives 101.
            if (value < 120) {
                value++;
                tv_distance_value.setText(value + "%");
            }
        } else {
            // Subtracting stops at 80: from 81 the value becomes 80, and from 80 nothing changes.
            if (value > 80) {
                value--;
                tv_distance_value.setText(value + "%");
            }
        }
    }

    /**
     * 改变方向的那个value的值
     *
     * @param isAdd true 增加  false  减少
     */
    private void changeAngelValue(boolean isAdd) {
        // Values are handled as BigDecimal strings, so decimal steps such as 0.5 add without
        // binary rounding drift.
        String value = tv_angel_value.getText().toString().replace("°", "");
        if (mAngelClubBean != null) {
            // getAngle_range is expected as "min,max" with at least two comma-separated parts;
            // rang[0] is the lower bound and rang[1] the upper bound.
            String[] rang = mAngelClubBean.getAngle_range().split(",");
            if (isAdd) {
                // A step up is taken only while the value is strictly below the upper bound; for
                // example with value 2.0, step 0.5 and range "-5,5" the label becomes "2.5°".
                if (new BigDecimal(value).compareTo(new BigDecimal(rang[1])) == -1) {
                    // setScale(1, HALF_UP) keeps exactly one decimal place in the text, so 3 plus
                    // 1 is shown as "4.0°".
                    value = new BigDecimal(value).add(new BigDecimal(mAngelClubBean.getAdjustment_degree())).setScale(1, RoundingMode.HALF_UP).toString();
                    tv_angel_value.setText(value + "°");
                }
            } else {
                // A step down is taken only while the value is strictly above the lower bound;
                // with value -4.5, step 0.5 and lower bound -5 the result is "-5.0°", and the next
                // press does nothing.
                if (new BigDecimal(value).compareTo(new BigDecimal(rang[0])) == 1) {
                    value = new BigDecimal(value).subtract(new BigDecimal(mAngelClubBean.getAdjustment_degree())).setScale(1, RoundingMode.HALF_UP).toString();
                    tv_angel_value.setText(value + "°");
                }
            }

        }
    }

    /**
     * 设置距离单位的样式
     */
    private void setDistanceUnitCheck(int unit) {
        // Index 0 highlights the yd card; any other value highlights the metre card, so
        // out-of-range indexes show metres.
        if (unit == 0) {
            setCheck(card_yd, tv_yd, true);
            setCheck(card_meter, tv_meter, false);
        } else {
            setCheck(card_yd, tv_yd, false);
            setCheck(card_meter, tv_meter, true);
        }
    }

    /**
     * 设置距离显示样式
     */
    private void setDistanceDisplayCheck(int display) {
        // Index 0 highlights flight distance; any other value highlights total distance.
        if (display == 0) {
            setCheck(card_fly_distance, tv_fly_distance, true);
            setCheck(card_total_distance, tv_total_distance, false);
        } else {
            setCheck(card_fly_distance, tv_fly_distance, false);
            setCheck(card_total_distance, tv_total_distance, true);
        }
    }

    /**
     * 设置球头速度的样式
     */
    private void setBallSpeedCheck(int unit) {
        // Exactly one of the four cards is highlighted for 0 to 3; any other index changes no
        // card.
        if (unit == 0) {
            setCheck(card_ball_speed_unit_one, tv_ball_speed_unit_one, true);
            setCheck(card_ball_speed_unit_two, tv_ball_speed_unit_two, false);
            setCheck(card_ball_speed_unit_three, tv_ball_speed_unit_three, false);
            setCheck(card_ball_speed_unit_four, tv_ball_speed_unit_four, false);
        } else if (unit == 1) {
            setCheck(card_ball_speed_unit_one, tv_ball_speed_unit_one, false);
            setCheck(card_ball_speed_unit_two, tv_ball_speed_unit_two, true);
            setCheck(card_ball_speed_unit_three, tv_ball_speed_unit_three, false);
            setCheck(card_ball_speed_unit_four, tv_ball_speed_unit_four, false);
        } else if (unit == 2) {
            setCheck(card_ball_speed_unit_one, tv_ball_speed_unit_one, false);
            setCheck(card_ball_speed_unit_two, tv_ball_speed_unit_two, false);
            setCheck(card_ball_speed_unit_three, tv_ball_speed_unit_three, true);
            setCheck(card_ball_speed_unit_four, tv_ball_speed_unit_four, false);
        } else if (unit == 3) {
            setCheck(card_ball_speed_unit_one, tv_ball_speed_unit_one, false);
            setCheck(card_ball_speed_unit_two, tv_ball_speed_unit_two, false);
            setCheck(card_ball_speed_unit_three, tv_ball_speed_unit_three, false);
            setCheck(card_ball_speed_unit_four, tv_ball_speed_unit_four, true);
        }
    }

    /**
     * 设置杆头速度的样式
     */
    private void setClubSpeedCheck(int unit) {
        // Follows the same 0 to 3 mapping as setBallSpeedCheck; any other index changes no card.
        if (unit == 0) {
            setCheck(card_club_speed_unit_one, tv_club_speed_unit_one, true);
            setCheck(card_club_speed_unit_two, tv_club_speed_unit_two, false);
            setCheck(card_club_speed_unit_three, tv_club_speed_unit_three, false);
            setCheck(card_club_speed_unit_four, tv_club_speed_unit_four, false);
        } else if (unit == 1) {
            setCheck(card_club_speed_unit_one, tv_club_speed_unit_one, false);
            setCheck(card_club_speed_unit_two, tv_club_speed_unit_two, true);
            setCheck(card_club_speed_unit_three, tv_club_speed_unit_three, false);
            setCheck(card_club_speed_unit_four, tv_club_speed_unit_four, false);
        } else if (unit == 2) {
            setCheck(card_club_speed_unit_one, tv_club_speed_unit_one, false);
            setCheck(card_club_speed_unit_two, tv_club_speed_unit_two, false);
            setCheck(card_club_speed_unit_three, tv_club_speed_unit_three, true);
            setCheck(card_club_speed_unit_four, tv_club_speed_unit_four, false);
        } else if (unit == 3) {
            setCheck(card_club_speed_unit_one, tv_club_speed_unit_one, false);
            setCheck(card_club_speed_unit_two, tv_club_speed_unit_two, false);
            setCheck(card_club_speed_unit_three, tv_club_speed_unit_three, false);
            setCheck(card_club_speed_unit_four, tv_club_speed_unit_four, true);
        }
    }

    /**
     * A selected option gets the c_21E878 card background with white text, and an unselected one
     * gets a white card with c_4D4D4D text.
     */
    private void setCheck(CardView card, TextView tv, boolean isCheck) {
        if (isCheck) {
            card.setCardBackgroundColor(getResources().getColor(R.color.c_21E878));
            tv.setTextColor(getResources().getColor(R.color.white));
        } else {
            card.setCardBackgroundColor(getResources().getColor(R.color.white));
            tv.setTextColor(getResources().getColor(R.color.c_4D4D4D));
        }
    }


    @Override
    public void getDataSuccess(JsonBean jsonBean) {
        // The extra keys here must match what the caller reads from the result Intent.
        Intent intent = new Intent();
        intent.putExtra("distanceUnit", mDistanceUnit);
        intent.putExtra("distanceDisplay", mDistanceDisplay);
        intent.putExtra("ballSpeedUnit", mBallSpeedUnit);
        intent.putExtra("clubSpeedUnit", mClubSpeedUnit);
        // The list and club carry any correction values written in updateSettingCorrection,
        // because those edits modify these same objects.
        intent.putExtra("clubListBean", mClubListBean);
        intent.putExtra("clubBean", mClubBean);
        // RESULT_CODE is set before finish so the caller receives it with this Intent.
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        // The message is shown and the screen stays open, so the user can retry the save.
        ToastUtil.show(msg);
    }

    @Override
    public void getSettingSuccess(TrainingSettingBean data) {
        // A null response leaves all four choices at 0 and applies no card styling.
        if (data != null) {
            // The server values replace the local defaults first, and then each group is restyled
            // from its field.
            mDistanceUnit = data.getDistance_unit();//0yd 1m
            mDistanceDisplay = data.getDistance_display();//0飞行距离 1总距离
            mClubSpeedUnit = data.getLever_speed();
            mBallSpeedUnit = data.getBall_speed();
            setDistanceUnitCheck(mDistanceUnit);
            setDistanceDisplayCheck(mDistanceDisplay);
            setClubSpeedCheck(mClubSpeedUnit);
            setBallSpeedCheck(mBallSpeedUnit);
        }
    }

    /**
     * Failure is ignored; the four choices stay at their defaults of 0.
     */
    @Override
    public void getSettingFail(String msg) {

    }

    @Override
    public void updateSettingCorrection(int type, boolean isSuccess, String msg) {
        // The message is shown on success and on failure; only success updates the local club
        // objects.
        if (isSuccess) {
            ToastUtil.show(msg);
            // Type 0 mirrors the angle request. On success the new value is written into every
            // copy of the club that this screen returns, so the caller gets it through
            // getDataSuccess.
            if (type == 0) {
                String value = tv_angel_value.getText().toString().replace("°", "");
                mAngelClubBean.setAngle_correction(value);
                // This copy is needed when the picked club is a different object from mClubBean
                // that has the same id; when it is the same object the value was already set on
                // the line above.
                if (mClubBean.getId() == mAngelClubBean.getId()) {
                    mClubBean.setAngle_correction(value);
                }
                // Each of the five category lists is scanned in full, and every entry with the
                // same id receives the new value.
                for (int i = 0; i < mClubListBean.getD().size(); i++) {
                    if (mClubListBean.getD().get(i).getId() == mAngelClubBean.getId()) {
                        mClubListBean.getD().get(i).setAngle_correction(value);
                    }
                }
                for (int i = 0; i < mClubListBean.getW().size(); i++) {
                    if (mClubListBean.getW().get(i).getId() == mAngelClubBean.getId()) {
                        mClubListBean.getW().get(i).setAngle_correction(value);
                    }
                }
                for (int i = 0; i < mClubListBean.getU().size(); i++) {
                    if (mClubListBean.getU().get(i).getId() == mAngelClubBean.getId()) {
                        mClubListBean.getU().get(i).setAngle_correction(value);
                    }
                }
                for (int i = 0; i < mClubListBean.getI().size(); i++) {
                    if (mClubListBean.getI().get(i).getId() == mAngelClubBean.getId()) {
                        mClubListBean.getI().get(i).setAngle_correction(value);
                    }
                }
                for (int i = 0; i < mClubListBean.getNW().size(); i++) {
                    if (mClubListBean.getNW().get(i).getId() == mAngelClubBean.getId()) {
                        mClubListBean.getNW().get(i).setAngle_correction(value);
                    }
                }
            } else {

                // The distance value is taken from the label at callback time, so it is the value
                // the user sees now, not necessarily the one that was sent.
                String value = tv_distance_value.getText().toString().replace("%", "");
                mDistanceClubBean.setDistance_correction(value);
                // Same id rule as the angle branch: the caller's club is updated when it has the
                // same id as the distance club.
                if (mClubBean.getId() == mDistanceClubBean.getId()) {
                    mClubBean.setDistance_correction(value);
                }
                // Same five-list scan as the angle branch, writing the distance correction
                // instead.
                for (int i = 0; i < mClubListBean.getD().size(); i++) {
                    if (mClubListBean.getD().get(i).getId() == mDistanceClubBean.getId()) {
                        mClubListBean.getD().get(i).setDistance_correction(value);
                    }
                }
                for (int i = 0; i < mClubListBean.getW().size(); i++) {
                    if (mClubListBean.getW().get(i).getId() == mDistanceClubBean.getId()) {
                        mClubListBean.getW().get(i).setDistance_correction(value);
                    }
                }
                for (int i = 0; i < mClubListBean.getU().size(); i++) {
                    if (mClubListBean.getU().get(i).getId() == mDistanceClubBean.getId()) {
                        mClubListBean.getU().get(i).setDistance_correction(value);
                    }
                }
                for (int i = 0; i < mClubListBean.getI().size(); i++) {
                    if (mClubListBean.getI().get(i).getId() == mDistanceClubBean.getId()) {
                        mClubListBean.getI().get(i).setDistance_correction(value);
                    }
                }
                for (int i = 0; i < mClubListBean.getNW().size(); i++) {
                    if (mClubListBean.getNW().get(i).getId() == mDistanceClubBean.getId()) {
                        mClubListBean.getNW().get(i).setDistance_correction(value);
                    }
                }
            }
        } else {
            // On failure the displayed value stays as edited, but no club object is changed.
            ToastUtil.show(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpdateDeviceNameEvent(UpdateDeviceNameEvent event) {
        // The event applies only when a device is held and its MAC equals the event's; it is
        // delivered on the main thread, so the label is updated directly.
        if (event != null && mDeviceBean != null && mDeviceBean.getMac().equals(event.mac)) {
            mDeviceBean.setName(event.name);
            tv_device.setText(mDeviceBean.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from keeping a reference to this activity and calling
        // it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
