package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 球场信息
 */

public interface ClubInfoView extends BaseView<JsonBean> {


}
