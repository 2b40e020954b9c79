/*
 * Opens the video recorded in a DoVideoWorkActivity in VideoViewActivity when clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class OpenVideoListener implements View.OnClickListener {

    private final DoVideoWorkActivity owner;
    
    OpenVideoListener(DoVideoWorkActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens until a file is set and present on disk; its absolute path goes out as
        // the url extra, which VideoViewActivity passes to setVideoPath.
        if (owner.videoFile != null && owner.videoFile.exists()) {
            Intent intent = new Intent(owner.getApplicationContext(), VideoViewActivity.class);
            intent.putExtra("url", owner.videoFile.getAbsolutePath());
            owner.startActivity(intent);
        }
    }

}
