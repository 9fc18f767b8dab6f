package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 平衡
 */

public interface BalanceView extends BaseView<JsonBean> {


}
