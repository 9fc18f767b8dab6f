// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): a failure on the client side (file, credential, copy).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
