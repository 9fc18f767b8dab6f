/*
 * Presenter for the training-mode main screen. Each public method starts one request through
 * addSubscription with the token from CommonAppConfig; write requests also send a JSON body built
 * with getRequestBody. On success the callback parses the response string with fastjson, often
 * from one named field, and passes typed beans to the attached TrainingModeView. The view must be
 * attached in the constructor before any call, since every callback uses mvpView. getSetting,
 * getBasicData, getGolfClubInfo, getRecentExerciseList, getWeather, getNotice and getUserInfo
 * leave both failure callbacks empty, so the view gets no callback when those requests fail.
 */
package com.weather.life.presenter.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.CommonAppConfig;
import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubListBean;
import com.weather.life.model.DeviceBean;
import com.weather.life.model.ExerciseBean;
import com.weather.life.model.GolfClubBean;
import com.weather.life.model.MusicBean;
import com.weather.life.model.TrainingSettingBean;
import com.weather.life.model.UserBean;
import com.weather.life.model.WeatherBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.util.ToastUtil;
import com.weather.life.view.home.TrainingModeView;

import java.util.List;

/**
 * 练习模式-主页面
 */
public class TrainingModePresenter extends BasePresenter<TrainingModeView> {


    /**
     * Attaches the view first, so every callback below can reach mvpView.
     */
    public TrainingModePresenter(TrainingModeView mvpView) {
        attachView(mvpView);
    }

    public void getList() {
        addSubscription(apiStores.getClubList(CommonAppConfig.getInstance().getToken()), new ApiCallback() {

            @Override
            public void onSuccess(String s, String info) {
                // The whole response string is the club list and is parsed straight into
                // ClubListBean, with no wrapping field.
                ClubListBean bean = JSON.parseObject(s, ClubListBean.class);
                mvpView.getClubListSuccess(bean);
            }

            @Override
            public void onFailure(String error) {
                // onFailure and onError both go to getClubListFail with the message, so the view
                // handles them the same way.
                mvpView.getClubListFail(error);
            }

            @Override
            public void onError(String error) {
                mvpView.getClubListFail(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    public void getSetting() {
        addSubscription(apiStores.getTrainingSetting(CommonAppConfig.getInstance().getToken()), new ApiCallback() {

            @Override
            public void onSuccess(String s, String info) {
                // The settings sit under the UserSite field. The response is parsed twice: first
                // into a JSONObject to take that field as text, then that text into
                // TrainingSettingBean.
                TrainingSettingBean bean = JSON.parseObject(JSON.parseObject(s).getString("UserSite"), TrainingSettingBean.class);
                mvpView.getSetting(bean);
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }


        });
    }


    public void getBasicData() {
        addSubscription(apiStores.getTrainingBasicData(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String s, String info) {
                JSONObject obj = JSON.parseObject(s);
                // The count is kept as the string the server sent and passed on unchanged.
                String exercise_num = obj.getString("exercise_num");//练习数据条数
                // Each part is pulled out by field name. CueService becomes the club bean,
                // exerciseList the exercise list, DeviceInfo the device and music the music bean.
                ClubBean cueService = JSON.parseObject(obj.getString("CueService"), ClubBean.class);
                List<ExerciseBean> exerciseList = JSON.parseArray(obj.getString("exerciseList"), ExerciseBean.class);
                DeviceBean deviceInfo = JSON.parseObject(obj.getString("DeviceInfo"), DeviceBean.class);
                MusicBean music = JSON.parseObject(obj.getString("music"), MusicBean.class);
                GolfClubBean golfClubBean = JSON.parseObject(obj.getString("societies"), GolfClubBean.class);
                // Arguments follow the view method's order: count, club, exercise list, device,
                // music.
                mvpView.getBasicData(exercise_num, cueService, exerciseList, deviceInfo, music);
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }

        });
    }


    public void getGolfClubInfo() {
        addSubscription(apiStores.getGolfClubInfo(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String s, String info) {
                // Only the societies field is read, and it is mapped into GolfClubBean.
                GolfClubBean golfClubBean = JSON.parseObject(JSON.parseObject(s).getString("societies"), GolfClubBean.class);
                mvpView.getGolfClubInfo(golfClubBean);
            }

            @Override
            public void onFailure(String error) {


            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }

        });
    }


    public void switchClub(ClubBean clubBean) {
        JSONObject obj = new JSONObject();
        // Integer.valueOf makes cue_id a JSON number in the body rather than text.
        obj.put("cue_id", Integer.valueOf(clubBean.getId()));
        addSubscription(apiStores.switchClub(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String s, String info) {
                // The response body is not read; the view gets back the same ClubBean the caller
                // passed in.
                mvpView.switchClubSuccess(clubBean);
            }

            @Override
            public void onFailure(String error) {
                mvpView.switchClubFail(error);
            }

            @Override
            public void onError(String error) {
                mvpView.switchClubFail(error);
            }

            @Override
            public void onFinish() {

            }

        });
    }


    /**
     * Saves one shot. cue_id is sent as a number, and every other measure goes as the string
     * given, under a key matching its parameter name.
     */
    public void addExerciseRecord(int cue_id, String flying_distance, String clubhead_speed, String ball_speed, String efficiency, String overhang, String flying_height, String flight_duration, String tid) {
        JSONObject obj = new JSONObject();
        obj.put("cue_id", cue_id);
        obj.put("flying_distance", flying_distance);
        obj.put("clubhead_speed", clubhead_speed);
        obj.put("ball_speed", ball_speed);
        obj.put("efficiency", efficiency);
        obj.put("overhang", overhang);
        obj.put("flying_height", flying_height);
        obj.put("flight_duration", flight_duration);
        obj.put("tid", tid);


        addSubscription(apiStores.addExerciseRecord(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String s, String info) {
                JSONObject jsonObject = JSON.parseObject(s);
                // Only the music field of the response is passed on; getString gives null if that
                // key is absent.
                String music = jsonObject.getString("music");
                mvpView.addExerciseRecordSuccess(music);
            }

            @Override
            public void onFailure(String error) {
                // Both failure paths call addExerciseRecordFail with no message.
                mvpView.addExerciseRecordFail();
            }

            @Override
            public void onError(String error) {
                mvpView.addExerciseRecordFail();
            }

            @Override
            public void onFinish() {

            }

        });
    }


    public void getRecentExerciseList() {
        addSubscription(apiStores.getRecentExerciseList(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String s, String info) {
                // The response is a bare JSON array of exercises, parsed with no wrapping field.
                List<ExerciseBean> list = JSON.parseArray(s, ExerciseBean.class);
                mvpView.getRecentExerciseListSuccess(list);
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }

        });
    }


