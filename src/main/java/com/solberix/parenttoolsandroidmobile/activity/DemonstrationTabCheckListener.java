/*
 * Dispatches on the checked radio button id to one of two static methods of the home-work screen,
 * passing the screen the listener was built with.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.widget.RadioGroup;

import com.solberix.parenttoolsandroidmobile.R;

/**
 * Switches the screen between its class and grade demonstration lists as the radio selection changes.
 */
final class DemonstrationTabCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	DemonstrationTabCheckListener(
			final DemonstrationHomeWorkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int id) {
		// Any id other than the two tabs does nothing. This includes the -1 that RadioGroup
		// reports when the check is cleared.
		switch (id) {
		case R.id.demonstration_first_tab:
			DemonstrationHomeWorkActivity.showClassList(this.activity);
			break;

		case R.id.demonstrationRadioButton:
			DemonstrationHomeWorkActivity
					.showGradeList(this.activity);
			break;

		default:
			break;
		}
	}

	final DemonstrationHomeWorkActivity activity;
}
