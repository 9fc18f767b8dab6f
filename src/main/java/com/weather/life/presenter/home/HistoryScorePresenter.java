/*
 * Attaches a HistoryScoreView to the base presenter when it is constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.HistoryScoreView;

public class HistoryScorePresenter extends BasePresenter<HistoryScoreView> {

    public HistoryScorePresenter(HistoryScoreView mvpView) {
        attachView(mvpView);
    }
}
