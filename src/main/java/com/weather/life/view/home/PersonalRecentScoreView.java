package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 个人近期成绩
 */

public interface PersonalRecentScoreView extends BaseView<JsonBean> {


}
