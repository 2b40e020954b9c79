/*
 * Shows one showcased work next to the homework it answers. onCreate takes the
 * DemomWorkResultModel from the "MODEL" extra, sets the work title and hides unused media views by
 * media type. It then stores a details request in params and calls requestDetails. onTaskResult
 * handles two replies on the same path: a praise reply, marked by the praising flag, only bumps
 * the shown count. A details reply fills the date, text and praise state and starts image loading
 * or audio controllers for the first task and work attachments. onPause and onDestroy pause and
 * release those controllers.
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
import com.solberix.parenttoolsandroidmobile.model.DemomWorkResultModel;
import com.solberix.parenttoolsandroidmobile.model.RequestWorkDetailsModel;
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;
import com.solberix.parenttoolsandroidmobile.util.ImageLoader;
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

/**
 * 作品展示详情
 * 
 */
public class DemonstrationDetailsActivity extends BaseActivity {
	private TitleBar titleBar;
	/**
	 * canPraise mirrors the server's flag from the last details reply. praising marks that the
	 * next task result answers a praise request, so no progress dialog is shown and the reply is
	 * handled differently.
	 */
	boolean canPraise;
	boolean praising;
	/**
	 * Last count parsed from the server, used to show count plus one after a successful praise.
	 */
	private int praiseCount;
	private ProgressDialog progressDialog;

	private TextView taskContent;
	private TextView workName;
	private TextView completeDate;
	private TextView taskLabel;
	private TextView praiseText;

	private RelativeLayout taskContainer;
	private LinearLayout taskRecordLayout;
	private LinearLayout taskVideoLayout;
	private RoundProgressBar taskProgressBar;
	private ImageView taskImage;

	private RelativeLayout workContainer;
	private LinearLayout workRecordLayout;
	private LinearLayout workVideoLayout;
	private RoundProgressBar workProgressBar;
	private ImageView workImage;
	private ImageLoader imageLoader;
	ImageView praiseButton;

	private String taskMediaType;
	private String workMediaType;
	DemomWorkResultModel workModel;

	PlayerController taskPlayer;
	PlayerController workPlayer;
	String taskUrl;
	String workUrl;

	/**
	 * Must be called before requestDetails for a praise, so that requestDetails skips the dialog
	 * and onTaskResult treats the reply as a praise answer.
	 */
	static void startPraising(DemonstrationDetailsActivity activity) {
		activity.praising = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demonstration_details);

		taskContent = (TextView) this.findViewById(R.id.task_content);
		taskContainer = (RelativeLayout) this
				.findViewById(R.id.demonstration_container_1);
		workContainer = (RelativeLayout) this
				.findViewById(R.id.demonstration_container_2);
		workName = (TextView) this.findViewById(R.id.work_name);
		titleBar = new TitleBar(this);
		taskImage = (ImageView) this.findViewById(R.id.demonstration_image_1);
		workImage = (ImageView) this.findViewById(R.id.demonstration_image_2);
		taskRecordLayout = (LinearLayout) this
				.findViewById(R.id.demonstration_picture_layout_1);
		workRecordLayout = (LinearLayout) this
				.findViewById(R.id.demonstration_picture_layout_2);
		taskVideoLayout = (LinearLayout) this
				.findViewById(R.id.demonstration_audio_layout_1);
		workVideoLayout = (LinearLayout) this
				.findViewById(R.id.demonstration_audio_layout_2);
		progressDialog = new ProgressDialog(this);
		taskProgressBar = (RoundProgressBar) this
				.findViewById(R.id.demonstration_audio_progressBar_1);
		workProgressBar = (RoundProgressBar) this
				.findViewById(R.id.demonstration_audio_progressBar_2);
		imageLoader = new ImageLoader(this.getApplicationContext());
		praiseButton = (ImageView) this.findViewById(R.id.praise_button);
		praiseText = (TextView) this.findViewById(R.id.praise_text);
		completeDate = (TextView) this.findViewById(R.id.work_date);
		taskLabel = (TextView) this.findViewById(R.id.task_label);
		// Everything below reads fields of this model, so the Intent is expected to carry it.
		workModel = (DemomWorkResultModel) this.getIntent()
				.getSerializableExtra("MODEL");
		if (workModel != null) {
			// Type "0" keeps only the record layout and appends the audio label to the name. "1"
			// keeps all views. "2" keeps only the video layout and appends the work label. Other
			// values or a null type show just the name and hide the work container.
			if (workModel.workAttachMediaType != null) {
				workMediaType = workModel.workAttachMediaType + "";
				if ("0".equals(workMediaType)) {
					workName.setText(workModel.workMemNameCN
							+ getString(R.string.tag_work_report_audio));
					workImage.setVisibility(View.GONE);
					workVideoLayout.setVisibility(View.GONE);
				} else if ("1".equals(workMediaType)) {

				} else if ("2".equals(workMediaType)) {
					workName.setText(workModel.workMemNameCN
							+ getString(R.string.tag_work));
					workImage.setVisibility(View.GONE);
					workRecordLayout.setVisibility(View.GONE);
				} else {
					workName.setText(workModel.workMemNameCN + "");
					workContainer.setVisibility(View.GONE);
				}
			} else {
				workName.setText(workModel.workMemNameCN + "");
				workContainer.setVisibility(View.GONE);
			}
		}
		
