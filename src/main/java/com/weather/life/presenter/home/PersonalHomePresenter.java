/*
 * Binds a PersonalHomeView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.PersonalHomeView;

public class PersonalHomePresenter extends BasePresenter<PersonalHomeView> {
    public PersonalHomePresenter(PersonalHomeView view) {
        attachView(view);
    }
}
