/*
 * Binds a JoinTeamView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.JoinTeamView;

public class JoinTeamPresenter extends BasePresenter<JoinTeamView> {
    public JoinTeamPresenter(JoinTeamView view) {
        attachView(view);
    }
}
