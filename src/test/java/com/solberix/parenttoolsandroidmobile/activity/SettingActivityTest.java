/*
 * Tests the settings screen's clear-cache action and its about entry. Files are placed in the
 * XXS_MOBILE folder on external storage and in the app's cache directory, and then the clear-cache
 * entry is clicked and the main looper idled. Afterwards both folders must be gone, the done toast
 * shown and the progress dialog closed. The second test follows the about entry to AboutUsActivity
 * and checks that each screen's left title button finishes it.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static File fileIn(File dir, String path) throws IOException {
        // Parent folders are created first, so a path such as images/poem.png works in a folder
        // that does not exist yet; every file holds the text cached.
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), "cached");
        return f;
    }

    @Test
    public void clearCacheRemovesTheAppsFoldersAndSaysSo() throws IOException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        File xxs = new File(Environment.getExternalStorageDirectory(), "XXS_MOBILE");
        File image = fileIn(xxs, "images/poem.png");
        File download = fileIn(xxs, "download/xxs.apk");
        File cacheDir = settings.getCacheDir(); // getCacheDir() makes the folder again: ask once
        File cached = fileIn(cacheDir, "thumbs/1.png");

        settings.findViewById(R.id.setting_clear_cache_layout).performClick();
        // Idling the main looper runs what the click posted there, so the checks below see the
        // finished state.
        shadowOf(settings.getMainLooper()).idle();

        // The XXS_MOBILE folder itself must be removed, not just emptied.
        assertFalse(image.exists() || download.exists() || xxs.exists());
        assertFalse(cached.exists() || cacheDir.exists());
        assertEquals(settings.getString(R.string.clear_cache_done_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.progressDialog.isShowing());
        // Clearing the cache must leave the settings screen open.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aboutOpensTheAboutScreenAndBackClosesBoth() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(settings.getString(R.string.setting_title_text),
                ((TextView) settings.findViewById(R.id.title_center_text)).getText().toString());

        settings.findViewById(R.id.setting_about_layout).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        assertEquals(about.getString(R.string.tag_about_us),
                ((TextView) about.findViewById(R.id.title_center_text)).getText().toString());
        // On each screen, title_left_btn finishes the screen, as back would.
        about.findViewById(R.id.title_left_btn).performClick();
        assertTrue(about.isFinishing());

        settings.findViewById(R.id.title_left_btn).performClick();
        assertTrue(settings.isFinishing());
    }
}
