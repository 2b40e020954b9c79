/*
 * Opens the details screen for a tapped row of the demonstration list and passes that row's result
 * model as the "MODEL" extra.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solberix.parenttoolsandroidmobile.model.DemomWorkResultModel;

final class DemonstrationItemClickListener implements AdapterView.OnItemClickListener {
	DemonstrationItemClickListener(
			final DemonstrationListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		// The cast requires the adapter to hold DemomWorkResultModel items. When the item at the
		// position is null, nothing opens.
		final DemomWorkResultModel model = (DemomWorkResultModel) parent
				.getItemAtPosition(position);
		if (null != model) {
			final Intent intent = new Intent(
					this.activity.getApplicationContext(),
					DemonstrationDetailsActivity.class);
			intent.putExtra("MODEL", model);
			this.activity.startActivity(intent);
		}
	}

	final DemonstrationListActivity activity;
}
