/*
 * Closes the submitted-work details screen by finishing the activity given to the constructor
 * whenever the bound view is clicked.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.view.View;

final class HasSubmitBackClickListener implements View.OnClickListener {
	final RecordWorkDetailsHasSubmitActivity _instance;
	
	HasSubmitBackClickListener(RecordWorkDetailsHasSubmitActivity pThis){
		this._instance = pThis;
	}

	@Override
	public void onClick(View v) {
		_instance.finish();
	}
}
