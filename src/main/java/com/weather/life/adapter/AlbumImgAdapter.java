/*
 * Shows a list of strings in RecyclerView rows through BaseQuickAdapter, which inflates
 * layoutResId for each row. convert sets no views, so every row looks the same whatever its
 * string.
 */
package com.weather.life.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 相册图片
 */
public class AlbumImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * layoutResId is the row layout. A null data list is accepted because BaseQuickAdapter treats
     * it as an empty list.
     */
    public AlbumImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {

    }
}
