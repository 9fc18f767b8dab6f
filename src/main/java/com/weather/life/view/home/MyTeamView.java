package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 我的球队
 */

public interface MyTeamView extends BaseView<JsonBean> {


}
