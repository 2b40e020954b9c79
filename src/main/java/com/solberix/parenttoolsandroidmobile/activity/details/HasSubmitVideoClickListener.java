/*
 * Opens the task's own video file in the video viewer, passed as the "url" extra, when clicked. If
 * taskFileUrl is empty, the click does nothing.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.content.Intent;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.VideoViewActivity;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

final class HasSubmitVideoClickListener implements View.OnClickListener {
	
	final RecordWorkDetailsHasSubmitActivity _instance;
	
	HasSubmitVideoClickListener(RecordWorkDetailsHasSubmitActivity pThis){
		this._instance = pThis;
	}

	@Override
	public void onClick(View v) {
		if(StringUtils.isNotEmpty(_instance.taskFileUrl)){
			Intent intent = new Intent(_instance.getApplicationContext(), VideoViewActivity.class);
			intent.putExtra("url", _instance.taskFileUrl);
			_instance.startActivity(intent);
		}
		
	}
}
