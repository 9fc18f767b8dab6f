package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 个人主页
 */

public interface PersonalHomeView extends BaseView<JsonBean> {


}
