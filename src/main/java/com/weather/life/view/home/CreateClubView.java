/*
 * Callbacks for creating a club, with BaseView results as JsonBean plus one extra
 * upload-credential callback.
 */
package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 创建球场
 */

public interface CreateClubView extends BaseView<JsonBean> {

    /**
     * Delivers the upload credentials: a secret pair, a session token, and a validity window from
     * startTime to expiredTime.
     */
    void getUploadKeySuccess(String secretId, String secretKey, String sessionToken, long startTime, long expiredTime);

}
