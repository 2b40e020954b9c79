/*
 * Plays the video whose path arrives as the url extra in a VideoView with MediaController buttons,
 * showing a loading dialog meanwhile.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

/**
 * 视频播放页面
 */
public class VideoViewActivity extends BaseActivity {

	VideoView videoView;
	/**
	 * Package-private so VideoPreparedListener and VideoErrorListener, which receive this
	 * activity, can reach the dialog and the view.
	 */
	ProgressDialog progressDialog;
	private String videoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_activity);
		videoView = (VideoView) findViewById(R.id.teacher_comment_video_view);
		progressDialog = new ProgressDialog(this);
		videoUrl = getIntent().getStringExtra("url");
		// With an empty URL no path is set and no dialog appears, but both listeners are still
		// attached.
		if (StringUtils.isNotEmpty(videoUrl)) {
			videoView.setVideoPath(videoUrl);
			videoView.setMediaController(new MediaController(this));
			progressDialog.setMessage(getString(R.string.loadingText));
			progressDialog.show();
			videoView.requestFocus();
		}
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
	}

	@Override
	protected final void retry() {
	}

	@Override
	protected final void onTaskResult(Object[] result) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
