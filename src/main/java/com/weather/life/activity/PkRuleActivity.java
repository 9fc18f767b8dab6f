/*
 * Shows a menu of six rule entries, and each tapped row opens its own screen through that screen's
 * static forward helper. initView points every row at this activity's onClick. initData shows a
 * not-open notice and schedules the screen to close two seconds later, so the rows can be tapped
 * only during that window.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.PkRulePresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.PkRuleView;

public class PkRuleActivity extends MvpActivity<PkRulePresenter> implements PkRuleView, View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pk_rule;
    }

    /**
     * Static entry point for other screens; it passes no extras, so this screen needs no input
     * from its caller.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, PkRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PkRulePresenter createPresenter() {
        return new PkRulePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.pk_rule_title));
        // Each of the six rows sends clicks to onClick below, which maps its view id to a screen;
        // a row wired here without a matching case there does nothing when tapped.
        findViewById(R.id.ll_bigan).setOnClickListener(this);
        findViewById(R.id.ll_gua8421).setOnClickListener(this);
        findViewById(R.id.ll_doudizhu).setOnClickListener(this);
        findViewById(R.id.ll_qingwashe).setOnClickListener(this);
        findViewById(R.id.ll_bidong).setOnClickListener(this);
        findViewById(R.id.ll_tuigan).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Feature not available yet: tell the user and close the screen shortly after
        DialogUtil.showNotOpenDialog(mActivity);
        // A Handler built with no arguments posts to the looper of the thread creating it, and the
        // 2000 ms delay counts from this call, so finish runs about two seconds after the notice
        // appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the chosen screen opens on top of this one, and
        // this activity still finishes when its timer fires.
        switch (view.getId()) {
            case R.id.ll_bigan:
                BiGanActivity.forward(this);
                break;
            case R.id.ll_gua8421:
                Gua8421Activity.forward(this);
                break;
            case R.id.ll_doudizhu:
                DouDiZhuActivity.forward(this);
                break;
            case R.id.ll_qingwashe:
                QingWaSheActivity.forward(this);
                break;
            case R.id.ll_bidong:
                BiDongActivity.forward(this);
                break;
            case R.id.ll_tuigan:
                TuiGanActivity.forward(this);
                break;
        }
    }
}
