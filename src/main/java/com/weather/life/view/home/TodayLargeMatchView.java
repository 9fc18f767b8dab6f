package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 今日大赛
 */

public interface TodayLargeMatchView extends BaseView<JsonBean> {


}
