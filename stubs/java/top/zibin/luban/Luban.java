// Stand-in for Luban (top.zibin.luban): decodes one image and writes a smaller JPEG into the target folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Luban.with(context).load(path).setTargetDir(dir).setCompressListener(l).launch():
 * the work runs on its own thread; onStart, onSuccess(File) and onError come on the main thread.
 */
public class Luban {
    // 长边上限（像素），超过时按 2 的幂缩小
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private String mTargetDir;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPath = path;
        return this;
    }

    /**
     * Folder for the output; without one the context's cache folder is used.
     */
    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Every image is re-encoded here, while the library hands back the source file unchanged when
     * it is under the ignoreBy size (100 KB by default).
     */
    public void launch() {
        final OnCompressListener listener = mListener;
        if (listener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    if (listener != null) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(out);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (listener != null) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        }, "luban").start();
    }

    private File compress() throws IOException {
        if (mPath == null || !new File(mPath).isFile()) {
            throw new IOException("image not found: " + mPath);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + mPath);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longSide / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // No EXIF rotation is applied, while the library turns JPEGs upright by their orientation
        // tag.
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + mPath);
        }
        // The library's default folder is a luban_disk_cache subfolder of the cache folder, not
        // the cache folder itself.
        File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            bitmap.recycle();
            throw new IOException("cannot create folder: " + dir);
        }
        File out = File.createTempFile("luban_", ".jpg", dir);
        boolean ok = false;
        OutputStream os = new FileOutputStream(out);
        try {
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
            if (!ok) {
                out.delete();
            }
        }
        if (!ok) {
            throw new IOException("cannot encode: " + mPath);
        }
        return out;
    }
}
