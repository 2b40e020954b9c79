/*
 * Records a video answer for a work item from the camera into a timestamped MP4, then uploads and
 * submits it through three chained background tasks. Recording starts on the first window focus
 * and ends in stopRecording, which onPause calls, while listeners built in onCreate receive this
 * activity. uploadVideo puts its request in the shared params map. onTaskResult turns each
 * finished task into the next: upload results lead to an attachment request (TASKKEY 35) and then
 * a submit request (TASKKEY 24), both with media type "2". The camera and recorder exist only
 * between startRecording and stopRecording, and onDestroy deletes the video file.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.RequestCreateAttachmentModel;
import com.solberix.parenttoolsandroidmobile.model.RequestSubmitWorkModel;
import com.solberix.parenttoolsandroidmobile.model.RequestUploadFilesModel;
import com.solberix.parenttoolsandroidmobile.model.SubmitWorkResultModel;
import com.solberix.parenttoolsandroidmobile.model.UploadFilesResultModel;
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;
import com.solberix.parenttoolsandroidmobile.util.CameraSizeHelper;
import com.solberix.parenttoolsandroidmobile.util.FileUtils;
import com.solberix.parenttoolsandroidmobile.util.Logger;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoVideoWorkActivity extends BaseActivity {
    /**
     * From the MODEL extra; its taskId and workId go into every request.
     */
    WorkDetailsResultModel workDetails;
    TitleBar titleBar;
    private ProgressDialog progressDialog;

    /**
     * 预览视频
     */
    SurfaceView previewView;
    LinearLayout idleLayout;
    private LinearLayout controlLayout;

    /**
     * 预览视图
     */
    private SurfaceHolder previewHolder;
    /**
     * Opened by startRecording and unlocked for the recorder; stopRecording locks it back and
     * releases it.
     */
    private Camera camera;
    /**
     * 录制定时器
     */
    private Chronometer timer;
    /**
     * 视频存放路径
     */
    private File videoDir;
    /**
     * The current take; startRecording deletes the previous file before replacing it, and a failed
     * start and onDestroy delete it too.
     */
    File videoFile;

    /**
     * Non-null only while a recording is set up or running; stopRecording treats null as nothing
     * to stop.
     */
    private MediaRecorder recorder;
    /**
     * 是否在录制中
     */
    private boolean recording;
    private LinearLayout extraLayout;
    private ImageView previewButton;
    private ImageView recordAgainButton;
    private LinearLayout timerLayout;

    /**
     * Selects the video size for recording based on the screen size.
     */
    private static Camera.Size findPreviewSize(
            List<Camera.Size> supportVideoPreviewSizeList, int screenWidth,
            int screenHeight) {
        Camera.Size camprev = null;
        // The target ratio is screen width over height, e.g. a 1280x720 screen gives 1.778.
        double screenAspectRatio = (double) screenWidth
                / (double) screenHeight;

        if (supportVideoPreviewSizeList != null) {
            double minHeightDiff = Double.MAX_VALUE;

            for (Camera.Size size : supportVideoPreviewSizeList) {
                double aspectRatio = (double) size.width / size.height;

                // Sizes more than 0.05 off the ratio are skipped: with that screen, 640x480
                // (1.333) is dropped while 1920x1080 (1.778) stays.
                if (Math.abs(aspectRatio - screenAspectRatio) > 0.05) {
                    continue;
                }

                // Among matching ratios the height nearest the screen's wins, and strict < keeps
                // the first of equal ones; 1280x720 (diff 0) beats 1920x1080 (diff 360).
                if (Math.abs(size.height - screenHeight) < minHeightDiff) {
                    minHeightDiff = Math.abs(size.height - screenHeight);
                    camprev = size;
                }
            }

            // An empty list leaves camprev null through both passes, and a null list skips them
            // both.
            if (camprev == null) {
                // no size with a matching aspect ratio, take the one with the closest height
                double minAnyRatioHeightDiff = Double.MAX_VALUE;
                for (Camera.Size size : supportVideoPreviewSizeList) {
                    if (Math.abs(size.height - screenHeight) < minAnyRatioHeightDiff) {
                        minAnyRatioHeightDiff = Math.abs(size.height - screenHeight);
                        camprev = size;
                    }
                }
            }
        }
        return camprev;
    }

    // 上传视频文件
    static void uploadVideo(DoVideoWorkActivity activity) {
        // Path, description and digest are one-element lists aligned by index; this needs
        // videoFile to be set, and the digest is sent untrimmed.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(activity.videoFile.getAbsolutePath());
        ArrayList<String> descriptions = new ArrayList<>();
        descriptions.add("");
        ArrayList<String> digests = new ArrayList<>();
        digests.add(FileUtils.getFileDigest(activity.videoFile));
        // Upload type "2", built without the trailing "1" the voice upload passes; it is sent as
        // TASKKEY 22.
        RequestUploadFilesModel model = new RequestUploadFilesModel("2", paths, descriptions,
                activity.prefs.getString("SCHOOLID", ""), activity.prefs.getString("USERID", ""),
                activity.workDetails.taskId, activity.workDetails.workId, "", digests);
        activity.params.put("MODEL_KEY", model);
        activity.params.put("TASKKEY", 22);
        activity.upload();
    }

    final void upload() {
        // Without a network nothing happens: no dialog and no task; otherwise the request now in
        // params runs.
        if (checkNetwork()) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
            executeTask(getApplicationContext(), params);
        }
    }

    @Override
    protected final void retry() {

    }

    @Override
    protected final void onTaskResult(Object[] result) {
        // Closes the dialog first, so it goes away for a null result, an error or any payload.
        progressDialog.dismiss();
        if (result == null) {
            return;
        }
        // Index 1 holds an error message and wins over any payload; the chain stops with a toast.
        if (result[1] != null) {
            showToast((String) result[1]);
        } else if (result[0] != null) {
            if (result[0] instanceof ArrayList) {
                @SuppressWarnings("unchecked")
                ArrayList<UploadFilesResultModel> list = (ArrayList<UploadFilesResultModel>) result[0];
                if (list != null && list.size() > 0) {
                    boolean checkResult = false;
                    for (UploadFilesResultModel item : list) {
                        // An entry that failed validation or carries fileId "0" ends the chain
                        // quietly, with no request and no message.
                        if (!item.validation || item.fileId.equals("0")) {
                            checkResult = true;
                            break;
                        }
                    }
                    if (checkResult) {
                        return;
                    }
                    // Keeps list order, e.g. results with ids 4 and 6 become {"4", "6"}.
                    String[] fileIds = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        fileIds[i] = list.get(i).fileId;
                    }
                    // Attachment request with media type "2" for the uploaded ids; it replaces
                    // MODEL_KEY and TASKKEY in params before upload runs it.
                    RequestCreateAttachmentModel model = new RequestCreateAttachmentModel(
                            prefs.getString(
                                    "USERID", ""),
                            "1",
                            workDetails.workId,
                            "2",
                            fileIds
                    );
                    params.put("MODEL_KEY", model);
                    params.put("TASKKEY", 35);
                    upload();
                }
            } else if (result[0] instanceof String[]) {
                // The String[] contents are unused; its arrival is what moves the chain on to
                // submitting this work with type "2".
                RequestSubmitWorkModel model = new RequestSubmitWorkModel(
                        workDetails.workId,
                        workDetails.taskId,
                        "",
                        prefs.getString(
                                "USERID",
                                ""),
                        "2"
                );
                params.put("MODEL_KEY", model);
                params.put("TASKKEY", 24);
                upload();
            } else if (result[0] instanceof SubmitWorkResultModel) {
                SubmitWorkResultModel model = (SubmitWorkResultModel) result[0];
                if (model != null) {
                    // A result other than "0" shows the message, broadcasts "close" and finishes;
                    // "0" shows the message and stays.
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

    /**
     * Initialize the recording.
     */
    public final void startRecording() {
        // Hides the idle panel and enables the preview surface before the camera is opened.
        idleLayout.setVisibility(View.INVISIBLE);
        previewView.setEnabled(true);
        try {
            // Camera.open() returns null when there is no back-facing camera; an exception is
            // swallowed, and the null check below ends the screen.
            camera = Camera.open();
        } catch (Exception e) {
        }
        if (camera == null) {
            Toast.makeText(this, "Camera is wrong !", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Fixed landscape orientation, used for the display and for the recorder hint alike.
        camera.setDisplayOrientation(0);
        parameters.set("orientation", "landscape");
        camera.setParameters(parameters);
        // The camera must be unlocked before MediaRecorder.setCamera can use it; stopRecording
        // locks it again before release.
        camera.unlock();

        // Sizes come from the parameters read before unlock and feed the aspect-ratio search
        // below.
        List<Camera.Size> supportedSizes = CameraSizeHelper
                .getSupportedPreviewSizes(parameters);

        // calculate display size to pass to aspect ratio lookup
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Width and height are the default display's current values, so the device's rotation
        // decides which one is larger.
        Display display = wm.getDefaultDisplay();
        // videoSize is null only when supportedSizes is null or empty.
        final Camera.Size videoSize = findPreviewSize(supportedSizes, display.getWidth(),
                display.getHeight());
        recorder = new MediaRecorder();

        // Info events, such as reaching the 60000 ms limit, go to VideoRecordInfoListener.
        recorder.setOnInfoListener(new VideoRecordInfoListener(DoVideoWorkActivity.this));
        recorder.setOrientationHint(0);

        // Deletes the previous take so only the newest file stays in videoDir.
        if (videoFile != null && videoFile.exists()) {
            videoFile.delete();
        }
        String videoFileName = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date()) + ".mp4";
        // Named by the time to the second in the default locale, with an .mp4 extension.
        videoFile = new File(videoDir, videoFileName);

        // MediaRecorder needs sources set before the output format, and encoders and size after
        // it; this order follows that.
        recorder.setCamera(camera);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        Logger.logError("--------", "width = " + videoSize.width + "   height = " + videoSize.height);
        recorder.setVideoSize(videoSize.width, videoSize.height);
        recorder.setPreviewDisplay(previewHolder.getSurface());
        // Stops recording on its own after 60000 ms (60 s).
        recorder.setMaxDuration(60000);
        recorder.setOutputFile(videoFile.getAbsolutePath());
        // A failing prepare() or start() shows record_error and stops as stopRecording does, and
        // the empty file is deleted so that OK has nothing to upload.
        try {
            recorder.prepare();
            recorder.start();
            // The timer panel appears and restarts from zero only once start() has succeeded.
            timerLayout.setVisibility(View.VISIBLE);
            timer.setBase(SystemClock.elapsedRealtime());
            timer.start();
            showToast("正在录制...");
        } catch (Exception e) {
            e.printStackTrace();
            showToastRes(R.string.record_error);
            stopRecording();
            videoFile.delete();
        }
    }

    /**
     * Stop the recording.
     */
    public final void stopRecording() {
        // With no recorder, e.g. on a second call from onPause, nothing happens, so repeated calls
        // do no harm.
        if (recorder != null) {
            try {
                // The UI returns to idle before stop(), so it is restored even when stop() throws;
                // the recorder and the camera are released either way.
                idleLayout.setVisibility(View.VISIBLE);
                titleBar.setVisiable(View.VISIBLE);
                titleBar.getRightBtn().setVisibility(View.VISIBLE);
                timer.setBase(SystemClock.elapsedRealtime());
                timer.stop();
                timerLayout.setVisibility(View.GONE);
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Reset and release free the recorder; the camera is locked back from the recorder
                // and then released.
                recorder.reset();
                recorder.release();
                recorder = null;
                camera.lock();
                camera.release();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_video_work_activity);
        previewView = (SurfaceView) findViewById(R.id.video_work_play);
        // The holder is kept so startRecording can hand its surface to the recorder as the
        // preview.
        previewHolder = previewView.getHolder();
        idleLayout = (LinearLayout) findViewById(R.id.wait_play);
        extraLayout = (LinearLayout) findViewById(R.id.work_extra);
        controlLayout = (LinearLayout) findViewById(R.id.control_panel);
        previewButton = (ImageView) findViewById(R.id.video_record_button);
        recordAgainButton = (ImageView) findViewById(R.id.video_stop_button);
        timer = (Chronometer) findViewById(R.id.timer);
        timerLayout = (LinearLayout) findViewById(R.id.timer_layout);
        titleBar = new TitleBar(this);
        workDetails = (WorkDetailsResultModel) getIntent()
                .getSerializableExtra("MODEL");
        File sdDir = Environment.getExternalStorageDirectory();
        String sdPath = sdDir.getAbsolutePath();
        String videoPath = sdPath + "/XXS_MOBILE/video";
        // 初始化视频目录
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        videoDir = new File(videoPath);
        // mkdir creates only the last folder, so this succeeds only when the parent folder already
        // exists.
        if (!videoDir.exists()) {
            videoDir.mkdir();
        }
        progressDialog = new ProgressDialog(this);


        // The title bar stays hidden while recording; stopRecording shows it again with its OK
        // button.
        titleBar.setVisiable(View.GONE);
        titleBar.getTitleText().setText(R.string.record_work_again_video);
        titleBar.getRightBtn().setText(R.string.ok);
        recordAgainButton.setOnClickListener(new ResetVideoListener(
                DoVideoWorkActivity.this));
        previewButton.setOnClickListener(new OpenVideoListener(
                DoVideoWorkActivity.this));
        previewView.setOnClickListener(new StopVideoRecordListener(
                DoVideoWorkActivity.this));
        titleBar.getLeftBtn().setOnClickListener(
                new CloseVideoListener(DoVideoWorkActivity.this));
        titleBar.getRightBtn().setOnClickListener(
                new UploadVideoListener(DoVideoWorkActivity.this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The video file is deleted with the screen, whether or not it was uploaded.
        if (videoFile != null && videoFile.exists()) {
            videoFile.delete();
        }
    }

    @Override
    protected void onPause() {
        // Stops and releases the camera before the base class pauses; coming back does not start a
        // new recording.
        stopRecording();
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The recording flag is set here and never cleared in this class, so only the first focus
        // gain starts a recording.
        if (hasFocus && !recording) {
            recording = true;
            startRecording();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
