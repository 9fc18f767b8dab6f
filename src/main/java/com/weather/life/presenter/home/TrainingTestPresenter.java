/*
 * Presenter for the training test screen. createTest sends a club id, type, value and num_type as
 * request arguments and hands the raw response string to the view. getLastConfig reads the
 * previous values back and passes them to the view as separate fields. Failures of createTest
 * reach getDataFail, while failures of getLastConfig are ignored.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.TrainingTestView;

/**
 * 练习模式-测试
 */
public class TrainingTestPresenter extends BasePresenter<TrainingTestView> {


    public TrainingTestPresenter(TrainingTestView mvpView) {
        attachView(mvpView);
    }


    public void createTest(int cue_id, int type, String value, int num_type) {
        // The argument order differs from this method's signature: num_type goes before value in
        // the call to createTest.
        addSubscription(apiStores.createTest(CommonAppConfig.getInstance().getToken(),cue_id,type,num_type,value), new ApiCallback() {

            @Override
            public void onSuccess(String s, String info) {
                // The response string reaches the view unparsed.
                mvpView.getDataSuccess(s);
            }

            @Override
            public void onFailure(String error) {
                mvpView.getDataFail(error);

            }

            @Override
            public void onError(String error) {
                mvpView.getDataFail(error);

            }

            @Override
            public void onFinish() {

            }


        });
    }


    public void getLastConfig() {
        addSubscription(apiStores.getLastConfig(CommonAppConfig.getInstance().getToken()), new ApiCallback() {

            @Override
            public void onSuccess(String s, String info) {
                JSONObject object = JSONObject.parseObject(s);
                // getIntValue yields 0 for a missing key. So a response without these fields gives
                // cue_id, type and num_type of 0, and value becomes null.
                int cue_id = object.getIntValue("cue_id");
                int type = object.getIntValue("type");
                String value = object.getString("value");
                int num_type = object.getIntValue("num_type");
                mvpView.getDataSuccess(cue_id,type,value,num_type);
            }

            @Override
            public void onFailure(String error) {


            }

            @Override
            public void onError(String error) {


            }

            @Override
            public void onFinish() {

            }


        });
    }




}
