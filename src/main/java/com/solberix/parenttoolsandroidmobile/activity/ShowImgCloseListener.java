/*
 * Closes the image viewer screen by finishing its activity when the bound close view is clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class ShowImgCloseListener implements View.OnClickListener {
    ShowImgCloseListener(final ShowImgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }

    final ShowImgActivity activity;
}
