package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 高手圈
 */

public interface GolferCircleView extends BaseView<JsonBean> {


}
