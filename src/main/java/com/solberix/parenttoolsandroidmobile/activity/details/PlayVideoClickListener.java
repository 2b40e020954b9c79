/*
 * On click, opens VideoViewActivity with the owning activity's videoUrl as the "url" extra,
 * reading the field at click time so the latest value is used.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.content.Intent;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.VideoViewActivity;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

/**
 * 播放视频按钮
 */
final class PlayVideoClickListener implements View.OnClickListener {
    private final RecordWorkDetailsNeedDoWorkActivity activity;

    PlayVideoClickListener(RecordWorkDetailsNeedDoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When StringUtils.isNotEmpty rejects the URL, the click does nothing and no activity is
        // started.
        if (StringUtils.isNotEmpty(activity.videoUrl)) {
            Intent intent = new Intent(activity.getApplicationContext(), VideoViewActivity.class);
            intent.putExtra("url", activity.videoUrl);
            activity.startActivity(intent);
        }
    }
}
