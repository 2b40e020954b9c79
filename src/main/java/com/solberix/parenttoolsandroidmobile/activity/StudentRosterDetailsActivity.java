/*
 * Shows one student's work for a task next to the task itself. onCreate reads the
 * RosterResultModel under MODEL and the taskMediaType extra, hides the task and work views that do
 * not match each media type, wires the click listeners, then requests task key 21 with the work id
 * and stored USERID. onTaskResult fills the task text, praise state and count, and loads the first
 * attachment of each side: type 0 builds an audio PlayerController, type 1 draws an image, type 2
 * stores a video URL for the video listeners. The same result path also handles the reply to a
 * praise submission, told apart by praiseSubmitted.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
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
import com.solberix.parenttoolsandroidmobile.model.RosterResultModel;
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;
import com.solberix.parenttoolsandroidmobile.util.ImageLoader;
import com.solberix.parenttoolsandroidmobile.util.Logger;
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

/**
 * 学生花名册详情页
 */
public class StudentRosterDetailsActivity extends BaseActivity {

	private TitleBar titleBar;

	private RelativeLayout taskContainer;
	private RelativeLayout workRoot;

	private LinearLayout taskVideoContainer;
	private LinearLayout taskAudioContainer;

	private LinearLayout workVideoContainer;
	private LinearLayout workAudioContainer;
	ImageView praiseButton;

	private TextView taskText;
	private TextView nameText;
	private TextView praiseCountText;

	private String workMediaType;
	private String taskMediaType;
	private RoundProgressBar taskAudioProgress;
	private RoundProgressBar workAudioProgress;

	private MediaPlayer taskMediaPlayer;
	private MediaPlayer workMediaPlayer;
	private ImageLoader imageLoader;

