/*
 * Shows a rule detail screen under the shared rule title, opened from the rule menu through the
 * static forward helper. It implements the click listener and presenter view callbacks, but
 * registers no views for clicks and does nothing in those callbacks, so it only displays its
 * layout.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.QingWaShePresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.QingWaSheView;

public class QingWaSheActivity extends MvpActivity<QingWaShePresenter> implements QingWaSheView, View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_qing_wa_she;
    }

    /**
     * Opens this screen from any Context without extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, QingWaSheActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected QingWaShePresenter createPresenter() {
        return new QingWaShePresenter(this);
    }

    @Override
    protected void initView() {
        // Uses the same title string as the rule menu, so both screens show the same heading.
        setTitleText(WordUtil.getString(this, R.string.pk_rule_title));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
