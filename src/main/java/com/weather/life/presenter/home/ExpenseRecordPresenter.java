/*
 * Attaches an ExpenseRecordView to the base presenter when it is constructed. It adds no requests.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.ExpenseRecordView;

public class ExpenseRecordPresenter extends BasePresenter<ExpenseRecordView> {

    public ExpenseRecordPresenter(ExpenseRecordView mvpView) {
        attachView(mvpView);
    }
}
