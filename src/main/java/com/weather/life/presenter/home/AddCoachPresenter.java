/*
 * Searches users by name for the add-coach screen. It posts the name with the current token and
 * parses the "data" array of the reply into UserBean objects. The list goes to the view, and a
 * failure message goes to getDataFail. Network errors and the finish event do nothing, so on an
 * error the view hears nothing.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.UserBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.AddCoachView;

import java.util.List;

public class AddCoachPresenter extends BasePresenter<AddCoachView> {

    public AddCoachPresenter(AddCoachView mvpView) {
        // The view is attached before any request, so the callbacks below can use mvpView.
        attachView(mvpView);
    }

    // 搜索教练
    public void getList(String name) {
        JSONObject obj = new JSONObject();
        obj.put("name",name);
        addSubscription(apiStores.searchUser(CommonAppConfig.getInstance().getToken(),getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data,String msg) {
                JSONObject object = JSON.parseObject(data);
                // If the reply has no "data" key, getString returns null, parseArray returns null,
                // and the view gets null instead of an empty list.
                List<UserBean> list = JSON.parseArray(object.getString("data"),UserBean.class);
                mvpView.getDataSuccess(list);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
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
