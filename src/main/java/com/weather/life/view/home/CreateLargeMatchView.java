package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 创建大赛
 */

public interface CreateLargeMatchView extends BaseView<JsonBean> {


}
