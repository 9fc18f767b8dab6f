/*
 * Lists golf clubs for the given lat and lng and links to club creation. initView reads the
 * coordinates and a locationWhere flag, registers with EventBus and wires the title's right button
 * to CreateClubActivity. initData attaches an empty adapter and asks the presenter for the list,
 * which arrives through getDataSuccess. A CreateClubSuccessEvent closes this screen.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.ClubListAdapter;
import com.weather.life.event.CreateClubSuccessEvent;
import com.weather.life.model.GolfClubBean;
import com.weather.life.presenter.home.ClubListPresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.ClubListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 球会列表
 */
public class ClubListActivity extends MvpActivity<ClubListPresenter> implements ClubListView{

    private RecyclerView recyclerview;
    private ClubListAdapter mAdapter;
    private String lat;
    private String lng;
    /**
     * Read with a default of 1 and only passed on to CreateClubActivity.
     */
    private int locationWhere;
    public static void forward(Context context, String lat,String lng,int locationWhere) {
        Intent pageIntent = new Intent(context, ClubListActivity.class);
        pageIntent.putExtra("lat",lat);
        pageIntent.putExtra("lng",lng);
        pageIntent.putExtra("locationWhere",locationWhere);
        context.startActivity(pageIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_list;
    }

    @Override
    protected ClubListPresenter createPresenter() {
        return new ClubListPresenter(this);
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroy; EventBus keeps a reference to
        // each registered subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        locationWhere = getIntent().getIntExtra("locationWhere",1);
        setTitleText(WordUtil.getString(this,R.string.club_list_title));
        setRightTitleText(WordUtil.getString(this,R.string.club_create));
        findViewById(R.id.right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateClubActivity.forward(mActivity,lat,lng,locationWhere);
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // Starts with an empty list so the RecyclerView has an adapter before the presenter
        // answers.
        mAdapter = new ClubListAdapter(R.layout.item_club_list,new ArrayList<GolfClubBean>());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        mvpPresenter.getList(lat,lng);
    }

    @Override
    public void getDataSuccess(List<GolfClubBean> data) {
        // A null result is ignored, keeping whatever list is already shown.
        if (data != null) {
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void getDataFail(String message) {

    }

    /**
     * Delivered on the main thread; any non-null event finishes this list screen.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onCreateClubSuccessEvent(CreateClubSuccessEvent event){
        if(event!=null){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
