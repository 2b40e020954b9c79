package com.solberix.parenttoolsandroidmobile.activity;

import android.os.SystemClock;
import android.view.View;

final class StopAndPlayRecordClickListener implements View.OnClickListener {
	final DoRecordWorkActivity activity;

	StopAndPlayRecordClickListener(DoRecordWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Raw visibility values: 8 is View.GONE and 0 is View.VISIBLE. This hides the recording
		// panel and shows the hint again.
		activity.contentLayout.setVisibility(8);
		activity.hintLayout.setVisibility(0);
		activity.titleBar.getRightBtn().setVisibility(0);
		DoRecordWorkActivity.stopAndPlayRecord(activity);

		// Moving the base to now and stopping leaves the chronometer at zero for the next
		// recording.
		activity.timer.setBase(SystemClock.elapsedRealtime());
		activity.timer.stop();
	}
}
