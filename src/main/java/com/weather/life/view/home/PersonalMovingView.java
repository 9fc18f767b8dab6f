package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 个人动态
 */

public interface PersonalMovingView extends BaseView<JsonBean> {


}
