/*
 * Finishes the comment details activity when a broadcast arrives whose action is exactly "close".
 * Any other action leaves the screen open.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 页面关闭广播
 * 
 */
final class CommentCloseReceiver extends BroadcastReceiver {
	final RecordWorkDetailsCommentActivity _instance;
	
	CommentCloseReceiver(RecordWorkDetailsCommentActivity pThis){
		this._instance = pThis;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("close")) {
			_instance.finish();
		}
	}
}
