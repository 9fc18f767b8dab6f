/*
 * Binds exercise records into list rows through BaseQuickAdapter and opens a detail dialog for one
 * record when its query view is tapped. convert fills each row from one ExerciseBean and appends a
 * unit chosen from the record's unit codes, with the value and the unit on separate lines.
 * showDialog builds a new Dialog on every call and fills more fields than the row shows, each
 * after a localized label prefix, then shows it. Both paths only read the bean and never write
 * back to it.
 */
package com.weather.life.adapter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.model.ExerciseBean;
import com.weather.life.util.WordUtil;

import java.util.List;

public class TrainingRecordAdapter extends BaseQuickAdapter<ExerciseBean, BaseViewHolder> {

    /**
     * The layout passed as layoutResId must contain every view id that convert looks up.
     */
    public TrainingRecordAdapter(int layoutResId, List<ExerciseBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this for every row it binds, including recycled rows that showed an
     * earlier item. So every field is set on every call: an empty value writes an empty string
     * instead of being skipped, or the row would keep the previous record's text.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ExerciseBean item) {
        // A new listener replaces the one from the row's previous item on each bind, so a tap
        // always opens the record the row shows now.
        helper.getView(R.id.tv_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(item);
            }
        });
        TextView tvDate = helper.getView(R.id.tv_date);
        if (!TextUtils.isEmpty(item.getAddtime())) {
            // Each space becomes a line break, so a value such as a date and a time separated by a
            // space stacks on two lines.
            tvDate.setText(item.getAddtime().replace(" ", "\n"));
        } else {
            tvDate.setText("");
        }
        TextView tvClub = helper.getView(R.id.tv_club);
        // Code and number are joined with no separator, e.g. code "A" and number "3" give "A3". If
        // either one is empty, the cell is blank.
        if (!TextUtils.isEmpty(item.getCode()) && !TextUtils.isEmpty(item.getNumber())) {
            tvClub.setText(item.getCode() + item.getNumber());
        } else {
            tvClub.setText("");
        }

        TextView tvDistance = helper.getView(R.id.tv_distance);
        if (!TextUtils.isEmpty(item.getFlying_distance())) {
            // Unit code 0 shows yards; every other value, not just 1, shows metres.
            if (item.getDistance_unit() == 0) {
                tvDistance.setText(item.getFlying_distance() + "\nyd");
            } else {
                tvDistance.setText(item.getFlying_distance() + "\nm");
            }
        } else {
            tvDistance.setText("");
        }

        TextView tvClubSpeed = helper.getView(R.id.tv_club_speed);
        if (!TextUtils.isEmpty(item.getClubhead_speed())) {
            // Lever speed codes 0 to 3 map to m/s, ft/s, mph and km/h, and no other code changes
            // the text.
            if (item.getLever_speed() == 0) {
                tvClubSpeed.setText(item.getClubhead_speed() + "\nm/s");
            } else if (item.getLever_speed() == 1) {
                tvClubSpeed.setText(item.getClubhead_speed() + "\nft/s");
            } else if (item.getLever_speed() == 2) {
                tvClubSpeed.setText(item.getClubhead_speed() + "\nmph");
            } else if (item.getLever_speed() == 3) {
                tvClubSpeed.setText(item.getClubhead_speed() + "\nkm/h");
            }
        } else {
            tvClubSpeed.setText("");
        }

        TextView tvBallSpeed = helper.getView(R.id.tv_ball_speed);
        if (!TextUtils.isEmpty(item.getBall_speed())) {
            // ball_speed_unit 0–3, the same units as lever_speed.
            if (item.getBall_speed_unit() == 0) {
                tvBallSpeed.setText(item.getBall_speed() + "\nm/s");
            } else if (item.getBall_speed_unit() == 1) {
                tvBallSpeed.setText(item.getBall_speed() + "\nft/s");
            } else if (item.getBall_speed_unit() == 2) {
                tvBallSpeed.setText(item.getBall_speed() + "\nmph");
            } else if (item.getBall_speed_unit() == 3) {
                tvBallSpeed.setText(item.getBall_speed() + "\nkm/h");
            }
        } else {
            tvBallSpeed.setText("");
        }

        TextView tvEff = helper.getView(R.id.tv_efficiency);
        // Efficiency is shown as stored, with no unit suffix.
        if (!TextUtils.isEmpty(item.getEfficiency())) {
            tvEff.setText(item.getEfficiency());
        } else {
            tvEff.setText("");
        }
    }

    /**
     * Because a new dialog is built on each call, nothing carries over between taps. The dialog
     * closes on back, on a tap outside it, or on the tv_back view.
     */
    private void showDialog(final ExerciseBean bean) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.dialog_query_training_record);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Every id below must exist in dialog_query_training_record, because the findViewById
        // results are used without null checks.
        TextView tvDate = dialog.findViewById(R.id.tv_date);
        TextView tvClub = dialog.findViewById(R.id.tv_club);
        TextView tvFlyDistance = dialog.findViewById(R.id.tv_fly_distance);
        TextView tvClubSpeed = dialog.findViewById(R.id.tv_club_speed);
        TextView tvBallSpeed = dialog.findViewById(R.id.tv_ball_speed);
        TextView tvEff = dialog.findViewById(R.id.tv_efficiency);
        TextView tvBackSpine = dialog.findViewById(R.id.tv_back_spin);
        TextView tvH = dialog.findViewById(R.id.tv_height);
        TextView tvT = dialog.findViewById(R.id.tv_time);

        // The test for a date uses getAddtime, but the appended text comes from getAddtime2. With
        // no addtime, only the label prefix appears.
        if (!TextUtils.isEmpty(bean.getAddtime())) {
            tvDate.setText(WordUtil.getString(mContext,R.string.training_record_date_prefix) + bean.getAddtime2());
        } else {
            tvDate.setText(WordUtil.getString(mContext,R.string.training_record_date_prefix));
        }
        // As in the row, code and number are joined directly, and if either part is missing the
        // label shows alone.
        if (!TextUtils.isEmpty(bean.getCode()) && !TextUtils.isEmpty(bean.getNumber())) {
            tvClub.setText(WordUtil.getString(mContext,R.string.training_record_club_prefix) + bean.getCode() + bean.getNumber());
        } else {
            tvClub.setText(WordUtil.getString(mContext,R.string.training_record_club_prefix));
        }

        // A distance_display of 0 labels the value as fly distance; any other value labels the
        // same getFlying_distance value as total distance. The unit follows distance_unit as in
        // the row, but with no line break.
        if (bean.getDistance_display() == 0) {
            if (!TextUtils.isEmpty(bean.getFlying_distance())) {
                if (bean.getDistance_unit() == 0) {
                    tvFlyDistance.setText(WordUtil.getString(mContext,R.string.training_record_fly_distance_prefix) + bean.getFlying_distance() + "yd");
                } else {
                    tvFlyDistance.setText(WordUtil.getString(mContext,R.string.training_record_fly_distance_prefix) + bean.getFlying_distance() + "m");
                }
            } else {
                tvFlyDistance.setText(WordUtil.getString(mContext,R.string.training_record_fly_distance_prefix));
            }
        } else {
            if (!TextUtils.isEmpty(bean.getFlying_distance())) {
                if (bean.getDistance_unit() == 0) {
                    tvFlyDistance.setText(WordUtil.getString(mContext,R.string.training_record_total_distance_prefix) + bean.getFlying_distance() + "yd");
                } else {
                    tvFlyDistance.setText(WordUtil.getString(mContext,R.string.training_record_total_distance_prefix) + bean.getFlying_distance() + "m");
                }
            } else {
                tvFlyDistance.setText(WordUtil.getString(mContext,R.string.training_record_total_distance_prefix));
            }
        }

        // The unit codes match the row, but here the unit follows the value directly, e.g. 40 with
        // code 2 gives the prefix and then "40mph".
        if (!TextUtils.isEmpty(bean.getClubhead_speed())) {
            if (bean.getLever_speed() == 0) {
                tvClubSpeed.setText(WordUtil.getString(mContext,R.string.training_record_club_speed_prefix) + bean.getClubhead_speed() + "m/s");
            } else if (bean.getLever_speed() == 1) {
                tvClubSpeed.setText(WordUtil.getString(mContext,R.string.training_record_club_speed_prefix) + bean.getClubhead_speed() + "ft/s");
            } else if (bean.getLever_speed() == 2) {
                tvClubSpeed.setText(WordUtil.getString(mContext,R.string.training_record_club_speed_prefix) + bean.getClubhead_speed() + "mph");
            } else if (bean.getLever_speed() == 3) {
                tvClubSpeed.setText(WordUtil.getString(mContext,R.string.training_record_club_speed_prefix) + bean.getClubhead_speed() + "km/h");
            }
        } else {
            tvClubSpeed.setText(WordUtil.getString(mContext,R.string.training_record_club_speed_prefix));
        }

        if (!TextUtils.isEmpty(bean.getBall_speed())) {
            if (bean.getBall_speed_unit() == 0) {
                tvBallSpeed.setText(WordUtil.getString(mContext,R.string.training_record_ball_speed_prefix) + bean.getBall_speed() + "m/s");
            } else if (bean.getBall_speed_unit() == 1) {
                tvBallSpeed.setText(WordUtil.getString(mContext,R.string.training_record_ball_speed_prefix) + bean.getBall_speed() + "ft/s");
            } else if (bean.getBall_speed_unit() == 2) {
                tvBallSpeed.setText(WordUtil.getString(mContext,R.string.training_record_ball_speed_prefix) + bean.getBall_speed() + "mph");
            } else if (bean.getBall_speed_unit() == 3) {
                tvBallSpeed.setText(WordUtil.getString(mContext,R.string.training_record_ball_speed_prefix) + bean.getBall_speed() + "km/h");
            }
        } else {
            tvBallSpeed.setText(WordUtil.getString(mContext,R.string.training_record_ball_speed_prefix));
        }

        if (!TextUtils.isEmpty(bean.getEfficiency())) {
            tvEff.setText(WordUtil.getString(mContext,R.string.training_record_efficiency_prefix) + bean.getEfficiency());
        } else {
            tvEff.setText(WordUtil.getString(mContext,R.string.training_record_efficiency_prefix));
        }

        // Back spin is read from getOverhang and always ends in RPM. Height is always in metres
        // and flight time in seconds, whatever unit codes the bean carries.
        if (!TextUtils.isEmpty(bean.getOverhang())) {
            tvBackSpine.setText(WordUtil.getString(mContext,R.string.training_record_back_spin_prefix) + bean.getOverhang() + "RPM");
        } else {
            tvBackSpine.setText(WordUtil.getString(mContext,R.string.training_record_back_spin_prefix));
        }

        if (!TextUtils.isEmpty(bean.getFlying_height())) {
            tvH.setText(WordUtil.getString(mContext,R.string.training_record_height_prefix) + bean.getFlying_height() + "m");
        } else {
            tvH.setText(WordUtil.getString(mContext,R.string.training_record_height_prefix));
        }

        if (!TextUtils.isEmpty(bean.getFlight_duration())) {
            tvT.setText(WordUtil.getString(mContext,R.string.training_record_time_prefix) + bean.getFlight_duration() + "sec");
        } else {
            tvT.setText(WordUtil.getString(mContext,R.string.training_record_time_prefix));
        }

        // All text is set before show, so the first frame already holds the record's values.
        dialog.show();
    }
}
