/*
 * Download button for the update dialog. With external storage mounted and the network check
 * passing, it starts a LoginDownloadTask for the stored URL. Without storage, it shows an error
 * and closes the login screen. The dialog is dismissed in every case, including a failed network
 * check.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.DialogInterface;
import android.os.Environment;

final class LoginUpdateClickListener implements DialogInterface.OnClickListener {

    private final String url;
    final LoginUpdateHandler handler;

    LoginUpdateClickListener(LoginUpdateHandler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (handler.activity.checkNetwork()) {
                new LoginDownloadTask(handler.activity).execute(new String[]{url});
            }
        } else {
            handler.activity.showDownloadErrorToast();
            handler.activity.finish();
        }
        dialog.dismiss();
    }
}
