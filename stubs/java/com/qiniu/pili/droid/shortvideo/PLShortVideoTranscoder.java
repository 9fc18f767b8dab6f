// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): writes dst from src, no transcoding.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * transcode copies the source to the destination on its own thread, then reports on the main
 * thread: onSaveVideoSuccess(dst), or onSaveVideoFailed(-1) when the copy fails.
 */
public class PLShortVideoTranscoder {
    private static final int ERROR_COPY = -1;

    private final String mSrcPath;
    private final String mDstPath;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public PLShortVideoTranscoder(Context context, String srcPath, String dstPath) {
        mSrcPath = srcPath;
        mDstPath = dstPath;
    }

    /**
     * Size and bitrate are what a real transcode would aim for; the copy keeps the source as it is.
     */
    public void transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = copy();
                if (listener == null) {
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSaveVideoSuccess(mDstPath);
                        } else {
                            listener.onSaveVideoFailed(ERROR_COPY);
                        }
                    }
                });
            }
        }, "pl-transcode").start();
    }

    private boolean copy() {
        if (mSrcPath == null || mDstPath == null || !new File(mSrcPath).isFile()) {
            return false;
        }
        File dst = new File(mDstPath);
        File dir = dst.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(mSrcPath);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.close();
            out = null;
            return true;
        } catch (IOException e) {
            dst.delete();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
