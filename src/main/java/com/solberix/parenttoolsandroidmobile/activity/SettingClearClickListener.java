/*
 * Posts a SettingClearTask to the UI thread on click. Click handlers already run on that thread,
 * so runOnUiThread runs the task at once.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class SettingClearClickListener implements View.OnClickListener {
    SettingClearClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.runOnUiThread(new SettingClearTask(this));
    }

    final SettingActivity activity;
}
