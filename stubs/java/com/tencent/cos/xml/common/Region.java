// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): region names.
package com.tencent.cos.xml.common;

public enum Region {
    AP_Hongkong("ap-hongkong");

    private final String mRegion;

    Region(String region) {
        mRegion = region;
    }

    public String getRegion() {
        return mRegion;
    }
}
