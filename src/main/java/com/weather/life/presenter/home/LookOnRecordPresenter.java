/*
 * Binds a LookOnRecordView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.LookOnRecordView;

public class LookOnRecordPresenter extends BasePresenter<LookOnRecordView> {
    public LookOnRecordPresenter(LookOnRecordView view) {
        attachView(view);
    }
}
