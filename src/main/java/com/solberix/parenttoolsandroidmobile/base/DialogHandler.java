/*
 * Lets code post a message whose what is -2 or -4, so the activity shows its retry or
 * unknown-error dialog on this handler's thread. Other values are ignored.
 */
package com.solberix.parenttoolsandroidmobile.base;

import android.os.Handler;
import android.os.Message;

final class DialogHandler extends Handler {
    final BaseActivity activity;

    DialogHandler(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case -2: // 重试对话框
                activity.showDialog(-2);
                break;
            case -4: // 未知错误对话框
                activity.showDialog(-4);
                break;
            default:
                break;
        }
        return;
    }
}
