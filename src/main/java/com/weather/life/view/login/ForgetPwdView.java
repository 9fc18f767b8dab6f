package com.weather.life.view.login;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 忘记密码
 */

public interface ForgetPwdView extends BaseView<JsonBean> {

    /**
     * getDataSuccess(null) reports a sent code; these report the reset itself.
     */
    void forgetPwdSuccess(String msg);

    void forgetPwdFail(String msg);

}
