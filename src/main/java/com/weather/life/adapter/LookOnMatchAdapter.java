/*
 * Binds each look-on match card. For every card it builds two nested lists: a vertical one made of
 * an inflated header and four placeholder rows, and a horizontal one of 24 placeholder columns.
 * The cancel button passes the card's current layout position to the listener set through
 * setOnCancelClickListener, and the add row opens TodayMatchActivity. Both convert and
 * convertPayloads apply the same rule for the add row and the remaining-count text.
 * convertPayloads redoes only those two views when a partial refresh carries payloads.
 */
package com.weather.life.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.weather.life.R;
import com.weather.life.activity.TodayMatchActivity;
import com.weather.life.util.DpUtil;
import com.weather.life.util.WordUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 观战匹配数
 */
public class LookOnMatchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LookOnMatchAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Null until setOnCancelClickListener is called; cancel clicks are ignored while it is null.
     */
    private OnCancelClickListener mOnCancelClickListener;

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        RecyclerView rvLookOnHead = helper.getView(R.id.rv_look_on_head);
        RecyclerView rvLookOn = helper.getView(R.id.rv_look_on);
        SuperTextView tvCancel = helper.getView(R.id.tv_cancel);
        LinearLayout llAdd = helper.getView(R.id.ll_add);
        TextView tvCount = helper.getView(R.id.tv_count);
        // The header is inflated without a parent, so it gets no layout params from a parent; the
        // next line gives it a fixed 104dp width and wrap-content height.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_look_on_match_front_head, null, false);
        headView.setLayoutParams(new LinearLayout.LayoutParams(DpUtil.dp2px(104), ViewGroup.LayoutParams.WRAP_CONTENT));
        // The four empty strings only fix the row count, because LookOnMatchFrontAdapter binds
        // nothing from its items.
        LookOnMatchFrontAdapter lookOnMatchFrontAdapter = new LookOnMatchFrontAdapter(R.layout.item_look_on_match_front, Arrays.asList("", "", "", ""));
        // The header sits above the four rows, so this vertical list shows five views.
        lookOnMatchFrontAdapter.addHeaderView(headView);
        rvLookOnHead.setLayoutManager(new LinearLayoutManager(mContext));
        rvLookOnHead.setAdapter(lookOnMatchFrontAdapter);

        // The 24 empty entries produce 24 columns, and each column builds its own inner list when
        // it is bound.
        LookOnMatchBehindAdapter lookOnMatchBehindAdapter = new LookOnMatchBehindAdapter(R.layout.item_look_on_match_behind,
                Arrays.asList("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
        rvLookOn.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvLookOn.setAdapter(lookOnMatchBehindAdapter);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    // The position is read when the click happens rather than when the card is
                    // bound, so it matches the layout after earlier cancels have moved cards.
                    mOnCancelClickListener.onCancel(helper.getLayoutPosition());
                }
            }
        });
        // Only the last card shows the add row, and only while fewer than four cards exist (a
        // cancel rebinds every card).
        if (getItemCount() == 4 || helper.getLayoutPosition() != getItemCount() - 1) {
            llAdd.setVisibility(View.GONE);
        } else {
            llAdd.setVisibility(View.VISIBLE);
        }
        // The listener is attached even while the row is GONE; it can only fire once the row is
        // visible.
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TodayMatchActivity.forward(mContext);
            }
        });
        // The number shown is the cards left after this one: 4 - (position + 1). Position 0 shows
        // 3 and position 3 shows 0. Any position from 4 up would give a negative number.
        tvCount.setText(String.format(WordUtil.getString(mContext, R.string.main_look_on_match_add_one), 4 - (helper.getLayoutPosition() + 1)));
    }

    /**
     * 局部刷新
     *
     * @param helper
     * @param item
     */
    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, String item, @NonNull List<Object> payloads) {
        // A bind with an empty payload list changes nothing here.
        if (payloads != null) {
            if (payloads.size() > 0) {
                LinearLayout llAdd = helper.getView(R.id.ll_add);
                TextView tvCount = helper.getView(R.id.tv_count);
                // This applies the same rule as convert, written as nested checks. With three
                // cards, the card at position 2 shows the add row. With four cards, no card shows
                // it.
                if (helper.getLayoutPosition() == getItemCount() - 1) {
                    if (getItemCount() == 4) {
                        llAdd.setVisibility(View.GONE);
                    } else {
                        llAdd.setVisibility(View.VISIBLE);
                    }
                } else {
                    llAdd.setVisibility(View.GONE);
                }

                // Same formula as in convert, so a partial refresh after a cancel updates the
                // count for cards whose position has shifted.
                tvCount.setText(String.format(WordUtil.getString(mContext, R.string.main_look_on_match_add_one), 4 - (helper.getLayoutPosition() + 1)));
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops cancel clicks from being reported.
     */
    public void setOnCancelClickListener(final OnCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    /**
     * Receives the cancelled card's layout position at the time of the click.
     */
    public interface OnCancelClickListener {
        void onCancel(int position);
    }
}
