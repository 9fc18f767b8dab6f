/*
 * Attaches a CrossPkView to the base presenter when constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.CrossPkView;

public class CrossPkPresenter extends BasePresenter<CrossPkView> {

    public CrossPkPresenter(CrossPkView mvpView) {
        attachView(mvpView);
    }
}
