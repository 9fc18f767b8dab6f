/*
 * Contract for the phone login screen. loginIsSuccess reports whether the phone login succeeded.
 */
package com.weather.life.view.login;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 手机号登录
 */

public interface PhoneLoginView extends BaseView<JsonBean> {

    void loginIsSuccess(boolean isSuccess);

}
