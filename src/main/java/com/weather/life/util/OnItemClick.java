/*
 * Callback for a list row click, giving the row position and the data bound to it.
 */
package com.weather.life.util;

/**
 * 列表项点击回调
 */
public interface OnItemClick {

    void click(int position, Object data);
}
