/*
 * Loads a URL into an ImageView through Glide, showing the same light grey colour while loading
 * and on failure. The avatar variant differs only by adding dontAnimate.
 */
package com.weather.life.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weather.life.R;

/**
 * Glide加载图片，加载中和失败时显示灰色底
 */
public class GlideUtil {

    public static void loadImageDefault(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.color.c_E0E0E0)
                .error(R.color.c_E0E0E0)
                .into(imageView);
    }

    /**
     * 头像（多为CircleImageView，不做过渡动画）
     */
    public static void loadUserImageDefault(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.color.c_E0E0E0)
                .error(R.color.c_E0E0E0)
                .dontAnimate()
                .into(imageView);
    }
}
