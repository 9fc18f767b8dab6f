/*
 * Binds each column of the match record list by building a new two-row inner list for
 * RecordHcpBehindInnerAdapter: a head bean followed by a content bean. Only the column at layout
 * position 0 has its head marked checked, so only the first column's head gets the highlighted
 * fill. The column's string item is not read.
 */
package com.weather.life.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.model.RecordHcpBehindBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛记录behind adapter
 */
public class RecordHcpBehindAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecordHcpBehindAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        RecyclerView rv = helper.getView(R.id.recyclerview);
        List<RecordHcpBehindBean> recordHcpBehindBeanList = new ArrayList<>();
        RecordHcpBehindBean headBean = new RecordHcpBehindBean();
        // Only position 0 sets the head as checked. Other columns leave it at
        // RecordHcpBehindBean's default, which the inner adapter then shows with the unchecked
        // fill.
        if (helper.getLayoutPosition() == 0) {
            headBean.setCheck(true);
        }
        headBean.setItemType(RecordHcpBehindBean.HEAD);
        recordHcpBehindBeanList.add(headBean);
        RecordHcpBehindBean contentBean = new RecordHcpBehindBean();
        // The content row is set unchecked explicitly, but the inner adapter does not read this
        // flag for content rows.
        contentBean.setCheck(false);
        contentBean.setItemType(RecordHcpBehindBean.CONTENT);
        recordHcpBehindBeanList.add(contentBean);
        RecordHcpBehindInnerAdapter recordHcpBehindInnerAdapter = new RecordHcpBehindInnerAdapter(recordHcpBehindBeanList);
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        rv.setAdapter(recordHcpBehindInnerAdapter);
    }
}
