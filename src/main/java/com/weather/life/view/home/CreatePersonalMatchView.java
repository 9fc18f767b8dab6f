package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 创建对战
 */

public interface CreatePersonalMatchView extends BaseView<JsonBean> {


}
