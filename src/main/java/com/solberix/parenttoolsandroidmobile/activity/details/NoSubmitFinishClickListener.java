/*
 * Click handler for the no-submit detail screen: any click finishes the
 * RecordWorkDetailsNoSubmitActivity passed to the constructor, closing that screen.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.view.View;

/**
 * 不能提交完成按钮事件
 */
final class NoSubmitFinishClickListener implements View.OnClickListener {
    private final RecordWorkDetailsNoSubmitActivity activity;

    NoSubmitFinishClickListener(RecordWorkDetailsNoSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
