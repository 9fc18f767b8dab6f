package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 黑名单
 */

public interface BlackListView extends BaseView<JsonBean> {


}
