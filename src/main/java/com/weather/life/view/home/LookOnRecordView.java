package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function:  旁观记录
 */

public interface LookOnRecordView extends BaseView<JsonBean> {


}
