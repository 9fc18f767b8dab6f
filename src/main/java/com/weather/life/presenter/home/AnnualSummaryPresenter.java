/*
 * Attaches an AnnualSummaryView to the base presenter on construction. It adds no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.AnnualSummaryView;

public class AnnualSummaryPresenter extends BasePresenter<AnnualSummaryView> {

    public AnnualSummaryPresenter(AnnualSummaryView mvpView) {
        attachView(mvpView);
    }
}
