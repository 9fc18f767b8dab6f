/*
 * Binds a ScoreExportView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.ScoreExportView;

public class ScoreExportPresenter extends BasePresenter<ScoreExportView> {
    public ScoreExportPresenter(ScoreExportView view) {
        attachView(view);
    }
}
