/*
 * Drives PlayerController against Robolectric's MediaPlayer shadow. loadSource sets the source,
 * togglePlayback prepares on the first tap and then switches between play and pause, and reset
 * clears the controller so that loadSource and togglePlayback start over. The RoundProgressBar it
 * is given shows position over duration and a play or pause background. Time moves only when the
 * main looper is idled, so each check follows an idle of a chosen length. isActive is false before
 * the first tap and after playback ends.
 */
package com.solberix.parenttoolsandroidmobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;

import com.solberix.parenttoolsandroidmobile.Players;
import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {
    /**
     * The ring reports 3000 as the max for this source, so progress values below are out of 3000.
     */
    static final String URL = "http://file.service.example/files/2.aac?memberId=101";

    static void idle(long millis) {
        // idleFor moves the clock forward and runs everything that falls due, including the shadow
        // player's preparation and playback progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int icon(RoundProgressBar ring) {
        // Reads the resource id the background was created from, which tells the play icon from
        // the pause icon.
        return shadowOf(ring.getBackground()).getCreatedFromResId();
    }

    @Test
    public void firstTapPreparesAndPlaysNextPausesAndTheEndRewindsForAReplay() {
        Players.accept();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RoundProgressBar ring = new RoundProgressBar(screen);
        MediaPlayer player = new MediaPlayer();
        PlayerController controller = new PlayerController(screen, player, ring, URL);
        controller.loadSource();
        assertFalse(controller.isActive());

        controller.togglePlayback();
        assertTrue(controller.isActive());
        // A second tap while preparing does not cancel the start: after the idle the player is
        // playing.
        controller.togglePlayback(); // while it prepares
        idle(1500);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.circle_record_pause, icon(ring));
        // Playing began partway through the 1500 ms, so the position is between 1000 and 1999 of
        // 3000.
        assertTrue(Players.ring(ring).matches("1\\d\\d\\d/3000"));

        controller.togglePlayback();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.circle_record_play, icon(ring));
        // With about 1500 ms left, 2000 ms of idling passes the end, which sets the ring back to
        // 0, restores the play icon and makes the controller inactive.
        controller.togglePlayback();
        idle(2000);
        assertFalse(controller.isActive());
        assertEquals("0/3000", Players.ring(ring));
        assertEquals(R.drawable.circle_record_play, icon(ring));

        // After the end a tap plays again from the start, so 500 ms later the position is below
        // 1000.
        controller.togglePlayback();
        idle(500);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() < 1000);
    }

    @Test
    public void aSourceThatFailsToLoadIsNeverPreparedAndAResetOrFailedPlayerPreparesAgain() {
        Players.accept();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RoundProgressBar ring = new RoundProgressBar(screen);
        String unreachable = "http://file.service.example/files/99.aac?memberId=101";
        // The shadow throws IOException when this source is set, so loadSource fails and the later
        // tap starts no preparation.
        ShadowMediaPlayer.addException(DataSource.toDataSource(unreachable), new IOException("unreachable"));
        PlayerController broken = new PlayerController(screen, new MediaPlayer(), ring, unreachable);
        broken.loadSource();
        broken.togglePlayback();
        assertFalse(broken.isActive());

        MediaPlayer player = new MediaPlayer();
        PlayerController controller = new PlayerController(screen, player, ring, URL);
        controller.loadSource();
        controller.togglePlayback();
        idle(500);
        assertTrue(player.isPlaying());
        // reset must be followed by loadSource before the next tap; the same player then prepares
        // and plays again with the pause icon.
        controller.reset();
        controller.loadSource();
        controller.togglePlayback();
        idle(500);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.circle_record_pause, icon(ring));


        MediaPlayer stalled = new MediaPlayer();
        PlayerController retried = new PlayerController(screen, stalled, ring, URL);
        retried.loadSource();
        // A delay of -1 keeps the shadow from ever finishing preparation, so only the error
        // listener ends this attempt.
        shadowOf(stalled).getMediaInfo().setPreparationDelay(-1); // the stream does not get ready
        retried.togglePlayback();
        // The error raises a dialog, and its positive button is pressed before the next tap.
        shadowOf(stalled).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs what is already due without moving the clock.
        idle(0);
        retried.togglePlayback(); // the next tap tries again
        idle(500);
        assertTrue(stalled.isPlaying());
    }
}
