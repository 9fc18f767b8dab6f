package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 大赛详情
 */

public interface LargeMatchDetailView extends BaseView<JsonBean> {


}
