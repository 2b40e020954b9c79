/*
 * Main-thread Handler that clears the owning activity's dialogShowing flag on any message,
 * whatever its what value.
 */
package com.solberix.parenttoolsandroidmobile.base;

import android.os.Handler;
import android.os.Message;

final class DialogFlagResetHandler extends Handler {
    final BaseActivity activity;

    DialogFlagResetHandler(BaseActivity base) {
        this.activity = base;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dialogShowing = false;
        return;
    }
}
