/*
 * Click handler on the roster details screen that starts VideoViewActivity for the task video,
 * passing the activity's taskVideoUrl under the "url" extra key.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.util.StringUtils;

/**
 * Opens the task video full screen.
 */
final class RosterTaskVideoClickListener implements View.OnClickListener {
	RosterTaskVideoClickListener(final StudentRosterDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Without a task video URL the click does nothing, so VideoViewActivity never gets a blank
		// url extra.
		if (StringUtils.isNotEmpty(this.activity.taskVideoUrl)) {
			// The application context only names the target class; startActivity is called on the
			// activity itself, so the video screen opens in the activity's own task without
			// FLAG_ACTIVITY_NEW_TASK.
			final Intent intent = new Intent(
					this.activity.getApplicationContext(),
					VideoViewActivity.class);
			intent.putExtra("url", this.activity.taskVideoUrl);
			this.activity.startActivity(intent);
		}
	}

	final StudentRosterDetailsActivity activity;
}
