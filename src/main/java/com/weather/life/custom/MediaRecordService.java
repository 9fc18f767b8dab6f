package com.weather.life.custom;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;

import java.io.IOException;

/**
 * 录屏：MediaProjection 把屏幕投到 MediaRecorder 的 Surface 上，录成 path 处的 mp4 文件。
 * start() 开始，release() 结束并写完文件；页面关闭时还会再调一次 release()，未在录则不处理。
 */
public class MediaRecordService {
    private static final String TAG = "MediaRecordService";

    private int mWidth;
    private int mHeight;
    private int mBitRate;
    private int mDpi;
    private MediaProjection mMediaProjection;
    private String mPath;

    private MediaRecorder mMediaRecorder;
    private VirtualDisplay mVirtualDisplay;

    public MediaRecordService(int width, int height, int bitRate, int dpi, MediaProjection mediaProjection, String path) {
        mWidth = width;
        mHeight = height;
        mBitRate = bitRate;
        mDpi = dpi;
        mMediaProjection = mediaProjection;
        mPath = path;
    }

    /**
     * Prepares the recorder, points a virtual display of the screen at its surface and starts it.
     */
    public void start() {
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setOutputFile(mPath);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoSize(mWidth, mHeight);
        mMediaRecorder.setVideoEncodingBitRate(mBitRate);
        mMediaRecorder.setVideoFrameRate(30);
        try {
            mMediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Android 14 起，投屏前必须先注册回调
        mMediaProjection.registerCallback(new MediaProjection.Callback() {
        }, null);
        mVirtualDisplay = mMediaProjection.createVirtualDisplay(TAG + "-display", mWidth, mHeight, mDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, mMediaRecorder.getSurface(), null, null);
        mMediaRecorder.start();
    }

    /**
     * Stops the recorder, which writes the file, and frees the display and the projection.
     */
    public void release() {
        if (mVirtualDisplay == null) {
            return;
        }
        mMediaRecorder.stop();
        mMediaRecorder.release();
        mVirtualDisplay.release();
        mVirtualDisplay = null;
        mMediaProjection.stop();
    }
}
