/*
 * Refreshes the progress bar from the player's position and reschedules itself every 1000 ms,
 * stopping once prepared becomes false, as after reset.
 */
package com.solberix.parenttoolsandroidmobile.util;

/**
 * @ClassName: ProgressUpdater
 * @Description: 进度刷新
 */
final class ProgressUpdater implements Runnable {
    final PlayerController controller;

    ProgressUpdater(PlayerController controller) {
        this.controller = controller;
    }
    public final void run() {
        if (controller.prepared) {
            // For example, a duration of 30000 ms and a position of 12000 ms fill the bar to 40%.
            controller.progressBar.setMax(controller.mediaPlayer.getDuration());
            controller.progressBar.setProgress(controller.mediaPlayer.getCurrentPosition());
            controller.handler.postDelayed(controller.progressRunnable, 1000);
        }
    }
}
