/*
 * A list row model whose item type selects one of three row kinds, HOLE, HCP or CONTENT, for a
 * multi-type adapter.
 */
package com.weather.life.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MineMatchBean implements MultiItemEntity {
    public static final int HOLE = 1;
    public static final int HCP = 2;
    public static final int CONTENT = 3;

    /**
     * A new row is a CONTENT row until setItemType changes it.
     */
    private int itemType = CONTENT;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
