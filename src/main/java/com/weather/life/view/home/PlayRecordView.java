package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 对战战绩
 */

public interface PlayRecordView extends BaseView<JsonBean> {


}
