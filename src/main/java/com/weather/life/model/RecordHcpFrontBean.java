package com.weather.life.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list row model with two kinds, HEAD and CONTENT, for a multi-type adapter. It also holds a
 * head name string.
 */
public class RecordHcpFrontBean implements MultiItemEntity {
    public static final int HEAD = 1;
    public static final int CONTENT = 2;

    /**
     * A row is CONTENT until setItemType marks it HEAD. headName is null until set.
     */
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
