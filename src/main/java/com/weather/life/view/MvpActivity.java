/*
 * Adds a presenter to BaseActivity. The presenter is created before super.onCreate so initView and
 * initData can already use it, and onDestroy detaches it from the view.
 */
package com.weather.life.view;

import android.os.Bundle;

import com.weather.life.presenter.BasePresenter;

/**
 * MVP Activity：presenter在initView之前创建，页面销毁时放开view并取消请求。
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
