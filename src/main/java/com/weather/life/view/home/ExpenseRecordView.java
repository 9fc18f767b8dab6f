package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

/**
 * @function: 费用记录
 */

public interface ExpenseRecordView extends BaseView<JsonBean> {


}
