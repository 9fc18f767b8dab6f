/*
 * Binds a QingWaSheView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.QingWaSheView;

public class QingWaShePresenter extends BasePresenter<QingWaSheView> {
    public QingWaShePresenter(QingWaSheView view) {
        attachView(view);
    }
}
