/*
 * Builds the large-match detail screen from two lists: a vertical left list from
 * LargeMatchFrontAdapter topped by a fixed-size header, and a horizontal right list from
 * LargeMatchBehindAdapter in which each item carries one heading. initView looks up both
 * RecyclerViews, and initData hands off to initLargeMatch, which builds both adapters from local
 * data. The presenter's callbacks are empty.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.LargeMatchBehindAdapter;
import com.weather.life.adapter.LargeMatchFrontAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.model.LargeMatchBean;
import com.weather.life.presenter.home.LargeMatchDetailPresenter;
import com.weather.life.util.DpUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.LargeMatchDetailView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 大赛详情
 */
public class LargeMatchDetailActivity extends MvpActivity<LargeMatchDetailPresenter> implements LargeMatchDetailView {
    /**
     * Left vertical list, whose first view is the header inflated from
     * item_large_match_front_head.
     */
    private RecyclerView rv_large_head;
    /**
     * Right list that scrolls horizontally and holds one item per heading bean.
     */
    private RecyclerView rv_large;
    private LargeMatchFrontAdapter mLargeMatchFrontAdapter;
    private LargeMatchBehindAdapter mLargeMatchBehindAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LargeMatchDetailActivity.class));
    }

    @Override
    protected LargeMatchDetailPresenter createPresenter() {
        return new LargeMatchDetailPresenter(this);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String message) {

    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this,R.string.large_match_detail_title));
        rv_large_head = findViewById(R.id.rv_large_head);
        rv_large = findViewById(R.id.rv_large);
    }

    @Override
    protected void initData() {
       initLargeMatch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_large_match_detail;
    }


    /**
     * Needs both RecyclerViews assigned by initView. The header is inflated with no parent, so the
     * layout_ attributes of its root are dropped. That is why explicit LinearLayout params are set
     * on it next.
     */
    private void initLargeMatch(){
        //初始化左边列表及适配器
        View headView = LayoutInflater.from(this).inflate(R.layout.item_large_match_front_head, null,false);
        // Fixes the header at 101 by 51 dp, converted to pixels by DpUtil, so it does not depend
        // on the inflated XML sizes.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DpUtil.dp2px(101),DpUtil.dp2px(51));
        headView.setLayoutParams(params);
        //初始化左边适配器
        mLargeMatchFrontAdapter = new LargeMatchFrontAdapter(R.layout.item_large_match_front,Arrays.asList("","","","","","","",""));
        //添加头部视图
        mLargeMatchFrontAdapter.addHeaderView(headView);
        // The left adapter holds eight empty-string entries, one row each, plus the header view
        // added just above.
        rv_large_head.setLayoutManager(new LinearLayoutManager(this));
        rv_large_head.setAdapter(mLargeMatchFrontAdapter);

        // Four beans with only the head name set, added in the order rank, gap point, first nine,
        // last nine. That list order is the order in which the right list shows them.
        List<LargeMatchBean> list=new ArrayList<>();
        LargeMatchBean bean=new LargeMatchBean();
        bean.setHeadName(WordUtil.getString(this,R.string.main_large_rank));
        LargeMatchBean bean2=new LargeMatchBean();
        bean2.setHeadName(WordUtil.getString(this,R.string.main_large_gap_point));
        LargeMatchBean bean3=new LargeMatchBean();
        bean3.setHeadName(WordUtil.getString(this,R.string.main_large_first_nine));
        LargeMatchBean bean4=new LargeMatchBean();
        bean4.setHeadName(WordUtil.getString(this,R.string.main_large_last_nine));
        list.add(bean);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        //右边列表
        mLargeMatchBehindAdapter=new LargeMatchBehindAdapter(R.layout.item_large_match_behind,list);
        // HORIZONTAL with reverseLayout false lays the four heading items out left to right, in
        // list order.
        rv_large.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        rv_large.setAdapter(mLargeMatchBehindAdapter);


    }
}
