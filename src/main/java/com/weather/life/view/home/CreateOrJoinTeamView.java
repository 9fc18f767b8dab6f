package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 创建或加入球队
 */

public interface CreateOrJoinTeamView extends BaseView<JsonBean> {


}
