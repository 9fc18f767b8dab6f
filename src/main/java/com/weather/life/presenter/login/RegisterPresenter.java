/*
 * Runs the sign-up screen. getCode asks the server to text a verification code, and register sends
 * the mobile, that code and the chosen password to create the account. Each request is built as a
 * fastjson object, passed through getRequestBody to an ApiStores call, and followed by an
 * ApiCallback. That callback forwards success and both kinds of failure to the view attached in
 * the constructor.
 */
package com.weather.life.presenter.login;

import com.alibaba.fastjson.JSONObject;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.login.RegisterView;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    public RegisterPresenter(RegisterView registerView) {
        attachView(registerView);
    }
    /**
     * It hits the same getCode endpoint as ForgetPwdPresenter, so the server cannot tell the two
     * purposes apart from this body.
     */
    public void getCode(String mobile) {
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("mobile", mobile);
        addSubscription(apiStores.getCode(getRequestBody(jsonobj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
                // Only the success matters to the view; the response data is discarded.
                mvpView.getDataSuccess(null);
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
     * No login data is stored on success; the user still has to sign in afterwards.
     */
    public void register(String mobile,String code,String password) {
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("mobile", mobile);
        jsonobj.put("code", code);
        jsonobj.put("password", password);
        addSubscription(apiStores.register(getRequestBody(jsonobj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
                 // The server message, localized by ApiCallback, is passed; it is empty if the
                 // device language has no entry.
                 mvpView.registerSuccess(message);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.registerFail(msg);
            }

            @Override
            public void onError(String msg) {
                // A network failure is reported as a registration failure with text such as
                // "无网络连接".
                mvpView.registerFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });

    }
}
