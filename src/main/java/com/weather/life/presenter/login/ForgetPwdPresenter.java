/*
 * Runs the password-reset screen: getCode asks the server to send a verification code to a mobile
 * number, and forgetPwd sends the mobile, that code and the new password. Each builds a fastjson
 * object, turns it into a request body with getRequestBody, and subscribes an ApiCallback to the
 * matching ApiStores call. Results go to the view attached in the constructor. Server rejections
 * and network errors reach the view the same way.
 */
package com.weather.life.presenter.login;

import com.alibaba.fastjson.JSONObject;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.login.ForgetPwdView;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {
    public ForgetPwdPresenter(ForgetPwdView forgetPwdView) {
        attachView(forgetPwdView);
    }

    /**
     * The same request and handling as RegisterPresenter.getCode, against the same endpoint.
     */
    public void getCode(String mobile) {
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("mobile", mobile);
        addSubscription(apiStores.getCode(getRequestBody(jsonobj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
                // The response data is ignored and null is passed, so the view only learns that
                // the server accepted the request.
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
     * The server's verification of the code and mobile pair is the only check; nothing here
     * validates the inputs.
     */
    public void forgetPwd(String mobile,String code,String password) {
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("mobile", mobile);
        jsonobj.put("code", code);
        jsonobj.put("password", password);
        addSubscription(apiStores.forgetPwd(getRequestBody(jsonobj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
                // Passes the localized message that ApiCallback chose from msg2, not the data; it
                // is empty when the device language has no entry.
                mvpView.forgetPwdSuccess(message);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.forgetPwdFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.forgetPwdFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });

    }

}
