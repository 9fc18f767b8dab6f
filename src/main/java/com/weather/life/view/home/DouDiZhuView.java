package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 斗地主
 */

public interface DouDiZhuView extends BaseView<JsonBean> {


}
