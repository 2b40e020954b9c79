/*
 * Starts the video screen on click and passes the record activity's workUrl, read at click time,
 * under the "url" extra.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class AccountRecordVideoListener implements View.OnClickListener {

	AccountRecordVideoListener(final AccountRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(this.activity.getApplicationContext(),
				VideoViewActivity.class);
		intent.putExtra("url", this.activity.workUrl);
		this.activity.startActivity(intent);
	}

	final AccountRecordActivity activity;

}
