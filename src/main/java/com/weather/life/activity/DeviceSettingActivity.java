/*
 * Shows settings for one paired device passed in by forward, and lets the user rename or unpair it
 * through the presenter. The device and an is-current flag travel as Intent extras and are read in
 * initView; initData then fills in the name and decides whether the unpair button shows. A rename
 * updates the label at once, and getDataSuccess or getDataFail then keeps or undoes it; success
 * also posts the new name over EventBus. Unpairing ends in deleteDevice, which leaves the screen
 * in one of two ways.
 */
package com.weather.life.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weather.life.R;
import com.weather.life.event.UpdateDeviceNameEvent;
import com.weather.life.model.DeviceBean;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.DeviceSettingPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.DeviceSettingView;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备设置
 */

public class DeviceSettingActivity extends MvpActivity<DeviceSettingPresenter> implements DeviceSettingView, View.OnClickListener {

    private boolean isCurrentDevice; //是否是当前设备
    private DeviceBean mDeviceBean;

    /**
     * The DeviceBean goes in as a Serializable extra under "device". isCurrentDevice tells
     * deleteDevice where to go after unpairing.
     */
    public static void forward(Context context, DeviceBean bean, boolean isCurrentDevice) {
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        intent.putExtra("device", bean);
        intent.putExtra("isCurrentDevice", isCurrentDevice);
        context.startActivity(intent);
    }

    @Override
    protected DeviceSettingPresenter createPresenter() {
        return new DeviceSettingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    private TextView tv_name;
    private TextView tv_cancel;

    @Override
    protected void initView() {
        mDeviceBean = (DeviceBean) getIntent().getSerializableExtra("device");
        // A missing flag defaults to false, so after an unpair the screen then just finishes.
        isCurrentDevice = getIntent().getBooleanExtra("isCurrentDevice", false);
        if (mDeviceBean != null && !TextUtils.isEmpty(mDeviceBean.getName())) {
            setTitleText(mDeviceBean.getName());
        }

        tv_name = findViewById(R.id.tv_name);
        tv_cancel = findViewById(R.id.tv_cancel);
        findViewById(R.id.cl_rename).setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (mDeviceBean != null) {
            if (!TextUtils.isEmpty(mDeviceBean.getName())) {
                tv_name.setText(mDeviceBean.getName());
            }
            // A can_you_delete value of 0 hides the unpair button; any other value, such as 1,
            // shows it.
            if (mDeviceBean.getCan_you_delete() == 0) {
                tv_cancel.setVisibility(View.GONE);
            } else {
                tv_cancel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getDataSuccess(JsonBean json) {
        ToastUtil.show(WordUtil.getString(this, R.string.device_update_name_success));
        // The bean takes the new name only here, after the presenter reports success, which is why
        // getDataFail can still restore the old name from it.
        mDeviceBean.setName(tv_name.getText().toString());
        // The event carries both the new name and the device MAC, so listeners can tell which
        // device was renamed.
        EventBus.getDefault().post(new UpdateDeviceNameEvent(tv_name.getText().toString(), mDeviceBean.getMac()));
    }

    @Override
    public void getDataFail(String msg) {
        // The rename did not go through: the label shows the saved name again.
        ToastUtil.show(msg);
        tv_name.setText(mDeviceBean.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_rename:
                DialogUtil.showSimpleInputDialog(mActivity, WordUtil.getString(mActivity, R.string.device_input_new_name_title), new DialogUtil.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // An empty entry only shows a tip and leaves the dialog open. A non-empty
                        // name closes the dialog, shows the name at once and sends it to the
                        // presenter with the device id.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(WordUtil.getString(mActivity, R.string.device_input_name_no_empty_tip));
                        } else {
                            dialog.dismiss();
                            tv_name.setText(content);
                            mvpPresenter.updateDeviceName(mDeviceBean.getId(), content);
                        }
                    }
                });
                break;
            case R.id.tv_cancel:
                DialogUtil.showSimpleDialog(mActivity, WordUtil.getString(mActivity, R.string.device_confirm_delete_device_tip), new DialogUtil.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        dialog.dismiss();
                        mvpPresenter.deleteDevice(mDeviceBean.getMac());
                    }
                });
                break;
        }
    }

    @Override
    public void deleteDevice(boolean isSucc, String message) {
        // Whatever the result, the screen is left. For the current device it calls
        // MainActivity.loginForward; for any other device it simply finishes this activity.
        if (isSucc) {
            ToastUtil.show(getString(R.string.device_cancel_pair_tip));
        } else {
            ToastUtil.show(message);
        }
        if (isCurrentDevice) {
            MainActivity.loginForward(mActivity);
        } else {
            finish();
        }
    }
}
