/*
 * Close button for the resource screen: it only finishes the activity, returning to the screen
 * that started it.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class ResourceCloseClickListener implements View.OnClickListener {

    private final ResourceActivity activity;

    ResourceCloseClickListener(ResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
