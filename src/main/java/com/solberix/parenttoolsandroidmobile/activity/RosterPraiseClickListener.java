/*
 * Submits a praise for the student work shown on the roster details screen, but only while the
 * activity's canPraise flag is set.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

import com.solberix.parenttoolsandroidmobile.model.RequestCreatePraiseModel;

final class RosterPraiseClickListener implements View.OnClickListener {
    RosterPraiseClickListener(final StudentRosterDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (this.activity.canPraise) {
            // Disabling the button and setting praiseSubmitted both happen before the request is
            // built. Once disabled, the button delivers no further taps.
            this.activity.praiseButton.setEnabled(false);
            this.activity.praiseSubmitted = true;
            // The roster's workId and workMemId are passed as they are, with no string conversion.
            // The user id falls back to an empty string.
            final RequestCreatePraiseModel model = new RequestCreatePraiseModel(
                    this.activity.prefs
                            .getString("USERID", ""),
                    this.activity.roster.workId, this.activity.roster.workMemId);
            // The model and task key 23 go into the activity's params map before requestDetails is
            // called.
            this.activity.params.put("MODEL_KEY",
                    model);
            this.activity.params.put(
                    "TASKKEY",
                    23);
            this.activity.requestDetails();
        }
    }

    final StudentRosterDetailsActivity activity;
}
