package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 分享比赛
 */

public interface ShareMatchView extends BaseView<JsonBean> {


}
