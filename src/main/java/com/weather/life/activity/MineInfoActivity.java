/*
 * Edits the user's profile: it fills a form from cached and fetched values, lets the user pick an
 * avatar, a sex and one of five option views (red, white, blue, black, yellow), and sends
 * everything through the presenter on save. The avatar path runs camera or album pick, then
 * onActivityResult, then compressImage with Luban, then an upload through mCosClient, whose
 * listener methods here store the returned access URL in imgUrl. mCosClient exists only after the
 * presenter returns upload credentials, and those are requested only once camera and storage
 * permissions are granted. A successful save caches the nickname and avatar in CommonAppConfig,
 * posts an UpdateUserInfoEvent and closes the screen.
 */
package com.weather.life.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.weather.life.CommonAppConfig;
import com.weather.life.R;
import com.weather.life.event.UpdateUserInfoEvent;
import com.weather.life.model.JsonBean;
import com.weather.life.model.UserBean;
import com.weather.life.presenter.home.MineInfoPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.GlideUtil;
import com.weather.life.util.MPermissionUtils;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.ToolUtil;
import com.weather.life.util.TxCosClient;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.MineInfoView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MineInfoActivity extends MvpActivity<MineInfoPresenter> implements MineInfoView, View.OnClickListener, TxCosClient.UploadResultListener {
    private ImageView iv_avatar;
    private EditText et_name;
    private TextView tv_sex;
    /**
     * Index of the selected option view, 0 to 4 in the order red, white, blue, black, yellow. It
     * stays null until a view is tapped or user info arrives, and the save sends it as it is.
     */
    private Integer mPosition;
    private EditText et_ball_age;
    private EditText et_phone;
    private EditText et_hcp;
    private TextView tv_red;
    private TextView tv_white;
    private TextView tv_blue;
    private TextView tv_black;
    private TextView tv_yellow;
    private EditText et_best_result;
    /**
     * Read by getUserInfoSuccess as 0 for unknown, 1 for male and 2 for female. It starts at 0 and
     * is handed to the sex dialog as the current choice.
     */
    private int sex;
    /**
     * Local path of the chosen image. For the camera it is set before the photo exists, so
     * onActivityResult compresses the same path afterwards.
     */
    private String avatar_url;
    /**
     * Built in getUploadKeySuccess and null until then, which the avatar click checks before
     * opening the picker.
     */
    private TxCosClient mCosClient;
    /**
     * Remote URL of the last successful upload. It stays null until an upload succeeds, and it is
     * what save sends and what is cached after a successful save.
     */
    private String imgUrl;
    /**
     * Shown from the start of compression until the upload callback arrives or compression fails.
     */
    private Dialog mLoadingDialog;

    public static void forward(Context context) {
        Intent intent = new Intent(context, MineInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MineInfoPresenter createPresenter() {
        return new MineInfoPresenter(this);
    }

    @Override
    protected void initView() {
        // Created before anything else because compressImage shows it and both upload callbacks
        // dismiss it.
        mLoadingDialog = DialogUtil.loadingDialog(this);
        setTitleText(WordUtil.getString(this, R.string.mine_info_title));
        // Uses request code 200. Only a grant fetches the upload credentials; a denial shows the
        // tips dialog and leaves mCosClient null, so the avatar cannot be changed.
        MPermissionUtils.requestPermissionsResult(this, 200, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        //获取上传信息
                        mvpPresenter.getUploadKey();
                    }

                    @Override
                    public void onPermissionDenied() {

                        MPermissionUtils.showTipsDialog(mActivity);

                    }
                });
        iv_avatar = findViewById(R.id.iv_avatar);
        et_name = findViewById(R.id.et_name);
        tv_sex = findViewById(R.id.tv_sex);
        et_ball_age = findViewById(R.id.et_ball_age);
        et_phone = findViewById(R.id.et_phone);
        et_hcp = findViewById(R.id.et_hcp);
        tv_red = findViewById(R.id.tv_red);
        tv_white = findViewById(R.id.tv_white);
        tv_blue = findViewById(R.id.tv_blue);
        tv_black = findViewById(R.id.tv_black);
        tv_yellow = findViewById(R.id.tv_yellow);
        et_best_result = findViewById(R.id.et_best_result);

        // All five option views share this listener, so the switch in onClick keeps their
        // selection exclusive.
        iv_avatar.setOnClickListener(this);
        tv_red.setOnClickListener(this);
        tv_white.setOnClickListener(this);
        tv_blue.setOnClickListener(this);
        tv_black.setOnClickListener(this);
        tv_yellow.setOnClickListener(this);

        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //获取用户信息
        mvpPresenter.getUserInfo();
        // Shows the cached avatar and nickname at once, while getUserInfo fetches the remaining
        // fields asynchronously.
        GlideUtil.loadUserImageDefault(this, CommonAppConfig.getInstance().getAvatar(), iv_avatar);
        if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getNickName())) {
            et_name.setText(CommonAppConfig.getInstance().getNickName());
            // Puts the cursor after the last character. For example, a five-character name gives
            // selection 5.
            et_name.setSelection(CommonAppConfig.getInstance().getNickName().length());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // Guards against opening a picker before the credentials have arrived; without a
                // client, the later upload in compressImage would have nothing to call.
                if (mCosClient == null) {
                    ToastUtil.show(WordUtil.getString(this, R.string.mine_info_init_fail_tip));
                    return;
                }
                DialogUtil.showSelectAvatarDialog(this, new DialogUtil.SelectAvatarCallback() {
                    @Override
                    public void onSelectAvatar(boolean isCamera) {
                        // The file name is "avatar_" followed by the current milliseconds, so
                        // repeated picks do not reuse a name.
                        long timeMillis = System.currentTimeMillis();
                        if (isCamera) {
                            // The camera returns its target path right away. The album path is
                            // only known later, from the result Intent.
                            avatar_url = ToolUtil.openCamera(mActivity, "avatar_" + timeMillis);
                        } else {
                            ToolUtil.openPhotoAlbum(mActivity, "avatar_" + timeMillis);
                        }
                    }
                });
                break;
            case R.id.ll_sex:
                // Passes the current sex so the dialog can show it as preselected.
                DialogUtil.showSelectSexDialog(this, sex, new DialogUtil.SelectSexCallback() {
                    @Override
                    public void onSelectSex(boolean isMale) {
                        if (isMale) {
                            sex = 1;
                            tv_sex.setText(WordUtil.getString(mActivity, R.string.male));
                        } else {
                            sex = 2;
                            tv_sex.setText(WordUtil.getString(mActivity, R.string.female));
                        }
                    }
                });
                break;
            // Each option case stores its index and selects only the tapped view. For example,
            // tapping blue gives mPosition 2 and deselects the other four.
            case R.id.tv_red:
                mPosition = 0;
                tv_red.setSelected(true);
                tv_white.setSelected(false);
                tv_blue.setSelected(false);
                tv_black.setSelected(false);
                tv_yellow.setSelected(false);
                break;
            case R.id.tv_white:
                mPosition = 1;
                tv_red.setSelected(false);
                tv_white.setSelected(true);
                tv_blue.setSelected(false);
                tv_black.setSelected(false);
                tv_yellow.setSelected(false);
                break;
            case R.id.tv_blue:
                mPosition = 2;
                tv_red.setSelected(false);
                tv_white.setSelected(false);
                tv_blue.setSelected(true);
                tv_black.setSelected(false);
                tv_yellow.setSelected(false);
                break;
            case R.id.tv_black:
                mPosition = 3;
                tv_red.setSelected(false);
                tv_white.setSelected(false);
                tv_blue.setSelected(false);
                tv_black.setSelected(true);
                tv_yellow.setSelected(false);
                break;
            case R.id.tv_yellow:
                mPosition = 4;
                tv_red.setSelected(false);
                tv_white.setSelected(false);
                tv_blue.setSelected(false);
                tv_black.setSelected(false);
                tv_yellow.setSelected(true);
                break;
            case R.id.tv_save:
                // Only the nickname is required; every other field may be blank.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(mActivity,R.string.mine_info_input_nickname_tip));
                    return;
                }
                // An empty best result is sent as null; otherwise the text is parsed as an
                // Integer. imgUrl is null here unless an upload has succeeded.
                mvpPresenter.updateUserInfo(imgUrl, et_name.getText().toString(), sex, et_ball_age.getText().toString(), et_phone.getText().toString(), et_hcp.getText().toString(), mPosition, TextUtils.isEmpty(et_best_result.getText()) ? null : Integer.valueOf(et_best_result.getText().toString()));
                break;
        }
    }

    @Override
    public void getDataSuccess(JsonBean bean) {
        ToastUtil.show(WordUtil.getString(MineInfoActivity.this,R.string.mine_info_update_success_tip));
        // The nickname and avatar are cached only when non-empty, so a blank value never
        // overwrites the stored one. The event may still carry a null imgUrl.
        if (!TextUtils.isEmpty(et_name.getText().toString())) {
            //保存用户名
            CommonAppConfig.getInstance().saveNickName(et_name.getText().toString());
        }
        //保存头像
        if (!TextUtils.isEmpty(imgUrl)) {
            CommonAppConfig.getInstance().saveAvatar(imgUrl);
        }
        EventBus.getDefault().post(new UpdateUserInfoEvent(et_name.getText().toString(), imgUrl));
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void getUploadKeySuccess(String secretId, String secretKey, String sessionToken, long startTime, long expiredTime) {
        // Passes this activity as the upload listener, so the upload results come back to
        // onSuccess and onFail below.
        mCosClient = new TxCosClient(this, secretId, secretKey, sessionToken, startTime, expiredTime, this);
    }

    @Override
    public void getUserInfoSuccess(UserBean bean) {
        if (bean != null) {
            sex = bean.getSex();
            // Sex 0 leaves tv_sex with its layout text.
            switch (sex) {
                //未知
                case 0:
                    break;
                //男
                case 1:
                    tv_sex.setText(WordUtil.getString(this, R.string.male));
                    break;
                //女
                case 2:
                    tv_sex.setText(WordUtil.getString(this, R.string.female));
                    break;
            }
            // Empty server fields clear the inputs to "" so that no earlier text is left behind.
            if (!TextUtils.isEmpty(bean.getBall_age())) {
                et_ball_age.setText(bean.getBall_age());
            } else {
                et_ball_age.setText("");
            }
            if (!TextUtils.isEmpty(bean.getPhone())) {
                et_phone.setText(bean.getPhone());
            } else {
                et_phone.setText("");
            }
            if (!TextUtils.isEmpty(bean.getAlmost())) {
                et_hcp.setText(bean.getAlmost());
            } else {
                et_hcp.setText("");
            }
            // Selection mirrors serve_position, which a save sends back unless another view is
            // tapped. A value outside 0 to 4 leaves all five views unselected.
            mPosition = bean.getServe_position();
            if (bean.getServe_position() == 0) {
                tv_red.setSelected(true);
            } else {
                tv_red.setSelected(false);
            }
            if (bean.getServe_position() == 1) {
                tv_white.setSelected(true);
            } else {
                tv_white.setSelected(false);
            }
            if (bean.getServe_position() == 2) {
                tv_blue.setSelected(true);
            } else {
                tv_blue.setSelected(false);
            }
            if (bean.getServe_position() == 3) {
                tv_black.setSelected(true);
            } else {
                tv_black.setSelected(false);
            }
            if (bean.getServe_position() == 4) {
                tv_yellow.setSelected(true);
            } else {
                tv_yellow.setSelected(false);
            }
            // Unlike the other fields, best result is always written, as the text form of the
            // value.
            et_best_result.setText(String.valueOf(bean.getBest_result()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets MPermissionUtils invoke the listener registered in
        // initView.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the album, the path comes from the returned Uri. For the camera, the path stored
        // before launch is reused.
        if (requestCode == ToolUtil.REQUEST_ALBUM) {//相册返回
            if (data != null) {
                Uri uri = data.getData();
                avatar_url = ToolUtil.getFileFromUri(uri, mActivity);
                if (!TextUtils.isEmpty(avatar_url)) {
                    compressImage(avatar_url);
                }
            }
        } else if (requestCode == ToolUtil.REQUEST_CAMERA) {//相机返回
            if (!TextUtils.isEmpty(avatar_url)) {
                compressImage(avatar_url);
            }
        }
    }

    private void compressImage(String filePath) {
        // The local file is previewed immediately, before compression and upload finish.
        mLoadingDialog.show();
        GlideUtil.loadUserImageDefault(mActivity, filePath , iv_avatar);
        // Luban writes the compressed copy into IMAGE_PATH, so the directory is created first when
        // it is missing.
        File dir = new File(CommonAppConfig.IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdir();
        }
        Luban.with(mActivity)
                .load(filePath)
                .setTargetDir(CommonAppConfig.IMAGE_PATH)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            // The loading dialog stays open here; the upload callbacks close it.
                            mCosClient.uploadFile(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only closes the dialog, so imgUrl keeps its
                        // previous value.
                        mLoadingDialog.dismiss();
                    }
                }).launch();
    }


    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        mLoadingDialog.dismiss();
        // The toast goes through runOnUiThread because this listener may be called off the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(WordUtil.getString(mActivity,R.string.mine_info_upload_success_tip));
            }
        });
        // The new URL is only remembered here. The server sees it when the user taps save.
        imgUrl = result.accessUrl;
    }

    /**
     * imgUrl is left unchanged, so a later save sends the earlier upload's URL or null; the preview
     * goes back to that avatar.
     */
    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        mLoadingDialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(WordUtil.getString(mActivity, R.string.upload_fail_tip));
                GlideUtil.loadUserImageDefault(mActivity, TextUtils.isEmpty(imgUrl) ? CommonAppConfig.getInstance().getAvatar() : imgUrl, iv_avatar);
            }
        });
        // Prints whichever of the two exceptions is non-null.
        if (clientException != null) {
            clientException.printStackTrace();
        } else {
            serviceException.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_info;
    }

}
