/*
 * Starts the video screen on click to play the teacher comment. It passes the activity's
 * commentUrl, read at click time, as the "url" extra.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class TeacherCommentVideoListener implements View.OnClickListener {
	TeacherCommentVideoListener(final TeacherCommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(this.activity.getApplicationContext(),
				VideoViewActivity.class);
		intent.putExtra("url",
				this.activity.commentUrl);
		this.activity.startActivity(intent);
	}

	final TeacherCommentActivity activity;
}
