package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class ShowRecordClickListener implements View.OnClickListener {
	final DoRecordWorkActivity activity;

	ShowRecordClickListener(DoRecordWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The recording panel opens only while no playback is running.
		if ((activity.player == null) || (!activity.player.isActive())) {
			activity.contentLayout.setVisibility(0);
			activity.hintLayout.setVisibility(8);
			// 4 is View.INVISIBLE, so the right button keeps its space in the title bar. 0 and 8
			// are VISIBLE and GONE.
			activity.titleBar.getRightBtn().setVisibility(4);
			activity.startButton.setVisibility(0);
			activity.stopButton.setVisibility(8);
		}
	}
}
