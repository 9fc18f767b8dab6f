// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): the temporary credential a CosXmlService signs with.
package com.tencent.cos.xml;

public interface CredentialProvider {

    String getSecretId();

    String getSecretKey();

    String getSessionToken();
}
