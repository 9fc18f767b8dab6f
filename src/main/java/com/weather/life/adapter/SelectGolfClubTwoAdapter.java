/*
 * Draws club tiles as code plus number with a fill color chosen by the code, and outlines the
 * selected one in red at 2dp. Selection comes from the dialog fragment's mClubBean when a fragment
 * is passed, and from each bean's own select flag when the fragment is null, so the adapter also
 * works without a dialog.
 */
package com.weather.life.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.weather.life.R;
import com.weather.life.fragment.dialog.SelectGolfClubDialogTwoFragment;
import com.weather.life.model.ClubBean;
import com.weather.life.util.DpUtil;

import java.util.List;

public class SelectGolfClubTwoAdapter extends BaseQuickAdapter<ClubBean, BaseViewHolder> {

    /**
     * May be null; whether it is null decides where the selection state is read from.
     */
    private SelectGolfClubDialogTwoFragment mFragment;

    public SelectGolfClubTwoAdapter(int layoutResId, List<ClubBean> data, SelectGolfClubDialogTwoFragment fragment) {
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

        if (mFragment != null) {
            // When the fragment has no chosen club yet, the else branch clears the outline on
            // every tile.
            if (mFragment.mClubBean != null) {
                // The outline is set or cleared on every bind so a recycled tile never keeps the
                // red border of another club.
                if (mFragment.mClubBean.getId() == item.getId()) {
                    tv_club.setStrokeColor(mContext.getResources().getColor(R.color.c_FF0000));
                    tv_club.setStrokeWidth(DpUtil.dp2px(2));
                } else {
                    tv_club.setStrokeColor(mContext.getResources().getColor(R.color.transparent));
                    tv_club.setStrokeWidth(0);
                }
            } else {
                tv_club.setStrokeColor(mContext.getResources().getColor(R.color.transparent));
                tv_club.setStrokeWidth(0);
            }
        } else {
            // Without a fragment, selection is marked by each bean's select flag, and a list
            // refresh is needed for a changed flag to show.
            if (item.isSelect()) {
                tv_club.setStrokeColor(mContext.getResources().getColor(R.color.c_FF0000));
                tv_club.setStrokeWidth(DpUtil.dp2px(2));
            } else {
                tv_club.setStrokeColor(mContext.getResources().getColor(R.color.transparent));
                tv_club.setStrokeWidth(0);
            }
        }
    }
}
