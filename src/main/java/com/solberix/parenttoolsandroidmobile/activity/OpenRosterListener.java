/*
 * Opens StudentsRosterActivity from a DoRecordWorkAgainActivity, copying the owner's taskId and
 * taskMediaType into the extras that the roster screen reads in onCreate under the same keys.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class OpenRosterListener implements View.OnClickListener {

    private final DoRecordWorkAgainActivity owner;
    
    OpenRosterListener(DoRecordWorkAgainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner.getApplicationContext(), StudentsRosterActivity.class);
        intent.putExtra("taskId", owner.taskId);
        intent.putExtra("taskMediaType", owner.taskMediaType);
        owner.startActivity(intent);
    }

}
