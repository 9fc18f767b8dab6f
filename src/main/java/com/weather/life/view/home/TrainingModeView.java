/*
 * Callbacks for training mode. BaseView handles generic JsonBean results, and each specific
 * request has its own typed method, among them basic data, device binding, club switching,
 * weather, settings, notices, exercise records, course info, club lists, user info and recent
 * exercises. Only some requests have a matching failure callback. The others rely on getDataFail
 * or report nothing on failure.
 */
package com.weather.life.view.home;

import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubListBean;
import com.weather.life.model.DeviceBean;
import com.weather.life.model.ExerciseBean;
import com.weather.life.model.GolfClubBean;
import com.weather.life.model.JsonBean;
import com.weather.life.model.MusicBean;
import com.weather.life.model.TrainingSettingBean;
import com.weather.life.model.UserBean;
import com.weather.life.model.WeatherBean;
import com.weather.life.view.BaseView;

import java.util.List;

/**
 * @function: 训练模式
 */

public interface TrainingModeView extends BaseView<JsonBean> {

    /**
     * 获取基本数据
     * @param exerciseNum
     * @param clubBean
     * @param exerciseBeans
     * @param deviceBean
     * @param musicBean
     */
    void getBasicData(String exerciseNum, ClubBean clubBean, List<ExerciseBean> exerciseBeans, DeviceBean deviceBean, MusicBean musicBean);

    /**
     * 绑定设备
     * @param isSuccess
     * @param mac
     * @param deviceBean
     */
    void bindDevice(boolean isSuccess, String mac, DeviceBean deviceBean);

    /**
     * 切换球杆
     */
    void switchClubSuccess(ClubBean clubBean);
    /**
     * The failure counterpart of switchClubSuccess passes back only a message, not a club.
     */
    void switchClubFail(String msg);

    /**
     * 天气
     */
    void getWeather(WeatherBean weatherBean);

    /**
     * 配置
     * @param trainingSettingBean
     */
    void getSetting(TrainingSettingBean trainingSettingBean);

    /**
     * The notice text arrives as a plain String, and no failure callback is paired with it.
     */
    void getNoticeSuccess(String msg);

    /**
     * Success passes a message, while the failure callback below takes no arguments.
     */
    void addExerciseRecordSuccess(String msg);
    void addExerciseRecordFail();

    /**
     * Delivers a GolfClubBean, a different type from the ClubBean passed to getBasicData and
     * switchClubSuccess.
     */
    void getGolfClubInfo(GolfClubBean golfClubBean);

    /**
     * Club-list loading has its own success and failure pair, separate from getDataFail.
     */
    void getClubListSuccess(ClubListBean clubListBean);
    void getClubListFail(String msg);

    /**
     * User info arrives typed as a UserBean.
     */
    void getUserInfoSuccess(UserBean userBean);

    /**
     * Recent exercises arrive as a list of ExerciseBean.
     */
    void getRecentExerciseListSuccess(List<ExerciseBean> exerciseBeans);
}
