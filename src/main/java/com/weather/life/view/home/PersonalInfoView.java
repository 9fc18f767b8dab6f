package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 个人信息
 */

public interface PersonalInfoView extends BaseView<JsonBean> {


}
