/*
 * Routes a tapped homework row to a details screen chosen from that row's model. Online tasks are
 * split by workState: "0" opens the need-do screen, "1" the has-submit screen, and both "2" and
 * "3" the comment screen. Offline tasks always open the no-submit screen. Whichever screen is
 * chosen receives the whole model under the MODEL extra.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsCommentActivity;
import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsHasSubmitActivity;
import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsNeedDoWorkActivity;
import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsNoSubmitActivity;
import com.solberix.parenttoolsandroidmobile.model.WorkListResultModel;

final class HomeworkItemClickListener implements AdapterView.OnItemClickListener {

    private final HomeworkListActivity activity;

    HomeworkItemClickListener(HomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter holds WorkListResultModel items, so the row object is cast directly. A null
        // row is ignored and opens nothing.
        WorkListResultModel model = (WorkListResultModel) adapterView.getItemAtPosition(position);
        if (model != null) {
            Intent intent = null;
            // taskIsOnline is checked first, so workState only matters for online tasks; an
            // offline task with workState "2" still goes to the no-submit screen.
            if (model.taskIsOnline) {
                if (model.workState.equals("0")) {
                    intent = new Intent(this.activity.getApplicationContext(),
                            RecordWorkDetailsNeedDoWorkActivity.class);
                } else if (model.workState.equals("1")) {
                    intent = new Intent(this.activity.getApplicationContext(),
                            RecordWorkDetailsHasSubmitActivity.class);
                } else if (model.workState.equals("2")) {
                    intent = new Intent(this.activity.getApplicationContext(),
                            RecordWorkDetailsCommentActivity.class);
                } else if(model.workState.equals("3")){
                    intent = new Intent(this.activity.getApplicationContext(),
                            RecordWorkDetailsCommentActivity.class);
                }
            } else {
                intent = new Intent(this.activity.getApplicationContext(),
                        RecordWorkDetailsNoSubmitActivity.class);
            }
            // Passing the model as an extra requires WorkListResultModel to be serializable or
            // parcelable, and the receiving screen reads it back under the same key.
            intent.putExtra("MODEL", model);
            this.activity.startActivity(intent);
        }
    }
}
