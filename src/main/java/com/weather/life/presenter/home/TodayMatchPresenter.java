/*
 * Binds a TodayMatchView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.TodayMatchView;

public class TodayMatchPresenter extends BasePresenter<TodayMatchView> {
    public TodayMatchPresenter(TodayMatchView view) {
        attachView(view);
    }
}
