/*
 * Clears the settings screen's cache between showing and dismissing its progress dialog, then
 * shows a toast confirming the clear.
 */
package com.solberix.parenttoolsandroidmobile.activity;

final class SettingClearTask implements Runnable {
    SettingClearTask(final SettingClearClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Reaches the settings activity through the listener that created this task.
        this.listener.activity.progressDialog.show();
        this.listener.activity.clearCache();
        this.listener.activity.progressDialog.dismiss();
        this.listener.activity.showCacheClearedToast();
    }

    final SettingClearClickListener listener;
}
