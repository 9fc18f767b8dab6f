package com.weather.life.view;

/**
 * @function: mvp base view
 */

public interface BaseView<M> {

    /**
     * M fixes the payload type that each screen's success callback receives.
     */
    void getDataSuccess(M t);
    void getDataFail(String msg);
    void showLoading();
    void hideLoading();

}
