// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): a failure answered by the service (none here).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
