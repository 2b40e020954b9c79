/*
 * Records a spoken answer for a work item into a timestamped AAC file on external storage, plays
 * it back, and submits it through three chained background tasks. Click listeners built in
 * onCreate receive this activity, and the static helpers act on the activity passed to them.
 * startRecording fills recorder and recordFile, stopAndPlayRecord stops the recorder and builds a
 * PlayerController, and uploadRecord puts a request in the shared params map. Each finished task
 * comes back through onTaskResult, which puts the next request in params and calls upload again:
 * upload results lead to an attachment request (TASKKEY 35), then to a submit request (TASKKEY
 * 24). onDestroy deletes the recording and frees the player and recorder.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.RequestCreateAttachmentModel;
import com.solberix.parenttoolsandroidmobile.model.RequestSubmitWorkModel;
import com.solberix.parenttoolsandroidmobile.model.RequestUploadFilesModel;
import com.solberix.parenttoolsandroidmobile.model.SubmitWorkResultModel;
import com.solberix.parenttoolsandroidmobile.model.UploadFilesResultModel;
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;
import com.solberix.parenttoolsandroidmobile.util.FileUtils;
import com.solberix.parenttoolsandroidmobile.util.ImageLoader;
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DoRecordWorkActivity extends BaseActivity {
    LinearLayout contentLayout;
    private ImageView headerImage;
    // 图片加载器
    private ImageLoader imageLoader;
    private LinearLayout imageLayout;
    // 标题栏
    TitleBar titleBar;
    LinearLayout hintLayout;

    private LinearLayout recordAgainPanel;
    private RelativeLayout playbackPanel;
    //录音按钮
    ImageView startButton;
    //停止按钮
    ImageView stopButton;
    //计时器
    Chronometer timer;
    // 录音文件目录
    String recordDir;
    // 录音文件名
    String recordFileName;
    // 录音文件句柄
    File recordFile;
    //录音操作类
    MediaRecorder recorder;
    /**
     * Created by stopAndPlayRecord for the finished take; onPause and onDestroy act on it only
     * while it is not null, and clearPlayer sets it back to null.
     */
    PlayerController player;
    MediaPlayer mediaPlayer;
    /**
     * Shown by upload before each task and dismissed as the first step of onTaskResult.
     */
    private ProgressDialog progressDialog;
    /**
     * Read from the MODEL extra; its workId and taskId go into all three requests.
     */
    WorkDetailsResultModel workDetails;
    private String attachMediaType;
    RoundProgressBar progressBar;

    @Override
    protected final void retry() {

    }

    @Override
    protected final void onTaskResult(Object[] result) {
        // Dismissed before any check, so the dialog closes even for a null result or an error
        // message.
        progressDialog.dismiss();
        if (result == null) {
            return;
        }
        // Index 1 carries an error message; when it is set, the payload in index 0 is ignored and
        // the chain stops with a toast.
        if (result[1] != null) {
            showToast((String) result[1]);
        } else if (result[0] != null) {
            // The payload's type picks the next step: an upload result list, a String[] after the
            // attachment request, or the final submit result.
            if (result[0] instanceof ArrayList) {
                @SuppressWarnings("unchecked")
                ArrayList<UploadFilesResultModel> list = (ArrayList<UploadFilesResultModel>) result[0];
                if (list != null && list.size() > 0) {
                    boolean checkResult = false;
                    for (UploadFilesResultModel item : list) {
                        // One entry that failed validation or has fileId "0" ends the chain
                        // quietly, with no attachment request and no message.
                        if (!item.validation || item.fileId.equals("0")) {
                            checkResult = true;
                            break;
                        }
                    }
                    if (checkResult) {
                        return;
                    }
                    // Copies each fileId in list order, e.g. two results with ids 7 and 9 give
                    // {"7", "9"}.
                    String[] fileIds = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        fileIds[i] = list.get(i).fileId;
                    }
                    // Attachment request for the uploaded ids with "0" as its fourth argument,
                    // where the video screen passes "2".
                    RequestCreateAttachmentModel model = new RequestCreateAttachmentModel(
                            prefs.getString(
                                    "USERID", ""),
                            "1",
                            workDetails.workId,
                            "0",
                            fileIds
                    );
                    // Overwrites the previous request in the shared params map, then reuses upload
                    // to run the next task.
                    params.put("MODEL_KEY", model);
                    params.put("TASKKEY", 35);
                    upload();
                }
            } else if (result[0] instanceof String[]) {
                // The String[] contents are not read; its arrival only triggers the submit request
                // for this work and task.
                RequestSubmitWorkModel model = new RequestSubmitWorkModel(
                        workDetails.workId,
                        workDetails.taskId,
                        "",
                        prefs.getString(
                                "USERID",
                                ""),
                        "0"
                );
                params.put("MODEL_KEY", model);
                params.put("TASKKEY", 24);
                upload();
            } else if (result[0] instanceof SubmitWorkResultModel) {
                SubmitWorkResultModel model = (SubmitWorkResultModel) result[0];
                if (model != null) {
                    // A result other than "0" shows the message, broadcasts "close" and finishes
                    // the screen; "0" shows the message and keeps the screen open.
                    if (!model.result.equals("0")) {
                        showToast(model.msg);
                        sendBroadcast(new Intent("close"));
                        finish();
                    } else {
                        showToast(model.msg);
                    }
                }
            }
        }
    }

    final void upload() {
        // Without a network nothing happens: no dialog is shown and no task starts; otherwise the
        // request now in params runs.
        if (checkNetwork()) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
            executeTask(getApplicationContext(), params);
        }
    }

    // 上传录音文件
    static void uploadRecord(DoRecordWorkActivity activity) {
        // Path, description and digest are one-element lists, kept aligned by index.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(activity.recordFile.getAbsolutePath());
        ArrayList<String> descriptions = new ArrayList<>();
        descriptions.add("");
        ArrayList<String> digests = new ArrayList<>();
        // Needs recordFile to be set, which happens only once startRecording has run; the digest
        // is trimmed before it is sent.
        digests.add(FileUtils.getFileDigest(activity.recordFile).trim());
        // Upload type "0", with school and user ids from prefs (empty string when absent) and the
        // work's ids; it is sent as TASKKEY 22.
        RequestUploadFilesModel model = new RequestUploadFilesModel("0", paths, descriptions,
                activity.prefs.getString("SCHOOLID", ""), activity.prefs.getString("USERID", ""),
                activity.workDetails.taskId, activity.workDetails.workId, "", digests, "1");
        activity.params.put("MODEL_KEY", model);
        activity.params.put("TASKKEY", 22);
        activity.upload();
    }

    static void clearPlayer(DoRecordWorkActivity activity) {
        activity.player = null;
    }

    // 开始录音
    static void startRecording(DoRecordWorkActivity activity) {
        // Without mounted external storage the call does nothing: no file, no recorder and no UI
        // change.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(activity.recordDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Deletes the previous take before a new name is made, so recording again leaves one
            // file in recordDir.
            if (activity.recordFileName != null && activity.recordFileName.trim().length() > 0) {
                File oldFile = new File(activity.recordDir, activity.recordFileName);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            }
            // Names the file by the current time to the second, formatted in the device's default
            // locale.
            activity.recordFileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".aac";
            activity.recordFile = new File(activity.recordDir, activity.recordFileName);
            activity.recorder = new MediaRecorder();
            activity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Samples at 22050 Hz and stops on its own after 90000 ms (90 s); info events go to
            // RecordInfoListener.
            activity.recorder.setAudioSamplingRate(22050);
            activity.recorder.setOutputFile(activity.recordFile.getAbsolutePath());
            activity.recorder.setMaxDuration(90000);
            activity.recorder.setOnInfoListener(new RecordInfoListener(activity));
            // The UI switches to the recording state only after start() succeeds. A failure shows
            // record_error and releases the recorder, so the microphone is free again.
            try {
                activity.recorder.prepare();
                activity.recorder.start();
                // Swaps the record button for the stop button, hides OK while recording and
                // restarts the chronometer from zero.
                activity.startButton.setVisibility(View.GONE);
                activity.stopButton.setVisibility(View.VISIBLE);
                activity.titleBar.getRightBtn().setVisibility(View.INVISIBLE);
                activity.timer.setBase(SystemClock.elapsedRealtime());
                activity.timer.start();
            } catch (IllegalStateException | IOException e) {
                activity.showToastRes(R.string.record_error);
                activity.recorder.release();
                activity.recorder = null;
                e.printStackTrace();
            }
        }
    }

    // 停止录音并播放录音文件
    static void stopAndPlayRecord(DoRecordWorkActivity activity) {
        try {
            // With no recorder, stop is skipped and playback of an existing recordFile can still
            // go ahead.
            if (activity.recorder != null) {
                activity.recorder.stop();
                activity.recorder.release();
            }
            // Each call makes a fresh MediaPlayer; the PlayerController gets it with the round
            // progress bar, loads the file and toggles playback.
            activity.mediaPlayer = new MediaPlayer();
            if (activity.recordFile != null && StringUtils.isNotEmpty(activity.recordFile.getAbsolutePath())) {
                activity.player = new PlayerController(activity, activity.mediaPlayer, activity.progressBar,
                        activity.recordFile.getAbsolutePath());
                activity.player.loadSource();
                activity.player.togglePlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_record_work_activity);
        headerImage = (ImageView) findViewById(R.id.headerImage);
        // 初始化图片加载器
        imageLoader = new ImageLoader(this);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        hintLayout = (LinearLayout) findViewById(R.id.record_hint_layout);
        imageLayout = (LinearLayout) findViewById(R.id.record_image_layout);
        playbackPanel = (RelativeLayout) findViewById(R.id.record_work_type_layout);
        recordAgainPanel = (LinearLayout) findViewById(R.id.submit_panel);
        titleBar = new TitleBar(this);
        timer = (Chronometer) findViewById(R.id.timer);
        startButton = (ImageView) findViewById(R.id.record_button);
        stopButton = (ImageView) findViewById(R.id.record_stop_button);
        progressDialog = new ProgressDialog(this);
        progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        // The work being answered; uploadRecord and onTaskResult read its ids.
        workDetails = (WorkDetailsResultModel) getIntent().getSerializableExtra("MODEL");
        attachMediaType = getIntent().getStringExtra("taskAttachMediaType");
        // Shows the task's image when its URL extra is non-empty; otherwise the image area is
        // removed from the layout.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("taskImgUrl"))) {
            imageLoader.display(getIntent().getStringExtra("taskImgUrl"), headerImage);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
        // 初始化录音文件路径
        recordDir = Environment.getExternalStorageDirectory().getPath() + "/XXS_MOBILE/record";
        titleBar.getTitleText().setText(R.string.record_work_title);
        titleBar.getRightBtn().setText(R.string.ok);
        titleBar.getLeftBtn().setOnClickListener(new FinishClickListener(DoRecordWorkActivity.this));
        titleBar.getRightBtn().setOnClickListener(new UploadRecordClickListener(DoRecordWorkActivity.this));
        hintLayout.setVisibility(View.GONE);
        startButton.setOnClickListener(new StartRecordClickListener(DoRecordWorkActivity.this));
        stopButton.setOnClickListener(new StopAndPlayRecordClickListener(DoRecordWorkActivity.this));
        playbackPanel.setOnClickListener(new PausePlaybackClickListener(DoRecordWorkActivity.this));
        recordAgainPanel.setOnClickListener(new ShowRecordClickListener(DoRecordWorkActivity.this));
    }

    @Override
    protected void onDestroy() {
        // The local recording is deleted when the screen goes, whether or not it was uploaded.
        if (recordFile != null && recordFile.exists()) {
            recordFile.delete();
        }
        if (player != null) {
            player.release();
        }
        // A recording still running when the screen goes ends with it and frees the microphone.
        if (recorder != null) {
            recorder.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only playback is paused here; the recorder is left as it is until onDestroy.
        if (player != null) {
            player.pause();
        }
    }

}
