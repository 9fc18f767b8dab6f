// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): starts uploads on a service.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService mService;

    public TransferManager(CosXmlService service, TransferConfig config) {
        mService = service;
    }

    /**
     * Copies srcPath to the bucket's object cosPath; uploadId (resume) has no use for a local copy.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(mService, bucket, cosPath, srcPath);
    }
}
