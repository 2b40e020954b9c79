/*
 * Click handler for the comment audio on RecordWorkDetailsCommentActivity and the mirror of
 * TeacherCommentAudioListener. Each checks the other's static player, so these buttons never start
 * the two comment players over each other.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.AccountRecordActivity;
import com.solberix.parenttoolsandroidmobile.activity.DoRecordWorkAgainActivity;
import com.solberix.parenttoolsandroidmobile.activity.TeacherCommentActivity;

final class CommentAudioClickListener implements View.OnClickListener {

	/**
	 * The condition is written as negated conjunctions, but it is equivalent to the nested
	 * null-or-idle checks in TeacherCommentAudioListener.
	 */
	@Override
	public void onClick(View v) {
		// Toggles the comment screen's player only when none of the other screens' static players
		// is active, so this click never starts playback over them. A null player makes the click
		// do nothing.
		if (!(TeacherCommentActivity.commentPlayer != null && TeacherCommentActivity.commentPlayer
						.isActive())
				&& !(AccountRecordActivity.player != null && AccountRecordActivity.player
						.isActive())
				&& !(DoRecordWorkAgainActivity.player != null && DoRecordWorkAgainActivity.player
						.isActive())) {
			// 播放与暂停
			if(RecordWorkDetailsCommentActivity.player != null){
				RecordWorkDetailsCommentActivity.player.togglePlayback();
			}
		}

	}
}
