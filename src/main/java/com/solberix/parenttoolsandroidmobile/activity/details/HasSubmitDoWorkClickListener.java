/*
 * Opens the screen for doing the work once details have loaded. A recording task goes to
 * DoRecordWorkActivity with the model, attachment media type, task type and image URL. A video
 * task goes to DoVideoWorkActivity with only the model.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.content.Intent;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.DoRecordWorkActivity;
import com.solberix.parenttoolsandroidmobile.activity.DoVideoWorkActivity;

final class HasSubmitDoWorkClickListener implements View.OnClickListener {
	
	final RecordWorkDetailsHasSubmitActivity _instance;
	
	HasSubmitDoWorkClickListener(RecordWorkDetailsHasSubmitActivity pThis){
		this._instance = pThis;
	}

	@Override
	public void onClick(View v) {
		// Clicks before workDetails is loaded are ignored. The type is read from workItem, not
		// from the details, and any type other than "0" or "2" opens nothing.
		if (_instance.workDetails != null) {
			if (_instance.workItem.taskType.equals("0")) {
				Intent intent = new Intent(_instance.getApplicationContext(),
						DoRecordWorkActivity.class);
				intent.putExtra("MODEL", _instance.workDetails);
				intent.putExtra("taskAttachMediaType", _instance.taskMediaType);
				intent.putExtra("taskType", _instance.workItem.taskType);
				intent.putExtra("taskImgUrl", _instance.taskImageUrl);
				_instance.startActivity(intent);
			} else if (_instance.workItem.taskType.equals("2")) {
				Intent intent = new Intent(_instance.getApplicationContext(),
						DoVideoWorkActivity.class);
				intent.putExtra("MODEL", _instance.workDetails);
				_instance.startActivity(intent);
			}
		}
	}
}
