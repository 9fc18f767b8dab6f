package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 交叉对抗赛
 */

public interface CrossPkView extends BaseView<JsonBean> {


}
