/*
 * Reopens the work screen for a DoRecordWorkAgainActivity's task, choosing the activity by the
 * owner's taskType string and forwarding the loaded workDetails as MODEL.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class OpenWorkListener implements View.OnClickListener {

    private final DoRecordWorkAgainActivity owner;
    
    OpenWorkListener(DoRecordWorkAgainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Clicks before workDetails is loaded do nothing; type 0 opens the recording screen and
        // also sends media type and task type, type 2 opens the video screen with MODEL only, and
        // any other type does nothing.
        if(owner.workDetails != null){
            if(owner.taskType.equals("0")) {
                Intent intent =new Intent(owner.getApplicationContext(), DoRecordWorkActivity.class);
                intent.putExtra("MODEL", owner.workDetails);
                intent.putExtra("taskAttachMediaType", owner.taskMediaType);
                intent.putExtra("taskType", owner.taskType);
                owner.startActivity(intent);
            } else if(owner.taskType.equals("2")) {
                Intent intent =new Intent(owner.getApplicationContext(), DoVideoWorkActivity.class);
                intent.putExtra("MODEL", owner.workDetails);
                owner.startActivity(intent);
            }
        }
    }

}
