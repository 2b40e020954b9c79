/*
 * On a "close" broadcast, finishes the submitted-work details activity and then broadcasts a
 * "refrush" intent. Other actions do nothing.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HasSubmitCloseReceiver extends BroadcastReceiver {
	
	final RecordWorkDetailsHasSubmitActivity _instance;
	
	HasSubmitCloseReceiver(RecordWorkDetailsHasSubmitActivity pThis){
		this._instance = pThis;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("close")) {
			_instance.finish();
			// finish only schedules teardown, so the activity can still send this broadcast right
			// after it.
			Intent refrushIntent = new Intent("refrush");
			_instance.sendBroadcast(refrushIntent);
		}
	}
}
