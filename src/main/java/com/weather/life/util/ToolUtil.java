/*
 * Starts the camera and gallery pickers for images and turns their results into local file paths,
 * all under the shared image folder. openCamera chooses the output file before launching and
 * returns its path, because the caller reads the photo from that path when REQUEST_CAMERA comes
 * back. A gallery result arrives as a Uri. getFileFromUri turns it into a path, first through the
 * media store column and otherwise by copying the content into a new file. saveLocalBitmap writes
 * a bitmap into the same folder as a JPEG.
 */
package com.weather.life.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.weather.life.CommonAppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照（请求码5001）、相册（请求码5002）、Uri转文件、保存Bitmap。文件都放在CommonAppConfig.IMAGE_PATH。
 */
public class ToolUtil {

    /**
     * The caller matches these request codes in onActivityResult to tell camera results from
     * gallery results.
     */
    public static final int REQUEST_CAMERA = 5001;
    public static final int REQUEST_ALBUM = 5002;

    /**
     * 打开相机，照片写到IMAGE_PATH/name.jpg，返回这个路径（相机的返回结果里没有数据）
     */
    public static String openCamera(Activity activity, String name) {
        File dir = new File(CommonAppConfig.IMAGE_PATH);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        // The same name always gives the same path. For example, name "avatar" gives
        // IMAGE_PATH/avatar.jpg.
        File file = new File(dir, name + ".jpg");
        Uri uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // EXTRA_OUTPUT makes the camera app write the full image to this Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return file.getAbsolutePath();
    }

    /**
     * 打开相册选图，结果在onActivityResult的data.getData()里。
     * name保留调用方的写法，相册返回的是它自己的Uri，用不到。
     */
    public static void openPhotoAlbum(Activity activity, String name) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Uri转本地文件路径。file直接取路径；content先查媒体库的路径，查不到就把内容复制到IMAGE_PATH。失败返回null。
     */
    public static String getFileFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries a path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme cannot be resolved here, so the method returns null.
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Asks only for the DATA column, which holds a file path on older media stores.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    // The path is used only if a file really exists there. Otherwise the code
                    // falls through to the copy below.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            // A failed query is logged and the code falls through to the copy.
            LogUtil.e("query uri failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // 没有可读的路径（如Android 10以后），复制一份
        File dir = new File(CommonAppConfig.IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is "album_" plus the current time in milliseconds, so copies do not overwrite
        // each other.
        File file = new File(dir, "album_" + System.currentTimeMillis() + ".jpg");
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // With no stream there is nothing to copy, so the method returns null.
            if (is == null) {
                return null;
            }
            os = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream. Writing
            // only the bytes just read keeps old buffer data out of the last chunk.
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("copy uri failed: " + e);
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 把Bitmap存成IMAGE_PATH/name.jpg，失败返回null
     */
    public static File saveLocalBitmap(Bitmap bitmap, String name) {
        File dir = new File(CommonAppConfig.IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // Always written as a JPEG at quality 90 out of 100, whatever format the bitmap came
            // from.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
            // The finally block still runs before this return reaches the caller, so the stream is
            // already closed when the caller gets the file.
            return file;
        } catch (IOException e) {
            LogUtil.e("save bitmap failed: " + e);
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
