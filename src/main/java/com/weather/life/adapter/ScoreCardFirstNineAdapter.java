/*
 * Binds each outer row by filling its nested list with a new vertical inner adapter holding three
 * empty strings, so each row gets three inner rows whatever its own item is.
 */
package com.weather.life.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;

import java.util.Arrays;
import java.util.List;

public class ScoreCardFirstNineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ScoreCardFirstNineAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Built anew on every bind, including recycled rows; the inner adapter reads no item
        // values, so only the count of three matters.
        ScoreCardFirstNineInnerAdapter adapter = new ScoreCardFirstNineInnerAdapter(R.layout.item_score_card_first_nine_inner, Arrays.asList("", "", ""));
        recyclerView.setAdapter(adapter);
    }
}
