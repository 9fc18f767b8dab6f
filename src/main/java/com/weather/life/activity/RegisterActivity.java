/*
 * Runs a phone-number sign-up screen: the user picks a dialling prefix from a popup list, asks for
 * a verification code, then submits phone, code and password. Both requests go to the presenter
 * with the number written as prefix, a dash and the typed digits, and answers come back through
 * the RegisterView callbacks. Asking for a code disables its button. A successful answer starts a
 * Handler countdown that rewrites the button text each second and re-enables it after sixty ticks,
 * while a failed answer re-enables it at once. The submit button likewise stays disabled until
 * registerSuccess or registerFail, and success closes the screen.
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
import com.weather.life.presenter.login.RegisterPresenter;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.login.RegisterView;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends MvpActivity<RegisterPresenter> implements RegisterView, View.OnClickListener {

    /**
     * Opens this screen with a plain Intent that carries no extras.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    private EditText et_phone;
    private EditText et_pwd;
    private EditText et_pwd_confirm;
    private EditText et_code;
    private TextView tv_get_code;
    private TextView tv_confirm;
    private TextView tv_prefix;
    /**
     * Drives the code countdown on the thread that built it in initData; onDestroy clears its
     * queue.
     */
    private Handler handler;
    /**
     * Button labels read once in initView: the plain one is restored when the countdown ends, and
     * the other is put before the remaining seconds on each tick.
     */
    private String getCodeString;
    private String getCodeAgainString;
    /**
     * TOTAL is the number of seconds in one countdown. count holds the ticks left; it is
     * decremented before each display and reset to TOTAL on reaching zero, so the first tick shows
     * 59s.
     */
    private static final int TOTAL = 60;
    private int count = TOTAL;
    private List<PhonePrefixBean> prefixList;
    /**
     * Current prefix entry: the first list entry by default, replaced when the user picks one in
     * choosePhonePrefix.
     */
    private PhonePrefixBean prefixBean;

    @Override
    protected RegisterPresenter createPresenter() {
        // Hands the presenter this activity, which implements RegisterView.
        return new RegisterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        getCodeString = WordUtil.getString(RegisterActivity.this, R.string.login_get_code);
        getCodeAgainString = WordUtil.getString(RegisterActivity.this, R.string.login_get_code_again);
        et_phone = findViewById(R.id.et_phone);
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd_confirm = findViewById(R.id.et_pwd_confirm);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_prefix = findViewById(R.id.tv_prefix);
        tv_get_code.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        findViewById(R.id.ll_prefix).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Fixed list shown in the prefix popup. A choice is kept by its position, and the default
        // is index 0. Two entries share prefix 1, so choosing either sends the same prefix.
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
        // Index 0, prefix 86, is used until the user picks another entry.
        prefixBean = prefixList.get(0);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each message is one tick. With TOTAL 60, the first message drops count to 59,
                // shows 59s and queues the next message a second later. The sixtieth message
                // brings count to 0, restores the plain label, resets count to 60 for the next
                // request and re-enables the button; nothing is queued, so the chain stops.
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
    protected void onDestroy() {
        // The countdown ends with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(JsonBean data) {
        // Starts the countdown at once; the button stays disabled from onClick until the chain
        // ends.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void getDataFail(String msg) {
        // Re-enables the button that onClick disabled so the user can retry; msg is not shown,
        // only a fixed failure text.
        tv_get_code.setEnabled(true);
        ToastUtil.show(WordUtil.getString(RegisterActivity.this, R.string.login_get_code_fail));
    }

    @Override
    public void registerSuccess(String msg) {
        // The button comes back just before finish closes the screen after the success toast.
        tv_confirm.setEnabled(true);
        ToastUtil.show(WordUtil.getString(RegisterActivity.this, R.string.register_success));
        finish();
    }

    @Override
    public void registerFail(String msg) {
        // Shows the presenter's message as given and lets the user submit again.
        tv_confirm.setEnabled(true);
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // Only emptiness is checked before asking for a code. The number is sent with the
                // chosen prefix, so prefix 86 and 12345 become 86-12345.
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(WordUtil.getString(RegisterActivity.this, R.string.login_input_phone_hint));
                    return;
                }
                // Disabled before the request so repeated taps cannot send duplicates;
                // getDataSuccess or getDataFail decides when it comes back.
                tv_get_code.setEnabled(false);
                mvpPresenter.getCode(prefixBean.getPrefix() + "-" + phone);
                break;
            case R.id.tv_confirm:
                // Checks run in the order phone, code, password, confirmation, match, and the
                // first failure shows its hint and stops. isEmpty rejects only zero-length text,
                // so spaces pass.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(RegisterActivity.this, R.string.login_input_phone_hint));
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(RegisterActivity.this, R.string.login_input_code_hint));
                    return;
                }
                if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(RegisterActivity.this, R.string.login_input_pwd_hint));
                    return;
                }
                if (TextUtils.isEmpty(et_pwd_confirm.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(RegisterActivity.this, R.string.login_input_confirm_pwd_hint));
                    return;
                }
                // Exact, case-sensitive comparison with no trimming.
                if (!et_pwd.getText().toString().equals(et_pwd_confirm.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(RegisterActivity.this, R.string.register_pwd_error));
                    return;
                }
                // Held disabled until registerSuccess or registerFail re-enables it.
                tv_confirm.setEnabled(false);
                // The phone uses the same prefix-dash form as the code request, so the code and
                // the registration name the same number.
                mvpPresenter.register(prefixBean.getPrefix() + "-" + et_phone.getText().toString(), et_code.getText().toString(), et_pwd.getText().toString());
                break;
            case R.id.ll_prefix:
                choosePhonePrefix();
                break;
        }
    }

    private void choosePhonePrefix() {
        // Builds a fresh popup and adapter on every tap; nothing is kept between openings.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_phone_prefix_pop, null);
        // Focusable popup sized to its content; with outside touch enabled, tapping elsewhere
        // dismisses it.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_choose);
        PhonePrefixAdapter adapter = new PhonePrefixAdapter(R.layout.item_phone_prefix, prefixList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes prefixList directly, because the adapter was built on that
                // same list.
                popupWindow.dismiss();
                prefixBean = prefixList.get(i);
                tv_prefix.setText("+" + prefixList.get(i).getPrefix());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Opens the list just below the prefix label.
        popupWindow.showAsDropDown(tv_prefix);
    }
}
