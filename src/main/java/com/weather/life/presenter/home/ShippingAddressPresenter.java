/*
 * Reads and saves the user's shipping address through the attached ShippingAddressView, and each
 * request carries the current token from CommonAppConfig. getShippingInfo hands the parsed
 * ShippingBean to getDataSuccess, while save reports success on its own saveShippingSuccess
 * callback. Both requests send failures and errors to getDataFail, so from that callback alone the
 * view cannot tell whether a load or a save failed.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSON;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.ShippingBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.ShippingAddressView;

public class ShippingAddressPresenter extends BasePresenter<ShippingAddressView> {
    public ShippingAddressPresenter(ShippingAddressView view) {
        attachView(view);
    }

    public void getShippingInfo() {
        addSubscription(apiStores.getShippingAddress(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // The whole response maps onto ShippingBean.
                ShippingBean bean = JSON.parseObject(res, ShippingBean.class);
                mvpView.getDataSuccess(bean);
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

    /**
     * The four values go to saveShipping unchanged, with no empty check here, and the reply body
     * is not read.
     */
    public void save(String consignee, String area, String address, String phone) {
        addSubscription(apiStores.saveShipping(CommonAppConfig.getInstance().getToken(),
                consignee, area, address, phone), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // saveShippingSuccess carries no data, so the view gets no updated ShippingBean
                // from a save.
                mvpView.saveShippingSuccess();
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
