/*
 * Click handler for the upload button of DoRecordWorkActivity. On each click it reads the
 * activity's recordFile and player fields and uses them to gate the static uploadRecord helper.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class UploadRecordClickListener implements View.OnClickListener {
	final DoRecordWorkActivity activity;

	UploadRecordClickListener(DoRecordWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Uploads only when a recorded file exists on disk and no playback is active.
		if ((activity.recordFile != null) && (activity.recordFile.exists()))
			if ((activity.player == null) || (!activity.player.isActive()))
				DoRecordWorkActivity.uploadRecord(activity);
	}
}
