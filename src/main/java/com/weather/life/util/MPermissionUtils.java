/*
 * Requests runtime permissions and reports through a listener whether all of them were granted.
 * requestPermissionsResult checks each permission first and calls back at once when none is
 * missing. Otherwise it stores the request code and listener in static fields and asks the system
 * only for the missing ones. The activity must forward its result to onRequestPermissionsResult,
 * which matches the stored code, clears the pending state and calls onPermissionGranted or
 * onPermissionDenied. Only one request can be pending, because a new request overwrites the stored
 * pair.
 */
package com.weather.life.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.weather.life.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：请求一组权限，全部授予回调onPermissionGranted，否则onPermissionDenied。
 * 页面要在onRequestPermissionsResult里转给onRequestPermissionsResult。
 */
public class MPermissionUtils {

    /**
     * -1 means no request is pending.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // 都已授予，直接回调
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        // Stored so the later result can be matched to this request. If the listener is null,
        // onRequestPermissionsResult ignores the result.
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or results that arrive while nothing is pending, are
        // ignored.
        if (mRequestCode == -1 || requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        // The pending state is cleared before the callback runs, so the listener can start a new
        // request from inside its callback.
        OnPermissionListener listener = mOnPermissionListener;
        mOnPermissionListener = null;
        mRequestCode = -1;
        // 请求被打断时grantResults为空，按拒绝处理
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            // A single entry that is not granted denies the whole group.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * 权限被拒绝的提示，可去应用设置页打开权限
     */
    public static void showTipsDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_util_permission_tips);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                // A context that is not an Activity needs NEW_TASK to start an activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
        dialog.show();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
