package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 历史成绩
 */

public interface HistoryScoreView extends BaseView<JsonBean> {


}
