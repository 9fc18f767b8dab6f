/*
 * Runs two device requests with the current token. updateDeviceName posts the device id and new
 * name, then reports success with null, or sends the failure or error text to getDataFail.
 * deleteDevice posts the MAC address and reports every outcome through one view callback. That
 * callback gets true with the server message on success, or false with the failure or error text.
 * The finish callbacks do nothing.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.DeviceSettingView;

public class DeviceSettingPresenter extends BasePresenter<DeviceSettingView> {

    public DeviceSettingPresenter(DeviceSettingView mvpView) {
        attachView(mvpView);
    }

    // 修改设备名称
    public void updateDeviceName(int id,String name) {
        // The device is chosen by its numeric id here. The delete request below chooses it by MAC
        // address instead.
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("name", name);
        addSubscription(apiStores.updateDeviceName(CommonAppConfig.getInstance().getToken(),getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data,String msg) {
                mvpView.getDataSuccess(null);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String e) {
                // Network errors are sent to the view the same way as server failures, so the
                // screen always gets an answer.
                mvpView.getDataFail(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void deleteDevice(String mac) {
        JSONObject obj = new JSONObject();
        obj.put("mac", mac);
        addSubscription(apiStores.deleteDevice(CommonAppConfig.getInstance().getToken(),getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data,String msg) {
                // The server message is passed along even on success, so the view can show it in
                // both cases.
                mvpView.deleteDevice(true,msg);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.deleteDevice(false,msg);
            }

            @Override
            public void onError(String e) {
                // Errors share the false branch with failures, and only the message text tells
                // them apart.
                mvpView.deleteDevice(false,e);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
