/*
 * Binds a TeamMemberView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.TeamMemberView;

public class TeamMemberPresenter extends BasePresenter<TeamMemberView> {
    public TeamMemberPresenter(TeamMemberView view) {
        attachView(view);
    }
}
