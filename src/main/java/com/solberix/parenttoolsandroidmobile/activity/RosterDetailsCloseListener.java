/*
 * Closes the student roster details screen by finishing its activity when the bound close view is
 * clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class RosterDetailsCloseListener implements View.OnClickListener {
	RosterDetailsCloseListener(final StudentRosterDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

	final StudentRosterDetailsActivity activity;
}
