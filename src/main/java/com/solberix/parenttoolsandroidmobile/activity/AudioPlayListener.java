/*
 * Toggles playback of the audio screen's player each time the bound view is clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class AudioPlayListener implements View.OnClickListener {
    AudioPlayListener(final AudioActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // If the activity has no player yet, the click does nothing.
        if (null != this.activity.player) {
            this.activity.player.togglePlayback();
        }
    }

    final AudioActivity activity;
}
