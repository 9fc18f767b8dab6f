// Stand-in for Baidu location (com.baidu.location): request options; only the address switch changes the result.
package com.baidu.location;

public class LocationClientOption {
    boolean mIsNeedAddress;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    // 以下由 Android 的最近定位代替，设置不影响结果（坐标按原样给出，不换算 gcj02）

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    /**
     * The real SDK repeats location at this interval when it is at least 1000 ms, but this stub
     * never repeats.
     */
    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
    }

    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
    }
}
