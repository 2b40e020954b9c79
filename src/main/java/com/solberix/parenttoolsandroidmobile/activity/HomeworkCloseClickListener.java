/*
 * Close button for the homework list: it only finishes the activity, returning to the screen that
 * started it.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class HomeworkCloseClickListener implements View.OnClickListener {

    private final HomeworkListActivity activity;

    HomeworkCloseClickListener(HomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
