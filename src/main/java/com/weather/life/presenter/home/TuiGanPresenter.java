/*
 * Attaches a TuiGanView on construction and adds no requests of its own beyond what BasePresenter
 * provides.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.TuiGanView;

/**
 * 练习模式-推杆
 */
public class TuiGanPresenter extends BasePresenter<TuiGanView> {


    public TuiGanPresenter(TuiGanView mvpView) {
        attachView(mvpView);
    }



}
