/*
 * Sends the password-recovery request only when validateInput returns an empty string; otherwise
 * the returned text is shown as a toast.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class FindPwdSubmitClickListener implements View.OnClickListener {

    private final FindPwdActivity activity;

    FindPwdSubmitClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if ("".equals(activity.validateInput())) {
            activity.submitFindPwd();
        } else {
            activity.showToast(activity.validateInput());
        }
    }
}
