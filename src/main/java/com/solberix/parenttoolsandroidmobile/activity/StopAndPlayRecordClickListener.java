/*
 * Click handler that ends a recording on DoRecordWorkActivity. It swaps the panels back, calls the
 * static stopAndPlayRecord helper, then zeroes and halts the elapsed-time chronometer.
 */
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
		// Hides the recording panel and shows the hint again.
		activity.contentLayout.setVisibility(View.GONE);
		activity.hintLayout.setVisibility(View.VISIBLE);
		// The title bar's right button becomes visible again along with the hint.
		activity.titleBar.getRightBtn().setVisibility(View.VISIBLE);
		DoRecordWorkActivity.stopAndPlayRecord(activity);

		// Moving the base to now and stopping leaves the chronometer at zero for the next
		// recording.
		activity.timer.setBase(SystemClock.elapsedRealtime());
		activity.timer.stop();
	}
}
