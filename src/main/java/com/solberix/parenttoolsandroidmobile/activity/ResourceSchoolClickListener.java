/*
 * Opens the school resource screen from the resource screen, building the intent on the
 * application context and starting it from the activity with no extras.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class ResourceSchoolClickListener implements View.OnClickListener {

    private final ResourceActivity activity;

    ResourceSchoolClickListener(ResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(),
                SchoolResourceActivity.class);
        this.activity.startActivity(intent);
    }
}
