package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function:创建球队
 */

public interface CreateTeamView extends BaseView<JsonBean> {


}
