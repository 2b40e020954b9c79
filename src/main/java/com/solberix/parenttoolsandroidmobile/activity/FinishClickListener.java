/*
 * Click listener that closes the DoRecordWorkActivity it was built with by calling its finish
 * method.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final DoRecordWorkActivity activity;

	FinishClickListener(DoRecordWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