    public void getWeather(String lat, String lng, String type) {
        JSONObject obj = new JSONObject();
        // lat, lng and type go into the body as the strings given.
        obj.put("lat", lat);
        obj.put("lng", lng);
        obj.put("type", type);

        addSubscription(apiStores.getWeather(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String s, String info) {
                WeatherBean bean = JSON.parseObject(s, WeatherBean.class);
                mvpView.getWeather(bean);
            }

            @Override
            public void onFailure(String error) {


            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }

        });
    }


    /**
     * 绑定设备
     */
    public void bindDevice(String deviceName, String mac) {
        JSONObject obj = new JSONObject();
        // The body carries the device name and its mac.
        obj.put("name", deviceName);
        obj.put("mac", mac);

        addSubscription(apiStores.bindDevice(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String s, String info) {
                DeviceBean deviceBean = JSON.parseObject(s, DeviceBean.class);
                // mac is echoed back with the result flag, so the view knows which device the
                // result is for.
                mvpView.bindDevice(true, mac, deviceBean);
            }

            @Override
            public void onFailure(int code, String error) {
                // Only failure code 10 is handled: its message is toasted and the view is told the
                // bind failed, with a null bean. Other codes, and the String-only failure and
                // error callbacks, do nothing.
                if (code == 10) {
                    ToastUtil.show(error);
                    mvpView.bindDevice(false, mac, null);
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onFinish() {

            }

        });
    }


    /**
     * 获取消息通知
     */
    public void getNotice() {
        addSubscription(apiStores.getNotice(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String s, String info) {
                // The notice response reaches the view as the raw string, unparsed.
                mvpView.getNoticeSuccess(s);
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }

        });
    }


    public void getUserInfo() {
        addSubscription(apiStores.getUserInfo(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String s, String info) {
                UserBean user = JSON.parseObject(s, UserBean.class);
                // Nickname and avatar are stored in CommonAppConfig before the view is called, so
                // config reads made from getUserInfoSuccess see the new values.
                CommonAppConfig.getInstance().saveUserInfo(user.getUser_nickname(), user.getAvatar());

                mvpView.getUserInfoSuccess(user);
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }

        });
    }
}
