/*
 * Attaches a CourtRecordView to the base presenter when it is constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.CourtRecordView;

public class CourtRecordPresenter extends BasePresenter<CourtRecordView> {

    public CourtRecordPresenter(CourtRecordView mvpView) {
        attachView(mvpView);
    }
}
