/*
 * Lists string items in the given layout but binds nothing, so every row appears exactly as its
 * layout is inflated.
 */
package com.weather.life.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectCourtPopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectCourtPopupAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
