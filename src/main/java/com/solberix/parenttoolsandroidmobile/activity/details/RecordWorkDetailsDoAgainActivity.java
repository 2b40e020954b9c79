/*
 * BaseActivity subclass whose retry and onTaskResult hooks do nothing and whose onCreate only
 * calls the superclass, so it sets no layout of its own.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.os.Bundle;

import com.solberix.parenttoolsandroidmobile.base.BaseActivity;

public class RecordWorkDetailsDoAgainActivity extends BaseActivity {

	@Override
	protected final void retry() {
		
	}

	@Override
	protected final void onTaskResult(Object[] results) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
