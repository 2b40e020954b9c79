/*
 * Close handler for the password-recovery screen: it shows the tip first, then finishes the
 * activity.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class FindPwdCloseClickListener implements View.OnClickListener {

    private final FindPwdActivity activity;

    FindPwdCloseClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showFindPwdTip();
        activity.finish();
    }
}
