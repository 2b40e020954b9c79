/*
 * Opens the work screen for the owning detail activity, chosen by its taskType: "0" opens
 * DoRecordWorkActivity with the details model plus media type, task type and image URL, while "2"
 * opens DoVideoWorkActivity with the model alone.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.content.Intent;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.DoRecordWorkActivity;
import com.solberix.parenttoolsandroidmobile.activity.DoVideoWorkActivity;

/**
 * 按作业类型打开录音作业或视频作业页面
 */
final class StartWorkClickListener implements View.OnClickListener {

    private final RecordWorkDetailsNeedDoWorkActivity activity;

    StartWorkClickListener(RecordWorkDetailsNeedDoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Until the details model has been set to a non-null value, a click does nothing.
        if (activity.workDetailsModel != null) {

            // taskType is dereferenced here, so it must be non-null once the model exists; any
            // value other than "0" or "2" starts nothing.
            if (activity.taskType.equals("0")) {
                Intent intent = new Intent(activity.getApplicationContext(), DoRecordWorkActivity.class);
                intent.putExtra("MODEL", activity.workDetailsModel);
                intent.putExtra("taskAttachMediaType", activity.mediaType);
                intent.putExtra("taskType", activity.taskType);
                intent.putExtra("taskImgUrl", activity.imageUrl);
                activity.startActivity(intent);
            } else if (activity.taskType.equals("2")) {
                Intent intent = new Intent(activity.getApplicationContext(), DoVideoWorkActivity.class);
                intent.putExtra("MODEL", activity.workDetailsModel);
                activity.startActivity(intent);
            }
        }
    }
}
