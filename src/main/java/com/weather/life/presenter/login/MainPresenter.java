/*
 * Fetches the signed-in user's profile through the shared API service, using the stored token. The
 * response data is parsed into a UserBean and handed to the attached MainView.
 */
package com.weather.life.presenter.login;

import com.alibaba.fastjson.JSON;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.UserBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.login.MainView;

/**
 * Presenter for the home dashboard: loads the user's profile for the avatar and nickname.
 */
public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        attachView(view);
    }

    public void getUserInfo() {
        // The token is read when getUserInfo is called, not when the presenter is constructed.
        addSubscription(apiStores.getUserInfo(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // fastjson fills UserBean from the data JSON by matching field names.
                UserBean bean = JSON.parseObject(res, UserBean.class);
                mvpView.getUserInfoSuccess(bean);
            }

            // Failure, error and finish do nothing, so on an unsuccessful request MainView
            // receives no callback at all.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
