package com.weather.life.view.home;

import com.weather.life.model.TestAnalysisBean;
import com.weather.life.view.BaseView;

/**
 * @function: 测试分析
 */

public interface TestAnalysisView extends BaseView<TestAnalysisBean> {


}
