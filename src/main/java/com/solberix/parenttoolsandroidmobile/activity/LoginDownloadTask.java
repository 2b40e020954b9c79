/*
 * Downloads an update package for the login screen in the background. onPreExecute shows the
 * download dialog with mustUpdate. doInBackground hands the first URL and downloadHandler to
 * ApkDownloader, which returns an Integer state. onPostExecute dismisses the dialog and acts on
 * that state.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.os.AsyncTask;
import android.os.Environment;

import com.solberix.parenttoolsandroidmobile.util.ApkDownloader;

import java.io.File;

final class LoginDownloadTask extends AsyncTask {

    final LoginActivity activity;

    LoginDownloadTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // This cast works only when execute receives a String array, as LoginUpdateClickListener
        // passes it; the array then arrives as params itself.
        String urls[] = (String[]) params;
        return ApkDownloader.downloadApk(activity.downloadHandler, urls[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Integer state = (Integer) result;
        super.onPostExecute(state);
        activity.dismissDownloadDialog();
        // 25 closes the screen, 26 installs the downloaded package
        if (state.intValue() == 25) {
            activity.finish();
        } else if (state.intValue() == 26) {
            activity.installApk(
                    new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/XXS_MOBILE/download/xxs.apk"));
        }
    }

    @Override
    protected final void onPreExecute() {
        activity.showDownloadDialog(activity.mustUpdate);
        super.onPreExecute();
    }
}
