/*
 * Binds added coach users to rows showing avatar and nickname, in the layout passed to the
 * constructor.
 */
package com.weather.life.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.model.UserBean;
import com.weather.life.util.GlideUtil;

import java.util.List;

/**
 * 创建球会：已添加的教练（横向列表）
 */
public class CoachAddAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public CoachAddAdapter(int layoutResId, @Nullable List<UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // The avatar URL and its ImageView go to GlideUtil's user loader with the adapter's
        // context.
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), ivAvatar);
        TextView tvName = helper.getView(R.id.tv_name);
        // A null or empty nickname writes an empty string, so a recycled row never keeps the
        // previous coach's name.
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            tvName.setText(item.getUser_nickname());
        } else {
            tvName.setText("");
        }
    }
}
