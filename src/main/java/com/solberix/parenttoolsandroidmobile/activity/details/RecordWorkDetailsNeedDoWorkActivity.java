/*
 * Shows the details of a task the child still has to do. onCreate reads the list item passed as
 * the "MODEL" extra, leaves only the media view matching its attachment type, sets the bottom
 * action for the task type and registers for the "close" broadcast. When the network is up, it
 * also shows a loading dialog and starts the details request. onTaskResult fills in the date, the
 * overdue or submit status, the task text and the attachment: a player for a recording, a
 * thumbnail for an image, or a stored URL for a video. The player is paused in onPause and
 * released, and the receiver unregistered, in onDestroy.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.RequestWorkDetailsModel;
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;
import com.solberix.parenttoolsandroidmobile.model.WorkListResultModel;
import com.solberix.parenttoolsandroidmobile.util.ImageLoader;
import com.solberix.parenttoolsandroidmobile.util.Logger;
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

public class RecordWorkDetailsNeedDoWorkActivity extends BaseActivity {

	private TitleBar titleBar;
	private TextView dateText;
	private TextView statusText;
	private TextView contentText;

	/**
	 * Task type from the list item: "2" selects the video action, "0" may change the tip, and "1"
	 * hides the action controls.
	 */
	String taskType;
	/**
	 * Set only for media type "2" after a load that has an attachment; it stays null until then.
	 */
	String videoUrl;
	/** 图片预览地址 */
	String imageUrl;

	/** 完成时间 */
	private String completeDate;
	/** 媒体类型 0 = 录音、1 = 图片 、2 = 视频 */
	String mediaType = "";
	private RelativeLayout mediaLayout;
	private LinearLayout videoLayout;
	private LinearLayout recordLayout;
	private RoundProgressBar progressBar;
	private ImageView imageView;

	private ProgressDialog progressDialog;

	private WorkListResultModel workModel;
	/**
	 * Registered in onCreate for the "close" action and unregistered in onDestroy, so the two
	 * calls must stay paired.
	 */
	private BroadcastReceiver closeReceiver = new CloseBroadcastReceiver(this);
	/** 缩略图加载器 */
	private ImageLoader imageLoader;

	private TextView tipText;
	private TextView submitText;
	private ImageView actionButton;
	/**
	 * Null until onTaskResult receives a model; it then holds the last loaded details.
	 */
	WorkDetailsResultModel workDetailsModel;
	private LinearLayout overdueLayout;


	/** 播放控制**/
	PlayerController playerController;
	private String recordUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_work_details);
		titleBar = new TitleBar(this);
		dateText = (TextView) findViewById(R.id.details_publish_date);
		statusText = (TextView) findViewById(R.id.details_finish_status);
		contentText = (TextView) findViewById(R.id.details_task_content);
		mediaLayout = (RelativeLayout) findViewById(R.id.media_panel);
		recordLayout = (LinearLayout) findViewById(R.id.details_media_action_panel);
		videoLayout = (LinearLayout) findViewById(R.id.details_audio_action_panel);
		imageView = (ImageView) findViewById(R.id.details_media_img);
		progressDialog = new ProgressDialog(this);
		imageLoader = new ImageLoader(getApplicationContext());
		progressBar = (RoundProgressBar) findViewById(R.id.details_audio_progress_ring_view);

		tipText = (TextView) findViewById(R.id.details_tip_text);
		submitText = (TextView) findViewById(R.id.sign_action_text);
		actionButton = (ImageView) findViewById(R.id.details_submit_bt);
		overdueLayout = (LinearLayout) findViewById(R.id.details_has_overdue_panel);

		// The code below depends on this extra: workId builds the request, and the media type,
		// task type and completion date drive the layout and the overdue check.
		workModel = (WorkListResultModel) this.getIntent().getSerializableExtra(
				"MODEL");
		this.registerReceiver(closeReceiver, new IntentFilter("close"));
		if (workModel != null) {
			mediaType = workModel.taskAttachMediaType;
			taskType = workModel.taskType;
			completeDate = workModel.taskCompleteDate;
		}
		// Each media type leaves one child of the media panel visible: "0" the recording panel,
		// "1" the image, "2" the video panel. Null or any other value hides the whole panel.
		if (mediaType != null) {
			if (mediaType.equals("0")) {
				imageView.setVisibility(View.GONE);
				videoLayout.setVisibility(View.GONE);
			} else if (mediaType.equals("1")) {
				videoLayout.setVisibility(View.GONE);
				recordLayout.setVisibility(View.GONE);
			} else if (mediaType.equals("2")) {
				imageView.setVisibility(View.GONE);
				recordLayout.setVisibility(View.GONE);
			} else {
				mediaLayout.setVisibility(View.GONE);
			}
		} else {
			mediaLayout.setVisibility(View.GONE);
		}
		// "2" turns the bottom controls into a video action. "0" changes only the tip, and only
		// when the attachment is an image. "1" hides the tip, label and button, and any other
		// value keeps the layout defaults.
		if (taskType.equals("2")) {
			tipText.setText(R.string.details_video_tip);
			submitText.setText(R.string.do_video_button);
			actionButton.setBackgroundResource(R.drawable.video_do_work);
		} else if(taskType.equals("0")){
			if(mediaType != null && mediaType.equals("1")){
				tipText.setText(R.string.details_bottom_tip);
			}
		} else if(taskType.equals("1")){
			tipText.setVisibility(View.GONE);
			submitText.setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
		}
		actionButton.setOnClickListener(new StartWorkClickListener(this));
		titleBar.getTitleText().setText(R.string.details_title);
		titleBar.getLeftBtn().setOnClickListener(new FinishClickListener(this));
		progressBar.setOnClickListener(new PlayRecordClickListener(this));
		videoLayout.setOnClickListener(new PlayVideoClickListener(this));
		// The request model and the key 21 go into the inherited params map; the no-submit screen
		// sends the same pair.
		RequestWorkDetailsModel model = new RequestWorkDetailsModel(workModel.workId,
				prefs.getString("USERID", ""));
		params.put("MODEL_KEY", model);
		params.put("TASKKEY", 21);
		// Without a network, no dialog is shown and no request starts from here.
		boolean isNetworkAvailable = checkNetwork();
		if (isNetworkAvailable) {
			progressDialog.setMessage(getString(R.string.loading));
			progressDialog.show();
			executeTask(getApplicationContext(),params);
		}
	}

	@Override
	protected final void retry() {

	}

	/**
	 * Reads result[1] as an error message, result[0] as the details model and result[2] as the
	 * current date string. An error wins: the message is toasted and nothing else changes, even if
	 * a model is present. The dialog is dismissed first, including on a null result.
	 */
	@Override
	protected final void onTaskResult(Object[] result) {
		WorkDetailsResultModel model;
		progressDialog.dismiss();
		String currentDate = "";
		if (result != null) {
			if (result[1] != null) {
				showToast((String) result[1]);
			} else if (result[0] != null) {
				if (result[2] != null) {
					currentDate = (String) result[2];
				}
				model = (WorkDetailsResultModel) result[0];
				if(model!=null){
					workDetailsModel = model;

					dateText.setText(formatDate(model.taskCompleteDate, "yyyy-MM-dd HH:mm:ss",
						"dd/M HH:mm"));
				// This is a plain string comparison that uses the completion date from the list
				// item, not from the loaded model. It orders dates correctly only when both
				// strings share one zero-padded layout. An empty current date never sorts after a
				// string, so in that case the task counts as not overdue.
				if (completeDate.compareTo(currentDate) < 0) {
					// 已过期
					statusText.setText(R.string.details_modify_status);
					actionButton.setEnabled(false);
					tipText.setText(R.string.details_modify_tip);
					overdueLayout.setVisibility(View.VISIBLE);
				} else {
					statusText.setText(R.string.details_submit_status);
				}

					contentText.setText(model.taskText);
					// 0= 录音 1=图片 2=视频
					if (mediaType != null) {
						if (mediaType.equals("0")) {
							// Each media branch uses only the first attachment, and an empty or
							// missing list leaves the matching URL unset.
							if(model.taskAttachs!=null && model.taskAttachs.size()>0){
								recordUrl = StringUtils.getFileUrl(model.taskAttachs.get(0).fileURL, prefs.getString(
										"USERID", ""));

							Logger.logError("recordURL", "recordURL = " + recordUrl);

							if(StringUtils.isNotEmpty(recordUrl)){
								// Each successful load gives the controller a fresh MediaPlayer.
								playerController = new PlayerController(
										RecordWorkDetailsNeedDoWorkActivity.this,
										new MediaPlayer(), progressBar, recordUrl);
								playerController.loadSource();
							}
						}
						} else if (mediaType.equals("1")) {
							if(model.taskAttachs!=null && model.taskAttachs.size()>0){
								imageUrl = StringUtils.getFileUrl(model.taskAttachs.get(0).fileURL, prefs.getString(
										"USERID", ""));
								imageLoader.display(imageUrl, imageView);
							}
						} else if (mediaType.equals("2")) {
							if(model.taskAttachs!=null && model.taskAttachs.size()>0){
								videoUrl = StringUtils.getFileUrl(model.taskAttachs.get(0).fileURL, prefs.getString(
										"USERID", ""));
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(closeReceiver);
		// playerController stays null when no recording was loaded, which is why it is checked
		// before release and pause.
		if(playerController != null){
			playerController.release();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(playerController!=null){
			playerController.pause();
		}
	}
}
