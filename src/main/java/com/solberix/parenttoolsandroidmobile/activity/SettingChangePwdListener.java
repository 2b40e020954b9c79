/*
 * Opens the change-password screen from settings on click. The intent uses the application context
 * and is started through the settings activity.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class SettingChangePwdListener implements View.OnClickListener {
	SettingChangePwdListener(final SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(this.activity.getApplicationContext(),
				ChangePwdActivity.class);
		this.activity.startActivity(intent);
	}

	final SettingActivity activity;
}
