/*
 * Starts playback as soon as the asynchronous prepare finishes, marking the controller prepared,
 * showing the pause icon and posting the first progress update.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.media.MediaPlayer;

import com.solberix.parenttoolsandroidmobile.R;

/**
 * @ClassName: PreparedListener
 * @Description: 音频准备好后开始播放
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayerController controller;

    PreparedListener(PlayerController controller) {
        this.controller = controller;
    }

    public final void onPrepared(MediaPlayer mediaPlayerInternal) {
        controller.prepared = true;
        controller.preparing = false;
        controller.mediaPlayer.start();
        controller.progressBar.setBackgroundResource(R.drawable.circle_record_pause);
        // Posted once here; ProgressUpdater reposts itself every second while prepared stays true.
        controller.handler.post(controller.progressRunnable);
    }
}
