package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 球队成员
 */

public interface TeamMemberView extends BaseView<JsonBean> {


}
