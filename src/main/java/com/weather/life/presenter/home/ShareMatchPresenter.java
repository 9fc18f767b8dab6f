/*
 * Binds a ShareMatchView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.ShareMatchView;

public class ShareMatchPresenter extends BasePresenter<ShareMatchView> {
    public ShareMatchPresenter(ShareMatchView view) {
        attachView(view);
    }
}
