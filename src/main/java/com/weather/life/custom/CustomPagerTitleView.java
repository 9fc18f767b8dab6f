/*
 * A single-line, centered title text for a MagicIndicator navigator that switches between two text
 * colors on selection. onSelected and onDeselected recolor the text and then call the optional
 * OnPagerTitleChangeListener. onLeave and onEnter only forward, so the color does not change
 * during a swipe.
 */
package com.weather.life.custom;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.weather.life.util.DpUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * MagicIndicator 的文字标题：选中/未选中换颜色，并把四个回调转给 OnPagerTitleChangeListener
 * （比如选中时放大字号）
 */
public class CustomPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    /**
     * Both colors default to 0, which is a fully transparent color int, so the setters need to run
     * before the first selection callback.
     */
    private int mNormalColor;
    private int mSelectedColor;
    private OnPagerTitleChangeListener mOnPagerTitleChangeListener;

    public CustomPagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // Left and right padding are DpUtil.dp2px(10) each, with none at top or bottom.
        int padding = DpUtil.dp2px(10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener onPagerTitleChangeListener) {
        mOnPagerTitleChangeListener = onPagerTitleChangeListener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The color is set before the listener runs, so a listener that changes other attributes
        // sees the selected color already applied.
        setTextColor(mSelectedColor);
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent and enterPercent pass through unchanged. Any size or scale change is left
        // to the listener.
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    /**
     * 标题状态变化，参数同 IPagerTitleView
     */
    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }
}
