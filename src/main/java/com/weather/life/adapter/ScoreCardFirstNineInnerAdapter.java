/*
 * Holds the three placeholder rows that the outer score card adapter creates; convert sets
 * nothing, so each row shows its layout exactly as inflated.
 */
package com.weather.life.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreCardFirstNineInnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ScoreCardFirstNineInnerAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
