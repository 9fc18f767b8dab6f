/*
 * Attaches a CreatePersonalMatchView to the base presenter when it is constructed. It also exposes
 * a createMatch entry point.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.CreatePersonalMatchView;

public class CreatePersonalMatchPresenter extends BasePresenter<CreatePersonalMatchView> {

    public CreatePersonalMatchPresenter(CreatePersonalMatchView mvpView) {
        attachView(mvpView);
    }

    public void createMatch() {

    }
}
