/*
 * Plays one video named in the starting intent in a VideoView with standard playback controls. It
 * pauses the video when the screen leaves the foreground and stops it when the screen is
 * destroyed.
 */
package com.weather.life.activity;

import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.weather.life.R;
import com.weather.life.util.WordUtil;
import com.weather.life.view.BaseActivity;

/**
 * 视频播放：播放 extra "videoUrl"（本地路径或网址）
 */
public class VideoPlayActivity extends BaseActivity {
    private VideoView video_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.video_play_title));
        video_view = findViewById(R.id.video_view);
        video_view.setMediaController(new MediaController(this));
    }

    @Override
    protected void initData() {
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // A missing or empty extra leaves the view idle, and nothing is loaded or started.
        if (!TextUtils.isEmpty(videoUrl)) {
            video_view.setVideoPath(videoUrl);
            video_view.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing, so onPause does nothing for an idle or already paused view.
        if (video_view.isPlaying()) {
            video_view.pause();
        }
    }

    @Override
    protected void onDestroy() {
        video_view.stopPlayback();
        super.onDestroy();
    }
}
