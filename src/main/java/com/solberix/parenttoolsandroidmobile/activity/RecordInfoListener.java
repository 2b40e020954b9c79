/*
 * Ends an audio recording in DoRecordWorkActivity once MediaRecorder reports its maximum duration,
 * switching the screen from the recording view back to the hint view.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;

final class RecordInfoListener implements MediaRecorder.OnInfoListener {

    private final DoRecordWorkActivity owner;
    
    RecordInfoListener(DoRecordWorkActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            owner.contentLayout.setVisibility(View.GONE);
            owner.hintLayout.setVisibility(View.VISIBLE);
            owner.titleBar.getRightBtn().setVisibility(View.VISIBLE);
            DoRecordWorkActivity.stopAndPlayRecord(owner);
            // Setting the base to the current elapsed time before stopping leaves the timer
            // showing zero for the next recording.
            owner.timer.setBase(SystemClock.elapsedRealtime());
            owner.timer.stop();
        }
    }

}
