/*
 * Handler for the home screen: every message, whatever its what value, calls resetExitPending on
 * the activity after default handling.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.os.Handler;
import android.os.Message;

final class HomeMessageHandler extends Handler {
    private final HomeActivity activity;

    HomeMessageHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.resetExitPending();
    }
}
