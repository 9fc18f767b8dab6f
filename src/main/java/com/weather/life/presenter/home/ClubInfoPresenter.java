/*
 * Attaches a ClubInfoView to the base presenter when it is constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.ClubInfoView;

public class ClubInfoPresenter extends BasePresenter<ClubInfoView> {

    public ClubInfoPresenter(ClubInfoView mvpView) {
        attachView(mvpView);
    }
}
