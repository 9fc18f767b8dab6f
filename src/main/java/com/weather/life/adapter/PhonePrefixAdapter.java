/*
 * Binds the country list used for phone prefixes. Each row shows the dialling prefix with a plus
 * sign and the country name.
 */
package com.weather.life.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.model.PhonePrefixBean;

import java.util.List;

/**
 * 国家列表
 */
public class PhonePrefixAdapter extends BaseQuickAdapter<PhonePrefixBean, BaseViewHolder> {

    public PhonePrefixAdapter(int layoutResId, @Nullable List<PhonePrefixBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PhonePrefixBean bean) {
        // The prefix is shown after a plus sign, so a prefix of "44" appears as "+44".
        helper.setText(R.id.tv_prefix, "+" + bean.getPrefix());
        helper.setText(R.id.tv_country, bean.getName());
    }
}
