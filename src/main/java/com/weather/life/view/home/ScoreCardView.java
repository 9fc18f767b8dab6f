package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 分数
 */

public interface ScoreCardView extends BaseView<JsonBean> {


}
