/*
 * Handles the audio error dialog's button by resetting the player and setting its data source
 * again, so the next togglePlayback starts a fresh prepare.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.content.DialogInterface;

final class ErrorDialogListener implements DialogInterface.OnClickListener {
    final PlayerErrorListener errorListener;

    ErrorDialogListener(PlayerErrorListener errorListener) {
        this.errorListener  = errorListener;
    }
    public final void onClick(DialogInterface dialog, int whichButton) {
        // 回到已设置数据源、未准备的状态，下次点击重新 prepareAsync
        errorListener.controller.reset();
        errorListener.controller.loadSource();

    }



}
