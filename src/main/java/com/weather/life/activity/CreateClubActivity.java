/*
 * Screen where a user fills in a club's details, picks a logo and adds videos, then submits
 * everything through the presenter to create the club. Uploads go through a storage client that
 * exists only after the presenter returns upload credentials, and those are requested only once
 * camera and storage permissions are granted; until then logo picking is refused and the video
 * grid has no adapter. The logo is compressed and uploaded, and its returned URL lands in imgUrl.
 * Videos are transcoded and then uploaded into videoList, while covers uploaded by addCover land
 * in coverList. Save checks every required field, that a logo URL exists and that the two URL
 * lists have equal length before calling createGolfClub.
 */
package com.weather.life.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.weather.life.CommonAppConfig;
import com.weather.life.Constant;
import com.weather.life.R;
import com.weather.life.adapter.CoachAddAdapter;
import com.weather.life.adapter.SelectVideoAdapter;
import com.weather.life.event.CreateClubSuccessEvent;
import com.weather.life.model.JsonBean;
import com.weather.life.model.UserBean;
import com.weather.life.presenter.home.CreateClubPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.GlideUtil;
import com.weather.life.util.MPermissionUtils;
import com.weather.life.util.StorageUtil;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.ToolUtil;
import com.weather.life.util.TxCosClient;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.CreateClubView;
import com.zhihu.matisse.Matisse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CreateClubActivity extends MvpActivity<CreateClubPresenter> implements CreateClubView, View.OnClickListener, TxCosClient.UploadResultListener {


    /**
     * Starts this screen with the map position as strings and an int location flag; initView reads
     * back the same three extra keys, with locationWhere defaulting to 1 when absent.
     */
    public static void forward(Context context,String lat,String lng,int locationWhere) {
        Intent intent=new Intent(context,CreateClubActivity.class);
        intent.putExtra("lat",lat);
        intent.putExtra("lng",lng);
        intent.putExtra("locationWhere",locationWhere);
        context.startActivity(intent);
    }

    private CoachAddAdapter mAddAdapter;
    private CircleImageView iv_club_logo;
    private EditText et_name;
    private EditText et_play_position;
    private EditText et_consume;
    private EditText et_member;
    private EditText et_guest;
    private ImageView iv_shakeng;
    private ImageView iv_zhangai;
    private ImageView iv_guoling;
    private EditText et_address;
    private EditText et_introduction;
    private EditText et_other_introduction;
    private RecyclerView rv_coach;
    private RecyclerView rv_video;
    /**
     * Encoder bitrates in bits per second, from 500 kb/s at index 0 to 8000 kb/s at index 8;
     * getEncodingBitrateLevel picks one by index.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {
            500000,     //500kb/s
            800000,     //800kb/s
            1000 * 1000,  //1000kb/s
            1200 * 1000,    //1200kb/s
            1600 * 1000,    //1600kb/s
            2000 * 1000,    //2000kb/s
            2500 * 1000,    //2500kb/s
            4000 * 1000,    //4000kb/s
            8000 * 1000     //8000kb/s
    };
    private SelectVideoAdapter mVideoAdapter;
    /**
     * Null until getUploadKeySuccess builds it, so every upload path depends on the credentials
     * having arrived first.
     */
    private TxCosClient mCosClient;
    private Dialog mLoadingDialog;
    /**
     * Local file path of the photo taken or picked for the logo, which compressImage compresses
     * and uploads.
     */
    private String avatar_url;
    private String lng;
    private String lat;
    private int locationWhere;
    /**
     * Remote URL of the uploaded logo, set in onSuccess; save refuses to proceed while it is
     * empty.
     */
    private String imgUrl;
    /**
     * Remote URLs of uploaded transcoded videos, appended as uploads complete; save compares its
     * size with coverList.
     */
    private List<String> videoList;

    @Override
    protected CreateClubPresenter createPresenter() {
        return new CreateClubPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_club;
    }

    @Override
    protected void initView() {
        // Both lists are created first because upload callbacks and the save check add to them and
        // read them.
        videoList=new ArrayList<>();
        coverList=new ArrayList<>();
        lat=getIntent().getStringExtra("lat");
        lng=getIntent().getStringExtra("lng");
        locationWhere=getIntent().getIntExtra("locationWhere",1);
        mLoadingDialog=DialogUtil.loadingDialog(this);
        setTitleText(WordUtil.getString(this, R.string.create_club_title));
        // Request code 200 lets the forwarded result in onRequestPermissionsResult be matched.
        // Only a grant fetches the upload key; a denial just shows a tips dialog and leaves
        // mCosClient null.
        MPermissionUtils.requestPermissionsResult(this, 200, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                mvpPresenter.getUploadKey();
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(mActivity);
            }
        });
        iv_club_logo = findViewById(R.id.iv_club_logo);
        et_name = findViewById(R.id.et_name);
        et_play_position = findViewById(R.id.et_play_position);
        et_consume = findViewById(R.id.et_consume);
        et_member = findViewById(R.id.et_member);
        et_guest = findViewById(R.id.et_guest);
        iv_shakeng = findViewById(R.id.iv_shakeng);
        iv_zhangai = findViewById(R.id.iv_zhangai);
        iv_guoling = findViewById(R.id.iv_guoling);
        et_address = findViewById(R.id.et_address);
        et_introduction = findViewById(R.id.et_introduction);
        et_other_introduction = findViewById(R.id.et_other_introduction);
        rv_coach = findViewById(R.id.rv_coach);
        rv_video = findViewById(R.id.rv_video);
        iv_club_logo.setOnClickListener(this);
        findViewById(R.id.iv_add_coach).setOnClickListener(this);
        findViewById(R.id.ll_shakeng).setOnClickListener(this);
        findViewById(R.id.ll_zhangai).setOnClickListener(this);
        findViewById(R.id.ll_guoling).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mAddAdapter = new CoachAddAdapter(R.layout.item_coach_add, new ArrayList<>());
        rv_coach.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_coach.setAdapter(mAddAdapter);
        // The video adapter is created here but attached to rv_video only in getUploadKeySuccess,
        // so the five-column grid stays empty until uploads are possible.
        mVideoAdapter = new SelectVideoAdapter(this);
        rv_video.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_coach:
                AddCoachActivity.forwardForResult(mActivity);
                break;
            case R.id.ll_shakeng:
                // Each of the three rows toggles its icon's selected state; on save a selected
                // icon is sent as 1 and an unselected one as 0.
                iv_shakeng.setSelected(!iv_shakeng.isSelected());
                break;
            case R.id.ll_zhangai:
                iv_zhangai.setSelected(!iv_zhangai.isSelected());
                break;
            case R.id.ll_guoling:
                iv_guoling.setSelected(!iv_guoling.isSelected());
                break;
            case R.id.tv_save:
                // Checks run in order and stop at the first failure, each with its own tip, so
                // only one missing item is reported per tap.
                if(TextUtils.isEmpty(imgUrl)){
                    ToastUtil.show(WordUtil.getString(mActivity,R.string.please_select_club_logo_tip));
                    return;
                }
                if(TextUtils.isEmpty(et_name.getText().toString())){
                    ToastUtil.show(WordUtil.getString(mActivity,R.string.please_input_club_name_tip));
                    return;
                }
                if(TextUtils.isEmpty(et_play_position.getText().toString())){
                    ToastUtil.show(WordUtil.getString(mActivity,R.string.please_input_play_position_tip));
                    return;
                }
                if(TextUtils.isEmpty(et_consume.getText().toString())){
                    ToastUtil.show(WordUtil.getString(mActivity,R.string.please_input_consume_standard_tip));
                    return;
                }
                if(TextUtils.isEmpty(et_member.getText().toString())){
                    ToastUtil.show(WordUtil.getString(mActivity,R.string.please_input_resident_coach_tip));
                    return;
                }
                if(TextUtils.isEmpty(et_guest.getText().toString())){
                    ToastUtil.show(WordUtil.getString(mActivity,R.string.please_input_support_coach_tip));
                    return;
                }
                if(TextUtils.isEmpty(et_address.getText().toString())){
                    ToastUtil.show(WordUtil.getString(mActivity,R.string.please_input_address_tip));
                    return;
                }
                if(TextUtils.isEmpty(et_introduction.getText().toString())){
                    ToastUtil.show(WordUtil.getString(mActivity,R.string.please_input_introduction_tip));
                    return;
                }
                if(TextUtils.isEmpty(et_other_introduction.getText().toString())){
                    ToastUtil.show(WordUtil.getString(mActivity,R.string.please_input_other_introduction_tip));
                    return;
                }
                // Each video must have a matching cover; for example, two uploaded videos with
                // only one uploaded cover block the save.
                if(videoList.size()!=coverList.size()){
                    ToastUtil.show(WordUtil.getString(mActivity,R.string.please_upload_video_error_tip));
                    return;
                }
                // Joins coach ids with commas and no trailing comma, so ids 7, 12 and 30 give
                // "7,12,30"; a null or empty list sends an empty string.
                List<UserBean> coachList=mAddAdapter.getData();
                String coach_ids="";
                if(coachList!=null&&coachList.size()>0){
                    for (int i=0;i<coachList.size();i++){
                        if(i==coachList.size()-1){
                            coach_ids+=coachList.get(i).getId();
                        }else {
                            coach_ids+=coachList.get(i).getId()+",";
                        }
                    }
                }
                mvpPresenter.createGolfClub(lng,lat,locationWhere,imgUrl,et_name.getText().toString(),coach_ids,et_play_position.getText().toString(),et_consume.getText().toString(),
                et_member.getText().toString(),et_guest.getText().toString(),iv_shakeng.isSelected()?1:0,iv_zhangai.isSelected()?1:0,iv_guoling.isSelected()?1:0,
                et_address.getText().toString(),et_introduction.getText().toString(),et_other_introduction.getText().toString(),videoList,coverList);
                break;
            case R.id.iv_club_logo:
                // Picking a logo needs the upload client, so without credentials the user gets an
                // init-failure tip instead of the picker.
                if (mCosClient!=null){
                    DialogUtil.showSelectAvatarDialog(this, new DialogUtil.SelectAvatarCallback() {
                        @Override
                        public void onSelectAvatar(boolean isFromCamera) {
                            long currentTimeMillis=System.currentTimeMillis();
                            if (isFromCamera) {
                                // The camera path is kept in avatar_url because the camera result
                                // handler reads it from this field rather than from the returned
                                // Intent; the album branch resolves its path from the returned Uri
                                // in onActivityResult.
                                avatar_url= ToolUtil.openCamera(mActivity,"avatar_"+currentTimeMillis);
                            } else {
                                ToolUtil.openPhotoAlbum(mActivity,"avatar_"+currentTimeMillis);
                            }
                        }
                    });
                }else{
                    ToastUtil.show(WordUtil.getString(this,R.string.mine_info_init_fail_tip));
                }
                break;
        }
    }

    @Override
    public void getDataSuccess(JsonBean bean) {
        ToastUtil.show(WordUtil.getString(mActivity,R.string.create_golf_club_success_tip));
        // Posts a success event so subscribers elsewhere can react before this screen closes.
        EventBus.getDefault().post(new CreateClubSuccessEvent());
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void getUploadKeySuccess(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        // The client gets this activity as its listener. Attaching the video adapter only now
        // makes the grid usable once uploads can run.
        mCosClient = new TxCosClient(this, secretId, secretKey, token, startTime, expiredTime, this);
        rv_video.setAdapter(mVideoAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the permission helper match request code 200 and run the grant or denial
        // callback set up in initView.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The coach, image and video checks are separate ifs, so each result is handled only by
        // the branch whose request code matches it.
        if(requestCode==Constant.REQUEST_CODE_BY_ADD_COACH&&resultCode==Constant.RESULT_CODE_BY_ADD_COACH){
            if(data.getSerializableExtra("data")!=null){
                UserBean userBean= (UserBean) data.getSerializableExtra("data");
                mAddAdapter.addData(userBean);
            }
        }
        // 5001: photo taken with the camera, 5002: photo picked from the album
        if (requestCode == ToolUtil.REQUEST_CAMERA) {
            // avatar_url was set when the camera was opened; when it is empty there is no capture
            // path, so nothing is compressed.
            if (!TextUtils.isEmpty(avatar_url)) {
                compressImage(avatar_url);
            }
        } else if (requestCode == ToolUtil.REQUEST_ALBUM) {
            if (data != null) {
                Uri uri = data.getData();
                avatar_url = ToolUtil.getFileFromUri(uri,mActivity);
                if (!TextUtils.isEmpty(avatar_url)) {
                    compressImage(avatar_url);
                }
            }
        }
        if(requestCode==Constant.REQUEST_CODE_BY_SELECT_VIDEO&&data!=null){
            // The selected paths are shown in the grid at once, before transcoding and upload
            // finish.
            List<String> mSelected = Matisse.obtainPathResult(data);
            if(mSelected!=null&&mSelected.size()>0){
                mVideoAdapter.addVideo(mSelected);
                doCompressVideo(mSelected);
            }
        }
    }

    /**
     * Shows the loading dialog, reads the first path's width and height from its metadata, and
     * transcodes that file at the same size into a timestamped mp4 in the app cache. On success
     * the output file is uploaded and its URL is appended to videoList. The dialog is dismissed on
     * upload success, upload failure or transcode failure.
     */
    private void doCompressVideo(List<String> mSelected) {
        mLoadingDialog.show();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(mSelected.get(0));
        int w = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int h = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The millisecond timestamp gives each output file a distinct name across runs.
        String outputPath= StorageUtil.getAppCacheDir(this)+File.separator+"golf_"+System.currentTimeMillis()+".mp4";
        PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(this, mSelected.get(0), outputPath);
        // Level 3 maps to 1200 * 1000 = 1,200,000 bits per second.
        mShortVideoTranscoder.transcode(w,h, getEncodingBitrateLevel(3), new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String path) {
                // Uploads outputPath, the transcoded file, with its own listener, so the result
                // goes to videoList rather than to the activity-level onSuccess that sets imgUrl.
                mCosClient.uploadFile(outputPath, new TxCosClient.UploadResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        mLoadingDialog.dismiss();
                        videoList.add(result.accessUrl);
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                        mLoadingDialog.dismiss();
                        ToastUtil.show(WordUtil.getString(mActivity, R.string.upload_fail_tip));
                    }
                });
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                // The failure callback switches to the UI thread before it touches the dialog and
                // shows toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        // Codes 13, 14 and 15 each get their own message; any other code is shown
                        // raw, for example "transcode failed: 7".
                        switch(errorCode) {
                            case 13:
                                ToastUtil.show(getResources().getString(R.string.upload_file_fail_one));
                                break;
                            case 14:
                                ToastUtil.show(getResources().getString(R.string.upload_file_fail_two));
                                break;
                            case 15:
                                ToastUtil.show(getResources().getString(R.string.upload_file_fail_three));
                                break;
                            default:
                                ToastUtil.show("transcode failed: " + errorCode);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onProgressUpdate(float percentage) {

            }

            @Override
            public void onSaveVideoCanceled() {

            }
        });
    }

    /**
     * Indexes ENCODING_BITRATE_LEVEL_ARRAY directly, so valid levels are 0 to 8 and any other
     * value throws ArrayIndexOutOfBoundsException.
     */
    private int getEncodingBitrateLevel(int level) {
        return ENCODING_BITRATE_LEVEL_ARRAY[level];
    }

    /**
     * Remote URLs of uploaded cover images, filled by addCover and sent together with videoList on
     * save.
     */
    private List<String> coverList;
    /**
     * Compresses a cover image into the app cache, uploads the result and appends its URL to
     * coverList. Unlike the logo and video paths it shows no loading dialog, and compression or
     * upload failures only show a toast.
     */
    public void addCover(File file) {
        Luban.with(this).load(file.getPath()).setTargetDir(StorageUtil.getAppCacheDir(this)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file1) {
                if(file1!=null){
                    mCosClient.uploadFile(file1.getAbsolutePath(), new TxCosClient.UploadResultListener() {
                        @Override
                        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                            coverList.add(result.accessUrl);
                        }

                        @Override
                        public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                            ToastUtil.show(WordUtil.getString(mActivity, R.string.upload_fail_tip));
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.show(WordUtil.getString(mActivity, R.string.upload_fail_tip));
            }
        }).launch();
    }

    /**
     * Previews the chosen image in the logo view at once, then compresses it into the image
     * directory and uploads it. The upload call passes no listener of its own; the client was
     * built with this activity as its listener. The dialog shown here is also dismissed if
     * compression fails.
     */
    private void compressImage(String url) {
        mLoadingDialog.show();
        GlideUtil.loadUserImageDefault(mActivity, url, iv_club_logo);
        File file=new File(CommonAppConfig.IMAGE_PATH);
        // Creates the target directory when it is missing, because compression writes its output
        // there.
        if(!file.exists()){
            file.mkdir();
        }
        Luban.with(mActivity).load(url).setTargetDir(CommonAppConfig.IMAGE_PATH).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                if(file!=null){
                    mCosClient.uploadFile(file.getAbsolutePath());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mLoadingDialog.dismiss();
            }
        }).launch();
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        mLoadingDialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(WordUtil.getString(mActivity,R.string.mine_info_upload_success_tip));
            }
        });
        imgUrl= result.accessUrl;
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        mLoadingDialog.dismiss();
        ToastUtil.show(WordUtil.getString(mActivity, R.string.upload_fail_tip));
        if (clientException != null) {
            clientException.printStackTrace();
        } else {
            serviceException.printStackTrace();
        }
    }
}
