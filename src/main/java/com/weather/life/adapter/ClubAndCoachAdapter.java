/*
 * Binds coach users to rows showing avatar and nickname, using the fixed item_club_and_coach
 * layout. A tap on a whole row becomes an OnItemClick call with the position and the user at that
 * position.
 */
package com.weather.life.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.model.UserBean;
import com.weather.life.util.GlideUtil;
import com.weather.life.util.OnItemClick;

import java.util.List;

/**
 * 训练页：所在球会的教练（横向列表）
 */
public class ClubAndCoachAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    private OnItemClick mOnItemClick;

    public ClubAndCoachAdapter(Context context, List<UserBean> data) {
        super(R.layout.item_club_and_coach, data);
        // Stores the given context in the base adapter's mContext, which convert passes to
        // GlideUtil for avatars.
        mContext = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback is looked up at tap time, so setOnItemClick may be called after
                // construction. With none set, taps are ignored.
                if (mOnItemClick != null) {
                    mOnItemClick.click(position, getItem(position));
                }
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), ivAvatar);
        TextView tvName = helper.getView(R.id.tv_name);
        // A null or empty nickname writes an empty string, so a reused row never shows the
        // previous user's name.
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            tvName.setText(item.getUser_nickname());
        } else {
            tvName.setText("");
        }
    }
}
