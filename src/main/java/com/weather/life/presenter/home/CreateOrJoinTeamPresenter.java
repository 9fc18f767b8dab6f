/*
 * Attaches a CreateOrJoinTeamView to the base presenter on construction. It makes no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.CreateOrJoinTeamView;

public class CreateOrJoinTeamPresenter extends BasePresenter<CreateOrJoinTeamView> {

    public CreateOrJoinTeamPresenter(CreateOrJoinTeamView mvpView) {
        attachView(mvpView);
    }
}
