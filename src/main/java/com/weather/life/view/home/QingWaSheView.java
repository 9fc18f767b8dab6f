package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 青蛙社
 */

public interface QingWaSheView extends BaseView<JsonBean> {


}
