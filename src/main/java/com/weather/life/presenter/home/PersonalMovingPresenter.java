/*
 * Binds a PersonalMovingView to BasePresenter; it defines no requests, fields or callbacks beyond
 * that.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.PersonalMovingView;

public class PersonalMovingPresenter extends BasePresenter<PersonalMovingView> {
    public PersonalMovingPresenter(PersonalMovingView view) {
        attachView(view);
    }
}
