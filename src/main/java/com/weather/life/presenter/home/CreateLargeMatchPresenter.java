/*
 * Attaches a CreateLargeMatchView to the base presenter on construction. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.CreateLargeMatchView;

public class CreateLargeMatchPresenter extends BasePresenter<CreateLargeMatchView> {

    public CreateLargeMatchPresenter(CreateLargeMatchView mvpView) {
        attachView(mvpView);
    }
}
