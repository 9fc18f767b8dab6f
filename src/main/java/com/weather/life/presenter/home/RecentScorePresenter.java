/*
 * Binds a RecentScoreView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.RecentScoreView;

public class RecentScorePresenter extends BasePresenter<RecentScoreView> {
    public RecentScorePresenter(RecentScoreView view) {
        attachView(view);
    }
}
