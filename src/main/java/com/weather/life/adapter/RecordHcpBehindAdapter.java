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

    /**
     * Each column gets a two-row inner list: a type-1 header followed by one type-2 row.
     */
    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        RecyclerView rv = helper.getView(R.id.recyclerview);
        List<RecordHcpBehindBean> recordHcpBehindBeanList = new ArrayList<>();
        RecordHcpBehindBean roomBean1 = new RecordHcpBehindBean();
        // Only the column at layout position 0 gets a checked header. The inner adapter draws it
        // in c_016A31, and every other header stays unchecked.
        if (helper.getLayoutPosition() == 0) {
            roomBean1.setCheck(true);
        }
        roomBean1.setItemType(1);
        recordHcpBehindBeanList.add(roomBean1);
        RecordHcpBehindBean roomBean2 = new RecordHcpBehindBean();
        roomBean2.setCheck(false);
        roomBean2.setItemType(2);
        recordHcpBehindBeanList.add(roomBean2);
        RecordHcpBehindInnerAdapter recordHcpFrontInnerAdapter = new RecordHcpBehindInnerAdapter(recordHcpBehindBeanList);
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        rv.setAdapter(recordHcpFrontInnerAdapter);
    }
}
