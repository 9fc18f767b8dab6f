/*
 * Attaches a CreateTeamView to the base presenter when it is constructed. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.CreateTeamView;

public class CreateTeamPresenter extends BasePresenter<CreateTeamView> {

    public CreateTeamPresenter(CreateTeamView mvpView) {
        attachView(mvpView);
    }
}
