package com.weather.life.util;

import com.tencent.cos.xml.CredentialProvider;

/**
 * One temporary COS credential from getUploadKey: key pair, session token and its validity window
 * (startTime, expiredTime as the server gives them).
 */
public class MySessionCredentialProvider implements CredentialProvider {
    private final String mSecretId;
    private final String mSecretKey;
    private final String mToken;
    private final long mStartTime;
    private final long mExpiredTime;

    public MySessionCredentialProvider(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        mSecretId = secretId;
        mSecretKey = secretKey;
        mToken = token;
        mStartTime = startTime;
        mExpiredTime = expiredTime;
    }

    @Override
    public String getSecretId() {
        return mSecretId;
    }

    @Override
    public String getSecretKey() {
        return mSecretKey;
    }

    @Override
    public String getSessionToken() {
        return mToken;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getExpiredTime() {
        return mExpiredTime;
    }
}
