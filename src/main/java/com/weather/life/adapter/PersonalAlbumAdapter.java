/*
 * Binds each personal album entry by building an image grid with four columns. The grid is filled
 * from a fixed list of five placeholder entries handled by AlbumImgAdapter.
 */
package com.weather.life.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weather.life.R;

import java.util.Arrays;
import java.util.List;

/**
 * 个人相册
 */
public class PersonalAlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PersonalAlbumAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        RecyclerView rvImg = helper.getView(R.id.rv_img);
        // Five entries in a four-column grid fill one full row and put one cell on a second row.
        AlbumImgAdapter albumImgAdapter = new AlbumImgAdapter(R.layout.item_album_img, Arrays.asList("", "", "", "", ""));
        rvImg.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvImg.setAdapter(albumImgAdapter);
    }
}
