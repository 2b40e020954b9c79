/*
 * Builds TestActivity, takes its RoundProgressBar and checks, through the Players.ring text of
 * progress over max, that the ring reaches at least half and then ends full.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import com.solberix.parenttoolsandroidmobile.Players;
import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Waits;
import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theRingFillsToItsMax() {
        RoundProgressBar ring = Robolectric.buildActivity(TestActivity.class).setup().get()
                .findViewById(R.id.teacher_comment_audio_img);
        // About 10 s in all: 1000 steps of 10 ms, watched in two halves.
        Waits.until(() -> Players.ring(ring).matches("([5-9]\\d\\d|1000)/1000"));
        Waits.until(() -> Players.ring(ring).equals("1000/1000"));
    }
}
