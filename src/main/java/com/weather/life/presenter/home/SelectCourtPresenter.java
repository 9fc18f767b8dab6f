/*
 * Loads a page of courts for the attached SelectCourtView, sending the current token and the page
 * number to apiStores.getCourtList. The reply carries the court array under its data key, which is
 * parsed into CourtBean objects. isRefresh decides whether the list goes to onRefresh or
 * onLoadMore. Failure and error follow the same choice with a null list, so the view learns the
 * outcome on the callback it expects.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.CourtBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.SelectCourtView;

import java.util.List;

public class SelectCourtPresenter extends BasePresenter<SelectCourtView> {
    public SelectCourtPresenter(SelectCourtView view) {
        attachView(view);
    }
    /**
     * isRefresh picks which view callback gets the page, and page is passed through unchanged.
     */
    public void getList(final boolean isRefresh, int page){
        addSubscription(apiStores.getCourtList(CommonAppConfig.getInstance().getToken(),page), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // Only the data field is parsed into CourtBean; other top-level fields of res are
                // ignored.
                JSONObject obj = JSON.parseObject(res);
                List<CourtBean> list= JSON.parseArray(obj.getString("data"), CourtBean.class);
                if(isRefresh){
                    mvpView.onRefresh(list);
                }else{
                    mvpView.onLoadMore(list);
                }
            }

            @Override
            public void onFailure(String msg) {
                // null marks a failed page, which lets the view tell it apart from a page that
                // returned no courts.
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
