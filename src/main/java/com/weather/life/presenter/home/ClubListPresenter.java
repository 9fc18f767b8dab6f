/*
 * Loads golf clubs for a position. It posts latitude and longitude with the current token and
 * parses the "data" array into GolfClubBean objects for the view. Only success reaches the view.
 * Failure, error and finish do nothing, so a failed load leaves the view waiting.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.GolfClubBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.ClubListView;

import java.util.List;

public class ClubListPresenter extends BasePresenter<ClubListView> {

    public ClubListPresenter(ClubListView mvpView) {
        attachView(mvpView);
    }

    /**
     * Latitude and longitude are passed through as strings and are not checked or converted.
     */
    public void getList(String lat,String lng) {
        JSONObject obj = new JSONObject();
        obj.put("lat", lat);
        obj.put("lng", lng);
        addSubscription(apiStores.getGolfClubList(CommonAppConfig.getInstance().getToken(),getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data,String msg) {
                JSONObject object = JSON.parseObject(data);
                // If "data" is missing, the view gets a null list rather than an empty one.
                List<GolfClubBean> list = JSON.parseArray(object.getString("data"),GolfClubBean.class);
                mvpView.getDataSuccess(list);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
