/*
 * Runs the phone-login screen. login sends a mobile number and password, and loginByOther sends a
 * third-party profile, field for field as LoginPresenter does. Both handle the response the same
 * way. For a code-0 response, id, token and avatar are saved when id and token are both non-empty,
 * then the view is told the login succeeded. A server rejection or network error shows a toast and
 * reports false.
 */
package com.weather.life.presenter.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.util.ToastUtil;
import com.weather.life.view.login.PhoneLoginView;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginView> {

    public PhoneLoginPresenter(PhoneLoginView loginView) {
        attachView(loginView);
    }

    /**
     * account goes out under the key "mobile", so it must be the phone number the server
     * registered.
     */
    public void login(String account,String pwd) {
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("mobile", account);
        jsonobj.put("password", pwd);
        // The key here is device_type, with an underscore, unlike deviceType in loginByOther.
        jsonobj.put("device_type", "android");
        addSubscription(apiStores.login(getRequestBody(jsonobj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
                // Example: data {"id":"12","token":""} fails the token test, so nothing is stored,
                // and the view is still told true on the line below.
                if (!TextUtils.isEmpty(JSON.parseObject(data).getString("id")) &&
                        !TextUtils.isEmpty(JSON.parseObject(data).getString("token"))) {
                    CommonAppConfig.getInstance().saveLoginInfo(
                            JSON.parseObject(data).getString("id"),JSON.parseObject(data).getString("token"));
                    CommonAppConfig.getInstance().saveAvatar(JSON.parseObject(data).getString("avatar"));
                }
                // Reported after the save, so the view can rely on stored credentials whenever
                // both fields were present.
                mvpView.loginIsSuccess(true);
            }

            @Override
            public void onFailure(String msg) {
                // The toast comes before the view callback, and an empty msg gives an empty toast.
                ToastUtil.show(msg);
                mvpView.loginIsSuccess(false);

            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                mvpView.loginIsSuccess(false);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Its body matches LoginPresenter.loginByOther, so a change to the request or the response
     * handling must be made in both.
     */
    public void loginByOther(String nickname, String avatar, String openId, String third_party,String unionId) {
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("nickname", nickname);
        jsonobj.put("avatar", avatar);
        jsonobj.put("openid", openId);
        jsonobj.put("third_party", third_party);
        // union_id is sent only for the exact, case-sensitive value "TikTok".
        if("TikTok".equals(third_party)){
            jsonobj.put("union_id", unionId);
        }
        jsonobj.put("deviceType", "android");
        addSubscription(apiStores.loginByOther(getRequestBody(jsonobj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
                // Same rule as login: the saves need both id and token to be non-empty.
                if (!TextUtils.isEmpty(JSON.parseObject(data).getString("id")) &&
                        !TextUtils.isEmpty(JSON.parseObject(data).getString("token"))) {
                    CommonAppConfig.getInstance().saveLoginInfo(
                            JSON.parseObject(data).getString("id"),JSON.parseObject(data).getString("token"));
                    CommonAppConfig.getInstance().saveAvatar(JSON.parseObject(data).getString("avatar"));
                }
                // Sent for every code-0 response, whether or not anything was saved.
                mvpView.loginIsSuccess(true);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
                mvpView.loginIsSuccess(false);
            }

            @Override
            public void onError(String msg) {
                // Transport errors arrive here with the text ApiCallback built from the exception.
                ToastUtil.show(msg);
                mvpView.loginIsSuccess(false);
            }

            @Override
            public void onFinish() {

            }
        });

    }

}
