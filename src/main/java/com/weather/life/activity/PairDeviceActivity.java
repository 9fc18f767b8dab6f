/*
 * Shows the device list from the presenter in a RecyclerView. The adapter is given the DeviceBean
 * passed in through the Intent. The list is requested when the screen is set up and again on every
 * onResume, and a non-empty result replaces the adapter's data.
 */
package com.weather.life.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.PairDeviceAdapter;
import com.weather.life.model.DeviceBean;
import com.weather.life.presenter.home.PairDevicePresenter;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.PairDeviceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 配对设备
 */
public class PairDeviceActivity extends MvpActivity<PairDevicePresenter> implements PairDeviceView {
    private PairDeviceAdapter mAdapter;
    private RecyclerView recyclerview;
    /**
     * Read from the "device" extra and null when no extra was supplied.
     */
    private DeviceBean mDeviceBean;

    /**
     * The bean travels as a Serializable extra under the key "device", which initView reads back.
     */
    public static void forward(Activity activity,DeviceBean deviceBean) {
        Intent intent = new Intent(activity, PairDeviceActivity.class);
        intent.putExtra("device",deviceBean);
        activity.startActivity(intent);
    }

    @Override
    protected PairDevicePresenter createPresenter() {
        return new PairDevicePresenter(this);
    }

    @Override
    protected void initView() {
        if (getIntent().getSerializableExtra("device")!=null){
            mDeviceBean = (DeviceBean) getIntent().getSerializableExtra("device");
        }
        setTitleText(WordUtil.getString(this, R.string.pair_device_title));
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // The adapter starts with an empty list and gets the device bean, so it is usable before
        // any data arrives.
        mAdapter = new PairDeviceAdapter(R.layout.item_pair_device, new ArrayList<>(),mDeviceBean);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        mvpPresenter.getDeviceList();
    }


    @Override
    public void getDataSuccess(List<DeviceBean> data) {
        // A null or empty response leaves the current list on screen rather than clearing it.
        if (data != null && data.size() > 0) {
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pair_device;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the screen returns to the front, for example after coming
        // back from another screen.
        mvpPresenter.getDeviceList();
    }
}
