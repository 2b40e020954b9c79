package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsCommentActivity;

final class TeacherCommentSubmitListener implements View.OnClickListener {
    TeacherCommentSubmitListener(final TeacherCommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Plays the comment only when none of the three other static players is playing, so two
        // recordings never sound at once. A null player counts as silent.
        if ((null == RecordWorkDetailsCommentActivity.player)
                || !RecordWorkDetailsCommentActivity.player.isPlaying()) {
            if ((null == AccountRecordActivity.player)
                    || !AccountRecordActivity.player.isPlaying()) {
                if ((null == DoRecordWorkAgainActivity.player)
                        || !DoRecordWorkAgainActivity.player.isPlaying()) {
                    if (null != TeacherCommentActivity.commentPlayer) {
                        TeacherCommentActivity.commentPlayer.play();
                    }
                }
            }
        }
    }

    final TeacherCommentActivity activity;
}
