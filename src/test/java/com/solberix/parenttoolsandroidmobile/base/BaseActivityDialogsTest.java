/*
 * Checks the dialogs that BaseActivity raises for every screen: no network, retry, unknown error
 * and exit. Retry and unknown error are requested by sending a code to the screen's dialogHandler
 * (-2 for retry, -4 for unknown error), and exit is requested through showDialog(-3). The main
 * looper is then idled so that the handler runs before ShadowDialog.getLatestDialog reads the
 * dialog. RetryingActivity is a minimal BaseActivity that only counts retry calls, so a test can
 * tell whether a button reached retry. The no-network case uses LoginActivity, whose start-up
 * check raises the wireless dialog by itself.
 */
package com.solberix.parenttoolsandroidmobile.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dialogs every screen shares. Confirming the exit dialog (-3) ends the process with
 * System.exit (XXSApplication.exitApp), so no test confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityDialogsTest {

    /** A screen of the app's kind whose retry() can be seen. */
    public static class RetryingActivity extends BaseActivity {
        /**
         * Counts retry() calls and starts at 0 for each built activity.
         */
        int retries;

        @Override
        protected void retry() {
            retries++;
        }

        /**
         * Does nothing, so no task result can change the screen during these tests.
         */
        @Override
        protected void onTaskResult(Object[] result) {
        }
    }

    private static AlertDialog shown(BaseActivity screen, int what) {
        // The message waits in the handler's queue until idle() runs it; the cast assumes that the
        // latest dialog is an AlertDialog.
        screen.dialogHandler.sendEmptyMessage(what);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // The click's listener and the dismissal run through the main looper, so idle() follows
        // before anything is checked.
        dialog.getButton(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutANetworkTheWirelessSettingsAreOfferedAndCheckedAgainOnReturn() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        // A null active network makes the app see no connection before LoginActivity is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get(); // its version check needs the network

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(login.getString(R.string.WirelessTitle), shadowOf(dialog).getTitle().toString());
        assertEquals(login.getString(R.string.WirelessMessage), shadowOf(dialog).getMessage().toString());

        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the wireless settings for a result with request code 500, and
        // that code is what matches the return.
        ShadowActivity.IntentForResult settings = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(500, settings.requestCode);
        assertFalse(dialog.isShowing());

        // Coming back with request 500 makes the screen check the network again, and because it is
        // still offline the same dialog object is shown once more.
        shadowOf(login).receiveResult(settings.intent, Activity.RESULT_CANCELED, null); // back, still offline
        assertTrue("asked again", dialog.isShowing());
    }

    @Test
    public void retryCallsTheScreensRetryAndCancelDoesNot() {
        RetryingActivity screen = Robolectric.buildActivity(RetryingActivity.class).setup().get();
        AlertDialog dialog = shown(screen, -2);
        assertEquals(screen.getString(R.string.RetryTitle), shadowOf(dialog).getTitle().toString());
        assertEquals(screen.getString(R.string.RetryMessage), shadowOf(dialog).getMessage().toString());
        // Cancel closes the dialog without calling retry.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, screen.retries);

        // A fresh -2 message builds a new dialog, and its positive button calls retry exactly
        // once; the first dialog is checked to stay closed.
        press(shown(screen, -2), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, screen.retries);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnknownErrorIsShownAndOkClosesIt() {
        RetryingActivity screen = Robolectric.buildActivity(RetryingActivity.class).setup().get();
        AlertDialog dialog = shown(screen, -4);
        assertEquals(screen.getString(R.string.UnknownErrorTitle), shadowOf(dialog).getTitle().toString());
        assertEquals(screen.getString(R.string.UnknownErrorMessage), shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(0, screen.retries);
        // OK only dismisses the dialog: the screen neither retries nor finishes.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theExitDialogAsksFirstAndCancelKeepsTheApp() {
        RetryingActivity screen = Robolectric.buildActivity(RetryingActivity.class).setup().get();
        // A built screen is found in app.activities before the exit dialog is raised.
        assertTrue(screen.app.activities.contains(screen));
        // showDialog shows the dialog at once, so it is read without idling the looper.
        screen.showDialog(-3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.ExitDialogTitle), shadowOf(dialog).getTitle().toString());
        assertEquals(screen.getString(R.string.ExitDialogMessage), shadowOf(dialog).getMessage().toString());
        // Cancel leaves the screen running and not finishing.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }
}
