/*
 * Toggles playback of the shared AccountRecordActivity player on a click, but only when neither of
 * the two other static players is active. A tap therefore never starts this player over one of the
 * others while it is playing.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsCommentActivity;

final class AccountRecordClickListener implements View.OnClickListener {

    private final AccountRecordActivity activity;

    AccountRecordClickListener(AccountRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null player counts as idle. This screen's own player must exist before it can be
        // toggled.
        if ((RecordWorkDetailsCommentActivity.player == null || !RecordWorkDetailsCommentActivity.player
                .isActive())
                && (TeacherCommentActivity.commentPlayer == null || !TeacherCommentActivity.commentPlayer
                        .isActive()) && AccountRecordActivity.player != null) {
            AccountRecordActivity.player.togglePlayback();
        }
    }
}
