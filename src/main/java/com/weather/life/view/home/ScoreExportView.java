package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 成绩导出
 */

public interface ScoreExportView extends BaseView<JsonBean> {


}
