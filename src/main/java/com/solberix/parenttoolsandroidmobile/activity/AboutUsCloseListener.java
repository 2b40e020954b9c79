/*
 * Finishes the AboutUsActivity given at construction whenever the view it is attached to is
 * clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class AboutUsCloseListener implements View.OnClickListener {

    final AboutUsActivity activity;
    
    AboutUsCloseListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
