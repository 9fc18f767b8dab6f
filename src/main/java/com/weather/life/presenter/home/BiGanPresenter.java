/*
 * Attaches a BiGanView to the base presenter when constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.BiGanView;

public class BiGanPresenter extends BasePresenter<BiGanView> {

    public BiGanPresenter(BiGanView mvpView) {
        attachView(mvpView);
    }
}
