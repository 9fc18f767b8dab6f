package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 球场记录
 */

public interface CourtRecordView extends BaseView<JsonBean> {


}
