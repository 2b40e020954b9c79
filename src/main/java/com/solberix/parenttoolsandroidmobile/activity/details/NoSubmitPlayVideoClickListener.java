/*
 * On click, opens VideoViewActivity with the owning no-submit activity's videoUrl as the "url"
 * extra. The field is read at click time, so the latest value is used, and it is passed on without
 * any check.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.content.Intent;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.VideoViewActivity;

/**
 * 不能提交播放视频按钮
 */
final class NoSubmitPlayVideoClickListener implements View.OnClickListener {
    private final RecordWorkDetailsNoSubmitActivity activity;

    NoSubmitPlayVideoClickListener(RecordWorkDetailsNoSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), VideoViewActivity.class);
        intent.putExtra("url", activity.videoUrl);
        activity.startActivity(intent);
    }
}
