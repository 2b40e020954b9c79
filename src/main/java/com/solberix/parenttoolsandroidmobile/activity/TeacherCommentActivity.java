/*
 * Shows one teacher comment: its text, a reformatted date and at most one attachment chosen by
 * commentMediaType, all read from intent extras. Type 0 is audio played through a PlayerController
 * on a RoundProgressBar, type 1 an image drawn by ImageLoader, type 2 a video opened by
 * TeacherCommentVideoListener; an empty or unknown type hides the whole attachment area. The
 * controller is kept in a static field so other screens' listeners can check whether a comment is
 * playing before starting their own audio.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.util.ImageLoader;
import com.solberix.parenttoolsandroidmobile.util.Logger;
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;

/**
 * 老师评语界面
 */
public class TeacherCommentActivity extends BaseActivity {

	private TextView commentTextView;
	private TextView dateText;
	private ImageView commentImage;

	private LinearLayout commentAudioContainer;
	private LinearLayout commentVideoContainer;

	private RoundProgressBar audioProgress;

	private String commentDate;
	private String commentText;
	private String commentMediaType;
	String commentUrl;
	private ImageLoader imageLoader;

	/**
	 * Created for every comment but wrapped by a controller only for audio; onDestroy releases it
	 * directly when no controller took it.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Read by WorkPlayListener, which only toggles its own player while this one is null or
	 * inactive; onDestroy clears it so a closed screen no longer counts.
	 */
	public static PlayerController commentPlayer;

	private RelativeLayout commentRoot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logError("TeacherCommentActivity", "TeacherCommentActivity");
		setContentView(R.layout.teacher_comment);
		dateText = (TextView) findViewById(R.id.teacher_comment_date);
		commentTextView = (TextView) findViewById(R.id.comment_text);
		commentRoot = (RelativeLayout) findViewById(R.id.teacher_comment_root);
		commentAudioContainer = (LinearLayout) findViewById(R.id.teacher_comment_audio_container);
		commentVideoContainer = (LinearLayout) findViewById(R.id.teacher_comment_video_container);
		commentImage = (ImageView) findViewById(R.id.teacher_comment_image);

		imageLoader = new ImageLoader(getApplicationContext());

		mediaPlayer = new MediaPlayer();
		audioProgress = (RoundProgressBar) findViewById(R.id.teacher_comment_audio_img);

		commentDate = getIntent().getStringExtra("commentDate");
		commentText = getIntent().getStringExtra("commentText");
		commentUrl = getIntent().getStringExtra("commentUrl");
		commentMediaType = getIntent().getStringExtra("commentMediaType");
		Logger.logError("commentMediaType", "commentMediaType" + commentMediaType);
		if (StringUtils.isNotEmpty(commentMediaType)) {
			if (commentMediaType.equals("0")) {
				commentImage.setVisibility(View.GONE);
				commentVideoContainer.setVisibility(View.GONE);
				// An empty URL leaves the audio container visible with no source loaded.
				if (StringUtils.isNotEmpty(commentUrl)) {
					commentPlayer = new PlayerController(this, mediaPlayer, audioProgress, commentUrl);
					commentPlayer.loadSource();
				}
			} else if (commentMediaType.equals("1")) {
				commentVideoContainer.setVisibility(View.GONE);
				commentAudioContainer.setVisibility(View.GONE);
				// The image is requested only if a URL is present and checkNetwork passes.
				if (!StringUtils.isEmpty(commentUrl)) {
					if (checkNetwork()) {
						imageLoader.display(commentUrl, commentImage);
					}
				}
			} else if (commentMediaType.equals("2")) {
				commentImage.setVisibility(View.GONE);
				commentAudioContainer.setVisibility(View.GONE);
			} else {
				commentRoot.setVisibility(View.GONE);
			}
		} else {
			commentRoot.setVisibility(View.GONE);
		}

		commentTextView.setText(commentText);

		// The stored date pattern is rewritten as two-digit day, unpadded month and hours:minutes,
		// then the localized suffix is appended.
		dateText.setText(formatDate(commentDate, "yyyy-MM-dd HH:mm:ss", "dd/M HH:mm") + getString(R.string.teacher_comment_texting));
		audioProgress.setOnClickListener(new TeacherCommentAudioListener());
		commentVideoContainer.setOnClickListener(new TeacherCommentVideoListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing on leaving the screen keeps the comment audio from playing in the background.
		if (commentPlayer != null) {
			commentPlayer.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (commentPlayer != null) {
			commentPlayer.release();
			commentPlayer = null;
		} else {
			mediaPlayer.release();
		}
	}

	@Override
	protected final void retry() {
	}

	@Override
	protected final void onTaskResult(Object[] result) {
	}
}
