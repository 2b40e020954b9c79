/*
 * Tests the launcher screen's version check, its update download and its login flow. openLogin
 * builds the screen and waits until the last progress dialog closes. logIn types the credentials,
 * clicks and waits for the answer toast, and logInAs builds the home screen from the intent that
 * results; other tests use these helpers to get a logged-in user. The version the check compares
 * against is set through the system property standin.appVersion, and every test that sets it
 * clears it in finally. Dialogs are found through ShadowDialog's list of shown dialogs, where the
 * update dialog can come right after the checking dialog.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solberix.parenttoolsandroidmobile.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.Waits;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void standInUp() {
        Seed.fresh();
    }

    /** Opens the launcher screen and waits for its version check to end. */
    public static LoginActivity openLogin() {
        // setup() starts the version check. The form is only worth using once the check's progress
        // dialog has closed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Waits.until(() -> !checkDialog().isShowing());
        return login;
    }

    /** "Checking the version": the last progress dialog shown, as the update dialog may follow it at once. */
    private static Dialog checkDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog backwards. The loop has no bound, so if no
        // ProgressDialog was ever shown, the index drops to -1 and get throws.
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof ProgressDialog) {
                return shown.get(i);
            }
        }
    }

    /** Logs in from the login screen; returns the intent of the home screen, or null when none started. */
    /** Logs in on the login screen and opens the home screen that it starts. */
    public static HomeActivity logInAs(String user, String password) {
        Intent home = LoginActivityTest.logIn(LoginActivityTest.openLogin(), user, password);
        // The intent only records the start; the home activity is built from it so that its views
        // are filled.
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /**
     * Waits for a toast rather than for a started activity, because both a good and a bad login
     * end in a toast but only a good one starts the home screen. For a failed login,
     * getNextStartedActivity then returns null.
     */
    public static Intent logIn(LoginActivity login, String user, String password) {
        ShadowToast.reset(); // the answer is a toast: an older one must not count
        login.usernameEdit.setText(user);
        login.passwordEdit.setText(password);
        login.loginButton.performClick();
        Waits.until(() -> ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The update dialog, if the version check of the screen opened last brought one up. */
    private static AlertDialog updateDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts. ProgressDialog extends AlertDialog, so it is excluded
        // explicitly; when no update is offered, the latest dialog is the closed checking dialog.
        // isShowing also rules out a dialog left open from earlier.
        return latest instanceof AlertDialog && !(latest instanceof ProgressDialog) && latest.isShowing()
                ? (AlertDialog) latest : null;
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The download is written to external storage, so storage has to be reported as mounted
        // before the screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 9.9 is newer than the app's version, so the check brings up the update dialog.
        System.setProperty("standin.appVersion", "9.9");
        try {
            LoginActivity login = openLogin();
            AlertDialog update = updateDialog();
            assertNotNull("no update dialog", update);
            assertEquals(login.getString(R.string.update_apk), shadowOf(update).getTitle().toString());
            assertEquals("Version 1.0: homework, recordings, teacher comments and school resources.",
                    shadowOf(update).getMessage().toString());

            update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The negative button is the download choice here. The test waits until the screen is
            // finishing before it inspects the finished file and the installer intent.
            Waits.until(login::isFinishing);

            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("\t2Kb / 2Kb", shadowOf(progress).getMessage().toString()); // 2248 of 2248 bytes
            assertEquals(100, progress.getProgress());
            assertFalse(progress.isShowing());
            File apk = new File(Environment.getExternalStorageDirectory(), "XXS_MOBILE/download/xxs.apk");
            // The saved file must equal the served file byte for byte, so a download that was cut
            // short fails here.
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/media/xxs.apk")), Files.readAllBytes(apk.toPath()));
            Intent installer = shadowOf(login).getNextStartedActivity();
            // The installer is reached through ACTION_VIEW on the file URI, typed with the Android
            // package archive MIME type.
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals(Uri.fromFile(apk), installer.getData());
            assertEquals("application/vnd.android.package-archive", installer.getType());
        } finally {
            System.clearProperty("standin.appVersion");
        }
    }

    @Test
    public void onlyANewerVersionIsOfferedComparedPartByPart() {
        // Versions are compared part by part as numbers, not as text. 1.10 is newer than 1.9 even
        // though "1.10" sorts before "1.9" as a string, and 1.0.1 is newer than 1.0 because the
        // extra part counts.
        String[][] cases = {{"1.0", "9.9", "offered"}, {"1.0", "1.1", "offered"}, {"1.0", "1.0.1", "offered"},
                {"1.0", "1.0", "not offered"}, {"1.0", "0.9", "not offered"},
                {"1.9", "1.10", "offered"}, {"1.10", "1.9", "not offered"}};
        try {
            for (String[] c : cases) {
                // Sets the installed versionName through the shadow package manager before each
                // openLogin, so that screen's check reads c[0] as the app's version.
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                        .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = c[0];
                System.setProperty("standin.appVersion", c[1]);
                LoginActivity login = openLogin();
                assertEquals("the app is " + c[0] + ", the server has " + c[1], c[2],
                        updateDialog() != null ? "offered" : "not offered");
                // Whether or not an update is offered, the form must stay usable once the check
                // has ended.
                assertTrue(login.loginButton.isEnabled());
                assertTrue(login.usernameEdit.isEnabled());
            }
        } finally {
            System.clearProperty("standin.appVersion");
        }
    }

    @Test
    public void goodCredentialsOpenTheMembersHome() {
        LoginActivity login = openLogin();
        Intent home = logIn(login, "liming", "pass1234");
        assertFalse("the password is not kept on the phone", login.prefs.contains("USERPWD"));
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("Li Ming", ((TextView) screen.findViewById(R.id.home_text_name)).getText().toString());
        assertEquals("Sunrise Primary School", ((TextView) screen.findViewById(R.id.home_text_school_name)).getText().toString());
        assertEquals("Class 3-2", ((TextView) screen.findViewById(R.id.home_text_class_name)).getText().toString());
        assertEquals(screen.getString(R.string.home_id_hint) + " : 20230101",
                ((TextView) screen.findViewById(R.id.home_text_member_number)).getText().toString());
    }

    @Test
    public void rememberMeFillsInTheUserNameOnTheNextStart() {
        LoginActivity first = openLogin();
        // Ticks remember-me before logging in, so the user name is saved for the next start.
        first.findViewById(R.id.checkbox_auto_login).performClick();
        assertNotNull(logIn(first, "liming", "pass1234"));

        // A new screen instance must read the saved name back. The password field stays empty,
        // since the password is never stored.
        LoginActivity next = openLogin();
        assertEquals("liming", next.usernameEdit.getText().toString());
        assertEquals("", next.passwordEdit.getText().toString());
    }

    @Test
    public void withoutRememberMeTheNextStartIsEmpty() {
        assertNotNull(logIn(openLogin(), "liming", "pass1234"));
        assertEquals("", openLogin().usernameEdit.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // Null means no screen was started; the toast must carry the server's text unchanged.
        assertNull(logIn(openLogin(), "liming", "wrong"));
        assertEquals("The user name or the password is wrong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void validateInputAsksForTheUserNameFirstThenThePassword() {
        LoginActivity login = openLogin();
        // validateInput returns the message for the first empty field, checking the user name
        // before the password, or an empty string when both are filled.
        String[][] cases = {
                {"", "", login.getString(R.string.username_empty_msg)},
                {"", "secret", login.getString(R.string.username_empty_msg)},
                {"liming", "", login.getString(R.string.password_empty_msg)},
                {" ", " ", ""}, // only emptiness is checked, not blanks
                {"liming", "secret", ""}};
        for (String[] c : cases) {
            login.usernameEdit.setText(c[0]);
            login.passwordEdit.setText(c[1]);
            assertEquals("user '" + c[0] + "', password '" + c[1] + "'", c[2], login.validateInput());
        }
        // A click with an empty password must show that same message as a toast, and the button
        // must stay enabled.
        login.passwordEdit.setText("");
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.password_empty_msg), ShadowToast.getTextOfLatestToast());
        assertTrue("nothing was sent", login.loginButton.isEnabled());
    }
}
