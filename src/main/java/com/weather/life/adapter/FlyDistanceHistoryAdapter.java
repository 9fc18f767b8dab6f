/*
 * Binds exercise records to rows that show the flying distance with its unit and the club used.
 */
package com.weather.life.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.model.ExerciseBean;

import java.util.List;

/**
 * 训练页：最近几杆的飞行距离（横向列表）
 */
public class FlyDistanceHistoryAdapter extends BaseQuickAdapter<ExerciseBean, BaseViewHolder> {

    public FlyDistanceHistoryAdapter(int layoutResId, @Nullable List<ExerciseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ExerciseBean item) {
        TextView tvDistance = helper.getView(R.id.tv_distance);
        if (!TextUtils.isEmpty(item.getFlying_distance())) {
            // distance_unit 0 为码，其他为米
            if (item.getDistance_unit() == 0) {
                tvDistance.setText(item.getFlying_distance() + "yd");
            } else {
                tvDistance.setText(item.getFlying_distance() + "m");
            }
        } else {
            // Without a distance the unit is dropped too, leaving the field blank.
            tvDistance.setText("");
        }
        TextView tvClub = helper.getView(R.id.tv_club);
        // 球杆 = 代号 + 号数，如 I7
        if (!TextUtils.isEmpty(item.getCode()) && !TextUtils.isEmpty(item.getNumber())) {
            tvClub.setText(item.getCode() + item.getNumber());
        } else {
            // If either the code or the number is missing, the club field is left blank instead of
            // showing half a name.
            tvClub.setText("");
        }
    }
}
