package com.weather.life.view.home;

import com.weather.life.model.UserBean;
import com.weather.life.view.BaseView;

import java.util.List;

/**
 * @function: 添加教练
 */

public interface AddCoachView extends BaseView<List<UserBean>> {


}
