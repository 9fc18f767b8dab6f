/*
 * Draws each match column as a vertical RecyclerView nested in its row. convert builds a new
 * nine-row inner list for the column and hands it to InnerAdapter. InnerAdapter picks a layout for
 * each row by its item type and fills text only in the head row.
 */
package com.weather.life.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.model.LargeMatchBean;
import com.weather.life.model.LargeMatchInnerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 大赛behind adapter：每列一个表头加八行，与左边 front 的八行对齐
 */
public class LargeMatchBehindAdapter extends BaseQuickAdapter<LargeMatchBean, BaseViewHolder> {

    public LargeMatchBehindAdapter(int layoutResId, @Nullable List<LargeMatchBean> data) {
        super(layoutResId, data);
    }

    /**
     * Builds the column's own inner list: a HEAD row carrying the column's headName, then eight
     * CONTENT rows left blank.
     */
    @Override
    protected void convert(final BaseViewHolder helper, LargeMatchBean item) {
        RecyclerView rv = helper.getView(R.id.recyclerview);
        // A new list, layout manager and adapter are made on every bind, so a recycled row never
        // shows another column's header.
        List<LargeMatchInnerBean> innerList = new ArrayList<>();
        LargeMatchInnerBean headBean = new LargeMatchInnerBean();
        headBean.setItemType(LargeMatchInnerBean.HEAD);
        headBean.setHeadName(item.getHeadName());
        innerList.add(headBean);
        // Eight blank beans follow the header, so each column has nine rows: the header at index 0
        // and the content rows at 1 to 8.
        for (int i = 0; i < 8; i++) {
            innerList.add(new LargeMatchInnerBean());
        }
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(new InnerAdapter(innerList));
    }

    /**
     * 一列的行：HEAD 显示表头，CONTENT 为空行
     */
    static class InnerAdapter extends BaseMultiItemQuickAdapter<LargeMatchInnerBean, BaseViewHolder> {

        InnerAdapter(List<LargeMatchInnerBean> data) {
            super(data);
            // Each item type maps to its own layout, and every bean's type must be one of these
            // two.
            addItemType(LargeMatchInnerBean.HEAD, R.layout.item_large_match_behind_inner_head);
            addItemType(LargeMatchInnerBean.CONTENT, R.layout.item_large_match_behind_inner);
        }

        @Override
        protected void convert(BaseViewHolder helper, LargeMatchInnerBean bean) {
            if (helper.getItemViewType() == LargeMatchInnerBean.HEAD) {
                // Content rows bind nothing. A null headName shows as an empty header.
                helper.setText(R.id.tv_head, bean.getHeadName() == null ? "" : bean.getHeadName());
            }
        }
    }
}
