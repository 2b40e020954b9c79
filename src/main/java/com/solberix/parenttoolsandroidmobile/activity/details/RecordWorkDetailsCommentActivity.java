/*
 * Shows a work item's details in an ActivityGroup: a header with the task's media panel and, below
 * it, a tab area that embeds a child activity started through the LocalActivityManager. onCreate
 * reads the WorkListResultModel from the "MODEL" extra, trims the media panel by media type,
 * labels the work tab by work state and task type, and wires the listeners. When a network is
 * available, it starts a CommentLoadTask with the work id and stored user id. The static helpers
 * showCommentTab, showWorkTab and markReleased act on the activity they are given, and showTab
 * passes the package-visible detail fields to each child as extras.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.activity.AccountRecordActivity;
import com.solberix.parenttoolsandroidmobile.activity.DoRecordWorkAgainActivity;
import com.solberix.parenttoolsandroidmobile.activity.TeacherCommentActivity;
import com.solberix.parenttoolsandroidmobile.model.RequestWorkDetailsModel;
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;
import com.solberix.parenttoolsandroidmobile.model.WorkListResultModel;
import com.solberix.parenttoolsandroidmobile.util.ImageLoader;
import com.solberix.parenttoolsandroidmobile.util.Logger;
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class RecordWorkDetailsCommentActivity extends ActivityGroup {
	/**
	 * Registered for the "close" action in onCreate and unregistered first thing in onDestroy.
	 */
	private BroadcastReceiver closeReceiver = new CommentCloseReceiver(this);
	private TitleBar titleBar;
	RadioGroup tabGroup;
	RadioButton commentTab;
	private RadioButton workTab;
	private LinearLayout contentContainer;
	private LocalActivityManager activityManager;
	/************ media components *************/
	RelativeLayout mediaPanel;
	private LinearLayout imageContainer;
	private LinearLayout audioContainer;
	ImageView thumbnailView;
	TextView headerText;
	TextView subHeaderText;
	TextView taskTextView;
	ProgressDialog loadingDialog;
	SharedPreferences prefs;
	/**
	 * Request map handed to the CommentLoadTask; onCreate stores the request model under
	 * "MODEL_KEY".
	 */
	public HashMap<String, Object> params = new HashMap<String, Object>();
	String taskMediaType = "";
	String workMediaType = "";
	WorkDetailsResultModel workDetails;
	String taskId = "";
	String workUrl = "";
	String commentUrl = "";
	String commentText = "";
	String commentDate = "";
	String commentMediaType = "";
	String praiseNum;
	String taskVideoUrl;
	boolean isRelease;	
	String taskAudioUrl;
	String completeDate;
	String currentTab;
	String taskType;
	String workState;
	ImageLoader imageLoader;
	RoundProgressBar progressBar;
	MediaPlayer mediaPlayer;
	private CommentLoadTask loadTask;
	private WorkListResultModel workItem;
	/**
	 * Static, so one controller is shared by every instance of this activity; onPause pauses it,
	 * and onDestroy releases it and sets it back to null.
	 */
	public static PlayerController player;
	
	/**
	 * Parses dataStr with pattern and rewrites the date with toPattern, both formats using the
	 * default locale and time zone. On a ParseException the stack trace is printed and the empty
	 * string is returned.
	 */
	public static String formatDate(String dataStr, String pattern,
			String toPattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		String result = "";
		try {
			Date date = format.parse(dataStr);
			SimpleDateFormat sdf = new SimpleDateFormat(toPattern);
			result = sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * Empties the tab area first so at most one child's view is attached at a time; while
	 * workDetails is null nothing is added back.
	 */
	final void showTab(Class<?> classItem, String tab) {
		
			contentContainer.removeAllViews();
			if (workDetails != null) {
				// Every detail field goes in as an extra, with the full WorkDetailsResultModel
				// under "MODEL", so the extras hold the values as they stand when the tab is
				// shown.
				Intent modeltIntent = new Intent(getApplicationContext(), classItem);
				modeltIntent.putExtra("workUrl", workUrl);
				modeltIntent.putExtra("commentUrl", commentUrl);
				modeltIntent.putExtra("commentText", commentText);
				modeltIntent.putExtra("commentDate", commentDate);
				modeltIntent.putExtra("commentMediaType", commentMediaType);
				modeltIntent.putExtra("workMediaType", workMediaType);
				modeltIntent.putExtra("workUrl", workUrl);
				modeltIntent.putExtra("taskId", taskId);
				modeltIntent.putExtra("taskMediaType", taskMediaType);
				modeltIntent.putExtra("praiseNum", praiseNum);
				modeltIntent.putExtra("taskType", taskType);
				modeltIntent.putExtra("MODEL", workDetails);
				modeltIntent.putExtra("isRelease", isRelease);
				// The tab name is the id under which the LocalActivityManager starts the child;
				// the child's decor view is then embedded in the container.
				Window window = activityManager.startActivity(tab, modeltIntent);
				View view = window.getDecorView();
				contentContainer.addView(view);				
			}	
		
	}
	
	/**
	 * Only the "isRelease" extra of tabs shown after this call reflects the change.
	 */
	static void markReleased(RecordWorkDetailsCommentActivity activity) {
		activity.isRelease = true;
	}
	
	static void showCommentTab(RecordWorkDetailsCommentActivity activity) {
		activity.currentTab = "COMMENT";
		activity.showTab(TeacherCommentActivity.class, activity.currentTab);
	}
	
	// The work tab content depends on the work state
	static void showWorkTab(RecordWorkDetailsCommentActivity activity) {
		activity.currentTab = "WORK";
		// State "2" hosts DoRecordWorkAgainActivity and "3" hosts AccountRecordActivity; any other
		// state sets currentTab to "WORK" but leaves the tab area as it was.
		if (activity.workState.equals("2")) {
			activity.showTab(DoRecordWorkAgainActivity.class, activity.currentTab);
		} else if (activity.workState.equals("3")) {
			activity.showTab(AccountRecordActivity.class, activity.currentTab);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_details_comment_activity);

		tabGroup = (RadioGroup) findViewById(R.id.tab_container);
		commentTab = (RadioButton) findViewById(R.id.comment_tab);
		workTab = (RadioButton) findViewById(R.id.work_tab);
		contentContainer = (LinearLayout) findViewById(R.id.content_container);
		activityManager = this.getLocalActivityManager();
		headerText = (TextView) findViewById(R.id.text_top);
		subHeaderText = (TextView) findViewById(R.id.text_bottom);
		taskTextView = (TextView) findViewById(R.id.text_date);
		mediaPanel = (RelativeLayout) findViewById(R.id.work_media_panel);
		imageContainer = (LinearLayout) findViewById(R.id.image_container);
		audioContainer = (LinearLayout) findViewById(R.id.audio_container);
		imageLoader = new ImageLoader(getApplicationContext());
		mediaPlayer = new MediaPlayer();
		progressBar = (RoundProgressBar) findViewById(R.id.audio_play_button);
		thumbnailView = (ImageView) findViewById(R.id.image_view);
		loadingDialog = new ProgressDialog(this);
		// The "USERID" stored in these preferences goes into the request built below.
		prefs = getSharedPreferences("XXS", MODE_PRIVATE);
		titleBar = new TitleBar(this);
		workItem = (WorkListResultModel) getIntent().getSerializableExtra(
				"MODEL");
		this.registerReceiver(closeReceiver, new IntentFilter("close"));
		if (workItem != null) {
			taskMediaType = workItem.taskAttachMediaType;
			workState = workItem.workState;
			taskType = workItem.taskType;
		}

		Logger.logError("taskAttachMediaType", "taskAttachMediaType = "
				+ taskMediaType);
		
		// Each known media type hides two of the panel's three parts: "0" leaves the image
		// container, "1" the thumbnail, and "2" the audio container. Any other type, or none,
		// hides the whole panel.
		if (taskMediaType != null) {
			if (taskMediaType.equals("0")) {
				thumbnailView.setVisibility(View.GONE);
				audioContainer.setVisibility(View.GONE);
			} else if (taskMediaType.equals("1")) {
				audioContainer.setVisibility(View.GONE);
				imageContainer.setVisibility(View.GONE);
			} else if (taskMediaType.equals("2")) {
				thumbnailView.setVisibility(View.GONE);
				imageContainer.setVisibility(View.GONE);
			} else {
				mediaPanel.setVisibility(View.GONE);
			}
		} else {
			mediaPanel.setVisibility(View.GONE);
		}
		
		// State "2" gets the reviewing label; state "3" gets a record or video label for task type
		// "0" or "2". Other combinations keep the layout's text.
		if (workState.equals("2")) {
			workTab.setText(R.string.td_reviewing);
		} else if (workState.equals("3")) {
			if (taskType != null) {
				if (taskType.equals("0")) {
					workTab.setText(R.string.td_mywork_record);
				} else if (taskType.equals("2")) {
					workTab.setText(R.string.td_mywork_video);
				}
			}

		}

		titleBar.getTitleText().setText(R.string.work_details_title);
		titleBar.getLeftBtn().setOnClickListener(
				new CommentBackClickListener(this));
		// Unlike the other listeners, the audio listener gets no reference to this activity.
		progressBar.setOnClickListener(new CommentAudioClickListener());
		audioContainer.setOnClickListener(new CommentVideoClickListener(this));
		tabGroup.setOnCheckedChangeListener(new CommentModeCheckListener(this));

		RequestWorkDetailsModel requestModel = new RequestWorkDetailsModel(
				workItem.workId, prefs.getString("USERID", ""));
		params.put("MODEL_KEY", requestModel);

		// The load runs only when there is an active network reported as available; otherwise a
		// long toast is shown and nothing is requested.
		ConnectivityManager conn = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isNetConnect = true;
		NetworkInfo info = conn.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			isNetConnect = true;
		} else {
			Toast.makeText(getApplicationContext(), this.getString(R.string.no_network), Toast.LENGTH_LONG).show();
			isNetConnect = false;
		}

		if (isNetConnect) {
			// A new task starts only when none exists or the last one has finished, so this code
			// never starts a second load while one is pending.
			boolean needRun = loadTask == null
					|| loadTask.getStatus().equals(AsyncTask.Status.FINISHED);
			if (needRun) {
				loadTask = new CommentLoadTask(this);
				loadTask.execute(params);
			}
		} 
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered before the superclass teardown. When a controller exists it
		// is released and the static is cleared, so a later instance does not reuse it; otherwise
		// only this activity's own MediaPlayer is released.
		this.unregisterReceiver(closeReceiver);
		super.onDestroy();
		if (player != null) {
			player.release();
			player = null;
		} else {
			mediaPlayer.release();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing here stops the shared controller when this screen leaves the foreground.
		if (player != null) {
			player.pause();
		}		
		Logger.logError("-----------------", "------------Parent Pasue-----------");
	}

}
