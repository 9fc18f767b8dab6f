/*
 * Base observer for the API's Observable responses, turning a JSON envelope or a thrown exception
 * into simpler string callbacks for the presenters. onNext reads the integer "code" and picks a
 * localized message from "msg2". It then sends code 0 to onSuccess with "data", code 10 to the
 * two-argument onFailure, code 700 to a forced logout and other codes to onFailure. onError turns
 * an exception into text and calls onError(String) and then onFinish. onComplete also calls
 * onFinish.
 */
package com.weather.life.retrofit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.weather.life.AppManager;
import com.weather.life.CommonAppConfig;
import com.weather.life.activity.LoginActivity;
import com.weather.life.util.LogUtil;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public abstract class ApiCallback extends DisposableObserver<JsonObject> {
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String msg = "";
        // 502 and 404 become a generic server-error text and 504 a weak-network text; any other
        // status keeps the exception's own message.
        if (e instanceof HttpException) {     //   HTTP错误
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            msg = httpException.getMessage();
            LogUtil.d("code="+code);
            if (code == 502 || code == 404) {
                msg = "服务器异常，请稍后再试";
            }else  if (code == 504) {
                msg = "网络不给力";
            }
        } else {
            // Any throwable that is not an HTTP error, a timeout or parse failure included, is
            // reported as no network connection.
            msg = "无网络连接";  //均视为网络错误
        }
        onError(msg);
        onFinish();
    }

    @Override
    public void onNext(JsonObject response) {
        // The Gson object is turned back into text and reparsed with fastjson, so the rest of the
        // method uses fastjson lookups.
        JSONObject jsonobject = JSON.parseObject(response.toString());
        String message2 = jsonobject.getString("msg2");
        String message = "";
        // msg2 holds JSON text keyed by language. A zh_CN locale reads "cn", other Chinese locales
        // read "us", English reads "en" and Japanese "ja". Every other language, or a missing key,
        // leaves the message empty.
        if(!TextUtils.isEmpty(message2)){
            JSONObject jsonobj2 = JSONObject.parseObject(message2);
            if("zh".equals(AppManager.mContext.getResources().getConfiguration().locale.getLanguage())){
                if("CN".equals(AppManager.mContext.getResources().getConfiguration().locale.getCountry())){
                    if(!TextUtils.isEmpty(jsonobj2.getString("cn"))){
                        message = jsonobj2.getString("cn");
                    }else{
                        message = "";
                    }
                }else {
                    if(!TextUtils.isEmpty(jsonobj2.getString("us"))){
                        message = jsonobj2.getString("us");
                    }else{
                        message = "";
                    }

                }
            }else if("en".equals(AppManager.mContext.getResources().getConfiguration().locale.getLanguage())){
                if(!TextUtils.isEmpty(jsonobj2.getString("en"))){
                    message = jsonobj2.getString("en");
                }else{
                    message = "";
                }
            }else if("ja".equals(AppManager.mContext.getResources().getConfiguration().locale.getLanguage())){
                if(!TextUtils.isEmpty(jsonobj2.getString("ja"))){
                    message = jsonobj2.getString("ja");
                }else{
                    message = "";
                }
            }else{
                message = "";
            }

        }

        // getIntValue yields 0 when "code" is missing, so a response with no code is treated as
        // success.
        if (jsonobject.getIntValue("code")==0) {
            onSuccess(jsonobject.getString("data"),message);
        }else if(jsonobject.getIntValue("code")==10){
            // The two-argument onFailure has an empty default body, and the presenters in this
            // document do not override it, so code 10 reaches them through no callback.
            onFailure(jsonobject.getIntValue("code"),message);
        }else if(jsonobject.getIntValue("code")==700){
            // Code 700 clears the stored login, opens LoginActivity from the application context
            // and replaces the message with a fixed "logged in elsewhere" text.
            CommonAppConfig.getInstance().clearLoginInfo();
            LoginActivity.forward(AppManager.mContext);
            message = "您的账号已在其他地方登录";
            onFailure(message);
        }else{
            onFailure(message);
        }

    }

    /**
     * 完成
     */
    @Override
    public void onComplete() {
        // Without this, onFinish would run only on errors, because onNext never calls it.
        onFinish();
    }

    public abstract void onFinish();

    public abstract void onSuccess(String data,String message);

    public abstract void onFailure(String msg);

    /**
     * Overridden only by callers that need the numeric code; it is called only for code 10.
     */
    public void onFailure(int code,String msg) {
    }

    public abstract void onError(String msg);
}
