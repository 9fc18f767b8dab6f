/*
 * Shows the signed-in user's avatar and nickname and turns taps on the profile menu into
 * navigation. initView subscribes to EventBus and binds views. initData fills the avatar and
 * nickname from CommonAppConfig. After that, UpdateUserInfoEvent posts refresh the same two views,
 * and onDestroy ends the subscription. What is shown comes from the config and from events; the
 * presenter callbacks below do nothing.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weather.life.CommonAppConfig;
import com.weather.life.R;
import com.weather.life.event.UpdateUserInfoEvent;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.PersonalInfoPresenter;
import com.weather.life.util.GlideUtil;
import com.weather.life.util.ToastUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.PersonalInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息页面
 */
public class PersonalInfoActivity extends MvpActivity<PersonalInfoPresenter> implements PersonalInfoView,
        View.OnClickListener {

    /**
     * Kept as fields because both initData and the event handler write to these two views after
     * initView has bound them.
     */
    private CircleImageView iv_avatar;
    private TextView tv_nickname;

    /**
     * Starts the page without extras, because it needs no input: everything shown is read from
     * CommonAppConfig.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy. Without that pairing, the default bus would
        // keep a reference to the destroyed activity and keep calling onUpdateUserInfoEvent on it.
        EventBus.getDefault().register(this);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_nickname = findViewById(R.id.tv_nickname);
        findViewById(R.id.ll_setting).setOnClickListener(this);
        findViewById(R.id.tv_golfer_circle).setOnClickListener(this);
        findViewById(R.id.tv_balance).setOnClickListener(this);
        findViewById(R.id.tv_expense_record).setOnClickListener(this);
        findViewById(R.id.tv_coach).setOnClickListener(this);
        findViewById(R.id.tv_club).setOnClickListener(this);
        findViewById(R.id.tv_suggest).setOnClickListener(this);
        findViewById(R.id.tv_contact_us).setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        GlideUtil.loadUserImageDefault(this, CommonAppConfig.getInstance().getAvatar(), iv_avatar);
        // A null or empty nickname sets an empty string, so any placeholder text from the layout
        // is cleared rather than left showing.
        if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getNickName())) {
            tv_nickname.setText(CommonAppConfig.getInstance().getNickName());
        } else {
            tv_nickname.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // The four entries grouped first only show the internal-test toast. Every other handled id
        // opens a screen through that screen's static forward helper.
        switch (v.getId()) {
            case R.id.tv_contact_us:
            case R.id.tv_about_us:
            case R.id.tv_coach:
            case R.id.tv_club:
                ToastUtil.show(getString(R.string.internal_test_tip));
                break;
            case R.id.ll_setting:
                PersonalSettingActivity.forward(this);
                break;
            case R.id.tv_golfer_circle:
                GolferCircleActivity.forward(this);
                break;
            case R.id.tv_balance:
                BalanceActivity.forward(this);
                break;
            case R.id.tv_expense_record:
                ExpenseRecordActivity.forward(this);
                break;
            case R.id.tv_suggest:
                SuggestionActivity.forward(this);
                break;
        }
    }

    /**
     * Left empty because this page takes its data from the config and events, not from presenter
     * results.
     */
    @Override
    public void getDataSuccess(JsonBean jsonBean) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still runs before the object is released, so no
        // event is delivered to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode makes the view updates below run on the UI thread, even when the event is
     * posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        if (event != null) {
            // The avatar is replaced only when the event carries one, so an empty avatar keeps the
            // current image. The nickname is handled differently: an empty nickname in the event
            // blanks the text view.
            if (!TextUtils.isEmpty(event.avatar)) {
                GlideUtil.loadUserImageDefault(this, event.avatar, iv_avatar);
            }

            if (!TextUtils.isEmpty(event.nickname)) {
                tv_nickname.setText(event.nickname);
            } else {
                tv_nickname.setText("");
            }
        }
    }
}
