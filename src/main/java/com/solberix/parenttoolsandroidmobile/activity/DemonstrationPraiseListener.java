/*
 * Sends a praise request for the demonstration work shown on the details screen when clicked, but
 * only while the activity's canPraise flag is set.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

import com.solberix.parenttoolsandroidmobile.model.RequestCreatePraiseModel;

final class DemonstrationPraiseListener implements View.OnClickListener {
    DemonstrationPraiseListener(final DemonstrationDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (this.activity.canPraise) {
            // The button is disabled first, so further taps on it are not delivered while this
            // praise is built and sent.
            this.activity.praiseButton.setEnabled(false);
            DemonstrationDetailsActivity.startPraising(activity);
            // workId and workMemId are turned into strings by concatenating them with an empty
            // string. The stored user id falls back to an empty string.
            final RequestCreatePraiseModel model = new RequestCreatePraiseModel(
                    this.activity.prefs
                            .getString("USERID", ""),
                    "" + this.activity.workModel.workId,
                    "" + this.activity.workModel.workMemId);
            // The model and task key 23 are placed in the activity's params map before
            // requestDetails is called.
            this.activity.params.put("MODEL_KEY",
                    model);
            this.activity.params.put(
                    "TASKKEY",
                    23);
            this.activity.requestDetails();
        }
    }

    final DemonstrationDetailsActivity activity;
}
