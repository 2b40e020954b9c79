/*
 * Closes the settings screen by finishing its activity when the bound view is clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class SettingFinishListener implements View.OnClickListener {
	SettingFinishListener(final SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

	final SettingActivity activity;
}
