// Stand-in for ShareSDK (cn.sharesdk): what a platform keeps of its signed-in account.
package cn.sharesdk.framework;

public class PlatformDb {
    private String mData;

    PlatformDb() {
    }

    /**
     * The account as a JSON object text; "{}" while none is signed in.
     */
    public String exportData() {
        return mData == null ? "{}" : mData;
    }

    void setData(String data) {
        mData = data;
    }
}
