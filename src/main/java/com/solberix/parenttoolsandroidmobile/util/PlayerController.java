/*
 * Drives one MediaPlayer for a recording, with a RoundProgressBar showing progress and the
 * play/pause icon. The prepared and preparing flags hold the state: togglePlayback starts an
 * asynchronous prepare on the first tap. PreparedListener then starts playback and posts
 * ProgressUpdater, which repeats every second. PlayerErrorListener and ErrorDialogListener return
 * the player to unprepared through reset and loadSource. loadSource must run before the first
 * togglePlayback, since prepareAsync needs a data source.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;

import java.io.IOException;

/**
 * @ClassName: PlayerController
 * @Description: 处理录音播放
 */
public class PlayerController {
    Context context;
    MediaPlayer mediaPlayer;
    RoundProgressBar progressBar;
    String url;
    public Handler handler = new Handler();
    Runnable progressRunnable = new ProgressUpdater(this);

    boolean prepared = false;
    boolean preparing = false;

    public PlayerController(Context aContext, MediaPlayer player, RoundProgressBar progressBar,
                            String aUrl) {
        context = aContext;
        mediaPlayer = player;
        url = aUrl;
        this.progressBar = progressBar;

        // Each listener keeps a reference back to this controller and changes its flags and views
        // directly.
        mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
    }

    /**
     * 控制播放状态的修改
     */
    public final void togglePlayback() {
        // 外部调用后，播放状态改变；
        // 站位图 - 外部点击 - 准备中 - 准备完成 - 播放 - 外部点击 - ....
        if (StringUtils.hasText(url)) {
            if (!prepared && !preparing) {
                // 单纯的点击
                preparing = true;
                mediaPlayer.prepareAsync();
            } else {
                // While preparing, prepared is still false, so taps are ignored until
                // PreparedListener runs.
                if (prepared && mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        progressBar.setBackgroundResource(R.drawable.circle_record_play);
                    } else {
                        mediaPlayer.start();
                        progressBar.setBackgroundResource(R.drawable.circle_record_pause);

                    }

                }
            }
        }
    }

    // 暂停播放
    public final void pause() {
        if (prepared && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                progressBar.setBackgroundResource(R.drawable.circle_record_play);

            }

        }
    }

    // 数据源设置失败时清空 url：播放器没有数据源，点击不再 prepareAsync
    public final void loadSource() {
        try {
            Logger.logError("recordUrl", "recordUrl = " + this.url);
            mediaPlayer.setDataSource(url);
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            url = null;
        }
    }

    // 回到未准备状态：下次点击先 prepareAsync（之前须 loadSource）
    public final void reset() {
        mediaPlayer.reset();
        // preparing is not cleared here; on the error path PlayerErrorListener clears it before
        // this runs.
        prepared = false;
        progressBar.setProgress(0L);
        progressBar.setBackgroundResource(R.drawable.circle_record_play);

    }

    // 判断是否在播放状态
    public final boolean isActive() {
        // A pending prepare counts as active, so callers see a still-preparing recording as
        // playing.
        return (mediaPlayer != null && mediaPlayer.isPlaying()
                || preparing);
    }

    public final void release() {
        // The progress callback is removed first so ProgressUpdater never runs against the player
        // after it is released.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // After this the null checks in togglePlayback's play branch and in pause make those
            // calls do nothing.
            mediaPlayer = null;
        }
    }

}
