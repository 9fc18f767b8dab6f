/*
 * Lets a user reset a password by phone. The user picks a calling-code prefix from a popup list,
 * requests a verification code, then submits the phone, code and new password through the
 * presenter. Both requests send the phone as the prefix, a hyphen, then the typed number. While a
 * request is in flight its button is disabled, and the presenter's callbacks enable it again. A
 * successful code request starts a 60-second countdown, driven by a Handler that re-posts itself
 * once a second. The click and callback paths rely on initData having built the prefix list, the
 * default prefix and that Handler.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weather.life.R;
import com.weather.life.adapter.PhonePrefixAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.model.PhonePrefixBean;
import com.weather.life.presenter.login.ForgetPwdPresenter;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.login.ForgetPwdView;

import java.util.ArrayList;
import java.util.List;

public class ForgetPwdActivity extends MvpActivity<ForgetPwdPresenter> implements ForgetPwdView, View.OnClickListener {

    /**
     * Starts this screen from any context with no extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    private TextView tv_get_code;
    private TextView tv_confirm;
    private EditText et_phone;
    private EditText et_pwd;
    private EditText et_pwd_confirm;
    private EditText et_code;
    /**
     * Labels for the code button: the idle label, and the countdown label that gets the seconds
     * left appended; both are loaded in initView.
     */
    private String getCodeString;
    private String getCodeAgainString;
    /**
     * Created in initData; each message it receives is one countdown tick.
     */
    private Handler handler;
    /**
     * TOTAL is the countdown length in seconds. count holds the seconds left and goes back to
     * TOTAL when a countdown ends, so the next one starts fresh.
     */
    private static final int TOTAL = 60;
    private int count = TOTAL;

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(mActivity, R.string.forget_pwd_title));
        setBackBtn();
        getCodeString = WordUtil.getString(this, R.string.login_get_code);
        getCodeAgainString = WordUtil.getString(this, R.string.login_get_code_again);
        et_phone = findViewById(R.id.et_phone);
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd_confirm = findViewById(R.id.et_pwd_confirm);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_prefix = findViewById(R.id.tv_prefix);
        tv_get_code.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // The whole prefix row, not just its text, opens the prefix popup.
        findViewById(R.id.ll_prefix).setOnClickListener(this);
    }

    /**
     * prefixList is shown in the popup in this same order, and prefixBean is the chosen entry
     * whose prefix goes in front of the phone number in both requests.
     */
    private List<PhonePrefixBean> prefixList;
    private TextView tv_prefix;
    private PhonePrefixBean prefixBean;


    @Override
    protected void initData() {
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
        // USA and Canada share "1". The popup picks by list position, so the duplicate is
        // harmless, and both give the same request prefix.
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
        // The default is the first entry, "86". The initial text of tv_prefix comes from the
        // layout and is not set here.
        prefixBean = prefixList.get(0);
        // One tick per message. Starting at count 60, the first tick shows "(59s)" and posts again
        // 1000 ms later. The tick that takes count from 1 to 0 restores the idle label, resets
        // count to 60 and re-enables the button. That gives 59 visible numbers before the button
        // works again.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                count--;
                if (count > 0) {
                    tv_get_code.setText(getCodeAgainString + "(" + count + "s)");
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    tv_get_code.setText(getCodeString);
                    count = TOTAL;
                    if (tv_get_code != null) {
                        tv_get_code.setEnabled(true);
                    }
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onDestroy() {
        // The countdown ends with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(JsonBean jsonBean) {
        // Code request succeeded, so the first tick runs at once. The button stays disabled from
        // getCode until the countdown finishes.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void getDataFail(String msg) {
        // On failure the button is enabled with no countdown. The server message is ignored in
        // favour of a generic toast.
        tv_get_code.setEnabled(true);
        ToastUtil.show(WordUtil.getString(this, R.string.login_get_code_fail));
    }

    @Override
    public void forgetPwdSuccess(String msg) {
        // Re-enables the button before finish closes the screen.
        tv_confirm.setEnabled(true);
        ToastUtil.show(WordUtil.getString(this, R.string.forget_pwd_success));
        finish();
    }

    @Override
    public void forgetPwdFail(String msg) {
        // Shows the presenter's message unchanged so the user sees why the reset was refused.
        tv_confirm.setEnabled(true);
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code://获取验证码
                getCode();
                break;
            case R.id.tv_confirm://确定
                confirm();
                break;
            case R.id.ll_prefix://选择前缀
                choosePhonePrefix();
                break;
        }
    }

    /**
     * Builds a new popup on each tap. It is focusable, dismisses on outside touch and drops down
     * under tv_prefix.
     */
    private void choosePhonePrefix() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_phone_prefix_pop, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_choose);
        PhonePrefixAdapter adapter = new PhonePrefixAdapter(R.layout.item_phone_prefix, prefixList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                popupWindow.dismiss();
                // The adapter wraps this same list, so the clicked position indexes prefixList
                // directly. The label then reads "+" plus the prefix, for example "+852".
                prefixBean = prefixList.get(i);
                tv_prefix.setText("+" + prefixList.get(i).getPrefix());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        popupWindow.showAsDropDown(tv_prefix);
    }

    /**
     * Checks only that the phone is not empty; there is no format check. With prefix 86 and a
     * typed 5551234, the presenter receives "86-5551234".
     */
    private void getCode() {
        String phoneNumber = et_phone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(WordUtil.getString(this, R.string.login_input_phone_hint));
            return;
        }
        // Disabled before the request so it cannot be sent twice. getDataSuccess hands the button
        // to the countdown, and getDataFail enables it again.
        tv_get_code.setEnabled(false);
        mvpPresenter.getCode(prefixBean.getPrefix() + "-" + phoneNumber);
    }

    /**
     * Checks run in a fixed order: phone, code, password, confirmation, then match. The first one
     * that fails shows its toast and stops.
     */
    private void confirm() {
        String phoneNumber = et_phone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(WordUtil.getString(this, R.string.login_input_phone_hint));
            return;
        }
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(WordUtil.getString(this, R.string.login_input_code_hint));
            return;
        }
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(WordUtil.getString(this, R.string.login_input_pwd_hint));
            return;
        }
        String confirmPwd = et_pwd_confirm.getText().toString();
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show(WordUtil.getString(this, R.string.login_input_confirm_pwd_hint));
            return;
        }
        // Exact string comparison, with no trimming, so a trailing space counts as a mismatch.
        if (!pwd.equals(confirmPwd)) {
            ToastUtil.show(WordUtil.getString(this, R.string.register_pwd_error));
            return;
        }
        tv_confirm.setEnabled(false);
        // Reads the fields again rather than using the locals; they hold the same text just
        // checked. The prefix is the one chosen last, or "86" by default.
        mvpPresenter.forgetPwd(prefixBean.getPrefix() + "-" + et_phone.getText().toString(), et_code.getText().toString(), et_pwd.getText().toString());
    }
}
