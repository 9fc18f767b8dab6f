/*
 * Shows the photo screen only long enough to display a not-open dialog, then closes it. Nothing is
 * loaded or sent, and both presenter callbacks do nothing.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.TakePhotoPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TakePhotoView;

public class TakePhotoActivity extends MvpActivity<TakePhotoPresenter> implements TakePhotoView {
    public static void forward(Context context) {
        context.startActivity(new Intent(context, TakePhotoActivity.class));
    }

    @Override
    protected TakePhotoPresenter createPresenter() {
        return new TakePhotoPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.main_take_photo));
    }

    @Override
    protected void initData() {
        // Handler.postDelayed takes milliseconds, so the 2000 below closes the activity about two
        // seconds after the dialog is shown.
        DialogUtil.showNotOpenDialog(mActivity);
        // Close the screen shortly after showing the not-open notice
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_photo;
    }
}
