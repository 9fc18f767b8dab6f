/*
 * Binds a LargeMatchDetailView to BasePresenter; it defines no requests, fields or callbacks
 * beyond that.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.LargeMatchDetailView;

public class LargeMatchDetailPresenter extends BasePresenter<LargeMatchDetailView> {
    public LargeMatchDetailPresenter(LargeMatchDetailView view) {
        attachView(view);
    }
}