		titleBar.getTitleText().setText(R.string.tag_demon);
		// The concatenation turns a null field into the text "null". That value falls through to
		// the final else below and hides the task container.
		taskMediaType = workModel.taskAttachMediaType + "";
		if (taskMediaType == null) {
			taskContainer.setVisibility(View.GONE);
		} else {
			if (taskMediaType.equals("0")) {
				taskImage.setVisibility(View.GONE);
				taskVideoLayout.setVisibility(View.GONE);
			} else if (taskMediaType.equals("1")) {
				taskVideoLayout.setVisibility(View.GONE);
				taskRecordLayout.setVisibility(View.GONE);
			} else if (taskMediaType.equals("2")) {
				taskImage.setVisibility(View.GONE);
				taskRecordLayout.setVisibility(View.GONE);
			} else {
				taskContainer.setVisibility(View.GONE);
			}
		}
		titleBar.getLeftBtn().setOnClickListener(
				new DemonstrationCloseListener(this));
		praiseButton.setOnClickListener(new DemonstrationPraiseListener(this));

		taskProgressBar.setOnClickListener(new DemonstrationTaskPlayListener(this));
		taskVideoLayout.setOnClickListener(new DemonstrationTaskVideoListener(
				this));
		workProgressBar.setOnClickListener(new DemonstrationWorkPlayListener(this));
		workVideoLayout.setOnClickListener(new DemonstrationWorkVideoListener(
				this));

		// The work id and stored USERID go into the request model. It is placed in params with a
		// task key, and executeTask in requestDetails consumes them.
		RequestWorkDetailsModel detailsModel = new RequestWorkDetailsModel(
				workModel.workId + "", prefs.getString("USERID", ""));
		params.put("MODEL_KEY", detailsModel);
		params.put("TASKKEY", 21);
		requestDetails();
	}

	/**
	 * Both branches run the same task. Only a non-praise request shows the progress dialog.
	 */
	protected final void requestDetails() {
		if (checkNetwork()) {
			if (praising) {
				executeTask(getApplicationContext(), params);
			} else {
				progressDialog.setMessage(getString(R.string.progressDialogMsg));
				progressDialog.show();
				executeTask(getApplicationContext(), params);
			}
		}
	}

	@Override
	protected final void retry() {

	}

	@Override
	protected final void onTaskResult(Object[] result) {
		// Dismissed and re-enabled first, so a null result or an error never leaves the dialog up
		// or the button locked.
		progressDialog.dismiss();
		praiseButton.setEnabled(true);
		if (result == null) {
			return;
		}
		// A failed praise just clears the flag quietly. A failed details request shows the error
		// text as a toast.
		if (result[1] != null) {
			if (praising) {
				praising = false;
			} else {
				showToast((String) result[1]);
			}
		} else {
			// The reply body is not read here. With praiseCount 4 the label becomes the praise
			// text followed by "(5)" and the filled icon is shown. The return skips the details
			// handling below.
			if (praising) {
				praiseText.setText(getString(R.string.tag_praise)
						+ "(" + (praiseCount + 1) + ")");
				praiseButton.setBackgroundResource(R.drawable.zan);
				praising = false;
				return;
			}
			if (result[0] != null) {
				WorkDetailsResultModel model = (WorkDetailsResultModel) result[0];
				if (model != null) {
					completeDate.setText(formatDate(model.taskCompleteDate,
							"yyyy-MM-dd HH:mm:ss", "dd/M/yyyy HH:mm"));
					taskLabel.setText(R.string.tag_home_work);
					taskContent.setText(model.taskText + "");
					// When praise is still allowed the empty icon is shown, otherwise the filled
					// one.
					canPraise = model.canPraise;
					if (canPraise) {
						praiseButton.setBackgroundResource(R.drawable.zanno);
					} else {
						praiseButton.setBackgroundResource(R.drawable.zan);
					}
					// A count of "3" shows "(3)" and stores 3. A count of "0" leaves the label
					// text as it is but still stores 0. Non-numeric text would make parseInt
					// throw.
					if (StringUtils.isNotEmpty(model.praiseCount)) {
						if(!"0".equals(model.praiseCount)) {
							praiseText.setText(getString(R.string.tag_praise)
									+ "(" + model.praiseCount + ")");
						}
						praiseCount = Integer.parseInt(model.praiseCount);
					}
					// Only the first attachment is used. Its URL is built from the file path and
					// the stored USERID.
					if (model.taskAttachs != null && model.taskAttachs.size() > 0) {
						taskUrl = StringUtils.buildFileUrl(model.taskAttachs.get(0).fileURL, prefs.getString("USERID", ""));
					}
					// Type "1" loads the URL as an image and "0" starts an audio controller on a
					// new MediaPlayer. Other types get no media here.
					if (taskMediaType != null && StringUtils.isNotEmpty(taskUrl)) {
						if (taskMediaType.equals("1")) {
							imageLoader.display(taskUrl, taskImage);
						} else if (taskMediaType.equals("0")) {
							taskPlayer = new PlayerController(this, new MediaPlayer(),
									taskProgressBar, taskUrl);
							taskPlayer.loadSource();
						}
					}
					if (model.workAttachs != null && model.workAttachs.size() > 0) {
						workUrl = StringUtils.buildFileUrl(model.workAttachs.get(0).fileURL, prefs.getString("USERID", ""));
					}
					if (workMediaType != null && StringUtils.isNotEmpty(workUrl)) {
						if ("1".equals(workMediaType)) {
							imageLoader.display(workUrl, workImage);
						} else if ("0".equals(workMediaType)) {
							workPlayer = new PlayerController(this, new MediaPlayer(),
									workProgressBar, workUrl);
							workPlayer.loadSource();
						}
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each controller exists only if its audio type and URL were present, so both are
		// null-checked.
		if (taskPlayer != null) {
			taskPlayer.release();
		}
		if (workPlayer != null) {
			workPlayer.release();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (taskPlayer != null) {
			taskPlayer.pause();
		}
		if (workPlayer != null) {
			workPlayer.pause();
		}
	}
}
