/*
 * Shows a pull-to-refresh, paged list of golf courts. initData connects the refresh and load-more
 * gestures to the presenter, and autoRefresh triggers the first load. onRefresh(List) puts a first
 * page in place of the adapter's rows and resets page. onLoadMore(List) appends a later page and
 * advances page. Presenter errors are shown as a toast.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.weather.life.R;
import com.weather.life.adapter.SelectCourtAdapter;
import com.weather.life.model.CourtBean;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.SelectCourtPresenter;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.SelectCourtView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择球场
 */
public class SelectCourtActivity extends MvpActivity<SelectCourtPresenter> implements SelectCourtView {
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerview;
    private SelectCourtAdapter mAdapter;
    /**
     * 下一次加载更多要取的页；刷新拿到第 1 页后置为 2
     */
    private int page = 1;

    /**
     * Starts this screen from any Context without extras.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, SelectCourtActivity.class));
    }

    /**
     * Hands the base class a presenter constructed with this activity as its view.
     */
    @Override
    protected SelectCourtPresenter createPresenter() {
        return new SelectCourtPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_court;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.select_court_title));
        smart_rl = findViewById(R.id.smart_rl);
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // The adapter begins empty, so nothing shows until the first page is set. This code uses
        // the views that initView found, so initView must have run first.
        mAdapter = new SelectCourtAdapter(R.layout.item_select_court, new ArrayList<CourtBean>());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);

        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        // 刷新总取第 1 页，加载更多取 page
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, 1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(false, page);
            }
        });
        // Runs the refresh listener once, so page 1 is fetched as soon as the screen opens.
        smart_rl.autoRefresh();
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onRefresh(List<CourtBean> list) {
        // The refresh animation is finished first, so it stops whatever the list holds.
        smart_rl.finishRefresh();
        page = 2;
        if (list != null) {
            // An empty first page hides the list, and setNewData still clears any old courts.
            if (list.size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
            } else {
                recyclerview.setVisibility(View.GONE);
            }
            mAdapter.setNewData(list);
        } else {
            // 请求失败：列表藏起来，旧数据不动
            recyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(List<CourtBean> list) {
        // Every load-more result moves page on by one. For example, page 2 is requested, and this
        // result sets page to 3 for the next request.
        page++;
        if (list != null && list.size() > 0) {
            // Non-empty pages close the footer and are appended. A null or empty page closes it as
            // having no more data.
            smart_rl.finishLoadMore();
            mAdapter.addData(list);
        } else {
            smart_rl.finishLoadMoreWithNoMoreData();
        }
    }
}
