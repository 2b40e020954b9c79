/*
 * Closes the demonstration home-work screen by finishing its activity when the bound close view is
 * clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class DemonstrationHomeWorkCloseListener implements View.OnClickListener {
	DemonstrationHomeWorkCloseListener(
			final DemonstrationHomeWorkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

	final DemonstrationHomeWorkActivity activity;
}
