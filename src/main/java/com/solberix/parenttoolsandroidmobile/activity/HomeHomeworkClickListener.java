/*
 * Opens the homework list from the home screen: the intent is built on the application context and
 * started from the activity, with no extras.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class HomeHomeworkClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    HomeHomeworkClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(),
                HomeworkListActivity.class);
        this.activity.startActivity(intent);
    }
}
