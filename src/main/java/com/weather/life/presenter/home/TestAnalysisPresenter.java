/*
 * Requests the test analysis with the current token and null as the second argument, then gives
 * the view the whole response parsed as a TestAnalysisBean. The failure and error handlers are
 * empty, so in those cases the view gets no callback.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.TestAnalysisBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.TestAnalysisView;

public class TestAnalysisPresenter extends BasePresenter<TestAnalysisView> {
    public TestAnalysisPresenter(TestAnalysisView view) {
        attachView(view);
    }

    public void getData() {
        addSubscription(apiStores.getTestAnalysis(CommonAppConfig.getInstance().getToken(), null), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // JSONObject.parseObject is the same static fastjson parse that the other
                // presenters call through JSON.
                TestAnalysisBean bean = JSONObject.parseObject(res, TestAnalysisBean.class);
                mvpView.getDataSuccess(bean);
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
}
