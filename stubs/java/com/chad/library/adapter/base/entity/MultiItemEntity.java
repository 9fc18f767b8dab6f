// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not the real library).
package com.chad.library.adapter.base.entity;

/**
 * 多类型条目：类型值决定 BaseMultiItemQuickAdapter 用哪个布局
 */
public interface MultiItemEntity {
    int getItemType();
}
