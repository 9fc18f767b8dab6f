/*
 * Lets the user search coaches by name and pick one to hand back to the calling activity. A search
 * tap passes the typed text to AddCoachPresenter.getList. The presenter answers through
 * getDataSuccess or getDataFail, and a successful list replaces the adapter's rows. Confirming a
 * row returns that UserBean as the activity result and closes the screen.
 */
package com.weather.life.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.Constant;
import com.weather.life.R;
import com.weather.life.adapter.AddCoachAdapter;
import com.weather.life.model.UserBean;
import com.weather.life.presenter.home.AddCoachPresenter;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.AddCoachView;

import java.util.ArrayList;
import java.util.List;

/**
 * @classname AddCoachActivity
 * @description 添加教练
 */
public class AddCoachActivity extends MvpActivity<AddCoachPresenter> implements AddCoachView,View.OnClickListener{

    private EditText et_name;//名称搜索
    private TextView tv_search;//搜索
    private RecyclerView recyclerview;//列表数据
    private AddCoachAdapter mAdapter;//列表适配器

    /**
     * Must be started from an activity so the pick can come back. The caller matches
     * REQUEST_CODE_BY_ADD_COACH as the request code and RESULT_CODE_BY_ADD_COACH as the result
     * code in onActivityResult.
     */
    public static void forwardForResult(Activity context){
        Intent intent=new Intent(context,AddCoachActivity.class);
        context.startActivityForResult(intent,Constant.REQUEST_CODE_BY_ADD_COACH);
    }

    @Override
    protected AddCoachPresenter createPresenter() {
        return new AddCoachPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(AddCoachActivity.this,R.string.club_coach));

        et_name=findViewById(R.id.et_name);
        tv_search=findViewById(R.id.tv_search);
        recyclerview=findViewById(R.id.recyclerview);
        tv_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The adapter starts empty and relies on initView having already bound recyclerview.
        mAdapter = new AddCoachAdapter(R.layout.item_add_coach, new ArrayList<>());
        mAdapter.setOnConfirmClick(new AddCoachAdapter.OnConfirmClick() {
            @Override
            public void onClick(UserBean userBean) {
                // The chosen coach travels under the extra key "data", which the caller must read
                // with the same key.
                Intent intent=new Intent();
                intent.putExtra("data",userBean);
                setResult(Constant.RESULT_CODE_BY_ADD_COACH,intent);
                finish();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_coach;
    }

    @Override
    public void getDataSuccess(List<UserBean> data) {
        // A null list leaves the current rows on screen instead of clearing them.
        if(data!=null){
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_search:
                // Empty input sends no request. The text is not trimmed, so spaces alone still
                // trigger a search.
                if(!TextUtils.isEmpty(et_name.getText().toString())){
                    mvpPresenter.getList(et_name.getText().toString());
                }
                break;
        }
    }
}
