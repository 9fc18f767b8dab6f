/*
 * Callbacks for inviting golfers, with JsonBean base results and golfer lists through two separate
 * callbacks.
 */
package com.weather.life.view.home;

import com.weather.life.model.GolferBean;
import com.weather.life.model.JsonBean;
import com.weather.life.view.BaseView;

import java.util.List;

/**
 * @function: 邀请高手
 */

public interface InviteGolferView extends BaseView<JsonBean> {

    /**
     * Refresh and load-more lists arrive through different methods, so an implementation can
     * handle each one differently.
     */
    void onRefresh(List<GolferBean> golfers);
    void onLoadMore(List<GolferBean> golfers);

}
