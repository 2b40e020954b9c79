/*
 * Hides the video screen's progress dialog when the media player reports an error, so the loading
 * indicator does not stay up.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    VideoErrorListener(final VideoViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onError(final MediaPlayer player, final int what,
            final int extra) {
        this.activity.progressDialog.dismiss();
        // Returning false reports the error as not handled, which leaves the player's default
        // error handling in place.
        return false;
    }

    final VideoViewActivity activity;
}
