/*
 * Attaches a CoachInfoView to the base presenter when it is constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.CoachInfoView;

public class CoachInfoPresenter extends BasePresenter<CoachInfoView> {

    public CoachInfoPresenter(CoachInfoView mvpView) {
        attachView(mvpView);
    }
}
