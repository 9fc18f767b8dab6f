/*
 * Balance screen. On load it shows DialogUtil's not-open dialog and closes itself two seconds
 * later, so the user only sees that notice before going back to the previous screen.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.BalancePresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.BalanceView;

/**
 * @classname BalanceActivity
 * @description 我的-账户余额
 */
public class BalanceActivity extends MvpActivity<BalancePresenter> implements BalanceView{

    public static void forward(Context context){
        Intent intent=new Intent(context,BalanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BalancePresenter createPresenter() {
        return new BalancePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(BalanceActivity.this,R.string.personal_info_balance));
    }

    @Override
    protected void initData() {
        DialogUtil.showNotOpenDialog(mActivity);
        // new Handler() binds to the calling thread's looper, here the main thread, so finish runs
        // on the UI thread after 2000 ms even if the dialog was dismissed earlier. The posted
        // runnable keeps the activity referenced until it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
