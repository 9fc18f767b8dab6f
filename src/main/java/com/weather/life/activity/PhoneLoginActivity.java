/*
 * The phone login screen. It offers phone-and-password login with a country-code picker, plus
 * third-party sign-in through ShareSDK for three platforms. initData builds the prefix list and
 * the language-specific policy URLs. A login tap validates the input and sends "prefix-number"
 * with the password to the presenter. Third-party flows read the platform's stored user data on
 * completion and pass it to loginByOther. The presenter answers through loginIsSuccess, which
 * re-enables the button and, on success, moves on to TrainingModeActivity.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weather.life.R;
import com.weather.life.adapter.PhonePrefixAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.model.PhonePrefixBean;
import com.weather.life.presenter.login.PhoneLoginPresenter;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.login.PhoneLoginView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 电话号码登录页面
 */
public class PhoneLoginActivity extends MvpActivity<PhoneLoginPresenter> implements PhoneLoginView,
        View.OnClickListener {

    private EditText et_phone;
    private EditText et_pwd;
    private TextView tv_login;
    private TextView tv_forget_pwd;
    private TextView tv_register;
    private LinearLayout ll_agree;
    /**
     * Its selected state is the only record of whether the user agreed to the terms. The login tap
     * checks it before calling the presenter.
     */
    private ImageView iv_agree;
    private TextView tv_protocol;
    private TextView tv_privacy;
    private TextView tv_prefix;

    /**
     * Order matters: entry 0 is the default selection, and popup positions index straight into
     * this list.
     */
    private List<PhonePrefixBean> prefixList;
    /**
     * The current country code. Its prefix is joined to the typed number with a hyphen when
     * logging in.
     */
    private PhonePrefixBean prefixBean;
    private String privacyUrl;
    private String protocolUrl;

    public static void forward(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_pwd = findViewById(R.id.et_pwd);
        tv_login = findViewById(R.id.tv_login);
        tv_forget_pwd = findViewById(R.id.tv_forget_pwd);
        tv_register = findViewById(R.id.tv_register);
        ll_agree = findViewById(R.id.ll_agree);
        iv_agree = findViewById(R.id.iv_agree);
        tv_protocol = findViewById(R.id.tv_protocol);
        tv_privacy = findViewById(R.id.tv_privacy);
        tv_prefix = findViewById(R.id.tv_prefix);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_wechat).setOnClickListener(this);
        findViewById(R.id.iv_tiktok).setOnClickListener(this);
        findViewById(R.id.iv_facebook).setOnClickListener(this);
        findViewById(R.id.ll_prefix).setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        ll_agree.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A new list is built each time initData runs. Code "1" appears twice, for USA and Canada,
        // and both produce the same "1-" login string.
        prefixList = new ArrayList<>();
        prefixList.add(new PhonePrefixBean("86", "中国"));
        prefixList.add(new PhonePrefixBean("60", "Malaysia"));
        prefixList.add(new PhonePrefixBean("62", "Indonesia"));
        prefixList.add(new PhonePrefixBean("63", "Pilipinas"));
        prefixList.add(new PhonePrefixBean("65", "Singapore"));
        prefixList.add(new PhonePrefixBean("66", "ประเทศไทย"));
        prefixList.add(new PhonePrefixBean("671", "Guam"));
        prefixList.add(new PhonePrefixBean("673", "Brunei"));
        prefixList.add(new PhonePrefixBean("81", "日本"));
        prefixList.add(new PhonePrefixBean("82", "한국"));
        prefixList.add(new PhonePrefixBean("84", "Việt Nam"));
        prefixList.add(new PhonePrefixBean("852", "香港"));
        prefixList.add(new PhonePrefixBean("853", "澳門"));
        prefixList.add(new PhonePrefixBean("855", "Combodia"));
        prefixList.add(new PhonePrefixBean("856", "Laotian"));
        prefixList.add(new PhonePrefixBean("886", "臺灣"));
        prefixList.add(new PhonePrefixBean("1", "USA"));
        prefixList.add(new PhonePrefixBean("1", "Canada"));
        prefixList.add(new PhonePrefixBean("61", "Australia"));
        prefixList.add(new PhonePrefixBean("64", "New Zealand"));
        prefixList.add(new PhonePrefixBean("44", "England"));
        prefixList.add(new PhonePrefixBean("33", "France"));
        prefixList.add(new PhonePrefixBean("49", "Deutschland"));
        prefixList.add(new PhonePrefixBean("52", "Mexico"));
        prefixList.add(new PhonePrefixBean("353", "Éire"));
        prefixList.add(new PhonePrefixBean("34", "España"));
        prefixList.add(new PhonePrefixBean("27", "South Africa"));
        prefixList.add(new PhonePrefixBean("31", "Nederland"));
        prefixList.add(new PhonePrefixBean("43", "Österreich"));
        prefixList.add(new PhonePrefixBean("32", "Belgien"));
        prefixList.add(new PhonePrefixBean("39", "Italia"));
        prefixList.add(new PhonePrefixBean("358", "Suomi"));
        prefixList.add(new PhonePrefixBean("46", "Sverige"));
        prefixList.add(new PhonePrefixBean("41", "Schweiz"));
        prefixList.add(new PhonePrefixBean("420", "Česká republika"));
        prefixList.add(new PhonePrefixBean("352", "Luxemburg"));
        prefixList.add(new PhonePrefixBean("47", "Norway"));
        prefixList.add(new PhonePrefixBean("45", "Danmark"));
        prefixList.add(new PhonePrefixBean("91", "भारत"));
        prefixList.add(new PhonePrefixBean("7", "Россия"));
        prefixList.add(new PhonePrefixBean("973", "Bahrain"));
        prefixList.add(new PhonePrefixBean("966", "Saudi Arabia"));
        prefixList.add(new PhonePrefixBean("98", "Iran"));
        prefixList.add(new PhonePrefixBean("90", "Turkey"));
        prefixList.add(new PhonePrefixBean("212", "Morocco"));
        // Only the field is set here; tv_prefix is not updated, so its text changes only when the
        // user picks an entry in the popup.
        prefixBean = prefixList.get(0);

        // Uses the same locale rules as the settings page. For example, zh_TW gets &lang=zh_tw,
        // zh_CN keeps the base page, en_US gets &lang=en, and any other language gets no suffix.
        privacyUrl = "http://app.portal-host.example/portal/page/index?id=49";
        protocolUrl = "http://app.portal-host.example/portal/page/index?id=50";
        if ("zh".equals(getResources().getConfiguration().locale.getLanguage())) {
            if (!"CN".equals(getResources().getConfiguration().locale.getCountry())) {
                privacyUrl = privacyUrl + "&lang=zh_tw";
                protocolUrl = protocolUrl + "&lang=zh_tw";
            }
        } else if ("en".equals(getResources().getConfiguration().locale.getLanguage())) {
            privacyUrl = privacyUrl + "&lang=en";
            protocolUrl = protocolUrl + "&lang=en";
        } else if ("ja".equals(getResources().getConfiguration().locale.getLanguage())) {
            privacyUrl = privacyUrl + "&lang=ja";
            protocolUrl = protocolUrl + "&lang=ja";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_prefix:
                choosePhonePrefix();
                break;
            case R.id.iv_facebook:
                loginByFacebook();
                break;
            case R.id.iv_tiktok:
                loginByDouyin();
                break;
            case R.id.iv_wechat:
                loginByWx();
                break;
            case R.id.tv_login:
                // Checks run in order: phone, then password, then agreement. The first one that
                // fails shows its toast and stops, so the presenter is called only when all three
                // pass.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(this, R.string.login_input_phone_hint));
                } else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(this, R.string.login_input_pwd_hint));
                } else if (!iv_agree.isSelected()) {
                    ToastUtil.show(WordUtil.getString(this, R.string.login_agree_tip));
                } else {
                    // Disabling the button blocks repeated taps while the request is pending.
                    // loginIsSuccess enables it again whatever the outcome.
                    tv_login.setEnabled(false);
                    // Example: with the default prefix 86 and typed number 12345, the account
                    // string sent is "86-12345". The number is used as typed, without trimming.
                    mvpPresenter.login(prefixBean.getPrefix() + "-" + et_phone.getText().toString(), et_pwd.getText().toString());
                }
                break;
            case R.id.tv_forget_pwd:
                ForgetPwdActivity.forward(mActivity);
                break;
            case R.id.tv_register:
                RegisterActivity.forward(mActivity);
                break;
            case R.id.ll_agree:
                // The whole agreement row toggles the check image, so a tap anywhere on the row
                // flips the agreement.
                iv_agree.setSelected(!iv_agree.isSelected());
                break;
            case R.id.tv_protocol:
                WebViewActivity.forward(this, protocolUrl);
                break;
            case R.id.tv_privacy:
                WebViewActivity.forward(this, privacyUrl);
                break;
        }
    }

    /**
     * Builds a new popup each time it is opened, listing prefixList. The fourth constructor
     * argument makes it focusable, and together with setOutsideTouchable a touch outside or the
     * back key dismisses it.
     */
    private void choosePhonePrefix() {
        View view = LayoutInflater.from(PhoneLoginActivity.this)
                .inflate(R.layout.view_phone_prefix_pop, null);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView = view.findViewById(R.id.rv_choose);
        PhonePrefixAdapter adapter = new PhonePrefixAdapter(R.layout.item_phone_prefix, prefixList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes prefixList directly because the adapter was built on that
                // same list. For example, picking the twelfth row selects code 852 and shows
                // "+852".
                popupWindow.dismiss();
                prefixBean = prefixList.get(position);
                tv_prefix.setText("+" + prefixList.get(position).getPrefix());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        popupWindow.showAsDropDown(tv_prefix);
    }

    /**
     * Clears any existing authorization first, so authorize() always asks the user to sign in
     * again rather than reusing an earlier grant.
     */
    private void loginByDouyin() {
        Platform douyin = null;
        try {
            douyin = ShareSDK.getPlatform(Douyin.NAME);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        douyin.isClientValid();
        boolean isAuthValid = douyin.isAuthValid();//检查是否已经授权，如果已授权，这里会返回true， 否则返回false
        if (isAuthValid) {
            douyin.removeAccount(true);
        }
        douyin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The user data is the platform's locally stored record exported as JSON. Key
                // names differ by platform: this flow reads avatar, userID and union_id, while the
                // WeChat flow reads icon, openid and unionid.
                JSONObject jsonObject = JSON.parseObject(platform.getDb().exportData());
                // 获取授权的用户信息
                String nickname = jsonObject.getString("nickname");
                String icon = jsonObject.getString("avatar");
                String openid = jsonObject.getString("userID");
                String unionid = jsonObject.getString("union_id");
                // The fourth argument tells the presenter which platform the ids come from.
                mvpPresenter.loginByOther(nickname, icon, openid, "TikTok", unionid);
            }

            @Override
            public void onError(Platform platform, int i, Throwable t) {
                ToastUtil.show(t.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  登录取消");
                ToastUtil.show("登录取消");
            }
        });
        douyin.SSOSetting(false);
        // Gives ShareSDK this activity to launch the authorization screen from. It must run before
        // authorize().
        ShareSDK.setActivity(mActivity);
        douyin.authorize();
    }

    /**
     * 微信授权
     */
    private void loginByWx() {
        // Unlike the Douyin flow, this keeps any existing authorization and calls showUser(null)
        // instead of authorize(). onComplete then reads the stored record in the same way.
        Platform wechat = null;
        try {
            //微信登录
            wechat = ShareSDK.getPlatform(Wechat.NAME);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                JSONObject jsonObject = JSON.parseObject(platform.getDb().exportData());
                // 获取授权的用户信息
                String nickname = jsonObject.getString("nickname");
                String icon = jsonObject.getString("icon");
                String openid = jsonObject.getString("openid");
                String unionid = jsonObject.getString("unionid");
                mvpPresenter.loginByOther(nickname, icon, openid, "wechat", unionid);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.show(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.show("登录取消");
            }
        });
        // 获取用户资料
        wechat.showUser(null);
    }

    /**
     * Facebook授权
     */
    private void loginByFacebook() {
        // Reads the same userID and union_id keys as the Douyin flow, but takes the avatar from
        // icon. Errors are only logged and a cancel does nothing, so the user sees no toast from
        // this flow.
        Platform facebook = null;
        try {
            //FB登录
            facebook = ShareSDK.getPlatform(Facebook.NAME);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        facebook.SSOSetting(false);
        facebook.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                JSONObject jsonObject = JSON.parseObject(platform.getDb().exportData());
                // 获取授权的用户信息
                String nickname = jsonObject.getString("nickname");
                String icon = jsonObject.getString("icon");
                String openid = jsonObject.getString("userID");
                String unionid = jsonObject.getString("union_id");
                mvpPresenter.loginByOther(nickname, icon, openid, "Facebook", unionid);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Log.e("ShareSDK", "===========================" + "登录失败" + throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // 获取用户资料
        facebook.showUser(null);
    }

    /**
     * Login results do not arrive here; they come back through loginIsSuccess.
     */
    @Override
    public void getDataSuccess(JsonBean jsonBean) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    /**
     * Runs after every phone-login attempt. The button is re-enabled in all cases, and a failure
     * stays on this screen without a message from this method.
     */
    @Override
    public void loginIsSuccess(boolean isSuccess) {
        tv_login.setEnabled(true);
        if (isSuccess) {
            ToastUtil.show(WordUtil.getString(this, R.string.login_success));
            TrainingModeActivity.loginForward(this);
        }
    }
}
