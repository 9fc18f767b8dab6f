package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function:个人隐私
 */

public interface PersonalPrivacyView extends BaseView<JsonBean> {


}
