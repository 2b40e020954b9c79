/*
 * Updates the login screen's download dialog from status messages delivered to this handler: some
 * codes close the dialog, others refresh its progress bar and size text.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.os.Handler;
import android.os.Message;

final class LoginProgressHandler extends Handler {

    final LoginActivity activity;

    LoginProgressHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // arg1 holds the downloaded bytes, arg2 the total size
        switch (msg.what) {
            case 25:
            case 27:
                activity.dismissDownloadDialog();
                break;
            case 28:
                // A zero total is skipped to avoid dividing by zero. The 100L keeps the
                // multiplication in long; for example, 512000 of 2048000 bytes gives 25.
                if (msg.arg2 != 0) {
                    activity.downloadDialog.setProgress((int) (msg.arg1 * 100L / msg.arg2));
                }
                // Integer division by 1024 truncates, so 1500 bytes shows as 1Kb.
                activity.downloadDialog.setMessage("\t" + (msg.arg1 / 1024) + "Kb / "
                        + (msg.arg2 / 1024) + "Kb");
                break;
            case 29:
                // This code resets the bar to zero while still showing both byte counts.
                activity.downloadDialog.setProgress(0);
                activity.downloadDialog.setMessage("\t" + (msg.arg1 / 1024) + "Kb / "
                        + (msg.arg2 / 1024) + "Kb");
                break;
            default:
                break;
        }
    }
}
