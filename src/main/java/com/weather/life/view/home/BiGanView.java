/*
 * View callbacks for BiGan, using only the four BaseView methods with JsonBean.
 */
package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

public interface BiGanView extends BaseView<JsonBean> {


}
