package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 个人设置
 */

public interface PersonalSettingView extends BaseView<JsonBean> {


}
