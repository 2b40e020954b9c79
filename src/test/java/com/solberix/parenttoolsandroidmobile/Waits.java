/*
 * Polls a condition up to 1500 times, sleeping 10 ms and then draining the main looper in each
 * round. Background request threads get real time to answer, and the callbacks they post then run
 * on the main thread, where the screens read them.
 */
package com.solberix.parenttoolsandroidmobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits as a user waits: the main looper runs while the request threads answer. */
public final class Waits {
    private Waits() {
    }

    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After at most about 15 s (1500 × 10 ms) the condition is read once more, and a result
        // that is still false fails the test with this message.
        assertTrue("the screen did not change in time", condition.getAsBoolean());
    }
}
