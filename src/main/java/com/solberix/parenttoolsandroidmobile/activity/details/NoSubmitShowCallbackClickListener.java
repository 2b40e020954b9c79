package com.solberix.parenttoolsandroidmobile.activity.details;

import android.view.View;

final class NoSubmitShowCallbackClickListener implements View.OnClickListener {
    private final RecordWorkDetailsNoSubmitActivity activity;

    NoSubmitShowCallbackClickListener(RecordWorkDetailsNoSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (null != activity.playerController) {
            activity.playerController.togglePlayback();
        }
    }
}
