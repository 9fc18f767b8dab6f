package com.weather.life.view.home;

import com.weather.life.model.DataAnalysisBean;
import com.weather.life.view.BaseView;

/**
 * @function: 训练数据分析
 */

public interface TrainingDataAnalysisView extends BaseView<DataAnalysisBean> {


}
