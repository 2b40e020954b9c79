package com.solberix.parenttoolsandroidmobile.util;

import android.content.DialogInterface;

final class ErrorDialogListener implements DialogInterface.OnClickListener {
    final PlayerErrorListener errorListener;

    ErrorDialogListener(PlayerErrorListener errorListener) {
        this.errorListener  = errorListener;
    }
    public final void onClick(DialogInterface dialog, int whichButton) {
        errorListener.controller.mediaPlayer.reset();

    }



}
