/*
 * Binds a PersonalAlbumView to BasePresenter and adds no requests or state of its own.
 */
package com.weather.life.presenter.home;

import com.weather.life.presenter.BasePresenter;
import com.weather.life.view.home.PersonalAlbumView;

public class PersonalAlbumPresenter extends BasePresenter<PersonalAlbumView> {
    public PersonalAlbumPresenter(PersonalAlbumView view) {
        attachView(view);
    }
}
