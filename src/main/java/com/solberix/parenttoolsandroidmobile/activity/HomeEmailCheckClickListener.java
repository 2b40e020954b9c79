/*
 * Checks the address typed into the home screen's email dialog. A valid address queues a
 * check-email request and lets the dialog close. An invalid one keeps the dialog open and shows a
 * toast, so the user can correct it.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.DialogInterface;

import com.solberix.parenttoolsandroidmobile.model.RequestCheckEmailModel;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

final class HomeEmailCheckClickListener implements DialogInterface.OnClickListener {

    private final HomeActivity activity;

    HomeEmailCheckClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (StringUtils.isEmail(activity.emailEdit.getText().toString())) {
            RequestCheckEmailModel model = new RequestCheckEmailModel(activity.emailEdit
                    .getText().toString());
            // The model and the task key both go into the shared params map before
            // sendEmailRequest is called.
            activity.params.put("MODEL_KEY", model);
            activity.params.put("TASKKEY", 33);
            activity.sendEmailRequest();
            HomeActivity.allowDialogClose(activity.emailDialog);
        } else {
            HomeActivity.keepDialogOpen(activity.emailDialog);
            activity.showEmailInvalidToast();
        }
    }
}
