/*
 * Shows a task the child did not submit, with its text and attachment only. onCreate reads the
 * list item from the "MODEL" extra, keeps the media view for its attachment type and, when the
 * network is up, starts the same details request as the need-do-work screen. onTaskResult sets the
 * task text and loads the first attachment: a player for a recording, an image in the thumbnail,
 * or a stored URL for a video. Unlike that screen, it shows no date, status or action button and
 * registers no receiver. The player is paused in onPause and released in onDestroy.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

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
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;
import com.solberix.parenttoolsandroidmobile.model.WorkListResultModel;
import com.solberix.parenttoolsandroidmobile.util.ImageLoader;
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

public class RecordWorkDetailsNoSubmitActivity extends BaseActivity {

	private TitleBar titleBar;
	private TextView contentText;

	/** 媒体类型 0 = 录音、1 = 图片 、2 = 视频 */
	private String mediaType = "";
	private RelativeLayout mediaLayout;
	private LinearLayout videoLayout;
	private LinearLayout recordLayout;
	private RoundProgressBar progressBar;
	private ImageView imageView;

	private ProgressDialog progressDialog;

	private WorkListResultModel workModel;
	/** 缩略图加载器 */
	private ImageLoader imageLoader;

	/** 播放控制**/
	PlayerController playerController;
	private String recordUrl;
	/**
	 * Filled only for media type "2" after a load that has an attachment.
	 */
	String videoUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_submit_details);
		contentText = (TextView) findViewById(R.id.details_content);
		mediaLayout = (RelativeLayout) findViewById(R.id.media_panel);
		titleBar = new TitleBar(this);
		imageView = (ImageView) findViewById(R.id.details_media_img);
		recordLayout = (LinearLayout) findViewById(R.id.details_media_action_panel);
		videoLayout = (LinearLayout) findViewById(R.id.details_audio_action_panel);
		progressDialog = new ProgressDialog(this);
		progressBar = (RoundProgressBar) findViewById(R.id.details_audio_progress_ring_view);
		imageLoader = new ImageLoader(getApplicationContext());

		titleBar.getTitleText().setText(R.string.details_title);
		// workModel.workId is read below without a null check, so this extra has to be present.
		workModel = (WorkListResultModel) this.getIntent().getSerializableExtra(
				"MODEL");
		if (workModel != null) {
			mediaType = workModel.taskAttachMediaType;
		}
		titleBar.getLeftBtn().setOnClickListener(new NoSubmitFinishClickListener(this));
		// Same rule as the need-do-work screen: "0" keeps the recording panel, "1" the image,
		// "2" the video panel. Anything else hides the panel.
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
		progressBar.setOnClickListener(new NoSubmitPlayRecordClickListener(this));
		videoLayout.setOnClickListener(new NoSubmitPlayVideoClickListener(this));
		// The request model and the key 21 go into the inherited params map, and the request
		// starts only if checkNetwork reports a connection.
		RequestWorkDetailsModel model = new RequestWorkDetailsModel(workModel.workId,
				prefs.getString("USERID", ""));
		params.put("MODEL_KEY", model);
		params.put("TASKKEY", 21);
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
	 * An error in result[1] takes priority over a model in result[0], and result[2] is not read on
	 * this screen. The dialog is dismissed first, including on a null result.
	 */
	@Override
	protected final void onTaskResult(Object[] result) {
		WorkDetailsResultModel model;
		progressDialog.dismiss();
		if (result != null) {
			if (result[1] != null) {
				showToast((String) result[1]);
			} else if (result[0] != null) {
				model = (WorkDetailsResultModel) result[0];
				if(model!=null){

					// Appending "" shows a null taskText as the text "null" instead of passing
					// null to the view.
					contentText.setText(model.taskText+"");
					// 0= 录音 1=图片 2=视频
					if (mediaType != null) {
						if (mediaType.equals("0")) {
							// Only the first attachment is used, and an empty or missing list
							// leaves recordUrl unset and no player is built.
							if(model.taskAttachs!=null && model.taskAttachs.size()>0){
								recordUrl = StringUtils.getFileUrl(model.taskAttachs.get(0).fileURL, prefs.getString(
										"USERID", ""));
							if(StringUtils.isNotEmpty(recordUrl)){
								// Each successful load gives the controller a fresh MediaPlayer.
								playerController = new PlayerController(
										RecordWorkDetailsNoSubmitActivity.this,
										new MediaPlayer(), progressBar, recordUrl);
								playerController.loadSource();
							}
							}
						} else if (mediaType.equals("1")) {
							// 图片
							if(model.taskAttachs!=null && model.taskAttachs.size()>0){
								// The image URL is built and displayed directly without being
								// stored in a field.
								imageLoader.display(StringUtils.getFileUrl(model.taskAttachs.get(0).fileURL, prefs.getString(
										"USERID", "")), imageView);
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
		// playerController stays null when no recording was loaded, which is why it is checked
		// before release here and before pause below.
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
