/*
 * Finishes the change-password screen whenever its bound close view is clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class ChangePwdCloseListener implements View.OnClickListener {
	ChangePwdCloseListener(final ChangePwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

	final ChangePwdActivity activity;
}
