/*
 * Binds a PersonalRecentScoreView to BasePresenter; it defines no requests, fields or callbacks of
 * its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.PersonalRecentScoreView;

public class PersonalRecentScorePresenter extends BasePresenter<PersonalRecentScoreView> {
    public PersonalRecentScorePresenter(PersonalRecentScoreView view) {
        attachView(view);
    }
}
