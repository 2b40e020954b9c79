/*
 * Stops video recording when the MediaRecorder reports that its maximum duration was reached; all
 * other info events, and the extra value, are ignored.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.media.MediaRecorder;

final class VideoRecordInfoListener implements MediaRecorder.OnInfoListener {

    private final DoVideoWorkActivity activity;

    VideoRecordInfoListener(DoVideoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            activity.stopRecording();
        }
    }
}
