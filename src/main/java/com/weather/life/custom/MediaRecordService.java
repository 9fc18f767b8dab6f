package com.weather.life.custom;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.util.Log;

/**
 * 录屏：MediaProjection 把屏幕投到 MediaRecorder 的 Surface 上，录成 path 处的 mp4 文件。
 * start() 开始，release() 结束并写完文件。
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
    private boolean isRecording;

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
     * A failure is logged and leaves nothing running.
     */
    public void start() {
        if (isRecording) {
            return;
        }
        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setOutputFile(mPath);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setVideoSize(mWidth, mHeight);
            mMediaRecorder.setVideoEncodingBitRate(mBitRate);
            mMediaRecorder.setVideoFrameRate(30);
            mMediaRecorder.prepare();
            // Android 14 起，投屏前必须先注册回调；投屏被系统停掉时一并结束录制
            mMediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    release();
                }
            }, null);
            mVirtualDisplay = mMediaProjection.createVirtualDisplay(TAG + "-display", mWidth, mHeight, mDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, mMediaRecorder.getSurface(), null, null);
            mMediaRecorder.start();
            isRecording = true;
            Log.d(TAG, "start recording: " + mPath);
        } catch (Exception e) {
            Log.e(TAG, "start failed", e);
            release();
        }
    }

    /**
     * Stops and frees everything; safe to call more than once.
     */
    public void release() {
        if (mMediaRecorder != null) {
            if (isRecording) {
                try {
                    mMediaRecorder.stop();
                } catch (Exception e) {
                    Log.e(TAG, "stop failed", e);
                }
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isRecording = false;
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaProjection != null) {
            // 先置空，onStop 回调再进来时不会重复 stop
            MediaProjection projection = mMediaProjection;
            mMediaProjection = null;
            projection.stop();
        }
    }
}
