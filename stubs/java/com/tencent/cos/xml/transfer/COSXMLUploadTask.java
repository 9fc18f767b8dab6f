// Stand-in for the Tencent COS SDK (com.tencent.cos.xml): one upload, a file copy into the bucket folder.
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CredentialProvider;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The copy starts at once on its own thread. The outcome goes to the listener on the main thread,
 * also when the listener is set after the copy has ended. accessUrl is the copy's file:// URL.
 */
public class COSXMLUploadTask {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final CosXmlRequest mRequest;
    private CosXmlResultListener mListener;
    private CosXmlResult mResult;
    private CosXmlClientException mError;
    private boolean mDone;
    private boolean mReported;

    COSXMLUploadTask(final CosXmlService service, final String bucket, final String cosPath, final String srcPath) {
        mRequest = new CosXmlRequest();
        new Thread(new Runnable() {
            @Override
            public void run() {
                CosXmlResult result = null;
                CosXmlClientException error = null;
                try {
                    result = copy(service, bucket, cosPath, srcPath);
                } catch (CosXmlClientException e) {
                    error = e;
                }
                finish(result, error);
            }
        }, "cos-upload").start();
    }

    /**
     * Only a result listener exists here; the COS SDK task also offers progress and state
     * listeners and pause, resume and cancel.
     */
    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        mListener = listener;
        postReport();
    }

    private synchronized void finish(CosXmlResult result, CosXmlClientException error) {
        mResult = result;
        mError = error;
        mDone = true;
        postReport();
    }

    private void postReport() {
        if (!mDone || mListener == null || mReported) {
            return;
        }
        mReported = true;
        final CosXmlResultListener listener = mListener;
        final CosXmlResult result = mResult;
        final CosXmlClientException error = mError;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onSuccess(mRequest, result);
                } else {
                    // serviceException is always null here, since no server answers; the COS SDK
                    // passes one when the service rejects a request.
                    listener.onFail(mRequest, error, null);
                }
            }
        });
    }

    private static CosXmlResult copy(CosXmlService service, String bucket, String cosPath, String srcPath)
            throws CosXmlClientException {
        CredentialProvider credentials = service.getCredentialProvider();
        if (credentials == null || TextUtils.isEmpty(credentials.getSecretId())
                || TextUtils.isEmpty(credentials.getSecretKey())) {
            throw new CosXmlClientException("no credentials", null);
        }
        if (TextUtils.isEmpty(bucket) || TextUtils.isEmpty(cosPath)) {
            throw new CosXmlClientException("no bucket or object key", null);
        }
        File src = srcPath == null ? null : new File(srcPath);
        if (src == null || !src.isFile()) {
            throw new CosXmlClientException("source file not found: " + srcPath, null);
        }
        File dst = service.getObjectFile(bucket, cosPath);
        File dir = dst.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new CosXmlClientException("cannot create bucket folder: " + dir, null);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.close();
            out = null;
        } catch (IOException e) {
            dst.delete();
            throw new CosXmlClientException("copy failed: " + e.getMessage(), e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        CosXmlResult result = new CosXmlResult();
        result.accessUrl = Uri.fromFile(dst).toString();
        return result;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
