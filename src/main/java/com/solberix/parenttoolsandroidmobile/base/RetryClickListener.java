/*
 * Confirm listener of the retry dialog (id -2). It calls the activity's retry, so the subclass can
 * repeat the work that failed.
 */
package com.solberix.parenttoolsandroidmobile.base;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    RetryClickListener(BaseActivity base) {
        this.activity = base;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.retry();
    }
}
