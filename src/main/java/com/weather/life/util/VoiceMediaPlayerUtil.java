/*
 * Plays voice clips from URLs with one reused MediaPlayer, and each new startPlay resets the
 * player and replaces the current clip. Preparation is asynchronous, so mPrepared tracks whether
 * the player can be started. mPaused and mResumeNeeded let the page pause and resume around
 * playback, including a clip that finishes preparing while the page is paused. destroy releases
 * the player, and a later startPlay creates a new one.
 */
package com.weather.life.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 语音播报：用MediaPlayer播放一个URL，新的播放会打断上一条
 */
public class VoiceMediaPlayerUtil {

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    // 页面暂停中：准备好了也先不播
    private boolean mPaused;
    // 暂停时打断了播放，恢复时接着播
    private boolean mResumeNeeded;

    public VoiceMediaPlayerUtil(Context context) {
        // Keeps the application context so the player never holds on to an activity.
        mContext = context.getApplicationContext();
    }

    public void startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The listeners are set once, when the player is created, and serve every later clip.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPrepared = true;
                    // A clip that becomes ready while the page is paused waits for resumePlay
                    // instead of starting.
                    if (mPaused) {
                        mResumeNeeded = true;
                    } else {
                        mp.start();
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.e("voice play error: " + what + "," + extra);
                    mPrepared = false;
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // a completion listener.
                    return true;
                }
            });
        }
        // Cleared before reset so state left from an earlier clip cannot start or resume the new
        // one.
        mPrepared = false;
        mResumeNeeded = false;
        try {
            // reset stops any clip still playing and returns the player to the idle state that
            // setDataSource requires.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mContext, Uri.parse(url));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad URL or data source is only logged. The player stays unprepared, so pausePlay
            // and resumePlay do nothing.
            LogUtil.e("voice play failed: " + url + " " + e);
        }
    }

    public void pausePlay() {
        mPaused = true;
        // Only a clip that is actually playing is paused and marked for resume.
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mResumeNeeded = true;
        }
    }

    public void resumePlay() {
        mPaused = false;
        if (mMediaPlayer != null && mPrepared && mResumeNeeded) {
            mMediaPlayer.start();
        }
        // Cleared in every case, so a second resumePlay does not restart the clip.
        mResumeNeeded = false;
    }

    public void destroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mResumeNeeded = false;
    }
}
