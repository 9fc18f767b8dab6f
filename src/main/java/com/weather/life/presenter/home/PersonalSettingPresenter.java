/*
 * Signs the user out on the server and, only after a successful reply, clears the stored login and
 * opens the login screen. On failure or error the login info is kept and the message is shown as a
 * toast.
 */
package com.weather.life.presenter.home;

import android.content.Context;

import com.weather.life.CommonAppConfig;
import com.weather.life.activity.LoginActivity;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.util.ToastUtil;
import com.weather.life.view.home.PersonalSettingView;

public class PersonalSettingPresenter extends BasePresenter<PersonalSettingView> {
    public PersonalSettingPresenter(PersonalSettingView view) {
        attachView(view);
    }

    public void signOut(Context context) {
        addSubscription(apiStores.signOut(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // Clearing comes before forwarding, so the login screen opens with the stored
                // login already removed.
                CommonAppConfig.getInstance().clearLoginInfo();
                LoginActivity.forward(context);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
