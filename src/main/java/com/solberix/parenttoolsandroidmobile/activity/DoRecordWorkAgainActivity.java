/*
 * Shows a work that was already handed in: it plays a voice work from its URL, shows the praise
 * count and task type, and wires replay, classmates and do-again listeners, each given this
 * activity. All state comes from intent extras read once in onCreate. The PlayerController lives
 * in a public static field, so other classes can reach it until onDestroy releases it and sets it
 * to null.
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
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;

public class DoRecordWorkAgainActivity extends BaseActivity {
    /**
     * Stays null unless workMediaType is "0" and workUrl is non-empty; onPause and onDestroy check
     * it before use.
     */
    public static PlayerController player;
    /**
     * From the isRelease extra, false when absent; true removes the do-again button.
     */
    private boolean isRelease;
    private ImageView praiseIcon;
    private TextView praiseText;
    private TextView pointText;
    private LinearLayout replayButton;
    private RoundProgressBar progressBar;
    private LinearLayout deleteButton;
    private LinearLayout doAgainButton;
    private ImageView typeIcon;
    private TextView typeText;
    private RelativeLayout typeLayout;
    private LinearLayout classmatesLayout;
    /**
     * Created in onCreate whatever the media type; onDestroy releases it directly only when no
     * player was built.
     */
    private MediaPlayer mediaPlayer;

    String workUrl;
    String workMediaType;
    String taskMediaType;
    String taskId;
    String taskType;
    private String praiseNum;
    WorkDetailsResultModel workDetails;

    @Override
    protected final void retry() {

    }

    @Override
    protected final void onTaskResult(Object[] result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_record_work_again_activity);
        classmatesLayout = (LinearLayout) findViewById(R.id.record_again_play_layout);
        praiseIcon = (ImageView) findViewById(R.id.record_work_praise_icon);
        praiseText = (TextView) findViewById(R.id.praise_text);
        typeLayout = (RelativeLayout) findViewById(R.id.record_work_type_layout);
        replayButton = (LinearLayout) findViewById(R.id.record_work_replay_button);
        deleteButton = (LinearLayout) findViewById(R.id.record_work_delete_button);
        typeIcon = (ImageView) findViewById(R.id.record_work_type_icon);
        typeText = (TextView) findViewById(R.id.record_work_type_text);
        doAgainButton = (LinearLayout) findViewById(R.id.submit_panel);
        pointText = (TextView) findViewById(R.id.back_score);
        progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        mediaPlayer = new MediaPlayer();

        workMediaType = getIntent().getStringExtra("workMediaType");
        taskMediaType = getIntent().getStringExtra("taskMediaType");
        workUrl = getIntent().getStringExtra("workUrl");
        taskId = getIntent().getStringExtra("taskId");
        praiseNum = getIntent().getStringExtra("praiseNum");
        isRelease = getIntent().getBooleanExtra("isRelease", false);
        workDetails = (WorkDetailsResultModel) getIntent().getSerializableExtra("MODEL");
        taskType = getIntent().getStringExtra("taskType");

        // Only media type "0" with a non-empty URL builds a player; "1", any other value or an
        // empty type leave the field as it was.
        if (StringUtils.isNotEmpty(workMediaType)) {
            if (!"1".equals(workMediaType)) {
                if ("0".equals(workMediaType)) {
                    if (StringUtils.isNotEmpty(workUrl)) {
                        player = new PlayerController(this, mediaPlayer, progressBar, workUrl);
                        // The source is loaded but playback is not toggled here, unlike the
                        // recording screen.
                        player.loadSource();
                    }
                }
            }
        }
        classmatesLayout.setOnClickListener(new OpenRosterListener(DoRecordWorkAgainActivity.this));

        // An empty praiseNum hides the icon; "0" shows the low icon with no count; any other value
        // shows the high icon and the praise text with the count, e.g. "5" gives the praise string
        // followed by "(5)".
        if (StringUtils.isNotEmpty(praiseNum)) {
            if ("0".equals(praiseNum)) {
                praiseIcon.setBackgroundResource(R.drawable.praise_icon_long);
            } else {
                praiseIcon.setBackgroundResource(R.drawable.praise_icon_high);
                praiseText.setText(getString(R.string.praise) + "(" + praiseNum + ")");
            }
        } else {
            praiseIcon.setVisibility(View.GONE);
        }
        // Task type "0" labels the work as voice, "2" as video and sets the score text to free;
        // "1", other values or none hide the type area but keep its space.
        if (StringUtils.isNotEmpty(taskType)) {
            if ("0".equals(taskType)) {
                typeIcon.setBackgroundResource(R.drawable.voice_icon_work_type);
                typeText.setText(R.string.record_work_type_voice);
            } else if ("1".equals(taskType)) {
                typeLayout.setVisibility(View.INVISIBLE);
            } else if ("2".equals(taskType)) {
                typeIcon.setBackgroundResource(R.drawable.icon_type_video);
                pointText.setText(R.string.free);
                typeText.setText(R.string.record_work_type_video);
            } else {
                typeLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            typeLayout.setVisibility(View.INVISIBLE);
        }
        if (isRelease) {
            doAgainButton.setVisibility(View.GONE);
        }
        replayButton.setOnClickListener(new WorkPlayListener(DoRecordWorkAgainActivity.this));
        doAgainButton.setOnClickListener(new OpenWorkListener(DoRecordWorkAgainActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases through the player when it exists, otherwise the MediaPlayer directly; clearing
        // the static field lets the next instance start from null.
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
