/*
 * Test helper around Robolectric's ShadowMediaPlayer. accept() installs a media info provider and
 * a create listener that records every MediaPlayer in CREATED; the lookups then read each recorded
 * player's shadow for its data source and state.
 */
package com.solberix.parenttoolsandroidmobile;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.solberix.parenttoolsandroidmobile.view.RoundProgressBar;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The device's media players: every source is 3 s long and ready at once; each player can be found by its URL. */
public final class Players {
    /**
     * This list is static and shared across tests, so accept() must run before a test creates
     * players, or lookups may find players left over from earlier tests.
     */
    private static final List<MediaPlayer> CREATED = new ArrayList<>();

    private Players() {
    }

    public static void accept() {
        CREATED.clear();
        // MediaInfo(3000, 0): every source lasts 3000 ms and has no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> CREATED.add(player));
    }

    /** The last player given this URL as its source. */
    public static MediaPlayer of(String url) {
        DataSource source = DataSource.toDataSource(url);
        // Searching from the newest entry means a player recreated for the same URL wins over
        // older ones.
        for (int i = CREATED.size() - 1; i >= 0; i--) {
            if (source.equals(shadowOf(CREATED.get(i)).getDataSource())) {
                return CREATED.get(i);
            }
        }
        throw new AssertionError("no player has the source " + url);
    }

    /** Whether every player made since accept() is released. */
    public static boolean allReleased() {
        // END is the shadow state after release(). With no players recorded, the result is true.
        return CREATED.stream().allMatch(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.END);
    }

    /** What the ring shows: "progress/max". */
    public static String ring(RoundProgressBar ring) {
        try {
            // Reflection ties this to the private field names progress and max; renaming either
            // makes every call throw AssertionError. The output looks like "750/3000".
            Field progress = RoundProgressBar.class.getDeclaredField("progress");
            Field max = RoundProgressBar.class.getDeclaredField("max");
            progress.setAccessible(true);
            max.setAccessible(true);
            return progress.get(ring) + "/" + max.get(ring);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the view shows the stand-in's picture (stubs/media/picture.png, 8 x 8), not the placeholder. */
    public static boolean showsThePicture(ImageView view) {
        // Any other drawable type, or a bitmap of another width, gives false.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 8;
    }
}
