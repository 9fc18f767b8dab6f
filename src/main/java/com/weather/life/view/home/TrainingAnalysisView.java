package com.weather.life.view.home;

import com.weather.life.model.AnalysisBean;
import com.weather.life.view.BaseView;

/**
 * @function:训练分析
 */

public interface TrainingAnalysisView extends BaseView<AnalysisBean> {


}
