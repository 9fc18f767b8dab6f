/*
 * Binds a ScoreCardView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.ScoreCardView;

public class ScoreCardPresenter extends BasePresenter<ScoreCardView> {
    public ScoreCardPresenter(ScoreCardView view) {
        attachView(view);
    }
}
