/*
 * Opens the settings screen from the home screen, building the intent on the application context
 * and starting it from the activity with no extras.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class HomeSettingClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    HomeSettingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), SettingActivity.class);
        this.activity.startActivity(intent);
    }
}
