/*
 * Court-selection callbacks, with JsonBean base results and court lists through two callbacks.
 */
package com.weather.life.view.home;

import com.weather.life.model.CourtBean;
import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

import java.util.List;

/**
 * @function: 选择球场
 */

public interface SelectCourtView extends BaseView<JsonBean> {

    /**
     * Refresh and load-more lists use separate methods, so an implementation can handle each one
     * differently.
     */
    void onRefresh(List<CourtBean> courts);
    void onLoadMore(List<CourtBean> courts);


}
