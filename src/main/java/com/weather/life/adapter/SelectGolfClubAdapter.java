/*
 * Draws each club as a tile whose text is its code and number joined, with a fill color chosen by
 * the code, and a red 2dp outline when its id matches the club held by the owning dialog fragment.
 * The fragment's mClubBean is read on every bind, so refreshing the list after changing it moves
 * the outline.
 */
package com.weather.life.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.weather.life.R;
import com.weather.life.fragment.dialog.SelectGolfClubDialogFragment;
import com.weather.life.model.ClubBean;
import com.weather.life.util.DpUtil;

import java.util.List;

public class SelectGolfClubAdapter extends BaseQuickAdapter<ClubBean, BaseViewHolder> {

    private SelectGolfClubDialogFragment mFragment;

    public SelectGolfClubAdapter(int layoutResId, List<ClubBean> data, SelectGolfClubDialogFragment fragment) {
        super(layoutResId, data);
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubBean item) {
        SuperTextView tv_club = helper.getView(R.id.tv_club);
        if (!TextUtils.isEmpty(item.getCode()) && !TextUtils.isEmpty(item.getNumber())) {
            tv_club.setText(item.getCode() + item.getNumber());
            if ("D".equals(item.getCode())) {
                tv_club.setSolid(mContext.getResources().getColor(R.color.c_A1DBEF));
            } else if ("W".equals(item.getCode())) {
                tv_club.setSolid(mContext.getResources().getColor(R.color.c_07A2E2));
            } else if ("U".equals(item.getCode())) {
                tv_club.setSolid(mContext.getResources().getColor(R.color.c_FA7D30));
            } else if ("I".equals(item.getCode())) {
                tv_club.setSolid(mContext.getResources().getColor(R.color.c_B9E224));
            } else if ("W".equals(item.getNumber())) {
                tv_club.setSolid(mContext.getResources().getColor(R.color.c_C5BFE3));
            } else if ("P".equals(item.getCode())) {
                tv_club.setSolid(mContext.getResources().getColor(R.color.c_EEE4B3));
            }
        }

        // Needs mFragment and its mClubBean set before any bind; the outline is set or cleared
        // each time so recycled tiles never keep another club's border.
        if (mFragment.mClubBean.getId() == item.getId()) {
            tv_club.setStrokeColor(mContext.getResources().getColor(R.color.c_FF0000));
            tv_club.setStrokeWidth(DpUtil.dp2px(2));
        } else {
            tv_club.setStrokeColor(mContext.getResources().getColor(R.color.transparent));
            tv_club.setStrokeWidth(0);
        }
    }
}
