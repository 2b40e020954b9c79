/*
 * Once the media is prepared, hides the loading dialog and starts the activity's video view, so
 * playback begins without user input.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    VideoPreparedListener(final VideoViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPrepared(final MediaPlayer player) {
        this.activity.progressDialog.dismiss();
        this.activity.videoView.start();
    }

    final VideoViewActivity activity;
}
