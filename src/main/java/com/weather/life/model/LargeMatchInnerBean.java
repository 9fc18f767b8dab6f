/*
 * Row model for a BaseQuickAdapter multi-type list: getItemType returns HEAD or CONTENT,
 * defaulting to CONTENT, and headName carries a header's text.
 */
package com.weather.life.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LargeMatchInnerBean implements MultiItemEntity {
    public static final int HEAD = 1;
    public static final int CONTENT = 2;
    private int itemType = CONTENT;
    private String headName;

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
