/*
 * Binds a TakePhotoView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.TakePhotoView;

public class TakePhotoPresenter extends BasePresenter<TakePhotoView> {
    public TakePhotoPresenter(TakePhotoView view) {
        attachView(view);
    }
}
