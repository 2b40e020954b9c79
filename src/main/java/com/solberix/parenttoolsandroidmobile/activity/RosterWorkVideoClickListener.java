/*
 * Click handler that opens VideoViewActivity with the roster activity's workVideoUrl. It differs
 * from RosterTaskVideoClickListener only in which URL field it reads, and it reads that field at
 * click time rather than at construction.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.util.StringUtils;

/**
 * Opens the work video, where the first video button opens the task video.
 */
final class RosterWorkVideoClickListener implements View.OnClickListener {
    RosterWorkVideoClickListener(
            final StudentRosterDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Without a work video URL the click is ignored, so no blank url reaches
        // VideoViewActivity.
        if (StringUtils.isNotEmpty(this.activity.workVideoUrl)) {
            // The intent is explicit, naming VideoViewActivity, and it is started from the
            // activity, so the video screen stacks on top of the roster details screen.
            final Intent intent = new Intent(
                    this.activity.getApplicationContext(),
                    VideoViewActivity.class);
            intent.putExtra("url", this.activity.workVideoUrl);
            this.activity.startActivity(intent);
        }
    }

    final StudentRosterDetailsActivity activity;
}
