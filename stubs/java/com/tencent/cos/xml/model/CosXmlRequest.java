// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): one request (bucket and object key).
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    private final String mBucket;
    private final String mCosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        mBucket = bucket;
        mCosPath = cosPath;
    }

    public String getBucket() {
        return mBucket;
    }

    public String getCosPath() {
        return mCosPath;
    }
}
