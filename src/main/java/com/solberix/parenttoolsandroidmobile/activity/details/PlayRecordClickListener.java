/*
 * Forwards clicks on a view to the owning activity's player controller, toggling playback whenever
 * one is present.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.view.View;

final class PlayRecordClickListener implements View.OnClickListener {
    private final RecordWorkDetailsNeedDoWorkActivity activity;

    PlayRecordClickListener(RecordWorkDetailsNeedDoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A click while the controller is null is ignored.
        if (null != activity.playerController) {
            activity.playerController.togglePlayback();
        }
    }
}
