/*
 * Fetches the data analysis for a single cue id and reports it to the attached
 * TrainingDataAnalysisView. The request sends the current token first. The parsed DataAnalysisBean
 * goes to getDataSuccess, and a failure or error message goes to getDataFail.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.DataAnalysisBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.TrainingDataAnalysisView;

public class TrainingDataAnalysisPresenter extends BasePresenter<TrainingDataAnalysisView> {
    public TrainingDataAnalysisPresenter(TrainingDataAnalysisView view) {
        attachView(view);
    }

    /**
     * cueId is passed to the request unchanged, and no range check is made here. The whole
     * response maps onto DataAnalysisBean.
     */
    public void getData(int cueId) {
        addSubscription(apiStores.getTrainingDataAnalysis(CommonAppConfig.getInstance().getToken(), cueId), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // The bean goes straight to the view and is not stored here, so each getData call
                // issues a new request rather than reusing an earlier result.
                mvpView.getDataSuccess(JSONObject.parseObject(res, DataAnalysisBean.class));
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
