/*
 * Binds a PersonalInfoView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.PersonalInfoView;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {
    public PersonalInfoPresenter(PersonalInfoView view) {
        attachView(view);
    }
}
