/*
 * Uploads local files to a COS bucket through the COS XML SDK. The constructor builds one
 * CosXmlService over HTTPS for a fixed app ID and the Hong Kong region, using session credentials
 * built from the given secret, token and validity window. Both upload overloads reuse that
 * service. Each upload creates a fresh TransferManager, stores the file under its bare file name
 * as the object key, and forwards the task's success or failure to a listener: the one given to
 * the constructor, or the one passed with the call.
 */
package com.weather.life.util;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.common.Region;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.io.File;

public class TxCosClient {
    /**
     * The constructor sets this service once, and every later upload call shares it.
     */
    private CosXmlService mCosXmlService;
    /**
     * This is the listener that uploadFile(path) reports to; it may be null, and then upload
     * results are dropped.
     */
    private UploadResultListener mUploadResultListener;

    public TxCosClient(Context context,
                       String secretId,
                       String secretKey,
                       String token,
                       long startTime,
                       long expiredTime,
                       UploadResultListener uploadResultListener) {
        mUploadResultListener = uploadResultListener;

        String appId = "YOUR_APP_ID"; // 用户账户ID

        // The session credentials carry their validity window as startTime and expiredTime, passed
        // straight through from the caller.
        MySessionCredentialProvider credentialProvider = new MySessionCredentialProvider(
                secretId, secretKey, token, startTime, expiredTime);

        /**
         * 创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
         */
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appId, Region.AP_Hongkong.getRegion())
                .isHttps(true)
                .builder();

        /**
         * 创建 CosXmlService 对象，实现对象存储服务各项操作.
         */
        mCosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
    }

    public void uploadFile(String path) {
        if (mCosXmlService == null) {
            return;
        }
        // 创建 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        String bucket = "golfpark-YOUR_APP_ID";
        // Only the file name becomes the object key, so /a/x.jpg and /b/x.jpg both map to the key
        // x.jpg in the same bucket.
        String cosPath = new File(path).getName();
        String uploadId = null; //若存在初始化分块上传的 UploadId，则赋值对应的 uploadId 值用于续传，否则，赋值 null；

        // 初始化 TransferManager
        TransferManager transferManager = new TransferManager(mCosXmlService, transferConfig);

        // 上传文件
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, path, uploadId);
        // The outcome comes back through these callbacks after the task runs; uploadFile itself
        // returns nothing and gives the caller no handle to the task.
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                // The field is read when the callback fires, not when the upload starts, so the
                // listener that is current at that moment receives the result.
                if (mUploadResultListener != null) {
                    mUploadResultListener.onSuccess(cosXmlRequest, cosXmlResult);
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (mUploadResultListener != null) {
                    mUploadResultListener.onFail(cosXmlRequest, clientException, serviceException);
                }
            }
        });
    }

    /**
     * This does the same upload as uploadFile(path), but results go to the listener passed here
     * instead of the constructor's listener; passing null drops them.
     */
    public void uploadFile(String path, UploadResultListener resultListener) {
        if (mCosXmlService == null) {
            return;
        }
        // 创建 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        String bucket = "golfpark-YOUR_APP_ID";
        String cosPath = new File(path).getName();
        String uploadId = null; //若存在初始化分块上传的 UploadId，则赋值对应的 uploadId 值用于续传，否则，赋值 null；

        // 初始化 TransferManager
        TransferManager transferManager = new TransferManager(mCosXmlService, transferConfig);

        // 上传文件
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, path, uploadId);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                if (resultListener != null) {
                    resultListener.onSuccess(cosXmlRequest, cosXmlResult);
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (resultListener != null) {
                    resultListener.onFail(cosXmlRequest, clientException, serviceException);
                }
            }
        });
    }

    /**
     * Callers implement this to receive one upload's outcome; onFail hands on both the client-side
     * and service-side exception arguments exactly as the SDK reported them.
     */
    public interface UploadResultListener {
        void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult);

        void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException);
    }
}
