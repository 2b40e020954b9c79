/*
 * Drives a RoundProgressBar with a maximum of 1000 from a ProgressThread that receives this
 * activity; maxProgress and progress are package-private so that thread can read and change them.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.os.Bundle;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;

public class TestActivity extends BaseActivity {

	RoundProgressBar progressBar;
	int maxProgress = 1000;
	int progress = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_comment_test);
		progressBar=(RoundProgressBar) findViewById(R.id.teacher_comment_audio_img);
		// Matches the maxProgress field's value of 1000.
		progressBar.setMax(1000L);
		new ProgressThread(this).start();
	}

	@Override
	protected final void retry() {
	}

	@Override
	protected final void onTaskResult(Object[] result) {
	}

}
