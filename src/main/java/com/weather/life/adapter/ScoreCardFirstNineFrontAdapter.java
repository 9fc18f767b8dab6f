/*
 * Shows each string item as the text of the row's name view; nothing else in the row is set here.
 */
package com.weather.life.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;

import java.util.List;

public class ScoreCardFirstNineFrontAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ScoreCardFirstNineFrontAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item);
    }
}
