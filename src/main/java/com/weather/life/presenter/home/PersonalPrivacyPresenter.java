/*
 * Binds a PersonalPrivacyView to BasePresenter; it defines no requests, fields or callbacks beyond
 * that.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.PersonalPrivacyView;

public class PersonalPrivacyPresenter extends BasePresenter<PersonalPrivacyView> {
    public PersonalPrivacyPresenter(PersonalPrivacyView view) {
        attachView(view);
    }
}
