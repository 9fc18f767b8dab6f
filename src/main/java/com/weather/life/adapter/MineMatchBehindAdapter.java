/*
 * Binds each column of the handicap card by building a new six-row inner list shown through
 * MineMatchBehindInnerAdapter. The rows are a hole row, an HCP row and four beans left at their
 * default type. Clicking any inner row opens KeepScoreDialogFragment. The column's string item is
 * not read.
 */
package com.weather.life.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.fragment.dialog.KeepScoreDialogFragment;
import com.weather.life.model.MineMatchBean;
import com.weather.life.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的差点behind adapter
 */
public class MineMatchBehindAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MineMatchBehindAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        RecyclerView rv = helper.getView(R.id.recyclerview);
        // A new list and adapter are created on each bind, so recycled columns do not keep rows or
        // click listeners from an earlier item.
        List<MineMatchBean> mineMatchBeanList = new ArrayList<>();
        MineMatchBean holeBean = new MineMatchBean();
        holeBean.setItemType(MineMatchBean.HOLE);
        MineMatchBean hcpBean = new MineMatchBean();
        hcpBean.setItemType(MineMatchBean.HCP);
        // These four beans keep MineMatchBean's default item type; only the first two get one
        // explicitly.
        MineMatchBean innerBean1 = new MineMatchBean();
        MineMatchBean innerBean2 = new MineMatchBean();
        MineMatchBean innerBean3 = new MineMatchBean();
        MineMatchBean innerBean4 = new MineMatchBean();
        mineMatchBeanList.add(holeBean);
        mineMatchBeanList.add(hcpBean);
        mineMatchBeanList.add(innerBean1);
        mineMatchBeanList.add(innerBean2);
        mineMatchBeanList.add(innerBean3);
        mineMatchBeanList.add(innerBean4);
        MineMatchBehindInnerAdapter mineMatchBehindInnerAdapter = new MineMatchBehindInnerAdapter(mineMatchBeanList);
        // Every inner row opens the dialog, including the hole and HCP rows. Neither the row
        // position nor its bean is passed to the dialog.
        mineMatchBehindInnerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This requires mContext to be a BaseActivity, because the cast throws
                // ClassCastException for any other context. The string is the tag the fragment
                // manager stores the dialog under.
                new KeepScoreDialogFragment().show(((BaseActivity) mContext).getSupportFragmentManager(), "KeepScoreDialogFragment");
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        rv.setAdapter(mineMatchBehindInnerAdapter);
    }
}
