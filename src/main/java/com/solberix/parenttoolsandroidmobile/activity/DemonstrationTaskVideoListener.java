/*
 * Plays the demonstration's task video on click by starting the video screen with the activity's
 * taskUrl as the "url" extra.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.util.StringUtils;

final class DemonstrationTaskVideoListener implements View.OnClickListener {
	DemonstrationTaskVideoListener(final DemonstrationDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// When StringUtils.isNotEmpty rejects taskUrl, the click does nothing.
		if (StringUtils.isNotEmpty(this.activity.taskUrl)) {
			final Intent intent = new Intent(
					this.activity.getApplicationContext(),
					VideoViewActivity.class);
			intent.putExtra("url", this.activity.taskUrl);
			this.activity.startActivity(intent);
		}
	}

	final DemonstrationDetailsActivity activity;
}
