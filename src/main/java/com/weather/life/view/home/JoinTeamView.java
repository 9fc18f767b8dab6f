package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 加入球队
 */

public interface JoinTeamView extends BaseView<JsonBean> {


}
