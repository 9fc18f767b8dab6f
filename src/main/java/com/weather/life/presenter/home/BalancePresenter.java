/*
 * Attaches a BalanceView to the base presenter when constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.BalanceView;

public class BalancePresenter extends BasePresenter<BalanceView> {

    public BalancePresenter(BalanceView mvpView) {
        attachView(mvpView);
    }
}
