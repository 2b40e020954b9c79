/*
 * Opens the students roster screen on click, passing the record screen's task id and both media
 * types as intent extras, each read from the activity's fields at the moment of the click.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class AccountRecordRosterListener implements View.OnClickListener {

	AccountRecordRosterListener(final AccountRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(this.activity.getApplicationContext(),
				StudentsRosterActivity.class);
		intent.putExtra("taskId", this.activity.taskId);
		intent.putExtra("taskMediaType", this.activity.taskMediaType);
		intent.putExtra("workMediaType", this.activity.workMediaType);
		this.activity.startActivity(intent);
	}

	final AccountRecordActivity activity;

}
