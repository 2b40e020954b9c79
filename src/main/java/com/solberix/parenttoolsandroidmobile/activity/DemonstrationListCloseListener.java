/*
 * Closes the demonstration list screen by finishing its activity when the bound close view is
 * clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class DemonstrationListCloseListener implements View.OnClickListener {
	DemonstrationListCloseListener(
			final DemonstrationListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

	final DemonstrationListActivity activity;
}
