/*
 * Binds the front column of the match record list. The head and content item types each get their
 * own layout, and every row shows its bean's head name in a tv_name chip.
 */
package com.weather.life.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.weather.life.R;
import com.weather.life.model.RecordHcpFrontBean;

import java.util.List;

/**
 * 比赛记录front adapter
 */
public class RecordHcpFrontAdapter extends BaseMultiItemQuickAdapter<RecordHcpFrontBean, BaseViewHolder> {

    public RecordHcpFrontAdapter(List<RecordHcpFrontBean> data) {
        super(data);
        addItemType(RecordHcpFrontBean.HEAD, R.layout.item_record_hcp_front_head);
        addItemType(RecordHcpFrontBean.CONTENT, R.layout.item_record_hcp_front);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecordHcpFrontBean bean) {
        // This runs for both item types, so both layouts need a tv_name view.
        SuperTextView superTextView = helper.getView(R.id.tv_name);
        superTextView.setText(bean.getHeadName());
    }
}
