/*
 * Closes the demonstration details screen by finishing its activity when the bound close view is
 * clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class DemonstrationCloseListener implements View.OnClickListener {
	DemonstrationCloseListener(final DemonstrationDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

	final DemonstrationDetailsActivity activity;
}
