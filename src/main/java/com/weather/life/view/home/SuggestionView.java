package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 建议
 */

public interface SuggestionView extends BaseView<JsonBean> {


}
