/*
 * Binds the paired-device list. Each row shows the device name and a divider, except the last row.
 * Its settings icon opens DeviceSettingActivity with that device and a flag telling whether its
 * MAC equals the default device given to the constructor.
 */
package com.weather.life.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.activity.DeviceSettingActivity;
import com.weather.life.model.DeviceBean;

import java.util.List;

/**
 * 配对列表
 */
public class PairDeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {
    /**
     * May be null, in which case no row counts as the default device.
     */
    private DeviceBean mDeviceBean;

    public PairDeviceAdapter(int layoutResId, @Nullable List<DeviceBean> data, DeviceBean deviceBean) {
        super(layoutResId, data);
        this.mDeviceBean = deviceBean;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DeviceBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // A null or empty name is shown as blank text. Setting it explicitly stops a recycled row
        // from showing the previous device's name.
        if (!TextUtils.isEmpty(item.getName())) {
            tvName.setText(item.getName());
        } else {
            tvName.setText("");
        }
        // Only the final row hides its divider. With three devices, position 2 hides it and
        // positions 0 and 1 show it.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is computed at click time against the stored default device, comparing
                // MAC strings with equals.
                boolean isDefaultDevice = false;
                if (mDeviceBean != null) {
                    if (mDeviceBean.getMac().equals(item.getMac())) {
                        isDefaultDevice = true;
                    } else {
                        isDefaultDevice = false;
                    }
                }
                DeviceSettingActivity.forward(mContext,item,isDefaultDevice);
            }
        });
    }
}
