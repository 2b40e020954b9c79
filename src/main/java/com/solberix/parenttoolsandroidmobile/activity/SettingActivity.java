/*
 * Settings screen that connects its rows to click listeners for clearing the cache, the about page
 * and the version row, and the title bar's left button closes the screen. The progress dialog is
 * prepared with the cache-clearing message for the clear-cache listener to show.
 * showCacheClearedToast reports when clearing is done. No background task is used, so onTaskResult
 * is empty.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

public class SettingActivity extends BaseActivity {

	private RelativeLayout clearCacheLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout versionLayout;
	
	private TitleBar titleBar;
	ProgressDialog progressDialog;
	
	void showCacheClearedToast() {
		showToastRes(R.string.clear_cache_done_msg);
	}
	
	@Override
	protected final void retry() {
		
	}
	
	@Override
	protected final void onTaskResult(Object[] results) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		
		titleBar = new TitleBar(this);
		
		clearCacheLayout = (RelativeLayout)findViewById(R.id.setting_clear_cache_layout);
		aboutLayout = (RelativeLayout)findViewById(R.id.setting_about_layout);
		versionLayout = (RelativeLayout)findViewById(R.id.setting_version_layout);
		progressDialog = new ProgressDialog(this);
		
		// Only the message is set here; the dialog is shown and dismissed outside this class.
		progressDialog.setMessage(getString(R.string.dialog_clear_cache_msg));
		
		titleBar.getTitleText().setText(R.string.setting_title_text);
		titleBar.getLeftBtn().setOnClickListener(new SettingFinishListener(this));
		// Each row passes this activity to its listener so the listener can use its dialog and its
		// toast helper.
		clearCacheLayout.setOnClickListener(new SettingClearClickListener(this));
		aboutLayout.setOnClickListener(new SettingAboutClickListener(this));
		versionLayout.setOnClickListener(new SettingChangePwdListener(this));
		
		
		
	}
	
}
