/*
 * Training-setting callbacks, with JsonBean base results, a fetch pair and an update outcome.
 */
package com.weather.life.view.home;

import com.weather.life.model.JsonBean;
import com.weather.life.model.TrainingSettingBean;
import com.weather.life.view.BaseView;

/**
 * @function: 训练设置
 */

public interface TrainingSettingView extends BaseView<JsonBean> {

    /**
     * Fetching settings has its own success and failure pair, separate from getDataFail.
     */
    void getSettingSuccess(TrainingSettingBean trainingSettingBean);
    void getSettingFail(String msg);

    /**
     * A single callback reports each update, passing type back alongside isSuccess and msg.
     */
    void updateSettingCorrection(int type,boolean isSuccess,String msg);


}
