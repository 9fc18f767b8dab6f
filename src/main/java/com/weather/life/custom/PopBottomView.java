/*
 * Shows a full-width popup at the bottom of the window, with one tappable row per string given to
 * setData above a cancel entry from the inflated layout. Tapping a row or cancel dismisses the
 * popup. A row tap then reports its zero-based position to the listener set through setListen.
 * setData rebuilds the rows each time, so it can be called again between showings.
 */
package com.weather.life.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weather.life.R;
import com.weather.life.util.DpUtil;

import java.util.List;

/**
 * 底部弹出的选项菜单：一行一个选项，下面一个取消
 */
public class PopBottomView extends PopupWindow {
    private Context mContext;
    private LinearLayout ll_items;
    private OnPopClickListen mListen;

    public PopBottomView(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_bottom, null);
        ll_items = view.findViewById(R.id.ll_items);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable, has outside touches enabled and has a background drawable set,
        // so a touch outside it or the back key dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.bottomToTopAnim);
    }

    /**
     * Replaces the options; each one becomes a row, in list order.
     */
    public void setData(List<String> data) {
        // Old rows are cleared first, so repeated calls replace the list instead of appending to
        // it. A null list leaves no rows, only cancel.
        ll_items.removeAllViews();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView tv = new TextView(mContext);
            tv.setText(data.get(i));
            tv.setTextSize(16);
            tv.setTextColor(mContext.getResources().getColor(R.color.c_333333));
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the listener is told. A tap with no listener
                    // set only dismisses.
                    dismiss();
                    if (mListen != null) {
                        mListen.itemClick(position);
                    }
                }
            });
            // Each row is full width and 50dp tall, with a 1dp gap below it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(50));
            params.bottomMargin = DpUtil.dp2px(1);
            ll_items.addView(tv, params);
        }
    }

    public void setListen(OnPopClickListen listen) {
        mListen = listen;
    }

    /**
     * 从屏幕底部弹出；view 只用来取窗口
     */
    public void showPop(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * position 为被点的选项序号，从 0 起
     */
    public interface OnPopClickListen {
        void itemClick(int position);
    }
}
