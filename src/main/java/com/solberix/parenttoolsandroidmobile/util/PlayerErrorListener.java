/*
 * Handles MediaPlayer errors for PlayerController by clearing the preparing flag and showing a
 * non-cancelable dialog. Its only button runs ErrorDialogListener to reset and reload the source.
 * Strings are found by name at run time with getIdentifier, which returns 0 when a name is
 * missing.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.app.AlertDialog;
import android.media.MediaPlayer;

/**
 * @ClassName: PlayerErrorListener
 * @Description: 音频播错
 */
final class PlayerErrorListener implements MediaPlayer.OnErrorListener{
    final PlayerController controller;

    PlayerErrorListener(PlayerController controller) {
        this.controller = controller;
    }
    public final boolean onError(MediaPlayer mediaPlayerInternal, int what, int extra) {
        int errorId;

        // Progressive-playback errors get their own message; every other error code uses the
        // generic one.
        if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
            errorId = controller.context.getResources().getIdentifier("VideoView_error_text_invalid_progressive_playback", "string", controller.context.getPackageName());
        } else {
            errorId = controller.context.getResources().getIdentifier("VideoView_error_text_unknown", "string", controller.context.getPackageName());
        }

        controller.preparing = false;

        new AlertDialog.Builder(controller.context)
            .setTitle(controller.context.getResources().getIdentifier("VideoView_error_title", "string", controller.context.getPackageName()))
            .setMessage(errorId)
            .setPositiveButton(controller.context.getResources().getIdentifier("VideoView_error_button", "string", controller.context.getPackageName()),
                new ErrorDialogListener(this))
            .setCancelable(false)
            .show();

            // Returning true marks the error handled, so MediaPlayer does not also call the
            // OnCompletionListener.
            return true;
        }

}
