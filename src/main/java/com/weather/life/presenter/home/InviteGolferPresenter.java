/*
 * Loads one page of golfers for the attached InviteGolferView and sends it to either the refresh
 * or the load-more callback. getList passes the current token from CommonAppConfig and the page to
 * apiStores.getGolferList, and the reply holds the golfer array under its data key. Success,
 * failure and error all report on the callback that isRefresh chose, so each of these outcomes
 * reaches the view on the callback it expects.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.GolferBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.InviteGolferView;

import java.util.List;

public class InviteGolferPresenter extends BasePresenter<InviteGolferView> {
    public InviteGolferPresenter(InviteGolferView view) {
        attachView(view);
    }
    /**
     * isRefresh picks which view callback gets the page, and page is passed through unchanged.
     */
    public void getList(final boolean isRefresh, int page){
        addSubscription(apiStores.getGolferList(CommonAppConfig.getInstance().getToken(),page), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // The golfer array sits under the data key, not at the top level of res.
                JSONObject obj = JSON.parseObject(res);
                List<GolferBean> list= JSON.parseArray(obj.getString("data"), GolferBean.class);
                if(isRefresh){
                    mvpView.onRefresh(list);
                }else{
                    mvpView.onLoadMore(list);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A null list, not an empty one, tells the view that this page could not be
                // loaded.
                if(isRefresh){
                    mvpView.onRefresh(null);
                }else{
                    mvpView.onLoadMore(null);
                }

            }

            @Override
            public void onError(String msg) {
                if(isRefresh){
                    mvpView.onRefresh(null);
                }else{
                    mvpView.onLoadMore(null);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
