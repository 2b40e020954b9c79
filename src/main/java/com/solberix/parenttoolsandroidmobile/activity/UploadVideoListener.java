/*
 * Click handler that calls DoVideoWorkActivity.uploadVideo when the owner's videoFile is set and
 * exists on disk. Unlike the audio upload, it checks no player state.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class UploadVideoListener implements View.OnClickListener {

    private final DoVideoWorkActivity owner;
    
    UploadVideoListener(DoVideoWorkActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.videoFile != null && owner.videoFile.exists()) {
            DoVideoWorkActivity.uploadVideo(owner);
        }
    }

}
