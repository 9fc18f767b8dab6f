/*
 * Fetches a training analysis for the given cue ids and reports it to the attached
 * TrainingAnalysisView. The request sends the current token first. The parsed AnalysisBean goes to
 * getDataSuccess, and a failure or error message goes to getDataFail.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.AnalysisBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.TrainingAnalysisView;

public class TrainingAnalysisPresenter extends BasePresenter<TrainingAnalysisView> {

    public TrainingAnalysisPresenter(TrainingAnalysisView view) {
        attachView(view);
    }

    /**
     * cueIds is passed to the request unchanged, with no check here. The whole response maps onto
     * AnalysisBean.
     */
    public void getData(String cueIds) {
        addSubscription(apiStores.getTrainingAnalysis(CommonAppConfig.getInstance().getToken(), cueIds), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // Parsing runs inside onSuccess, so a parse exception raised here is not turned
                // into a getDataFail call by this code.
                mvpView.getDataSuccess(JSONObject.parseObject(res, AnalysisBean.class));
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
