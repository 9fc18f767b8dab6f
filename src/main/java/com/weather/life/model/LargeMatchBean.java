package com.weather.life.model;

/**
 * A column of the large-match board; headName is its header text.
 */
public class LargeMatchBean {
    private String headName;

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }
}
