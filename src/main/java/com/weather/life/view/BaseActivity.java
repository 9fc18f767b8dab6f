/*
 * Base class for screens. onCreate sets the layout from getLayoutId, wires the title bar back
 * button, then calls initView followed by initData, so views already exist when initData runs. The
 * title helpers look up views by id and do nothing when the layout lacks them. A loading dialog is
 * created on first use and reused after that.
 */
package com.weather.life.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weather.life.R;
import com.weather.life.util.DialogUtil;

/**
 * 基础Activity：设置布局，绑定标题栏返回键，然后依次调用initView、initData。
 * 标题栏来自layout/view_title.xml（btn_left、title_text、right_title、right_image）。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set to this in onCreate, before any subclass hook runs.
        mActivity = this;
        setContentView(getLayoutId());
        // 先绑定返回键，页面可重写setBackBtn改变返回行为
        setBackBtn();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 标题栏返回键：关闭页面。布局没有标题栏时什么也不做。
     */
    protected void setBackBtn() {
        View btnLeft = findViewById(R.id.btn_left);
        if (btnLeft != null) {
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 设置标题
     */
    public void setTitleText(String title) {
        TextView titleText = findViewById(R.id.title_text);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 设置右侧文字，并显示出来
     */
    public void setRightTitleText(String text) {
        TextView rightTitle = findViewById(R.id.right_title);
        if (rightTitle != null) {
            rightTitle.setText(text);
            rightTitle.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.loadingDialog(this);
        }
        // Showing a dialog on an activity that is finishing can fail with a bad window token, so
        // the dialog is not shown then.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing if showLoading never created the dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
