/*
 * Submits a feedback entry of a given type with its content and contact details, sending the
 * current token first. The reply body is not read: success calls getDataSuccess with null, and
 * failure or error pass the message to getDataFail.
 */
package com.weather.life.presenter.home;

import com.weather.life.CommonAppConfig;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.SuggestionView;

public class SuggestionPresenter extends BasePresenter<SuggestionView> {
    public SuggestionPresenter(SuggestionView view) {
        attachView(view);
    }

    /**
     * type, content and contact go to submitSuggest unchecked, so any validation has to happen
     * before this call.
     */
    public void submit(int type, String content, String contact) {
        addSubscription(apiStores.submitSuggest(CommonAppConfig.getInstance().getToken(),
                type, content, contact), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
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
