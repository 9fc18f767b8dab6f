/*
 * Callbacks for the user's own info: JsonBean base results, upload credentials and a UserBean.
 */
package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.model.UserBean;
import com.weather.life.view.BaseView;

/**
 * @function: 我的信息
 */

public interface MineInfoView extends BaseView<JsonBean> {

    /**
     * Passes upload credentials and a validity window from startTime to expiredTime.
     */
    void getUploadKeySuccess(String secretId, String secretKey, String sessionToken, long startTime, long expiredTime);

    /**
     * User info arrives as a typed UserBean rather than through getDataSuccess.
     */
    void getUserInfoSuccess(UserBean userBean);

}
