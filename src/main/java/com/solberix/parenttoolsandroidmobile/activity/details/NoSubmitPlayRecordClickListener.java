/*
 * Click handler for the play button of RecordWorkDetailsNoSubmitActivity. It toggles the
 * activity's playerController when present and, unlike the other detail listeners, checks no other
 * player first.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.view.View;

final class NoSubmitPlayRecordClickListener implements View.OnClickListener {
    private final RecordWorkDetailsNoSubmitActivity activity;

    NoSubmitPlayRecordClickListener(RecordWorkDetailsNoSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (null != activity.playerController) {
            activity.playerController.togglePlayback();
        }
    }
}
