/*
 * Shows a static about-us page: onCreate inflates the layout, titles the bar and wires its left
 * button to a close listener, and nothing else runs.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.os.Bundle;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

public class AboutUsActivity extends BaseActivity {
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		titleBar = new TitleBar(AboutUsActivity.this);
		titleBar.getLeftBtn().setOnClickListener(
				new AboutUsCloseListener(this));
		titleBar.getTitleText().setText(R.string.tag_about_us);
	}

	/**
	 * Left empty because this screen starts no background task, so there is nothing to retry or
	 * receive.
	 */
	@Override
	protected final void retry() {

	}

	@Override
	protected final void onTaskResult(Object[] result) {

	}
}
