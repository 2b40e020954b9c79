/*
 * Click listener that switches DoRecordWorkActivity to its recording view: it shows the content
 * layout and start button, and hides the hint, the stop button and the title bar's right button.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class ShowRecordClickListener implements View.OnClickListener {
	final DoRecordWorkActivity activity;

	ShowRecordClickListener(DoRecordWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Ignored while a player exists and reports itself active.
		if ((activity.player == null) || (!activity.player.isActive())) {
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.hintLayout.setVisibility(View.GONE);
			// INVISIBLE, so the right button keeps its space in the title bar.
			activity.titleBar.getRightBtn().setVisibility(View.INVISIBLE);
			activity.startButton.setVisibility(View.VISIBLE);
			activity.stopButton.setVisibility(View.GONE);
		}
	}
}
