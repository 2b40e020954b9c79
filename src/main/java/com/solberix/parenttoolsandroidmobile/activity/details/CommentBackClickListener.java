/*
 * Closes the comment details screen by finishing the activity given to the constructor whenever
 * the bound view is clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.view.View;

final class CommentBackClickListener implements View.OnClickListener {
	final RecordWorkDetailsCommentActivity _instance;
	CommentBackClickListener(RecordWorkDetailsCommentActivity pThis){
		this._instance = pThis;
	}

	@Override
	public void onClick(View v) {
		_instance.finish();
	}
}
