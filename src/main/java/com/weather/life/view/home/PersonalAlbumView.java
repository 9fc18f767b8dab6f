package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 个人相册
 */

public interface PersonalAlbumView extends BaseView<JsonBean> {


}
