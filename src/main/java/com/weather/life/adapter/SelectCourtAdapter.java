/*
 * Fills each court row with the court's name and address, one text view each, taken from the
 * CourtBean passed in.
 */
package com.weather.life.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.model.CourtBean;

import java.util.List;

public class SelectCourtAdapter extends BaseQuickAdapter<CourtBean, BaseViewHolder> {

    public SelectCourtAdapter(int layoutResId, List<CourtBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourtBean item) {
        TextView tv_court = helper.getView(R.id.tv_court);
        TextView tv_address = helper.getView(R.id.tv_address);
        // Empty or null values are written as an empty string, so a recycled row never keeps text
        // from the court it showed before.
        if (!TextUtils.isEmpty(item.getName())) {
            tv_court.setText(item.getName());
        } else {
            tv_court.setText("");
        }

        if (!TextUtils.isEmpty(item.getAddress())) {
            tv_address.setText(item.getAddress());
        } else {
            tv_address.setText("");
        }
    }
}
