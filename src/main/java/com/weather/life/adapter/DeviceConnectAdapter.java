/*
 * Binds Bluetooth devices to rows showing the device name and its hardware address.
 */
package com.weather.life.adapter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;

import java.util.List;

/**
 * 连接设备弹窗：已配对 / 可用的蓝牙设备
 */
public class DeviceConnectAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    public DeviceConnectAdapter(int layoutResId, @Nullable List<BluetoothDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BluetoothDevice item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // getName can return null for a device without a known name. TextUtils.isEmpty covers both
        // null and empty, and the row then shows a blank name.
        String name = item.getName();
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setText("");
        }
        TextView tvMac = helper.getView(R.id.tv_mac);
        // The address is shown as returned, with no formatting.
        tvMac.setText(item.getAddress());
    }
}
