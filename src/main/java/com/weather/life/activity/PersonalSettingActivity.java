/*
 * The personal settings menu. Each row opens another screen, and sign-out is handed to the
 * presenter. The policy and agreement rows open a web view with URLs that initData builds to suit
 * the device language. Those two URL fields are only read in onClick, so initData must have run
 * before a tap reaches them.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.PersonalSettingPresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.PersonalSettingView;

/**
 * 个人设置页面
 */
public class PersonalSettingActivity extends MvpActivity<PersonalSettingPresenter> implements PersonalSettingView,
        View.OnClickListener {

    /**
     * Both URLs are built in initData and carry a lang parameter only for some locales; see the
     * rules there.
     */
    private String privacyUrl;
    private String protocolUrl;

    public static void forward(Context context) {
        Intent intent = new Intent(context, PersonalSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PersonalSettingPresenter createPresenter() {
        return new PersonalSettingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.personal_setting_title));
        findViewById(R.id.tv_personal_home).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.tv_black_list).setOnClickListener(this);
        findViewById(R.id.tv_shipping_address).setOnClickListener(this);
        findViewById(R.id.ll_mine_info).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        findViewById(R.id.tv_user_protocol).setOnClickListener(this);
        findViewById(R.id.tv_suggest).setOnClickListener(this);
        findViewById(R.id.tv_contact_us).setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
        findViewById(R.id.tv_sign_out).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        privacyUrl = "http://app.portal-host.example/portal/page/index?id=49";
        protocolUrl = "http://app.portal-host.example/portal/page/index?id=50";
        // Example traces: zh_CN adds no suffix and uses the base page; zh_TW or zh_HK adds
        // &lang=zh_tw, because any Chinese locale whose country is not CN counts here; en_US adds
        // &lang=en; ja adds &lang=ja; any other language, such as fr, adds nothing.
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
            case R.id.tv_personal_home:
                PersonalHomeActivity.forward(this);
                break;
            case R.id.tv_privacy:
                PersonalPrivacyActivity.forward(this);
                break;
            case R.id.tv_black_list:
                BlackListActivity.forward(this);
                break;
            case R.id.tv_shipping_address:
                ShippingAddressActivity.forward(this);
                break;
            case R.id.ll_mine_info:
                MineInfoActivity.forward(this);
                break;
            case R.id.tv_privacy_policy:
                WebViewActivity.forward(this, privacyUrl);
                break;
            case R.id.tv_user_protocol:
                WebViewActivity.forward(this, protocolUrl);
                break;
            case R.id.tv_suggest:
                SuggestionActivity.forward(this);
                break;
            case R.id.tv_contact_us:
                ContactUsActivity.forward(this);
                break;
            case R.id.tv_about_us:
                AboutUsActivity.forward(this);
                break;
            case R.id.tv_sign_out:
                // The activity is passed as the Context. What sign-out clears and where it
                // navigates are decided by the presenter.
                mvpPresenter.signOut(this);
                break;
        }
    }

    /**
     * Left empty, since no request on this page reports through these generic callbacks.
     */
    @Override
    public void getDataSuccess(JsonBean jsonBean) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
