/*
 * Runs the login screen. It sends taps to the phone-login, registration and forgot-password
 * screens, opens the user agreement and privacy pages in a web view, and starts Douyin, WeChat or
 * Facebook sign-in through ShareSDK. Each third-party path registers a PlatformActionListener. Its
 * onComplete parses the platform's exported user record with fastjson and passes nickname, avatar,
 * user id, a platform label and a union id to LoginPresenter.loginByOther. The loginIsSuccess view
 * callback moves on to the training-mode screen when it receives true. initData builds
 * locale-specific page addresses and shows the privacy dialog until the user has agreed once.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.login.LoginPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.SpUtil;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.login.LoginView;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginView, View.OnClickListener {
    private TextView tv_login;
    private TextView tv_register;
    private TextView tv_other_login;
    private TextView tv_protocol;
    private TextView tv_privacy;
    private String privacyUrl;
    private String protocolUrl;

    /**
     * NEW_TASK together with CLEAR_TASK empties the current task before starting, so login becomes
     * the only activity and Back leaves the app. The flags also let a non-activity Context make
     * this call.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void loginIsSuccess(boolean success) {
        // A false result shows nothing from this method.
        if (success) {
            ToastUtil.show(WordUtil.getString(this,R.string.login_success));
            //登录成功跳训练模式
            TrainingModeActivity.loginForward(this);
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String message) {

    }

    @Override
    protected void initView() {
        tv_login = findViewById(R.id.tv_login);
        tv_register = findViewById(R.id.tv_register);
        tv_other_login = findViewById(R.id.tv_other_login);
        tv_protocol = findViewById(R.id.tv_protocol);
        tv_privacy = findViewById(R.id.tv_privacy);
        findViewById(R.id.iv_wechat).setOnClickListener(this);
        findViewById(R.id.iv_tiktok).setOnClickListener(this);
        findViewById(R.id.iv_facebook).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_other_login.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Base addresses of the privacy and agreement pages. The language branch below may append
        // a lang query parameter to both.
        privacyUrl = "http://app.sample-site.example/portal/page/index?id=49";
        protocolUrl = "http://app.sample-site.example/portal/page/index?id=50";

        // Picks a lang suffix from the device locale. Chinese outside mainland China gets zh_tw,
        // mainland Chinese gets none, English and Japanese get en and ja, and any other language
        // keeps the base address. For example, language zh with country HK appends &lang=zh_tw.
        if ("zh".equals(getResources().getConfiguration().locale.getLanguage())) {
            if (!"CN".equals(getResources().getConfiguration().locale.getCountry())) {
                privacyUrl += "&lang=zh_tw";
                protocolUrl += "&lang=zh_tw";
            }
        } else if ("en".equals(getResources().getConfiguration().locale.getLanguage())) {
            privacyUrl += "&lang=en";
            protocolUrl += "&lang=en";
        } else if ("ja".equals(getResources().getConfiguration().locale.getLanguage())) {
            privacyUrl += "&lang=ja";
            protocolUrl += "&lang=ja";
        }
        // The stored privacyPolicy value serves as the consent flag. A null or empty value means
        // the dialog is shown each time initData runs, until the user agrees.
        if (TextUtils.isEmpty(SpUtil.getInstance().getStringValue("privacyPolicy"))) {
            DialogUtil.showPrivacyPolicyDialog(this, privacyUrl, protocolUrl, new DialogUtil.SimpleCallback3() {
                @Override
                public void onClick(boolean agree) {
                    if (agree) {
                        // Any non-empty value marks consent, because the value is only ever tested
                        // for emptiness.
                        SpUtil.getInstance().setStringValue("privacyPolicy", "privacyPolicy");
                    } else {
                        // Declining ends the whole process rather than just this screen, so the
                        // app cannot be used without agreeing.
                        System.exit(0);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        // tv_login and tv_other_login share one case, and both open the phone login screen.
        switch (v.getId()) {
            case R.id.tv_forget_pwd://忘记密码
                ForgetPwdActivity.forward(mActivity);
                break;
            case R.id.tv_login://登录
            case R.id.tv_other_login://其它登录
                PhoneLoginActivity.forward(mActivity);
                break;
            case R.id.tv_register://注册
                RegisterActivity.forward(this);
                break;
            case R.id.iv_tiktok://抖音
                loginByDouyin();
                break;
            case R.id.iv_wechat://微信
                loginByWx();
                break;
            case R.id.iv_facebook://facebook
                loginByFacebook();
                break;
            case R.id.tv_protocol://用户协议
                WebViewActivity.forward(this, protocolUrl);
                break;
            case R.id.tv_privacy://隐私政策
                WebViewActivity.forward(this, privacyUrl);
                break;
        }
    }

    //抖音登录
    private void loginByDouyin() {
        Platform dy;
        try {
            dy = ShareSDK.getPlatform(Douyin.NAME);//参数是类名，也可用打包类。 cn.sharesdk.douyin.Douyin.NAME
        }catch (Throwable e){
            e.printStackTrace();
            dy = null;
        }
        dy.isClientValid();

        // Any saved Douyin authorization is removed first, so each tap runs a fresh authorization
        // instead of reusing the stored one.
        if (dy.isAuthValid()) { //判断是否已经存在授权状态，可以使用此方法检查一遍
            dy.removeAccount(true); //移除授权信息
        }
        dy.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //获取用户资料
                PlatformDb db = platform.getDb();
                // exportData returns the platform record as a JSON string. This path reads the
                // nickname, avatar, userID and union_id keys and labels the call TikTok.
                String s = db.exportData();
                JSONObject jsonObject = JSON.parseObject(s);
                mvpPresenter.loginByOther(jsonObject.getString("nickname"), jsonObject.getString("avatar"), jsonObject.getString("userID"), "TikTok", jsonObject.getString("union_id"));

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Douyin and WeChat errors show the throwable's message as a toast.
                ToastUtil.show(throwable.getMessage());

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  登录取消");
                ToastUtil.show("登录取消");
            }
        });
        // ShareSDK receives this activity just before authorize starts the flow. The listener set
        // above then gets the result on onComplete, onError or onCancel.
        dy.SSOSetting(false);
        ShareSDK.setActivity(mActivity);
        dy.authorize(); //要功能，不要数据
    }

    //微信登录
    private void loginByWx() {
        Platform wx;
        try {
            wx = ShareSDK.getPlatform(Wechat.NAME);//参数是类名，也可用打包类。 cn.sharesdk.wechat.friends.Wechat.NAME
        }catch (Throwable e){
            e.printStackTrace();
            wx = null;
        }
        wx.SSOSetting(false);  //不使用SSO授权
        PlatformActionListener listener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb db = platform.getDb();
                String s = db.exportData();
                JSONObject jsonObject = JSON.parseObject(s);
                // The WeChat export uses the keys icon, openid and unionid, so the same
                // loginByOther parameters are filled from different names than in the Douyin path.
                mvpPresenter.loginByOther(jsonObject.getString("nickname"), jsonObject.getString("icon"), jsonObject.getString("openid"), "wechat", jsonObject.getString("unionid"));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.show(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.show("登录取消");
            }
        };
        wx.setPlatformActionListener(listener);

        // Unlike the Douyin path, no saved authorization is removed before this call.
        wx.showUser(null);//授权并获取用户信息
    }

    //facebook登录
    private void loginByFacebook() {
        Platform fb;
        try {
            fb = ShareSDK.getPlatform(Facebook.NAME);//参数是类名，也可用打包类。 cn.sharesdk.facebook.Facebook.NAME
        }catch (Throwable e){
            e.printStackTrace();
            fb = null;
        }
        fb.SSOSetting(false);  //不使用SSO授权
        PlatformActionListener listener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //获取用户资料
                PlatformDb db = platform.getDb();
                String s = db.exportData();
                JSONObject jsonObject = JSON.parseObject(s);
                // The Facebook path reads icon for the avatar and userID and union_id for the ids,
                // and labels the call Facebook.
                mvpPresenter.loginByOther(jsonObject.getString("nickname"), jsonObject.getString("icon"), jsonObject.getString("userID"), "Facebook", jsonObject.getString("union_id"));

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // On this path an error is only printed and logged, without a toast, and onCancel
                // below does nothing.
                throwable.printStackTrace();
                Log.e("ShareSDK", "===========================登录失败"+throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        };
        fb.setPlatformActionListener(listener);
        fb.showUser(null);//授权并获取用户信息
    }

}
