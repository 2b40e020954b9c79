/*
 * Opens the resource screen from the home screen, passing the user's schNameCN value under the
 * extra key schoolName so the next screen can read it.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class HomeResourceClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    HomeResourceClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), ResourceActivity.class);
        intent.putExtra("schoolName", activity.userInfo.schNameCN);
        this.activity.startActivity(intent);
    }
}
