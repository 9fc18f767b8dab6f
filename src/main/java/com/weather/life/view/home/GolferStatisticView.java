package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 高手统计
 */

public interface GolferStatisticView extends BaseView<JsonBean> {


}
