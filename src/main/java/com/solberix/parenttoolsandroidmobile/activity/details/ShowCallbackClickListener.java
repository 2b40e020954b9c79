package com.solberix.parenttoolsandroidmobile.activity.details;

import android.view.View;

final class ShowCallbackClickListener implements View.OnClickListener {
    private final RecordWorkDetailsNeedDoWorkActivity activity;

    ShowCallbackClickListener(RecordWorkDetailsNeedDoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (null != activity.playerController) {
            activity.playerController.togglePlayback();
        }
    }
}
