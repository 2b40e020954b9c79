/*
 * Resource menu screen that shows the school name passed as the "schoolName" extra and opens the
 * two resource sections or closes through listeners. It runs no background tasks, so onTaskResult
 * is empty.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

public class ResourceActivity extends BaseActivity {

	private LinearLayout schoolResourceLayout;
	private LinearLayout fileLayout;
	private TitleBar titleBar;
	private TextView schoolNameText;
	
	@Override
	protected final void retry() {
		
	}
	
	@Override
	protected final void onTaskResult(Object[] results) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource_layout);
		
		titleBar = new TitleBar(this);
		
		schoolResourceLayout = (LinearLayout)findViewById(R.id.resource_school_layout);
		fileLayout = (LinearLayout)findViewById(R.id.resource_game_layout);
		schoolNameText = (TextView)findViewById(R.id.home_text_school_name);
		
		titleBar.getTitleText().setText(R.string.resource_title_text);
		// The text view reuses the home screen's school-name id inside this layout.
		schoolNameText.setText("" + getIntent().getStringExtra("schoolName"));
		// Each layout gets its own listener; the title bar's left button closes the screen.
		schoolResourceLayout.setOnClickListener(new ResourceDemonstrationClickListener(this));
		fileLayout.setOnClickListener(new ResourceSchoolClickListener(this));
		
		titleBar.getLeftBtn().setOnClickListener(new ResourceCloseClickListener(this));
		
	}
	
}
