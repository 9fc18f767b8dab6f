/*
 * Attaches a GolferStatisticView to the base presenter on construction. It adds no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.GolferStatisticView;

public class GolferStatisticPresenter extends BasePresenter<GolferStatisticView> {

    public GolferStatisticPresenter(GolferStatisticView mvpView) {
        attachView(mvpView);
    }
}
