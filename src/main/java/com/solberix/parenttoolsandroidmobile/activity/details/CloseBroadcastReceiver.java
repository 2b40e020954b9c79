/*
 * On a broadcast whose action is "close", sends a "refrush" broadcast through the owning
 * RecordWorkDetailsNeedDoWorkActivity and then finishes that activity; other actions are ignored.
 * The activity is held from construction, so the receiver always acts on that one screen.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到关闭广播时通知刷新并关闭页面
 */
final class CloseBroadcastReceiver extends BroadcastReceiver {

    private final RecordWorkDetailsNeedDoWorkActivity activity;

    CloseBroadcastReceiver(RecordWorkDetailsNeedDoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("close")) { //判断隐式Action
            Intent intentRefrush = new Intent("refrush");
            activity.sendBroadcast(intentRefrush);   //发送刷新广播
            activity.finish();
        }
    }
}
