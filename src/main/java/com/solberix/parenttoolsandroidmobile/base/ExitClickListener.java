/*
 * Confirm listener that ends the whole app through exitApp, which finishes all registered
 * activities and then exits the process.
 */
package com.solberix.parenttoolsandroidmobile.base;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ExitClickListener(BaseActivity base) {
        super();
        this.activity = base;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.app.exitApp();
    }
}
