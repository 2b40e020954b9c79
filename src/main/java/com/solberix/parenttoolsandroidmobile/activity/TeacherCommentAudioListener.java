/*
 * Click handler for the teacher comment audio button. It holds no state and reads only static
 * player fields of TeacherCommentActivity and three other activities, so it needs no reference to
 * any screen.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsCommentActivity;

final class TeacherCommentAudioListener implements View.OnClickListener {
    @Override
    public final void onClick(final View v) {
        // Plays the comment only when none of the three other static players is playing, so two
        // recordings never sound at once. A null player counts as silent.
        if ((null == RecordWorkDetailsCommentActivity.player)
                || !RecordWorkDetailsCommentActivity.player.isActive()) {
            if ((null == AccountRecordActivity.player)
                    || !AccountRecordActivity.player.isActive()) {
                if ((null == DoRecordWorkAgainActivity.player)
                        || !DoRecordWorkAgainActivity.player.isActive()) {
                    // Only the other players are checked, not this one's own state, so a click
                    // while the comment is playing still reaches togglePlayback.
                    if (null != TeacherCommentActivity.commentPlayer) {
                        TeacherCommentActivity.commentPlayer.togglePlayback();
                    }
                }
            }
        }
    }
}
