package com.weather.life.view.login;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 注册
 */

public interface RegisterView extends BaseView<JsonBean> {

    /**
     * getDataSuccess(null) reports a sent code; these report the registration itself.
     */
    void registerSuccess(String msg);

    void registerFail(String msg);

}
