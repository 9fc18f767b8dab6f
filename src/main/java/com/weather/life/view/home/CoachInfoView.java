package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 教练信息
 */

public interface CoachInfoView extends BaseView<JsonBean> {


}
