/*
 * Attaches a BiDongView to the base presenter when constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.BiDongView;

public class BiDongPresenter extends BasePresenter<BiDongView> {

    public BiDongPresenter(BiDongView mvpView) {
        attachView(mvpView);
    }
}
