/*
 * Binds a PkRuleView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.PkRuleView;

public class PkRulePresenter extends BasePresenter<PkRuleView> {
    public PkRulePresenter(PkRuleView view) {
        attachView(view);
    }
}
