/*
 * Click handler for the task audio button on RecordWorkDetailsHasSubmitActivity. It reads the
 * activity's taskAudioPlayer and workAudioPlayer through _instance on every click.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.view.View;

final class HasSubmitTaskAudioClickListener implements View.OnClickListener {
	/**
	 * Set once in the constructor and dereferenced on every click, so the listener must be built
	 * with a non-null activity.
	 */
	final RecordWorkDetailsHasSubmitActivity _instance;
	
	HasSubmitTaskAudioClickListener(RecordWorkDetailsHasSubmitActivity pThis){
		this._instance = pThis;
	}

	@Override
	public void onClick(View v) {
		// Toggles the task audio only while the work audio is idle or absent, so this click never
		// plays both at once.
		if ((_instance.workAudioPlayer == null || !_instance.workAudioPlayer.isActive())
				&& _instance.taskAudioPlayer!=null) {
			_instance.taskAudioPlayer.togglePlayback();
		}

	}
}
