/*
 * Binds users from a search to rows that show avatar and nickname. Each row has a confirm button
 * that passes that row's user to the OnConfirmClick set by the page.
 */
package com.weather.life.adapter;

import android.text.TextUtils;
import android.view.View;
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
 * 添加教练：搜索结果列表，点确定把该用户交给页面
 */
public class AddCoachAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    /**
     * Receives the chosen user. It stays null until setOnConfirmClick is called.
     */
    private OnConfirmClick mOnConfirmClick;

    public AddCoachAdapter(int layoutResId, @Nullable List<UserBean> data) {
        super(layoutResId, data);
    }

    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        mOnConfirmClick = onConfirmClick;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), ivAvatar);
        TextView tvName = helper.getView(R.id.tv_name);
        // 空昵称写成空串，复用的行不留旧名字
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            tvName.setText(item.getUser_nickname());
        } else {
            tvName.setText("");
        }
        // A new listener is set on every bind and captures this row's item, so a recycled row
        // always confirms the user it now shows.
        helper.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so it may be set after binding. With none
                // set, a tap does nothing.
                if (mOnConfirmClick != null) {
                    mOnConfirmClick.onClick(item);
                }
            }
        });
    }

    /**
     * 确定选择某个教练
     */
    public interface OnConfirmClick {
        void onClick(UserBean userBean);
    }
}
