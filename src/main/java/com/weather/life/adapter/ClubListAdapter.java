/*
 * Binds golf clubs to rows showing a picture, the club name and the address.
 */
package com.weather.life.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.model.GolfClubBean;
import com.weather.life.util.GlideUtil;

import java.util.List;

/**
 * 球会列表
 */
public class ClubListAdapter extends BaseQuickAdapter<GolfClubBean, BaseViewHolder> {

    public ClubListAdapter(int layoutResId, @Nullable List<GolfClubBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GolfClubBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // Club pictures go through loadImageDefault, not the loadUserImageDefault used for user
        // avatars.
        GlideUtil.loadImageDefault(mContext, item.getImg(), ivAvatar);
        TextView tvName = helper.getView(R.id.tv_name);
        // Each empty text is written as an empty string instead of being skipped, so a recycled
        // row never keeps the previous club's name or address.
        if (!TextUtils.isEmpty(item.getName())) {
            tvName.setText(item.getName());
        } else {
            tvName.setText("");
        }
        TextView tvAddress = helper.getView(R.id.tv_address);
        if (!TextUtils.isEmpty(item.getAddress())) {
            tvAddress.setText(item.getAddress());
        } else {
            tvAddress.setText("");
        }
    }
}
