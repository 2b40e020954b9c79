/*
 * Checks the change-password form on click. If the form passes, it stores a change-password
 * request in the activity's params and submits it. If not, it shows the check's message as a
 * toast.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

import com.solberix.parenttoolsandroidmobile.model.RequstChangePwdModel;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

final class ChangePwdSubmitListener implements View.OnClickListener {
    ChangePwdSubmitListener(final ChangePwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // checkInput returns an empty string for valid input and a message otherwise. The else
        // branch calls it a second time to get that message.
        if ("".equals(ChangePwdActivity.checkInput(this.activity))) {
            // The request is built from the stored user id, or an empty string if none is saved,
            // and the old and new passwords, each passed through StringUtils.encrypt.
            final RequstChangePwdModel model = new RequstChangePwdModel(
                    this.activity.prefs
                            .getString("USERID", ""),
                    StringUtils.encrypt(this.activity.oldPwdInput.getText()
                            .toString()), StringUtils
                            .encrypt(this.activity.newPwdInput.getText()
                                    .toString()));
            // The model and task key 17 are put into the activity's params map before submit is
            // called.
            this.activity.params.put("MODEL_KEY", model);
            this.activity.params.put("TASKKEY",
                    17);
            this.activity.submit();
        } else {
            this.activity.showToast(ChangePwdActivity
                    .checkInput(this.activity));
        }
    }

    final ChangePwdActivity activity;
}
