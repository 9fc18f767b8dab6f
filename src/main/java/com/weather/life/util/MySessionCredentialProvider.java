/*
 * Holds one set of temporary COS credentials and returns the secret id, secret key and session
 * token when the COS SDK asks for them.
 */
package com.weather.life.util;

import com.tencent.cos.xml.CredentialProvider;

/**
 * One temporary COS credential from getUploadKey: key pair and session token.
 */
public class MySessionCredentialProvider implements CredentialProvider {
    private final String mSecretId;
    private final String mSecretKey;
    private final String mToken;

    public MySessionCredentialProvider(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        mSecretId = secretId;
        mSecretKey = secretKey;
        mToken = token;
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
}
