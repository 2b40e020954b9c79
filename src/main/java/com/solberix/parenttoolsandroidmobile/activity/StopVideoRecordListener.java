/*
 * Click handler that stops video recording on DoVideoWorkActivity and then disables its
 * previewView.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class StopVideoRecordListener implements View.OnClickListener {

    private final DoVideoWorkActivity owner;
    
    StopVideoRecordListener(DoVideoWorkActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.stopRecording();
        // This runs only after stopRecording returns; if stopRecording throws, the preview stays
        // enabled.
        owner.previewView.setEnabled(false);
    }

}
