package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function:推杆
 */

public interface TuiGanView extends BaseView<JsonBean> {


}
