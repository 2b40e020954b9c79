/*
 * Click handler for the demonstration screen's work play button, the counterpart of
 * DemonstrationTaskPlayListener. Together the two listeners keep the task and work players from
 * being started over each other.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class DemonstrationWorkPlayListener implements View.OnClickListener {
	DemonstrationWorkPlayListener(final DemonstrationDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Work audio starts only when the task player is absent or silent, mirroring the play
		// button.
		if ((null == this.activity.taskPlayer)
				|| !this.activity.taskPlayer.isActive()) {
			if (null != this.activity.workPlayer) {
				this.activity.workPlayer.togglePlayback();
			}
		}
	}

	final DemonstrationDetailsActivity activity;
}
