package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 今日比赛
 */

public interface TodayMatchView extends BaseView<JsonBean> {


}
