/*
 * Drives two requests for the create-club screen. getUploadKey fetches temporary credentials and
 * hands the view the secret id, secret key, session token, start time and expiry time.
 * createGolfClub copies every form field into one JSON body and adds the video list if there is
 * one. It posts the body with the current token, then reports success with null or passes the
 * failure message to getDataFail. Network errors and finish events are ignored in both requests.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.view.home.CreateClubView;

import java.util.List;

public class CreateClubPresenter extends BasePresenter<CreateClubView> {

    public CreateClubPresenter(CreateClubView mvpView) {
        attachView(mvpView);
    }

    public void getUploadKey() {
        addSubscription(apiStores.getUploadKey(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String data,String msg) {
                JSONObject object = JSON.parseObject(data);
                // The credentials object comes back nested under "credentials". If it is absent,
                // parseObject gives null and the getString calls on the next line cannot run.
                JSONObject info = JSON.parseObject(object.getString("credentials"));
                // The two times are read from the top-level object, not from credentials. They are
                // passed to the view together with the three credential strings.
                mvpView.getUploadKeySuccess(info.getString("tmpSecretId"),info.getString("tmpSecretKey"),info.getString("sessionToken"),
                        object.getLong("startTime"),object.getLong("expiredTime"));
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 创建球场
    public void createGolfClub(String lng,String lat,int type,String img,String name,
                               String coach_id,String ball_position,String price,String
                               resident_coach,String support_coach,int sandpit,int water_barrier,
                               int green,String address,String info,String supporting_introduction,
                               List<String> videos, List<String> thumbnails) {
        JSONObject obj = new JSONObject();
        obj.put("lng",lng);
        obj.put("lat",lat);
        obj.put("type",type);
        obj.put("img",img);
        obj.put("name",name);
        obj.put("coach_id",coach_id);
        obj.put("ball_position",ball_position);
        obj.put("price",price);
        obj.put("resident_coach",resident_coach);
        obj.put("support_coach",support_coach);
        obj.put("sandpit",sandpit);
        obj.put("water_barrier",water_barrier);
        obj.put("green",green);
        obj.put("address",address);
        obj.put("info",info);
        obj.put("supporting_introduction",supporting_introduction);
        // videos must not be null. thumbnails must have at least as many entries as videos,
        // because both lists are read at the same index. With an empty videos list, no "video" key
        // is sent.
        if (videos.size()>0) {
            JSONArray array = new JSONArray();
            for (int i=0;i<videos.size();i++) {
                JSONObject obj1 = new JSONObject();
                // The pairing is by index. Two videos v0 and v1 with thumbnails t0 and t1 give
                // [{"img":t0,"video":v0},{"img":t1,"video":v1}].
                obj1.put("img",thumbnails.get(i));
                obj1.put("video",videos.get(i));
                array.add(obj1);
            }
            // The array is stored as its JSON text, so the request carries "video" as a string
            // that holds the encoded array, not as a nested array.
            obj.put("video",array.toString());
        }
        addSubscription(apiStores.createGolfClub(CommonAppConfig.getInstance().getToken(),getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data,String msg) {
                // The reply body is not read. Success only tells the view that the club was
                // created.
                mvpView.getDataSuccess(null);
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
