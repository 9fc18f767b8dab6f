/*
 * Supplies RecyclerView rows for string items through BaseQuickAdapter, which inflates layoutResId
 * for each. convert does not touch the row views, so the item text is never shown.
 */
package com.weather.life.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 球友圈
 */
public class GolferCircleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * layoutResId is inflated once per row. A null data list gives an empty adapter.
     */
    public GolferCircleAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {

    }
}
