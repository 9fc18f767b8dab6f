/*
 * Resolves the two local save folders and adds finished video files to the system media store so
 * they appear in the gallery. The video folder is created once, when the class loads, so code that
 * writes videos later can expect it to exist.
 */
package com.weather.life.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.weather.life.AppManager;
import com.weather.life.CommonAppConfig;

import java.io.File;

/**
 * 本地保存：视频目录、打球记录目录，录好的视频加入系统相册
 */
public class DownloadUtil {

    /**
     * 录像保存目录（同CommonAppConfig.VIDEO_PATH），以"/"结尾
     */
    public static final String VIDEO_PATH = CommonAppConfig.VIDEO_PATH;
    /**
     * 打球记录（Excel）保存目录，以"/"结尾
     */
    public static final String RECORD_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + AppManager.mContext.getPackageName() + ".record/";

    static {
        // 录像直接写进VIDEO_PATH，目录要先有
        new File(VIDEO_PATH).mkdirs();
    }

    /**
     * 把录好的视频登记到媒体库，相册里就能看到。文件不存在时什么也不做。
     */
    public static void saveVideo(Context context, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // scanFile works in the background. The null MIME array lets the scanner work out the type
        // from the file itself, and the null callback means the caller is never told when the scan
        // finishes.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
