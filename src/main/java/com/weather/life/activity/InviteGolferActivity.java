/*
 * Shows a pull-to-refresh, paged list of golfers. initData wires refresh and load-more to the
 * presenter and calls autoRefresh to start. onRefresh(List) takes a first page: it replaces the
 * adapter's rows and resets page. onLoadMore(List) takes a later page: it appends the rows and
 * advances page. Errors from the presenter appear as a toast.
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
import com.weather.life.adapter.InviteGolferAdapter;
import com.weather.life.model.GolferBean;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.InviteGolferPresenter;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.InviteGolferView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请高手
 */
public class InviteGolferActivity extends MvpActivity<InviteGolferPresenter> implements InviteGolferView {
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerview;
    private InviteGolferAdapter mAdapter;
    /**
     * 下一次加载更多要取的页；刷新拿到第 1 页后置为 2
     */
    private int page = 1;

    /**
     * Opens this screen from any Context and passes no extras.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, InviteGolferActivity.class));
    }

    /**
     * Gives the base class a presenter built with this activity as its view.
     */
    @Override
    protected InviteGolferPresenter createPresenter() {
        return new InviteGolferPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_golfer;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.invite_golfer_title));
        smart_rl = findViewById(R.id.smart_rl);
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // The adapter starts on an empty list, so the screen stays blank until the first page
        // arrives. It uses recyclerview and smart_rl, and only initView assigns them.
        mAdapter = new InviteGolferAdapter(R.layout.item_invite_golfer, new ArrayList<GolferBean>());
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
        // Fires the refresh listener once, so page 1 is requested on opening without a pull.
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
    public void onRefresh(List<GolferBean> list) {
        // The header animation ends before the data is checked, so it stops on a null or empty
        // result too.
        smart_rl.finishRefresh();
        page = 2;
        if (list != null) {
            // An empty page hides the list but still goes to setNewData, which clears rows left
            // from an earlier refresh.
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
    public void onLoadMore(List<GolferBean> list) {
        // page rises on every load-more result, empty or not. For example, after a refresh page is
        // 2, load-more asks for 2, and this result moves page to 3.
        page++;
        if (list != null && list.size() > 0) {
            // A non-empty page ends the footer normally and is appended. A null or empty one ends
            // it in the no-more-data state.
            smart_rl.finishLoadMore();
            mAdapter.addData(list);
        } else {
            smart_rl.finishLoadMoreWithNoMoreData();
        }
    }
}
