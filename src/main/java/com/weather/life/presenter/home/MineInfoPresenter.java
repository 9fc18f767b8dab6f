/*
 * Backs the user's own profile screen with three independent requests, each sending the current
 * token from CommonAppConfig: fetching upload credentials, fetching the user record, and saving
 * edited profile fields. Each fetch has its own callback on the attached MineInfoView, while the
 * save reports through getDataSuccess and getDataFail. The two fetches have empty failure and
 * error handlers, so in those cases the view gets no callback. No state is kept between calls, so
 * they can be made in any order.
 */
package com.weather.life.presenter.home;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.UserBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.MineInfoView;

public class MineInfoPresenter extends BasePresenter<MineInfoView> {

    public MineInfoPresenter(MineInfoView view) {
        attachView(view);
    }

    public void getUploadKey() {
        addSubscription(apiStores.getUploadKey(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // credentials is read as a string and parsed a second time, while startTime and
                // expiredTime are read from the outer object beside it.
                JSONObject object = JSON.parseObject(res);
                JSONObject credentials = JSON.parseObject(object.getString("credentials"));
                mvpView.getUploadKeySuccess(credentials.getString("tmpSecretId"),
                        credentials.getString("tmpSecretKey"),
                        credentials.getString("sessionToken"),
                        object.getLong("startTime"),
                        object.getLong("expiredTime"));
            }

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

    public void getUserInfo() {
        addSubscription(apiStores.getUserInfo(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // Unlike getUploadKey, the whole response maps onto UserBean with no wrapper key
                // to unpack.
                UserBean bean = JSON.parseObject(res, UserBean.class);
                mvpView.getUserInfoSuccess(bean);
            }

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

    /**
     * Builds a partial update: each String field is sent only if it is non-empty, and each Integer
     * only if it is non-null. For example, a call with nickname "abc", sex 1 and every other
     * argument null or empty produces the body {"user_nickname":"abc","sex":1}.
     */
    public void updateUserInfo(String avatar, String nickname,
                               int sex, String ball_age, String phone, String almost
                                , Integer serve_position, Integer best_result) {
        JSONObject object = new JSONObject();
        if (!TextUtils.isEmpty(avatar)) {
            object.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(nickname)) {
            // The body key is user_nickname, not the parameter name nickname.
            object.put("user_nickname", nickname);
        }
        // sex is a primitive with no check, so it is sent on every call, and 0 is sent as a value
        // rather than skipped.
        object.put("sex", sex);
        if (!TextUtils.isEmpty(ball_age)) {
            object.put("ball_age", ball_age);
        }
        if (!TextUtils.isEmpty(phone)) {
            object.put("phone", phone);
        }
        if (!TextUtils.isEmpty(almost)) {
            object.put("almost", almost);
        }
        if (serve_position != null) {
            object.put("serve_position", serve_position);
        }
        if (best_result != null) {
            object.put("best_result", best_result);
        }
        addSubscription(apiStores.updateUserInfo(CommonAppConfig.getInstance().getToken(),
                getRequestBody(object)), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // The reply body is not read; getDataSuccess receives null as a plain completion
                // signal.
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

}
