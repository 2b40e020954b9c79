/*
 * Shows the details of one work item and lets the user play its task and work audio. onCreate
 * reads the WorkListResultModel from the "MODEL" extra, sets labels by task type, trims the media
 * panel by the task's media type and wires the listeners. When checkNetwork passes, it also shows
 * a loading dialog and hands a request to executeTask. onTaskResult takes a results array, picks
 * the status by comparing the completion time with the server time, and prepares an audio
 * controller or an image from the first work and task attachments. The two controllers are paused
 * in onPause and released in onDestroy; when a controller was never built, its raw MediaPlayer is
 * released instead.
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
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

public class RecordWorkDetailsHasSubmitActivity extends BaseActivity {
	private TitleBar titleBar;
	private TextView taskTextView;
	private TextView statusText;
	private TextView completeDateText;
	private TextView typeText;
	/**
	 * Listens for the "close" action from onCreate until onDestroy.
	 */
	private BroadcastReceiver closeReceiver = new HasSubmitCloseReceiver(this);
	private RelativeLayout mediaPanel;
	private LinearLayout imageContainer;
	private LinearLayout audioContainer;
	private ImageView taskImage;
	private RoundProgressBar taskProgress;
	/**
	 * Created in onCreate and wrapped by taskAudioPlayer or workAudioPlayer only when onTaskResult
	 * builds that controller.
	 */
	private MediaPlayer taskPlayer;
	PlayerController taskAudioPlayer;
	private ProgressDialog loadingDialog;
	private ImageLoader imageLoader;
	private String taskAudioPath;
	private String completeDate;
	private LinearLayout completeLayout;
	private LinearLayout submitLayout;
	private ImageView typeIcon;
	private TextView hintText;
	private RoundProgressBar workProgress;
	private TextView typeHint;
	private MediaPlayer workPlayer;
	String taskMediaType = "";
	String taskType;
	/**
	 * Package-visible, as are the URL fields and the work controller, so other code in this
	 * package can reach them.
	 */
	WorkListResultModel workItem;
	WorkDetailsResultModel workDetails;
	String taskImageUrl;
	String taskFileUrl;
	String workFileUrl;
	PlayerController workAudioPlayer;
	
	@Override
	protected final void retry() {
		
	}

	@Override
	protected final void onTaskResult(Object[] results) {
		// The dialog is dismissed before anything else so it closes on error and on success alike.
		// Index 1 carries an error message and wins over index 0, the WorkDetailsResultModel;
		// index 2 is an optional server time, left empty when absent. The array must therefore
		// have at least three entries.
		loadingDialog.dismiss();   
        if(results != null) {  
        	if(results[1] != null) { 
        		String errorMsg = (String)results[1];
        		this.showToast(errorMsg);
        	} else if(results[0] != null) {
        		String sysCurTime = "";
        		if(results[2] != null) {
        			sysCurTime = (String)results[2];
        		}
        		
        		WorkDetailsResultModel workDetails = (WorkDetailsResultModel) results[0];
        		if(workDetails != null) {
        			this.workDetails = workDetails;
        			// Plain string comparison, so it orders times correctly only when both use one
        			// fixed-width layout such as "yyyy-MM-dd HH:mm:ss". A completion time before
        			// the server time shows the completion row and the not-released status and
        			// hides the submit row. An empty server time compares smaller than any
        			// non-empty completeDate, so that case takes the else branch.
        			if(completeDate.compareTo(sysCurTime) < 0) { 
        				completeLayout.setVisibility(View.VISIBLE);
            			statusText.setText(R.string.td_notrelease);
            			submitLayout.setVisibility(View.GONE);
            		} else {
            			statusText.setText(R.string.td_state_unfinished);
            			submitLayout.setVisibility(View.VISIBLE);
            		}
            		completeDateText.setText(this.formatDate(workDetails.taskCompleteDate, "yyyy-MM-dd HH:mm:ss", "dd/M HH:mm"));
            		taskTextView.setText(workDetails.taskText);
            		// Only the first work attachment is used. A player is prepared only for record
            		// tasks ("0") whose built URL passes isFileServerUrl.
            		if (workDetails.workAttachs != null && workDetails.workAttachs.size() > 0) {
    					workFileUrl = StringUtils.buildFileUrl(workDetails.workAttachs.get(0).fileURL, prefs.getString("USERID", ""));
    					if ("0".equals(taskType) && StringUtils.isFileServerUrl(workFileUrl)) {
    						workAudioPlayer = new PlayerController(this, workPlayer, workProgress, workFileUrl);
    						workAudioPlayer.loadSource();
    					}
    				}
    				
    				// Only the first task attachment is used. Type "0" builds an audio controller
    				// when the URL passes isFileServerUrl, "1" loads the image into taskImage, and
    				// "2" only stores the URL in taskFileUrl.
    				if(taskMediaType != null) {
                		if(taskMediaType.equals("0")) {
                			if (workDetails.taskAttachs != null && workDetails.taskAttachs.size() > 0) {
        						taskAudioPath = StringUtils.buildFileUrl(workDetails.taskAttachs.get(0).fileURL, prefs.getString("USERID", ""));
        						if (StringUtils.isFileServerUrl(taskAudioPath)) {
        							taskAudioPlayer = new PlayerController(this, taskPlayer, taskProgress, taskAudioPath);
            						taskAudioPlayer.loadSource();
        						}
        					}
                		} else if(taskMediaType.equals("1")) {                			
                			if (workDetails.taskAttachs != null && workDetails.taskAttachs.size() > 0) {
    							taskImageUrl = StringUtils.buildFileUrl((workDetails.taskAttachs.get(0)).fileURL, prefs.getString("USERID", ""));
    							imageLoader.display(taskImageUrl, taskImage);
                			}
                		} else if(taskMediaType.equals("2")) {
                			if (workDetails.taskAttachs != null && workDetails.taskAttachs.size() > 0) {
    							taskFileUrl = StringUtils.buildFileUrl((workDetails.taskAttachs.get(0)).fileURL, prefs.getString("USERID", ""));
    						}
                		}
                	}
        			
        		}  		     		
        		
        	}
        }

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_has_submit_details_activity);
		titleBar = new TitleBar(this);
		completeDateText = (TextView) findViewById(R.id.text_top);
		statusText = (TextView) findViewById(R.id.text_bottom);
		taskTextView = (TextView) findViewById(R.id.text_date);
		mediaPanel = (RelativeLayout) findViewById(R.id.work_media_panel);
		imageContainer = (LinearLayout) findViewById(R.id.image_container);
		audioContainer = (LinearLayout) findViewById(R.id.audio_container);
		typeText = (TextView) findViewById(R.id.work_type_mode);
		taskImage = (ImageView) findViewById(R.id.image_view);
		loadingDialog = new ProgressDialog(this);
		imageLoader = new ImageLoader(this.getApplicationContext());
		taskPlayer = new MediaPlayer();
		taskProgress = (RoundProgressBar) findViewById(R.id.audio_play_button);
		workProgress = (RoundProgressBar) findViewById(R.id.audio_download_progress);
		completeLayout = (LinearLayout) findViewById(R.id.layout_time);
		submitLayout = (LinearLayout) findViewById(R.id.top_submit);	
		hintText = (TextView) findViewById(R.id.top_submit_text);
		typeIcon = (ImageView) findViewById(R.id.top_submit_image);		
		typeHint = (TextView) findViewById(R.id.top_submit_type);	
		workPlayer = new MediaPlayer();
		this.registerReceiver(closeReceiver, new IntentFilter("close"));
		workItem = (WorkListResultModel) getIntent().getSerializableExtra("MODEL");
		if (workItem != null) {
			taskMediaType = workItem.taskAttachMediaType;
			completeDate = workItem.taskCompleteDate;
			taskType = workItem.taskType;
		}
		
		// Constant-first equals lets a null taskType fall through. Task type "0" gets the record
		// labels, "2" gets the video labels plus the type hint, and any other type keeps the
		// layout's text.
		if ("0".equals(taskType)) {
			typeText.setText(R.string.td_mywork_record);
			hintText.setText(R.string.rwd_record_submit);
			typeIcon.setBackgroundResource(R.drawable.record);
		} else if ("2".equals(taskType)) {
			typeText.setText(R.string.td_mywork_video);	
			hintText.setText(R.string.rwd_video_submit);
			typeIcon.setBackgroundResource(R.drawable.video);
			typeHint.setText(R.string.td_mywork_video);
		}
		
		// Each known media type hides two of the panel's three parts; any other type, or none,
		// hides the whole panel.
		if (taskMediaType != null) {
			if (taskMediaType.equals("0")) {
				taskImage.setVisibility(View.GONE);
				audioContainer.setVisibility(View.GONE);
			} else if (taskMediaType.equals("1")) {
				audioContainer.setVisibility(View.GONE);
				imageContainer.setVisibility(View.GONE);
			} else if (taskMediaType.equals("2")) {
				taskImage.setVisibility(View.GONE);
				imageContainer.setVisibility(View.GONE);
			} else {
				mediaPanel.setVisibility(View.GONE);
			}
		} else {
			mediaPanel.setVisibility(View.GONE);
		}
		
		titleBar.getTitleText().setText(R.string.work_details_title);
		titleBar.getLeftBtn().setOnClickListener(new HasSubmitBackClickListener(this));
		taskProgress.setOnClickListener(new HasSubmitTaskAudioClickListener(this));
		workProgress.setOnClickListener(new HasSubmitPlayClickListener(this));
		audioContainer.setOnClickListener(new HasSubmitVideoClickListener(this));
		submitLayout.setOnClickListener(new HasSubmitDoWorkClickListener(this));
		
		// params and prefs are inherited; the request carries the work id and the stored user id,
		// and "TASKKEY" is set to 21.
		RequestWorkDetailsModel requestModel = new RequestWorkDetailsModel(workItem.workId, prefs.getString("USERID", ""));
        params.put("MODEL_KEY", requestModel); 
        params.put("TASKKEY", 21);
        // The loading dialog is shown only together with the task run, so no dialog appears
        // without a network.
        if(this.checkNetwork()) {   	
       	    this.loadingDialog.setMessage(this.getString(R.string.waiting_details));
       	    this.loadingDialog.show();
       	    this.executeTask(getApplicationContext(), params);
           }		
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(closeReceiver);
		// Either player may be null if its file was not local or the load never completed; its
		// MediaPlayer is then released directly.
		if (taskAudioPlayer != null) {
			taskAudioPlayer.release();
		} else {
			taskPlayer.release();
		}
		
		if (workAudioPlayer != null) {
			workAudioPlayer.release();
		} else {
			workPlayer.release();
		}				
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Both controllers, when built, are paused so their audio stops once the screen leaves the
		// foreground.
		if (taskAudioPlayer != null) {
			taskAudioPlayer.pause();
		}
		
		if (workAudioPlayer != null) {
			workAudioPlayer.pause();
		}
	}

}
