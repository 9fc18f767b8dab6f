/*
 * Binds a TodayLargeMatchView to BasePresenter; it defines no requests, fields or callbacks beyond
 * that.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.TodayLargeMatchView;

public class TodayLargeMatchPresenter extends BasePresenter<TodayLargeMatchView> {
    public TodayLargeMatchPresenter(TodayLargeMatchView view) {
        attachView(view);
    }
}
