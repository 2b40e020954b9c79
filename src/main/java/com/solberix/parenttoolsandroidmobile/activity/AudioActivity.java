/*
 * Plays one audio file whose URL comes from the "url" Intent extra. onCreate builds a MediaPlayer
 * and, only when the network check passes and the URL is non-empty, wraps it in a PlayerController
 * bound to the round progress bar and loads the source. The progress bar's click listener receives
 * this activity. onPause pauses and onDestroy releases the controller when one exists.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.util.Logger;
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

/**
 * 根据传入的音频url地址播放该音频
 * 
 */
public class AudioActivity extends BaseActivity {
	private TitleBar titleBar;
	private RoundProgressBar progressBar;
	private MediaPlayer mediaPlayer;
	private String url;
	PlayerController player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio);
		progressBar = (RoundProgressBar) this
				.findViewById(R.id.demonstration_audio_progressBar_1);
		mediaPlayer = new MediaPlayer();
		titleBar = new TitleBar(AudioActivity.this);
		url = this.getIntent().getStringExtra("url");
		titleBar.getTitleText().setText(R.string.tag_audio_label);
		titleBar.getLeftBtn().setOnClickListener(
				new AudioCloseListener(this));
		Logger.logError("url", "url = " + url);
		// If the network check fails or the URL is empty, no controller is made. Then player stays
		// null and the bare MediaPlayer is released in onDestroy.
		if (checkNetwork()) {
			if (StringUtils.isNotEmpty(url)) {
				player = new PlayerController(this, mediaPlayer,
						progressBar, url);
				player.loadSource();
			}
		}
		progressBar.setOnClickListener(new AudioPlayListener(this));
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
		// Release goes through the controller when one owns the MediaPlayer, otherwise the
		// MediaPlayer is released directly.
		if (player != null) {
			player.release();
		} else {
			mediaPlayer.release();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (player != null) {
			player.pause();
		}
	}
}
