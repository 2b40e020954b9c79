/*
 * Click handler that toggles the roster details screen's task player. It reads the activity's
 * taskPlayer field at click time, so a player set after construction is still used.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class RosterTaskAudioClickListener implements View.OnClickListener {
	RosterTaskAudioClickListener(final StudentRosterDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// With no task player, the click does nothing.
		if (null != this.activity.taskPlayer) {
			this.activity.taskPlayer.togglePlayback();
		}
	}

	final StudentRosterDetailsActivity activity;
}
