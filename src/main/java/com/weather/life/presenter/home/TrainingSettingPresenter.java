/*
 * Presenter for the training settings screen. It reads the settings from the UserSite field, saves
 * four integer display options, and saves a correction for one club. Each method posts through
 * addSubscription with the token from CommonAppConfig and reports to the attached
 * TrainingSettingView. Failed reads and failed option saves both go to getSettingFail, while
 * corrections report every outcome through updateSettingCorrection with a success flag.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.TrainingSettingBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.TrainingSettingView;

/**
 * 练习模式-设置
 */
public class TrainingSettingPresenter extends BasePresenter<TrainingSettingView> {


    public TrainingSettingPresenter(TrainingSettingView mvpView) {
        attachView(mvpView);
    }


    public void getSetting() {
        addSubscription(apiStores.getTrainingSetting(CommonAppConfig.getInstance().getToken()), new ApiCallback() {

            @Override
            public void onSuccess(String s, String info) {
                // Same two-step parse as on the main screen: take UserSite as text, then map it
                // into TrainingSettingBean.
                TrainingSettingBean bean = JSON.parseObject(JSON.parseObject(s).getString("UserSite"), TrainingSettingBean.class);
                mvpView.getSettingSuccess(bean);
            }

            @Override
            public void onFailure(String error) {
                mvpView.getSettingFail(error);

            }

            @Override
            public void onError(String error) {
                mvpView.getSettingFail(error);

            }

            @Override
            public void onFinish() {

            }


        });
    }

    /**
     * The four values are sent as given, under keys matching their names; they are not
     * range-checked here.
     */
    public void updateSetting(int distance_unit, int distance_display, int ball_speed, int lever_speed) {
        JSONObject obj = new JSONObject();
        obj.put("distance_unit", distance_unit);
        obj.put("distance_display", distance_display);
        obj.put("ball_speed", ball_speed);
        obj.put("lever_speed", lever_speed);
        addSubscription(apiStores.updateTrainingSetting(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {

            @Override
            public void onSuccess(String s, String info) {

                // The response is not read; getDataSuccess receives null only to signal that the
                // save worked.
                mvpView.getDataSuccess(null);
            }

            @Override
            public void onFailure(String error) {
                // A failed save uses the same getSettingFail as a failed read, so the view cannot
                // tell them apart by callback.
                mvpView.getSettingFail(error);

            }

            @Override
            public void onError(String error) {
                mvpView.getSettingFail(error);

            }

            @Override
            public void onFinish() {

            }


        });
    }


    /**
     * type is passed back in every callback, so the view can match each result to the correction
     * it sent.
     */
    public void updateSettingCorrection(int cue_id, final int type, String info) {
        JSONObject obj = new JSONObject();
        obj.put("cue_id", cue_id);
        obj.put("type", type);
        obj.put("info", info);
        addSubscription(apiStores.updateSettingCorrection(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {

            @Override
            public void onSuccess(String s, String info) {

                // This info is the callback's own parameter, the server's message, which hides the
                // method's info argument; that message is what the view receives.
                mvpView.updateSettingCorrection(type, true, info);
            }

            @Override
            public void onFailure(String error) {
                mvpView.updateSettingCorrection(type, false, error);

            }

            @Override
            public void onError(String error) {
                mvpView.updateSettingCorrection(type, false, error);

            }

            @Override
            public void onFinish() {

            }


        });
    }


}
