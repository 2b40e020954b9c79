/*
 * Click handler for the record button of DoRecordWorkActivity. It tears down any playback player
 * through the activity's field and static helpers, then calls startRecording.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class StartRecordClickListener implements View.OnClickListener {
	final DoRecordWorkActivity activity;

	StartRecordClickListener(DoRecordWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The player is reset and released before its state is cleared. A new recording starts
		// whether or not a player existed.
		if (activity.player != null) {
			activity.player.reset();
			activity.player.release();
			DoRecordWorkActivity.clearPlayer(activity);
		}
		DoRecordWorkActivity.startRecording(activity);
	}
}
