/*
 * MediaPlayer completion callback for a PlayerController. It stops the controller's scheduled
 * progress updates, then puts the controller back in its unprepared, source-loaded state through
 * the controller's fields and methods.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.media.MediaPlayer;

/**
 * @ClassName: PlaybackCompletionListener
 * @Description: 播放结束：停止刷新进度，进度归零并显示播放图标；下次点击重新播放
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayerController controller;

    PlaybackCompletionListener(PlayerController controller) {
        this.controller = controller;
    }

    public final void onCompletion(MediaPlayer mediaPlayerInternal) {
        // Removing progressRunnable from the handler drops any pending run, so no progress update
        // is posted after playback has ended.
        controller.handler.removeCallbacks(controller.progressRunnable);
        // 回到“已设置数据源、未准备”的状态：reset() 把进度归零、换回播放图标，
        // loadSource() 重新设置数据源；下次 togglePlayback 会 prepareAsync，
        // PreparedListener 从头播放并重新开始刷新进度。
        controller.prepared = false;
        controller.preparing = false;
        controller.reset();
        controller.loadSource();
    }
}
