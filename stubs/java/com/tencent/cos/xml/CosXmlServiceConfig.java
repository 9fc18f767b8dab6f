// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): app id, region and scheme of a service.
package com.tencent.cos.xml;

/**
 * Unlike the COS SDK class, there are no getters, so these settings are never read back.
 */
public class CosXmlServiceConfig {
    private final String mAppid;
    private final String mRegion;
    private final boolean mHttps;

    private CosXmlServiceConfig(Builder builder) {
        mAppid = builder.mAppid;
        mRegion = builder.mRegion;
        mHttps = builder.mHttps;
    }

    public static class Builder {
        private String mAppid;
        private String mRegion;
        private boolean mHttps;

        public Builder setAppidAndRegion(String appid, String region) {
            mAppid = appid;
            mRegion = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            mHttps = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
