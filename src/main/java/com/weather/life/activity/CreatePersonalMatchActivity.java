/*
 * Builds a personal-match form with a horizontal player list and a horizontal point-deduct list,
 * plus share, invite, court and confirm actions. The screen is started for a result, and confirm
 * returns RESULT_CODE with an empty Intent to the caller. initData also shows a not-open dialog
 * and finishes the screen after two seconds, so the form is visible only briefly.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.PlayerAddAdapter;
import com.weather.life.adapter.PointDeductAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.CreatePersonalMatchPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.BaseActivity;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.CreatePersonalMatchView;

import java.util.ArrayList;
import java.util.Arrays;

public class CreatePersonalMatchActivity extends MvpActivity<CreatePersonalMatchPresenter> implements CreatePersonalMatchView, View.OnClickListener {

    public static void forward(Context context) {
        // The context must be a BaseActivity, otherwise the cast throws ClassCastException; the
        // caller gets REQUEST_CODE 200 back in its onActivityResult.
        Intent intent=new Intent(context,CreatePersonalMatchActivity.class);
        ((BaseActivity)context).startActivityForResult(intent,REQUEST_CODE);
    }
    /**
     * The caller matches 200 as the request code and 201 as the result code to tell a confirmed
     * match from a close without confirming, which returns no result code set here.
     */
    public static final int REQUEST_CODE=200;
    public static final int RESULT_CODE=201;

    private RecyclerView rv_player;
    private RecyclerView rv_point;
    private PlayerAddAdapter mAddAdapter;
    private PointDeductAdapter mDeductAdapter;

    @Override
    protected CreatePersonalMatchPresenter createPresenter() {
        return new CreatePersonalMatchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_personal_match;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.create_personal_match_title));
        rv_player=findViewById(R.id.rv_player);
        rv_point=findViewById(R.id.rv_point);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_invite).setOnClickListener(this);
        findViewById(R.id.ll_court).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The player list starts empty.
        mAddAdapter=new PlayerAddAdapter(R.layout.item_player_add,new ArrayList<>());
        rv_player.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        rv_player.setAdapter(mAddAdapter);
        // Four empty strings give the deduct list exactly four items.
        mDeductAdapter=new PointDeductAdapter(R.layout.item_point_deduct,Arrays.asList("","","",""));
        rv_point.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        rv_point.setAdapter(mDeductAdapter);
        // Runs after both lists are set up, so they render until finish() runs 2000 ms later.
        DialogUtil.showNotOpenDialog(mActivity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:
                // An empty Intent tells the caller only that confirm was tapped; no match data is
                // returned.
                setResult(RESULT_CODE,new Intent());
                finish();
                break;
            case R.id.ll_share:
                DialogUtil.showSharePersonalMatchDialog(this);
                break;
            case R.id.ll_invite:
                InviteGolferActivity.forward(this);
                break;
            case R.id.ll_court:
                SelectCourtActivity.forward(this);
                break;
        }
    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
