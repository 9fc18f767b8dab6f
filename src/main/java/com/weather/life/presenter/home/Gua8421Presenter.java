/*
 * Attaches a Gua8421View to the base presenter when constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.Gua8421View;

public class Gua8421Presenter extends BasePresenter<Gua8421View> {

    public Gua8421Presenter(Gua8421View mvpView) {
        attachView(mvpView);
    }
}
