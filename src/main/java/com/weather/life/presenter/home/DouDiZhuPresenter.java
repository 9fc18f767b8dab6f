/*
 * Attaches a DouDiZhuView to the base presenter when it is constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.DouDiZhuView;

public class DouDiZhuPresenter extends BasePresenter<DouDiZhuView> {

    public DouDiZhuPresenter(DouDiZhuView mvpView) {
        attachView(mvpView);
    }
}
