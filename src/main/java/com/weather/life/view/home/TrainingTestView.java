/*
 * Training-test callbacks, where base results arrive as a String.
 */
package com.weather.life.view.home;

import com.weather.life.view.BaseView;

/**
 * @function: 练习测试
 */

public interface TrainingTestView extends BaseView<String> {

    /**
     * Overloads getDataSuccess with club id, type, value and hit type.
     */
    void getDataSuccess(int clubId,int type,String value,int hitType);

}
