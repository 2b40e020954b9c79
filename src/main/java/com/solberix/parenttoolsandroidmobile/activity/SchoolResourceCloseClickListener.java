/*
 * Close button for the school resource screen: it only finishes the activity, returning to the
 * screen that started it.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class SchoolResourceCloseClickListener implements View.OnClickListener {

    private final SchoolResourceActivity activity;

    SchoolResourceCloseClickListener(SchoolResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
