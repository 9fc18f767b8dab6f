// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): buckets are local folders under the app's files dir.
package com.tencent.cos.xml;

import android.content.Context;

import java.io.File;

/**
 * Bucket b, key k is the file getFilesDir()/cos-bucket/b/k.
 */
public class CosXmlService {
    private final Context mContext;
    private final CosXmlServiceConfig mConfig;
    private final CredentialProvider mCredentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, CredentialProvider credentialProvider) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mConfig = config;
        mCredentialProvider = credentialProvider;
    }

    public CredentialProvider getCredentialProvider() {
        return mCredentialProvider;
    }

    public File getObjectFile(String bucket, String cosPath) {
        return new File(new File(new File(mContext.getFilesDir(), "cos-bucket"), bucket), cosPath);
    }
}
