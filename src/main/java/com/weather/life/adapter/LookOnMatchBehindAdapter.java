/*
 * Binds each column of the horizontal look-on list by building a new six-row inner list and
 * showing it through LookOnMatchBehindInnerAdapter. The rows are a hole row, an HCP row, then four
 * beans left at their default type. The column's string item is not read.
 */
package com.weather.life.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.model.MineMatchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 观战匹配behind adapter
 */
public class LookOnMatchBehindAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LookOnMatchBehindAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        RecyclerView rv = helper.getView(R.id.recyclerview);
        // A new list and a new inner adapter are created on every bind, so a recycled column holds
        // nothing from its earlier item.
        List<MineMatchBean> mineMatchBeanList = new ArrayList<>();
        MineMatchBean holeBean = new MineMatchBean();
        holeBean.setItemType(MineMatchBean.HOLE);
        MineMatchBean hcpBean = new MineMatchBean();
        hcpBean.setItemType(MineMatchBean.HCP);
        // Only the first two beans get an explicit type; these four keep MineMatchBean's default
        // item type.
        MineMatchBean innerBean1 = new MineMatchBean();
        MineMatchBean innerBean2 = new MineMatchBean();
        MineMatchBean innerBean3 = new MineMatchBean();
        MineMatchBean innerBean4 = new MineMatchBean();
        // The order of these calls fixes the row order: hole first, HCP second, then the four
        // remaining rows.
        mineMatchBeanList.add(holeBean);
        mineMatchBeanList.add(hcpBean);
        mineMatchBeanList.add(innerBean1);
        mineMatchBeanList.add(innerBean2);
        mineMatchBeanList.add(innerBean3);
        mineMatchBeanList.add(innerBean4);
        LookOnMatchBehindInnerAdapter lookOnMatchBehindInnerAdapter = new LookOnMatchBehindInnerAdapter(mineMatchBeanList);
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        rv.setAdapter(lookOnMatchBehindInnerAdapter);
    }
}
