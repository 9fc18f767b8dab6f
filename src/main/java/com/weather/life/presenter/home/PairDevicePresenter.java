/*
 * Fetches the user's device list using the current token and hands the parsed DeviceBean list to
 * the attached PairDeviceView. Both failure and error pass their message to getDataFail.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSON;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.DeviceBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.PairDeviceView;

import java.util.List;

public class PairDevicePresenter extends BasePresenter<PairDeviceView> {
    public PairDevicePresenter(PairDeviceView view) {
        attachView(view);
    }

    public void getDeviceList() {
        addSubscription(apiStores.getDeviceList(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // Unlike the paged list presenters, the response itself is the JSON array, with no
                // data key to unwrap first.
                List<DeviceBean> list = JSON.parseArray(res, DeviceBean.class);
                mvpView.getDataSuccess(list);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
