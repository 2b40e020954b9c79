/*
 * Click listener that calls togglePlayback on the activity's player, and does nothing while that
 * player is still null.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class PausePlaybackClickListener implements View.OnClickListener {
	final DoRecordWorkActivity activity;

	PausePlaybackClickListener(DoRecordWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.player != null)
			activity.player.togglePlayback();
	}
}
