/*
 * Renders each suggestion as a pill whose look follows the bean's selected flag: white text on
 * green when selected, grey text on light grey otherwise.
 */
package com.weather.life.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.weather.life.R;
import com.weather.life.model.SuggestionBean;

import java.util.List;

public class SuggestionAdapter extends BaseQuickAdapter<SuggestionBean, BaseViewHolder> {

    public SuggestionAdapter(int layoutResId, List<SuggestionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionBean item) {
        SuperTextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        // Both branches set text color and fill, so a recycled pill never keeps the colors of
        // another item; a changed flag shows only after a list refresh.
        if (item.isSelected()) {
            tv_name.setTextColor(Color.WHITE);
            tv_name.setSolid(mContext.getResources().getColor(R.color.c_5AD486));
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.c_808080));
            tv_name.setSolid(mContext.getResources().getColor(R.color.c_f2f2f2));
        }
    }
}
