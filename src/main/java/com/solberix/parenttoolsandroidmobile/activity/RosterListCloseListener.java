/*
 * Closes the students roster screen by finishing its activity when the bound close view is
 * clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class RosterListCloseListener implements View.OnClickListener {
	RosterListCloseListener(final StudentsRosterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

	final StudentsRosterActivity activity;
}
