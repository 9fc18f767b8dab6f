/*
 * Attaches a GolferCircleView to the base presenter when it is constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.GolferCircleView;

public class GolferCirclePresenter extends BasePresenter<GolferCircleView> {

    public GolferCirclePresenter(GolferCircleView mvpView) {
        attachView(mvpView);
    }
}
