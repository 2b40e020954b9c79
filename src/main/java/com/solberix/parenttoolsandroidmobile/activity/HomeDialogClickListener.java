/*
 * Dialog button handler that calls allowDialogClose on the home screen's email dialog, ignoring
 * which button was pressed.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.DialogInterface;

final class HomeDialogClickListener implements DialogInterface.OnClickListener {

    private final HomeActivity activity;

    HomeDialogClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeActivity.allowDialogClose(activity.emailDialog);
    }
}
