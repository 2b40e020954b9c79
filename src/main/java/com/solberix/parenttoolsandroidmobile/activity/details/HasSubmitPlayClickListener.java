/*
 * Handles the play control for submitted work. For task type "0" it toggles the work recording,
 * for "2" it opens the work file in the video viewer, and an empty type makes the click do
 * nothing.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.content.Intent;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.VideoViewActivity;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

final class HasSubmitPlayClickListener implements View.OnClickListener {
	final RecordWorkDetailsHasSubmitActivity _instance;
	
	HasSubmitPlayClickListener(RecordWorkDetailsHasSubmitActivity pThis){
		this._instance = pThis;
	}

	@Override
	public void onClick(View v) {
		if(StringUtils.isNotEmpty(_instance.taskType)){
			if("0".equals(_instance.taskType)){
				// The work recording is toggled only when no task recording player exists or that
				// player is not active, so this click does not start it while the task recording
				// plays.
				if(_instance.taskAudioPlayer == null || !_instance.taskAudioPlayer.isActive()){
					if(_instance.workAudioPlayer!=null){
						_instance.workAudioPlayer.togglePlayback();
					}
				}
			}else if("2".equals(_instance.taskType)){
				Intent intent = new Intent(_instance.getApplicationContext(), VideoViewActivity.class);
				intent.putExtra("url", _instance.workFileUrl);
				_instance.startActivity(intent);
			}
		}
	}
}
