/*
 * Handles third-party sign-in. loginByOther sends the profile from an external provider to the
 * login endpoint. When the server accepts it, the returned user id, token and avatar are stored in
 * CommonAppConfig before the view is told the result. A rejected or failed request is shown as a
 * toast and reported to the view as false.
 */
package com.weather.life.presenter.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.util.ToastUtil;
import com.weather.life.view.login.LoginView;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView loginView) {
        attachView(loginView);
    }

    public void loginByOther(String nickname, String avatar, String openId, String third_party,String unionId) {
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("nickname", nickname);
        jsonobj.put("avatar", avatar);
        jsonobj.put("openid", openId);
        jsonobj.put("third_party", third_party);
        // The comparison is case-sensitive, so union_id is sent only for the exact value "TikTok";
        // for any other provider the unionId argument is dropped.
        if("TikTok".equals(third_party)){
            jsonobj.put("union_id", unionId);
        }
        // This endpoint gets the key deviceType, while PhoneLoginPresenter.login sends
        // device_type.
        jsonobj.put("deviceType", "android");
        addSubscription(apiStores.loginByOther(getRequestBody(jsonobj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
                // data is reparsed for every field it reads. Id, token and avatar are saved only
                // when id and token are both non-empty.
                if (!TextUtils.isEmpty(JSON.parseObject(data).getString("id")) &&
                        !TextUtils.isEmpty(JSON.parseObject(data).getString("token"))) {
                    CommonAppConfig.getInstance().saveLoginInfo(
                            JSON.parseObject(data).getString("id"),JSON.parseObject(data).getString("token"));
                    CommonAppConfig.getInstance().saveAvatar(JSON.parseObject(data).getString("avatar"));
                }
                // Runs for every response with code 0, including one whose id or token was empty
                // and so saved nothing.
                mvpView.loginIsSuccess(true);
            }

            @Override
            public void onFailure(String msg) {
                // msg can be empty when the response had no message for the device language.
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

}
