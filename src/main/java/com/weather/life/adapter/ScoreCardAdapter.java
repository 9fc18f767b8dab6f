/*
 * Binds each score card as two identical sections, one for the first nine holes and one for the
 * last nine. Each section pairs a vertical label column (hole, par and score strings) with a
 * horizontal list of nine placeholder cells. Both sections use the same adapter classes and item
 * layouts; only the target RecyclerViews differ.
 */
package com.weather.life.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.util.WordUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 积分卡
 */
public class ScoreCardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ScoreCardAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        RecyclerView rvFistNineFront = helper.getView(R.id.rv_first_nine_front);
        RecyclerView rvFistNine = helper.getView(R.id.rv_first_nine);
        // Each section gets its own label list and adapter, so the two label columns share no list
        // or adapter.
        List<String> firstList = new ArrayList<>();
        // The order of these adds is the top-to-bottom label order: hole, then par, then score.
        firstList.add(WordUtil.getString(mContext, R.string.score_card_hole_count));
        firstList.add(WordUtil.getString(mContext, R.string.score_card_par));
        firstList.add(WordUtil.getString(mContext, R.string.score_card_score));
        ScoreCardFirstNineFrontAdapter scoreCardFistNineFrontAdapter = new ScoreCardFirstNineFrontAdapter(R.layout.item_score_card_first_nine_front,
                firstList);
        rvFistNineFront.setLayoutManager(new LinearLayoutManager(mContext));
        rvFistNineFront.setAdapter(scoreCardFistNineFrontAdapter);
        // The nine empty entries make nine columns. ScoreCardFirstNineAdapter's binding, not shown
        // here, decides what each cell displays.
        ScoreCardFirstNineAdapter scoreCardFistNineAdapter = new ScoreCardFirstNineAdapter(R.layout.item_score_card_first_nine, Arrays.asList("", "", "", "", "", "", "", "", ""));
        // Horizontal, so the nine cells sit side by side beside the label column.
        rvFistNine.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvFistNine.setAdapter(scoreCardFistNineAdapter);

        // The second section repeats the first one's setup, bound to the last-nine views.
        RecyclerView rvLastNineFront = helper.getView(R.id.rv_last_nine_front);
        RecyclerView rvLastNine = helper.getView(R.id.rv_last_nine);
        List<String> lastList = new ArrayList<>();
        lastList.add(WordUtil.getString(mContext, R.string.score_card_hole_count));
        lastList.add(WordUtil.getString(mContext, R.string.score_card_par));
        lastList.add(WordUtil.getString(mContext, R.string.score_card_score));
        // The last-nine section reuses the first-nine adapter class and layout, so a change to
        // those also changes this section.
        ScoreCardFirstNineFrontAdapter scoreCardLastNineFrontAdapter = new ScoreCardFirstNineFrontAdapter(R.layout.item_score_card_first_nine_front,
                lastList);
        rvLastNineFront.setLayoutManager(new LinearLayoutManager(mContext));
        rvLastNineFront.setAdapter(scoreCardLastNineFrontAdapter);
        // Nine placeholder entries again, giving this section the same nine columns as the first.
        ScoreCardFirstNineAdapter scoreCardLastNineAdapter = new ScoreCardFirstNineAdapter(R.layout.item_score_card_first_nine, Arrays.asList("", "", "", "", "", "", "", "", ""));
        rvLastNine.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvLastNine.setAdapter(scoreCardLastNineAdapter);
    }
}
