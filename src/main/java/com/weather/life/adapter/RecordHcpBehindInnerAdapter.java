/*
 * Maps the head and content item types of RecordHcpBehindBean to their layouts. Only head rows are
 * bound: their name chip takes a checked or unchecked fill. Content rows show their layout
 * unchanged.
 */
package com.weather.life.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.weather.life.R;
import com.weather.life.model.RecordHcpBehindBean;

import java.util.List;

public class RecordHcpBehindInnerAdapter extends BaseMultiItemQuickAdapter<RecordHcpBehindBean, BaseViewHolder> {

    public RecordHcpBehindInnerAdapter(List<RecordHcpBehindBean> data) {
        super(data);
        addItemType(RecordHcpBehindBean.HEAD, R.layout.item_record_hcp_behind_inner_head);
        addItemType(RecordHcpBehindBean.CONTENT, R.layout.item_record_hcp_behind_inner);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordHcpBehindBean bean) {
        // The switch reads the bean's own item type, not the holder's view type. The two agree
        // because the library chooses the layout from that same value.
        switch (bean.getItemType()) {
            case RecordHcpBehindBean.HEAD:
                // The tv_name view is looked up only inside this branch, so only the head layout
                // needs to contain it.
                SuperTextView superTextView = helper.getView(R.id.tv_name);
                 // The fill is set in both branches, so a recycled head never keeps the previous
                 // bean's colour.
                 if (bean.isCheck()) {
                     superTextView.setSolid(mContext.getResources().getColor(R.color.c_016A31));
                 } else {
                     superTextView.setSolid(mContext.getResources().getColor(R.color.c_BFBFBF));
                 }
                break;

            case RecordHcpBehindBean.CONTENT:
                break;

            default:
                break;
        }

    }
}
