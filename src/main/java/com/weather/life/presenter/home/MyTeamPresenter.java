/*
 * Binds a MyTeamView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.MyTeamView;

public class MyTeamPresenter extends BasePresenter<MyTeamView> {
    public MyTeamPresenter(MyTeamView view) {
        attachView(view);
    }
}