	private ProgressDialog progressDialog;
	private ImageView taskImage;
	private ImageView workImage;
	/**
	 * Package-private, like the praise and player fields, so the listeners built in onCreate with
	 * this activity can reach them.
	 */
	RosterResultModel roster;
	PlayerController taskPlayer;
	PlayerController workPlayer;
	/**
	 * Last count reported by the server; shown plus one after a praise succeeds, without
	 * reloading.
	 */
	private int praiseCount;
	boolean canPraise;
	/**
	 * Null until onTaskResult finds a work attachment of type 2; the same holds for taskVideoUrl
	 * with task type 2.
	 */
	String workVideoUrl;
	String taskVideoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roster_details);
		taskText = (TextView) findViewById(R.id.roster_details_task);
		taskContainer = (RelativeLayout) findViewById(R.id.roster_details_task_container);
		workRoot = (RelativeLayout) findViewById(R.id.roster_details_work_root);
		nameText = (TextView) findViewById(R.id.roster_details_student_name);
		titleBar = new TitleBar(this);
		taskImage = (ImageView) findViewById(R.id.roster_details_task_image);
		workImage = (ImageView) findViewById(R.id.roster_details_work_image);
		taskAudioContainer = (LinearLayout) findViewById(R.id.roster_details_task_audio_container);
		workVideoContainer = (LinearLayout) findViewById(R.id.roster_details_work_video_container);
		taskVideoContainer = (LinearLayout) findViewById(R.id.roster_details_task_video_container);
		workAudioContainer = (LinearLayout) findViewById(R.id.roster_details_work_audio_container);

		progressDialog = new ProgressDialog(this);

		taskMediaPlayer = new MediaPlayer();
		workMediaPlayer = new MediaPlayer();
		taskAudioProgress = (RoundProgressBar) findViewById(R.id.roster_details_task_audio_img);
		workAudioProgress = (RoundProgressBar) findViewById(R.id.roster_details_work_audio_img);
		imageLoader = new ImageLoader(getApplicationContext());

		praiseButton = (ImageView) findViewById(R.id.roster_details_praise);
		praiseCountText = (TextView) findViewById(R.id.teacher_comment_work_praise_count_text);
		roster = (RosterResultModel) getIntent().getSerializableExtra("MODEL");
		taskMediaType = getIntent().getStringExtra("taskMediaType");

		Logger.logError("--------------", "taskMediaType = " + taskMediaType);

		// workMediaType stays null when the roster or its attachment type is missing, which later
		// skips loading any work attachment; an unknown type likewise hides the whole work area
		// and shows the plain name.
		if (roster != null) {
			Logger.logError("--------------", "workMediaType = " + roster.workAttachMediaType);
			if (roster.workAttachMediaType != null) {
				workMediaType = roster.workAttachMediaType;
				// Types 0 and 2 append a localized work title to the student name; type 1 leaves
				// the name text unset.
				if ("0".equals(workMediaType)) {
					nameText.setText(roster.nameCN + getString(R.string.doRecordWorkTitle));
					workImage.setVisibility(View.GONE);
					workAudioContainer.setVisibility(View.GONE);
				} else if ("1".equals(workMediaType)) {

				} else if ("2".equals(workMediaType)) {
					nameText.setText(roster.nameCN + getString(R.string.doShotWorkTitle));
					workImage.setVisibility(View.GONE);
					workVideoContainer.setVisibility(View.GONE);
				} else {
					nameText.setText(String.valueOf(roster.nameCN));
					workRoot.setVisibility(View.GONE);
				}
			} else {
				nameText.setText(String.valueOf(roster.nameCN));
				workRoot.setVisibility(View.GONE);
			}
		}

		titleBar.getTitleText().setText(R.string.roster_details_title);
		// Task containers follow the same codes: 0 keeps the audio player, 1 the image, 2 the
		// video entry; a missing or unknown type hides the task area.
		if (taskMediaType != null) {
			if (taskMediaType.equals("0")) {
				taskImage.setVisibility(View.GONE);
				taskVideoContainer.setVisibility(View.GONE);
			} else if (taskMediaType.equals("1")) {
				taskVideoContainer.setVisibility(View.GONE);
				taskAudioContainer.setVisibility(View.GONE);
			} else if (taskMediaType.equals("2")) {
				taskImage.setVisibility(View.GONE);
				taskAudioContainer.setVisibility(View.GONE);
			} else {
				taskContainer.setVisibility(View.GONE);
			}
		} else {
			taskContainer.setVisibility(View.GONE);
		}

		titleBar.getLeftBtn().setOnClickListener(new RosterDetailsCloseListener(this));
		praiseButton.setOnClickListener(new RosterPraiseClickListener(this));
		taskAudioProgress.setOnClickListener(new RosterTaskAudioClickListener(this));
		taskVideoContainer.setOnClickListener(new RosterTaskVideoClickListener(this));
		workAudioProgress.setOnClickListener(new RosterWorkAudioClickListener(this));
		workAudioContainer.setOnClickListener(new RosterWorkVideoClickListener(this));

		// The request goes into the shared params map under MODEL_KEY with TASKKEY 21, which
		// requestDetails hands to executeTask.
		RequestWorkDetailsModel model = new RequestWorkDetailsModel(roster.workId, prefs.getString("USERID", ""));
		params.put("MODEL_KEY", model);
		params.put("TASKKEY", 21);
		requestDetails();
	}

	@Override
	protected final void retry() {
	}

	/**
	 * The loading dialog is skipped while a praise submission is pending, so a praise request runs
	 * without it; nothing is sent when checkNetwork fails.
	 */
	protected final void requestDetails() {
		if (checkNetwork()) {
			if (praiseSubmitted) {
				executeTask(getApplicationContext(), params);
			} else {
				progressDialog.setMessage(getString(R.string.loadingText));
				progressDialog.show();
				executeTask(getApplicationContext(), params);
			}
		}
	}

	/**
	 * Marks the next result as the reply to a praise; onTaskResult clears it on both success and
	 * failure so the following result is treated as details again.
	 */
	boolean praiseSubmitted;

	@Override
	protected final void onTaskResult(Object[] result) {
		// Dismissing first closes the dialog on every path, including failures.
		progressDialog.dismiss();
		if (result != null) {
			// result[1] is an error message: shown as a toast for a details load, silently dropped
			// for a praise reply.
			if (result[1] != null) {
				if (praiseSubmitted) {
					praiseSubmitted = false;
				} else {
					showToast((String) result[1]);
				}

			} else {
				// A successful praise updates the label to praiseCount + 1 and switches the button
				// to its off image; for example a loaded count of 4 shows (5).
				if (praiseSubmitted) {
					praiseCountText.setText(getString(R.string.work_details_praise_count) + "(" + (praiseCount + 1) + ")");
					praiseButton.setBackgroundResource(R.drawable.school_praise_img_off);
					praiseSubmitted = false;
				} else {
					if (result[0] != null) {
						WorkDetailsResultModel model = (WorkDetailsResultModel) result[0];
						if (model != null) {
							taskText.setText("" + model.taskText);
							// canPraise picks the button image: on while praising is allowed, off
							// otherwise.
							canPraise = model.canPraise;
							if (canPraise) {
								praiseButton.setBackgroundResource(R.drawable.school_praise_img_on);
							} else {
								praiseButton.setBackgroundResource(R.drawable.school_praise_img_off);
							}
							// A count of 0 leaves the label text as laid out but still sets
							// praiseCount to 0, so a later praise shows (1); an empty count keeps
							// the previous value, 0 on first load.
							if (StringUtils.isNotEmpty(model.praiseCount)) {
								if (!"0".equals(model.praiseCount)) {
									praiseCountText.setText(getString(R.string.work_details_praise_count) + "(" + model.praiseCount + ")");
								}
								praiseCount = Integer.parseInt(model.praiseCount);
							}
							String url;
							// Only the first task attachment is used; StringUtils.getFileUrl turns
							// its fileURL into a full URL with the stored USERID, and an empty URL
							// skips building the audio controller, leaving taskPlayer null.
							if (taskMediaType != null) {
								if (taskMediaType.equals("0")) {
									if (model.taskAttachs != null && model.taskAttachs.size() > 0) {
										url = StringUtils.getFileUrl(model.taskAttachs.get(0).fileURL, prefs.getString("USERID", ""));
										if (StringUtils.isNotEmpty(url)) {
											taskPlayer = new PlayerController(this, taskMediaPlayer, taskAudioProgress, url);
											taskPlayer.loadSource();
										}
									}
								} else if (taskMediaType.equals("1")) {
									if (model.taskAttachs != null && model.taskAttachs.size() > 0) {
										imageLoader.display(StringUtils.getFileUrl(model.taskAttachs.get(0).fileURL, prefs.getString("USERID", "")), taskImage);
									}
								} else if (taskMediaType.equals("2")) {
									if (model.taskAttachs != null && model.taskAttachs.size() > 0) {
										taskVideoUrl = StringUtils.getFileUrl(model.taskAttachs.get(0).fileURL, prefs.getString("USERID", ""));
									}
								}
							}

							// Work attachments follow the same rules as task attachments, with
							// workPlayer, workImage and workVideoUrl as targets.
							if (workMediaType != null) {
								if ("0".equals(workMediaType)) {
									if (model.workAttachs != null && model.workAttachs.size() > 0) {
										url = StringUtils.getFileUrl(model.workAttachs.get(0).fileURL, prefs.getString("USERID", ""));
										if (StringUtils.isNotEmpty(url)) {
											workPlayer = new PlayerController(this, workMediaPlayer, workAudioProgress, url);
											workPlayer.loadSource();
										}
									}
								} else if ("1".equals(workMediaType)) {
									if (model.workAttachs != null && model.workAttachs.size() > 0) {
										imageLoader.display(StringUtils.getFileUrl(model.workAttachs.get(0).fileURL, prefs.getString("USERID", "")), workImage);
									}
								} else if ("2".equals(workMediaType)) {
									if (model.workAttachs != null && model.workAttachs.size() > 0) {
										workVideoUrl = StringUtils.getFileUrl(model.workAttachs.get(0).fileURL, prefs.getString("USERID", ""));
									}
								}
							}

						}
					}
				}

			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Playback pauses when the screen leaves the foreground; players not yet built are
		// skipped.
		if (taskPlayer != null) {
			taskPlayer.pause();
		}
		if (workPlayer != null) {
			workPlayer.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A built controller takes over releasing, otherwise the bare MediaPlayer created in
		// onCreate is released directly.
		if (taskPlayer != null) {
			taskPlayer.release();
		} else {
			taskMediaPlayer.release();
		}
		if (workPlayer != null) {
			workPlayer.release();
		} else {
			workMediaPlayer.release();
		}
	}

}
