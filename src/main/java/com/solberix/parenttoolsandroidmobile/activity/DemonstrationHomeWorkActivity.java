/*
 * Hosts a tabbed list of showcased works inside an ActivityGroup. onCreate wires a RadioGroup
 * listener and checks the first tab, which triggers that listener. showGradeList and showClassList
 * set listType and call showTab. showTab clears the content area, starts DemonstrationListActivity
 * through the LocalActivityManager keyed by listType, and embeds that activity's window view.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

public class DemonstrationHomeWorkActivity extends ActivityGroup {
	private TitleBar titleBar;
	private LinearLayout contentLayout;
	private RadioGroup tabGroup;
	private RadioButton firstTab;
	String listType;

	private LocalActivityManager activityManager;

	/**
	 * Both tabs launch the same list activity and differ only in the id passed to the activity
	 * manager.
	 */
	static void showGradeList(DemonstrationHomeWorkActivity activity) {
		activity.listType = "GRADE";
		activity.showTab(DemonstrationListActivity.class, activity.listType);
	}

	/**
	 * Removing the old views first keeps only one embedded window shown. The id lets the manager
	 * reuse the activity already started under that id, and CLEAR_TOP is passed with the Intent.
	 */
	final void showTab(Class<?> clazz, String listType) {
		contentLayout.removeAllViews();
		Intent intent = new Intent(this.getApplicationContext(), clazz);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window w = activityManager.startActivity(listType, intent);
		View mainView = w.getDecorView();
		contentLayout.addView(mainView);
	}

	static void showClassList(DemonstrationHomeWorkActivity activity) {
		activity.listType = "CLASS";
		activity.showTab(DemonstrationListActivity.class, activity.listType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demonstration_home_work);
		titleBar = new TitleBar(DemonstrationHomeWorkActivity.this);
		tabGroup = (RadioGroup) this.findViewById(R.id.demonstration_tab_group);
		firstTab = (RadioButton) this.findViewById(R.id.demonstration_first_tab);
		contentLayout = (LinearLayout) this.findViewById(R.id.demonstration_content_layout);
		activityManager = this.getLocalActivityManager();
		titleBar.getTitleText().setText(R.string.tag_demon);
		titleBar.getLeftBtn().setOnClickListener(new DemonstrationHomeWorkCloseListener(this));
		tabGroup.setOnCheckedChangeListener(new DemonstrationTabCheckListener(this));
		firstTab.setChecked(true);
	}
}
