/*
 * Presenter for the training record screen. getList pages through exercise records via
 * addSubscription and, on failure, toasts the message and sends null. downloadExcel instead uses a
 * direct Retrofit Call to the full URL of api/Practice/getExerciseLogList with the same filters.
 * It shows a loading dialog, writes any returned body to a fixed file under
 * DownloadUtil.RECORD_PATH, and then opens that file with openFileIntent. Each path of the
 * download shown here dismisses the dialog.
 */
package com.weather.life.presenter.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.AppManager;
import com.weather.life.CommonAppConfig;
import com.weather.life.R;
import com.weather.life.model.ExerciseBean;
import com.weather.life.presenter.BasePresenter;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.retrofit.ApiClient;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.DownloadUtil;
import com.weather.life.util.ToastUtil;
import com.weather.life.view.home.TrainingRecordView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 练习模式-练习记录
 */
public class TrainingRecordPresenter extends BasePresenter<TrainingRecordView> {


    public TrainingRecordPresenter(TrainingRecordView mvpView) {
        attachView(mvpView);
    }


    /**
     * page, info, startTime, endTime and excelOut go straight to getExerciseRecord; isRefresh only
     * picks which view method gets the result.
     */
    public void getList(final boolean isRefresh, final int page, String info, String startTime, String endTime, int excelOut) {
        addSubscription(apiStores.getExerciseRecord(CommonAppConfig.getInstance().getToken(), page, info, startTime, endTime, excelOut), new ApiCallback() {
            @Override
            public void onSuccess(String s, String info) {
                JSONObject object = JSON.parseObject(s);
                // The records sit as an array under the data field of the response.
                List<ExerciseBean> list = JSON.parseArray(object.getString("data"), ExerciseBean.class);
                // true routes the list to onRefresh; false routes it to onLoadMore.
                if (isRefresh) {
                    mvpView.onRefresh(list);
                } else {
                    mvpView.onLoadMore(list);
                }
            }

            @Override
            public void onFailure(String error) {
                // The error is toasted, and null goes to the same view method a success would have
                // used.
                ToastUtil.show(error);
                if (isRefresh) {
                    mvpView.onRefresh(null);
                } else {
                    mvpView.onLoadMore(null);
                }
            }

            @Override
            public void onError(String error) {
                // Same handling as onFailure: a toast, then null to the matching view method.
                ToastUtil.show(error);
                if (isRefresh) {
                    mvpView.onRefresh(null);
                } else {
                    mvpView.onLoadMore(null);
                }
            }

            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * 下载打球记录到本地
     * @param activity
     */
    public void downloadExcel(Activity activity ,String info, String startTime, String endTime) {

        // The dialog is shown before the request; each callback path below dismisses it.
        Dialog loadingDialog = DialogUtil.loadingDialog(activity, activity.getString(R.string.tip_downloading));
        loadingDialog.show();

        // The URL is built from ApiClient.baseUrl() plus the path. The filters match getList's
        // info, startTime and endTime, and the trailing 1 is passed as given.
        Call<ResponseBody> call = apiStores.downloadFileUrl(CommonAppConfig.getInstance().getToken(),
                ApiClient.baseUrl() + "api/Practice/getExerciseLogList",info, startTime, endTime,1);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An error status carries no body: nothing is written.
                if (response.body() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                // A present body is copied to disk and the saved file is opened.
                writeResponseBodyToDisk(activity,loadingDialog, response.body());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only dismisses the dialog; no message is shown.
                loadingDialog.dismiss();
            }
        });

    }



    /**
     * Returns true once the body is written and openFileIntent has returned, and false on an
     * IOException while writing or closing.
     */
    private boolean writeResponseBodyToDisk(Activity activity,Dialog loadingDialog, ResponseBody body) {
        try {
            InputStream is = null;
            OutputStream os = null;

            try {
                File saveDir = new File(DownloadUtil.RECORD_PATH);
                // mkdirs also creates missing parent folders. If the folder still cannot be made,
                // the FileOutputStream below throws FileNotFoundException, which is an IOException
                // and is caught.
                if (!saveDir.exists()) {
                    saveDir.mkdirs(); // 创建文件夹
                }

                // The file name is the same each time, and FileOutputStream truncates the file, so
                // each download replaces the previous one.
                File saveFile = new File(DownloadUtil.RECORD_PATH, "打球记录.excel");//创建文件
                // The body is copied in 4096-byte chunks until read returns -1. For example, a
                // 10000-byte body is read as 4096, 4096 and 1808 bytes, then -1.
                byte[] buffer = new byte[4096];

                body.contentLength();
                is = body.byteStream();
                os = new FileOutputStream(saveFile);

                while (true) {
                    int read = is.read(buffer); // 读取数据
                    if (read == -1) {
                        break;
                    }
                    os.write(buffer, 0, read); // 写入数据

                }

                // Flushes before the viewer is launched. The streams themselves are closed only in
                // finally, after openFileIntent returns.
                os.flush();

                loadingDialog.dismiss();

                //打开文件
                openFileIntent(activity,saveFile.getPath());

                return true;
            } catch (IOException e) {
                loadingDialog.dismiss();
                return false;
            } finally {
                // Runs on success, on IOException and on any runtime exception. Each stream is
                // closed only if it was opened, the input first.
                loadingDialog.dismiss();
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            // closing the streams failed
            loadingDialog.dismiss();
            return false;
        }
    }

    /**
     * Opens the saved file with an app that accepts Excel content. An empty path does nothing;
     * without such an app a tip is shown.
     */
    private void openFileIntent(Activity activity,String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(filePath);
                uri = FileProvider.getUriForFile(activity, AppManager.mContext.getPackageName() + ".fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(filePath));
            }
            // FLAG_ACTIVITY_NEW_TASK is added on every version, after the version-specific setup.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.ms-excel"); //excel的打开方式
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.show(activity.getString(R.string.tip_no_app_for_excel));
            }
        }
    }


}
