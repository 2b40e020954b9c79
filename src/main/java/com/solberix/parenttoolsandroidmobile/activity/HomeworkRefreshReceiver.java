/*
 * On the "refrush" action, reloads the homework list from scratch: it empties the adapter, resets
 * the page index and clears lastServerTime, then shows the waiting dialog and calls loadWorkList.
 * Broadcasts with any other action are ignored.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solberix.parenttoolsandroidmobile.R;

final class HomeworkRefreshReceiver extends BroadcastReceiver {

    private final HomeworkListActivity activity;

    HomeworkRefreshReceiver(HomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("refrush".equals(intent.getAction())) {
            Log.e("---------------", "-------------------refrush---------------");
            activity.adapter.clearItems();
            this.activity.resetPageIndex();
            activity.lastServerTime = "";
            activity.progressDialog.setMessage(activity.getString(R.string.waitting));
            activity.progressDialog.show();
            activity.loadWorkList();
        }
    }
}
