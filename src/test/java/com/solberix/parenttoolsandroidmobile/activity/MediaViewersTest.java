/*
 * Opens each of the three viewers directly with an intent whose url extra carries a file URL plus
 * the memberId query. The audio screen is played and paused through its progress ring. The image
 * screen is opened twice, and the second time the picture must show at once. The video screen is
 * prepared by calling its shadow's listener. Players.accept runs before each test, and Players.of
 * looks up the media player created for a URL.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.VideoView;

import com.solberix.parenttoolsandroidmobile.Players;
import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.Waits;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The viewers that the school resources' links open, each with its file's URL. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewersTest {
    /**
     * Base URL of the served files 30.aac, 31.png and 32.mp4 that the viewers open.
     */
    static final String FILES = "http://file.service.example/files/";

    @Before
    public void standInUp() {
        Seed.fresh();
        Players.accept();
    }

    static Intent viewer(Class<?> screen, String url) {
        // Appends ?memberId=101, so every URL the tests look up has to carry that query too.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url + "?memberId=101");
    }

    @Test
    public void audioPlaysAndPausesOnItsRingImageShowsVideoPlays() {
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class, viewer(AudioActivity.class, FILES + "30.aac")).setup().get();
        RoundProgressBar ring = audio.findViewById(R.id.demonstration_audio_progressBar_1);
        ring.performClick();
        // Advances 1500 ms of main-looper time. The ring then reports between 1000 and 1999 ms of
        // a 3000 ms track, which is the range the pattern 1\d\d\d/3000 accepts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MediaPlayer player = Players.of(FILES + "30.aac?memberId=101");
        assertTrue(player.isPlaying());
        assertTrue(Players.ring(ring).matches("1\\d\\d\\d/3000"));
        ring.performClick();
        assertFalse(player.isPlaying());

        ShowImgActivity image = Robolectric.buildActivity(ShowImgActivity.class, viewer(ShowImgActivity.class, FILES + "31.png")).setup().get();
        Waits.until(() -> Players.showsThePicture(image.findViewById(R.id.show_img)));
        ShowImgActivity again = Robolectric.buildActivity(ShowImgActivity.class, viewer(ShowImgActivity.class, FILES + "31.png")).setup().get();
        assertTrue(Players.showsThePicture(again.findViewById(R.id.show_img))); // from the cache, at once

        VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, viewer(VideoViewActivity.class, FILES + "32.mp4")).setup().get();
        VideoView view = video.findViewById(R.id.teacher_comment_video_view);
        assertEquals(FILES + "32.mp4?memberId=101", shadowOf(view).getVideoPath());
        // The shadow VideoView never prepares on its own. Calling its listener supplies the
        // prepared event, after which the screen must be playing with its progress dialog closed.
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(view.isPlaying());
        assertFalse(video.progressDialog.isShowing());
    }
}
