/*
 * Reacts to update-check messages on the login screen. It reads url, updateInfo and isMust from
 * the Bundle in msg.obj and records isMust in mustUpdate. It then shows a dialog whose single
 * download button hands the URL to LoginUpdateClickListener. Messages with any other what value
 * are ignored.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.util.Logger;

final class LoginUpdateHandler extends Handler {

    final LoginActivity activity;

    LoginUpdateHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // a newer version is available
            case 1: {
                Bundle bundle = (Bundle) msg.obj;
                String url = bundle.getString("url");
                String updateInfo = bundle.getString("updateInfo");
                // mustUpdate is stored before the dialog is built, because both the cancelable
                // check below and LoginDownloadTask's onPreExecute read it.
                activity.mustUpdate = bundle.getBoolean("isMust");
                Logger.logError("-----------", "-------------" + updateInfo);
                AlertDialog dialog = new AlertDialog.Builder(this.activity)
                        .setTitle(R.string.update_apk).setMessage(updateInfo)
                        .setNegativeButton(R.string.download, new LoginUpdateClickListener(this, url))
                        .create();
                // A mandatory update makes the dialog non-cancelable, so back cannot dismiss it
                // without pressing download.
                if (this.activity.mustUpdate) {
                    dialog.setCancelable(false);
                }
                dialog.show();
                break;
            }
        }
    }
}
