/*
 * Binds a PlayRecordView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.PlayRecordView;

public class PlayRecordPresenter extends BasePresenter<PlayRecordView> {
    public PlayRecordPresenter(PlayRecordView view) {
        attachView(view);
    }
}
