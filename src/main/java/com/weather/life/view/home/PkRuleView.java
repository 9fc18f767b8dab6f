package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function:对抗赛规则
 */

public interface PkRuleView extends BaseView<JsonBean> {


}
