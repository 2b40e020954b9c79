/*
 * Opens the roster details screen for a tapped student row. It forwards the row model, the roster
 * screen's task media type and the row's own work media type.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solberix.parenttoolsandroidmobile.model.RosterResultModel;

final class RosterItemClickListener implements AdapterView.OnItemClickListener {
	RosterItemClickListener(final StudentsRosterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		// The cast requires the adapter to hold RosterResultModel items.
		final RosterResultModel model = (RosterResultModel) parent
				.getItemAtPosition(position);
		// A row is ignored if its item is null or its workAttachMediaType is null. Only rows
		// carrying a work attachment type open details.
		if ((null != model) && (null != model.workAttachMediaType)) {
			final Intent intent = new Intent(
					this.activity.getApplicationContext(),
					StudentRosterDetailsActivity.class);
			intent.putExtra("MODEL", model);
			intent.putExtra("taskMediaType", this.activity.taskMediaType);
			intent.putExtra(
					"workMediaType",
					model.workAttachMediaType);
			this.activity.startActivity(intent);
		}
	}

	final StudentsRosterActivity activity;
}
