/*
 * Confirm listener of the no-network dialog. It opens the system wireless settings with request
 * code 500, which BaseActivity.onActivityResult matches so it can check connectivity again on
 * return.
 */
package com.solberix.parenttoolsandroidmobile.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WirelessSettingsClickListener implements
        DialogInterface.OnClickListener {
    final BaseActivity activity;

    WirelessSettingsClickListener(BaseActivity base) {
        super();
        this.activity = base;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivityForResult(intent,
                500);
    }
}
