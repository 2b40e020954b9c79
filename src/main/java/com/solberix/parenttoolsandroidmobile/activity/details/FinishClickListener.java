/*
 * Click handler that finishes the RecordWorkDetailsNeedDoWorkActivity it was built with, whichever
 * view was tapped; it keeps no other state.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private final RecordWorkDetailsNeedDoWorkActivity activity;

    FinishClickListener(RecordWorkDetailsNeedDoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
