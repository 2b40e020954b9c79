/*
 * Switches the comment details screen between its two tabs: checking the comment button calls
 * showCommentTab and checking the work button calls showWorkTab. Any other checked id is ignored.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.widget.RadioGroup;

import com.solberix.parenttoolsandroidmobile.R;

/** 老师评语与孩子录音事件 */
final class CommentModeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final RecordWorkDetailsCommentActivity _instance;
	
	CommentModeCheckListener(RecordWorkDetailsCommentActivity pThis){
		this._instance = pThis;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.comment_tab:
			RecordWorkDetailsCommentActivity.showCommentTab(_instance);
			break;
		case R.id.work_tab:
			RecordWorkDetailsCommentActivity.showWorkTab(_instance);
			break;
		}
	}
}
