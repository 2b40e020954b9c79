/*
 * Lists the students of one task in a grid. onCreate reads taskId and taskMediaType from the
 * intent, builds a RequestRosterModel with the stored USERID and runs task key 25 through the base
 * class; onTaskResult fills the RosterAdapter, and RosterItemClickListener, given this activity,
 * handles taps on grid entries.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.GridView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.adapter.RosterAdapter;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.RequestRosterModel;
import com.solberix.parenttoolsandroidmobile.model.RosterResultModel;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

import java.util.ArrayList;

/**
 * 学生花名册界面
 * 
 */
public class StudentsRosterActivity extends BaseActivity {

	private ProgressDialog progressDialog;

	private String taskId;
	private String workMediaType;
	/**
	 * Package-private so listeners holding this activity can read the task's media type.
	 */
	String taskMediaType;
	private RosterAdapter rosterAdapter;
	private GridView rosterGrid;
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.students_roster);
		titleBar = new TitleBar(this);
		rosterGrid = (GridView) findViewById(R.id.students_roster_grid);
		// Starts with an empty list so the grid is bound before the data arrives; results are
		// appended later.
		rosterAdapter = new RosterAdapter(this, new ArrayList<RosterResultModel>());
		progressDialog = new ProgressDialog(this);

		taskId = getIntent().getStringExtra("taskId");
		taskMediaType = getIntent().getStringExtra("taskMediaType");
		workMediaType = getIntent().getStringExtra("workMediaType");

		titleBar.getTitleText().setText(R.string.students_roster_title);
		titleBar.getLeftBtn().setOnClickListener(new RosterListCloseListener(this));

		rosterGrid.setAdapter(rosterAdapter);
		rosterGrid.setOnItemClickListener(new RosterItemClickListener(this));

		RequestRosterModel model = new RequestRosterModel(taskId, prefs.getString("USERID", ""));
		params.put("MODEL_KEY", model);
		params.put("TASKKEY", 25);
		// Without a network the request is never sent and the grid stays empty.
		if (checkNetwork()) {
			progressDialog.setMessage(getString(R.string.loadingText));
			progressDialog.show();
			executeTask(getApplicationContext(), params);
		}
	}

	@Override
	protected final void retry() {
	}

	@Override
	protected final void onTaskResult(Object[] result) {
		// result[1] carries an error message shown as a toast; otherwise result[0] holds the
		// roster list, and an empty list leaves the grid unchanged.
		progressDialog.dismiss();
		if (result != null) {
			if (result[1] != null) {
				showToast((String) result[1]);
			} else {
				if (result[0] != null) {
					ArrayList<RosterResultModel> list = (ArrayList<RosterResultModel>) result[0];
					if (list != null && list.size() > 0) {
						rosterAdapter.addItems(list);
					}
				}
			}
		}
	}
}
