/*
 * Device-setting callbacks, with BaseView results as JsonBean plus a device-deletion outcome.
 */
package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 设备设置
 */

public interface DeviceSettingView extends BaseView<JsonBean> {

    /**
     * One callback covers both outcomes, distinguished by isSuccess, with msg passed alongside.
     */
    void deleteDevice(boolean isSuccess, String msg);


}
