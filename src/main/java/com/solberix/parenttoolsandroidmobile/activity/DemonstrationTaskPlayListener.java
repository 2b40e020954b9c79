/*
 * Click handler for the demonstration screen's task play button. On each click it reads the
 * activity's taskPlayer and workPlayer fields, and calls togglePlayback on the task player only
 * when that is allowed.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class DemonstrationTaskPlayListener implements View.OnClickListener {
	DemonstrationTaskPlayListener(final DemonstrationDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Task audio starts only when the work player is absent or silent, so the two never play
		// together.
		if ((null == this.activity.workPlayer)
				|| !this.activity.workPlayer.isActive()) {
			if (null != this.activity.taskPlayer) {
				this.activity.taskPlayer.togglePlayback();
			}
		}
	}

	final DemonstrationDetailsActivity activity;
}
