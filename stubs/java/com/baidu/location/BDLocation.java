// Stand-in for Baidu location (com.baidu.location): one fix with its address fields (null when unknown).
package com.baidu.location;

/**
 * getLocationWhere(): 1 in China or where the country is not known, 0 elsewhere.
 * Town has no counterpart in android.location.Address and stays null.
 */
public class BDLocation {
    double mLatitude;
    double mLongitude;
    int mLocationWhere = 1;
    String mAddrStr;
    String mCountry;
    String mProvince;
    String mCity;
    String mDistrict;
    String mTown;
    String mStreet;

    BDLocation() {
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public int getLocationWhere() {
        return mLocationWhere;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getTown() {
        return mTown;
    }

    public String getStreet() {
        return mStreet;
    }
}
