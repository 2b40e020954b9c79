/*
 * Closes the audio screen by finishing its activity whenever the bound view is clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class AudioCloseListener implements View.OnClickListener {
	AudioCloseListener(final AudioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

	final AudioActivity activity;
}
