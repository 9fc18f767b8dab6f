/*
 * Contract for the login screen. Besides the JsonBean callbacks from BaseView, loginIsSuccess
 * reports the login result as a boolean.
 */
package com.weather.life.view.login;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 第三方登录
 */

public interface LoginView extends BaseView<JsonBean> {

    void loginIsSuccess(boolean success);

}
