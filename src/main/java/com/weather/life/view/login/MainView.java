/*
 * Contract for the home screen. getUserInfoSuccess delivers the fetched user profile as a
 * UserBean.
 */
package com.weather.life.view.login;

import com.weather.life.model.JsonBean;
import com.weather.life.model.UserBean;
import com.weather.life.view.BaseView;

/**
 * @function: 首页
 */

public interface MainView extends BaseView<JsonBean> {

    void getUserInfoSuccess(UserBean userBean);

}
