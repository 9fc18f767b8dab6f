/*
 * Retrofit declaration of the app's HTTP API. Each method ties one endpoint path and HTTP verb to
 * a request shape, and Retrofit builds the implementation. Every endpoint except downloadFileUrl
 * returns Observable<JsonObject>, which the presenters shown subscribe to with ApiCallback, so all
 * of them share its code/data/msg2 envelope handling. Signed-in calls pass the session token in a
 * "token" header. The login, ThirdPartyLogin, getCode, registered, forgotPassword and Game/insert
 * endpoints take no token. POST bodies are ready-made RequestBody objects, so callers serialize
 * before calling.
 */
package com.weather.life.retrofit;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiStores {
    /**
     * The endpoint paths below have no leading slash, so they resolve under this address when it
     * is used as the Retrofit base URL. Retrofit refuses a base URL that does not end in a slash,
     * so the trailing one must stay.
     */
    String API_SERVER_URL = "https://api.service.example/";

    @GET
    @Streaming
    Call<ResponseBody> downloadFileUrl(@Header("token") String token, @Url String fileUrl, @Query("info") String info, @Query("starttime") String starttime, @Query("endtime") String endtime, @Query("excel_out") int excel_out);

    /*用户登录*/
    @POST("api/user/login")
    Observable<JsonObject> login(
            @Body RequestBody route);

    /*第三方登录*/
    @POST("api/user/ThirdPartyLogin")
    Observable<JsonObject> loginByOther(
            @Body RequestBody route);

    //获取验证码
    @POST("api/user/getCode")
    Observable<JsonObject> getCode(
            @Body RequestBody route
    );

    //用户注册
    @POST("api/user/registered")
    Observable<JsonObject> register(
            @Body RequestBody route
    );

    //忘记密码
    @POST("api/user/forgotPassword")
    Observable<JsonObject> forgetPwd(
            @Body RequestBody route
    );

    //更新用户信息
    @POST("api/Member/updateInfo")
    Observable<JsonObject> updateUserInfo(@Header("token") String token,
                                          @Body RequestBody route
    );

    //获取用户信息
    @POST("api/Member/info")
    Observable<JsonObject> getUserInfo(@Header("token") String token
    );

    //获取上传key
    @POST("api/Member/getUploadKey")
    Observable<JsonObject> getUploadKey(@Header("token") String token
    );

    //获取用户球杆列表
    @POST("api/Cue/getList")
    Observable<JsonObject> getClubList(@Header("token") String token
    );

    //获取用户训练设置
    @GET("api/Cue/getSiteInfo")
    Observable<JsonObject> getTrainingSetting(@Header("token") String token
    );

    //更新用户训练设置
    @POST("api/Cue/insetUserCueSiteAll")
    Observable<JsonObject> updateTrainingSetting(@Header("token") String token,
                                                 @Body RequestBody route
    );

    //更新用户设置校正
    @POST("api/Cue/insetUserSiteOne")
    Observable<JsonObject> updateSettingCorrection(@Header("token") String token,
                                                   @Body RequestBody route
    );

    //获取用户设备列表
    @POST("api/Practice/getDeviceList")
    Observable<JsonObject> getDeviceList(@Header("token") String token);

    //设备绑定
    @POST("api/Practice/bindDevice")
    Observable<JsonObject> bindDevice(@Header("token") String token,
                                      @Body RequestBody route
    );

    //删除设备
    @POST("api/Practice/delDevice")
    Observable<JsonObject> deleteDevice(@Header("token") String token,
                                        @Body RequestBody route
    );

    //修改设备名称
    @POST("api/Practice/updateDevice")
    Observable<JsonObject> updateDeviceName(@Header("token") String token,
                                            @Body RequestBody route
    );

    //添加训练记录
    @POST("api/Practice/insertExerciseLog")
    Observable<JsonObject> addExerciseRecord(@Header("token") String token,
                                        @Body RequestBody route
    );

    // 获取最近训练列表
    @POST("api/Practice/getExerciseList")
    Observable<JsonObject> getRecentExerciseList(@Header("token") String token);

    // 获取天气数据
    @POST("api/Practice/getCueWeather")
    Observable<JsonObject> getWeather(@Header("token") String token,
                                      @Body RequestBody route
    );

    // 获取训练基础数据
    @POST("api/Practice/exerciseHot")
    Observable<JsonObject> getTrainingBasicData(@Header("token") String token);

    // 切换球杆
    @POST("api/Cue/switchCue")
    Observable<JsonObject>  switchClub(@Header("token") String token,
                                       @Body RequestBody route
    );

    // 创建个人对局
    @POST("api/Game/insert")
    Observable<JsonObject>  createPersonalMatch(@Body RequestBody route
     );

    // 获取我的社团信息
    @GET("api/Societies/getUserInfo")
    Observable<JsonObject> getGolfClubInfo(@Header("token") String token
    );

    // 创建高尔夫俱乐部
    @POST("api/Societies/insert")
    Observable<JsonObject>  createGolfClub(@Header("token") String token,
                                           @Body RequestBody route
    );

    // 获取高尔夫俱乐部列表
    @POST("api/Societies/getList")
    Observable<JsonObject> getGolfClubList(@Header("token") String token,
                                           @Body RequestBody route
    );

    // 搜索成员
    @POST("api/Member/search")
    Observable<JsonObject>  searchUser(@Header("token") String token,
                                       @Body RequestBody route
    );

    // 获取公告信息
    @GET("api/Training/announcement")
    Observable<JsonObject> getNotice(@Header("token") String token);

    // 获取训练记录分析数据
    @GET("api/Training/getList")
    Observable<JsonObject> getTrainingAnalysis(@Header("token") String token,@Query("cue_id") String cue_id);


    //获取球场列表
    @GET("api/Club/getList")
    Observable<JsonObject> getCourtList(@Header("token") String token,@Query("page") int page
    );

    // 获取上次测试配置
    @GET("api/Test/test_last_time")
    Observable<JsonObject> getLastConfig(@Header("token") String token
    );


    // 测试球杆创建
    @GET("api/Test/create_test")
    Observable<JsonObject> createTest(@Header("token") String token,@Query("cue_id") int cue_id,@Query("type") int type,@Query("num_type") int num_type,@Query("value") String value
    );

    // 获取测试分析数据
    @GET("api/Test/test_analyze")
    Observable<JsonObject> getTestAnalysis(@Header("token") String token, @Query("id") Integer id
    );

    // 获取收货地址
    @GET("api/suggest/get_shipping_address")
    Observable<JsonObject> getShippingAddress(@Header("token") String token
    );

    // 保存收货地址
    @GET("api/suggest/shipping_address")
    Observable<JsonObject> saveShipping(@Header("token") String token, @Query("name") String name, @Query("area") String area, @Query("address") String address,
                                        @Query("contact_number") String phone
    );

    // 提交反馈建议
    @GET("api/suggest/submit_suggest")
    Observable<JsonObject> submitSuggest(@Header("token") String token, @Query("type") int type, @Query("content") String content,
                                         @Query("contact_number") String phone
);


    // 获取会员列表
    @GET("api/Golfer/getList")
    Observable<JsonObject> getGolferList(@Header("token") String token,@Query("page") int page
     );


    /**
     * 用户登出
     */
    @POST("api/Member/SignOut")
    Observable<JsonObject> signOut(
            @Header("token") String token
    );

    /**
     * 获取训练数据分析
     */
    @GET("api/Training/data_analysis")
    Observable<JsonObject> getTrainingDataAnalysis(
            @Header("token") String token,@Query("cue_id") int cue_id
    );
    /**
     * 获取全部练习记录列表
     * page 页数
     * info 输入值
     * starttime 开始时间
     * endtime 结束时间
     * excel_out 导出下载值
     *
     * */
    @GET("api/Practice/getExerciseLogList")
    Observable<JsonObject> getExerciseRecord(
            @Header("token") String token,@Query("page") int page,@Query("info") String info
            ,@Query("starttime") String starttime, @Query("endtime") String endtime, @Query("excel_out") int excel_out
    );


}
