/*
 * Click handler for the roster details screen's work audio button. Unlike the demonstration
 * listeners, it does not check whether the task player is active before toggling.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class RosterWorkAudioClickListener implements View.OnClickListener {
	RosterWorkAudioClickListener(final StudentRosterDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Plays the work recording when a work player exists; otherwise the click does nothing.
		if (null != this.activity.workPlayer) {
			this.activity.workPlayer.togglePlayback();
		}
	}

	final StudentRosterDetailsActivity activity;
}
