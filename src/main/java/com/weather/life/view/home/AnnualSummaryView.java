package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 年度总结
 */

public interface AnnualSummaryView extends BaseView<JsonBean> {


}
