package com.weather.life.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of a match-record column: type 1 is the header, type 2 the body. check marks the highlighted
 * header.
 */
public class RecordHcpBehindBean implements MultiItemEntity {
    public static final int HEAD = 1;
    public static final int CONTENT = 2;

    private int itemType = CONTENT;
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
