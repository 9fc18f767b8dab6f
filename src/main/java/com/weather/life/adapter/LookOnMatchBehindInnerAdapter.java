/*
 * Maps the hole, HCP and content item types of MineMatchBean to their look-on layouts. The convert
 * switch binds nothing in any branch, so each row shows its layout exactly as inflated.
 */
package com.weather.life.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;
import com.weather.life.model.MineMatchBean;

import java.util.List;

public class LookOnMatchBehindInnerAdapter extends BaseMultiItemQuickAdapter<MineMatchBean, BaseViewHolder> {

    public LookOnMatchBehindInnerAdapter(List<MineMatchBean> data) {
        super(data);
        addItemType(MineMatchBean.HOLE, R.layout.item_look_on_match_behind_inner_hole);
        addItemType(MineMatchBean.HCP, R.layout.item_look_on_match_behind_inner_hcp);
        addItemType(MineMatchBean.CONTENT, R.layout.item_look_on_match_behind_inner);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMatchBean bean) {
        // The switch reads the holder's view type, which comes from the bean's item type through
        // the mapping set up in the constructor.
        switch (helper.getItemViewType()) {
            case MineMatchBean.HOLE:
                break;

            case MineMatchBean.HCP:
                break;

            case MineMatchBean.CONTENT:
                break;

            default:
                break;
        }

    }
}
