/*
 * Attaches a BlackListView to the base presenter when it is constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.BlackListView;

public class BlackListPresenter extends BasePresenter<BlackListView> {

    public BlackListPresenter(BlackListView mvpView) {
        attachView(mvpView);
    }
}
