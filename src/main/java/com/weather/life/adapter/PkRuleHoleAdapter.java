/*
 * Binds the hole chips on the PK rule screen. Each chip shows the hole text, takes one of two fill
 * colours depending on the bean's checked state, and shows a multiplier badge only when the bean
 * has a multiple.
 */
package com.weather.life.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.weather.life.R;
import com.weather.life.model.PkRuleHoleBean;

import java.util.List;

/**
 * pk赛规则
 */
public class PkRuleHoleAdapter extends BaseQuickAdapter<PkRuleHoleBean, BaseViewHolder> {

    public PkRuleHoleAdapter(int layoutResId, @Nullable List<PkRuleHoleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PkRuleHoleBean bean) {
        SuperTextView tvHole = helper.getView(R.id.tv_hole);
        SuperTextView tvMultiple = helper.getView(R.id.tv_multiple);
        // Null or empty hole text becomes blank. Setting it explicitly clears text a recycled chip
        // may still hold.
        if (!TextUtils.isEmpty(bean.getHole())) {
            tvHole.setText(bean.getHole());
        } else {
            tvHole.setText("");
        }
        // The fill is set in both branches, so a recycled chip never keeps the previous bean's
        // colour.
        if (bean.isCheck()) {
            tvHole.setSolid(mContext.getResources().getColor(R.color.c_21E878));
        } else {
            tvHole.setSolid(mContext.getResources().getColor(R.color.c_D9D9D7));
        }
        // A non-empty multiple shows the badge with an "x" prefix, so "2" becomes "x2". An empty
        // or null multiple hides the badge and clears its text.
        if (!TextUtils.isEmpty(bean.getMultiple())) {
            tvMultiple.setVisibility(View.VISIBLE);
            tvMultiple.setText("x" + bean.getMultiple());
        } else {
            tvMultiple.setVisibility(View.GONE);
            tvMultiple.setText("");
        }

    }
}
