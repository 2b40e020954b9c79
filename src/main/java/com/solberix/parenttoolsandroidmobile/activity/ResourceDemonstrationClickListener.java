/*
 * Opens the demonstration list from the resource screen, building the intent on the application
 * context and starting it from the activity with no extras.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class ResourceDemonstrationClickListener implements View.OnClickListener {

    private final ResourceActivity activity;

    ResourceDemonstrationClickListener(ResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(),
                DemonstrationListActivity.class);
        this.activity.startActivity(intent);
    }
}
