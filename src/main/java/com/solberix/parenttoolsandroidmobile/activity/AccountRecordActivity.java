/*
 * Shows one recorded homework item from values passed in the launching Intent. onCreate reads the
 * media type, file URL and praise count, then hides the parts of the media container that do not
 * apply. For type "0" it hands the MediaPlayer and round progress bar to a PlayerController and
 * starts loading. onPause pauses that controller and onDestroy releases it, or releases the bare
 * MediaPlayer when no controller was built. Click listeners for the progress bar, video area and
 * praise area receive this activity.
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
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;

/**
 * 作业记录
 * 
 */
public class AccountRecordActivity extends BaseActivity {
	/**
	 * Static, so the controller can be reached without this instance, and it outlives the activity
	 * until onDestroy clears it. A second instance created before the first is destroyed
	 * overwrites it.
	 */
	public static PlayerController player;
	private RoundProgressBar progressBar;
	private MediaPlayer mediaPlayer;
	private ImageView mediaImage;
	private ImageLoader imageLoader;
	private LinearLayout recordLayout;
	private LinearLayout videoLayout;
	private RelativeLayout mediaContainer;
	private LinearLayout praiseLayout;
	
	private ImageView praiseIcon;
	private TextView praiseText;

	String workMediaType;
	String taskMediaType;
	String workUrl;
	String taskId;
	private String praiseNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_record);
		mediaContainer = (RelativeLayout) this
				.findViewById(R.id.demonstration_container_1);
		recordLayout = (LinearLayout) this
				.findViewById(R.id.demonstration_picture_layout_1);
		videoLayout = (LinearLayout) this
				.findViewById(R.id.demonstration_audio_layout_1);
		mediaImage = (ImageView) this.findViewById(R.id.demonstration_image_1);
		imageLoader = new ImageLoader(this.getApplicationContext());
		mediaPlayer = new MediaPlayer();
		progressBar = (RoundProgressBar) this
				.findViewById(R.id.demonstration_audio_progressBar_1);
		
		praiseIcon = (ImageView) this.findViewById(R.id.praise_button);
		praiseText = (TextView) this.findViewById(R.id.account_praise_text);
		praiseLayout = (LinearLayout) this.findViewById(R.id.account_praise_layout);

		// All five values are optional Intent extras and may be null. The code below tests each
		// with StringUtils before using it.
		workMediaType = this.getIntent().getStringExtra("workMediaType");
		taskMediaType = this.getIntent().getStringExtra("taskMediaType");
		workUrl = this.getIntent().getStringExtra("workUrl");
		taskId = this.getIntent().getStringExtra("taskId");
		praiseNum = this.getIntent().getStringExtra("praiseNum");
		// Type "0" keeps only the record layout and loads workUrl into the player. "1" leaves
		// every child visible. "2" keeps only the video layout. Any other value, or a missing
		// type, hides the whole media container.
		if (StringUtils.isNotEmpty(workMediaType)) {
			if (workMediaType.equals("0")) {
				mediaImage.setVisibility(View.GONE);
				videoLayout.setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(workUrl)) {
					player = new PlayerController(this, mediaPlayer,
							progressBar, workUrl);
					player.loadSource();
				}
			} else if (workMediaType.equals("1")) {

			} else if (workMediaType.equals("2")) {
				mediaImage.setVisibility(View.GONE);
				recordLayout.setVisibility(View.GONE);
			} else {
				mediaContainer.setVisibility(View.GONE);
			}
		} else {
			mediaContainer.setVisibility(View.GONE);
		}
		// A count of "0" shows the empty praise icon with no number. Any other value, for example
		// "7", shows the filled icon and the praise label followed by "(7)". With no count the
		// icon is hidden.
		if (StringUtils.isNotEmpty(praiseNum)) {
			if (praiseNum.equals("0")) {
				praiseIcon.setBackgroundResource(R.drawable.zanno);
			} else {
				praiseIcon.setBackgroundResource(R.drawable.zan);
				praiseText.setText(getString(R.string.tag_praise)
						+ "(" + praiseNum + ")");
			}
		} else {
			praiseIcon.setVisibility(View.GONE);
		}
		progressBar.setOnClickListener(new AccountRecordClickListener(this));
		videoLayout.setOnClickListener(new AccountRecordVideoListener(this));
		praiseLayout.setOnClickListener(new AccountRecordRosterListener(this));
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
		// The controller was built around mediaPlayer, so it is released through the controller.
		// Only when no controller exists is the MediaPlayer from onCreate released directly.
		// Nulling the static field drops the reference to this activity.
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
		if (player != null) {
			player.pause();
		}
	}
}
