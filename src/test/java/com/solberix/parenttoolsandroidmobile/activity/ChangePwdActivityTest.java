/*
 * Drives the change-password screen along the route a user takes: log in through
 * LoginActivityTest, then home, settings and the settings row, each screen built from the intent
 * the previous one started. submit fills the three fields, taps submit and waits for a toast,
 * which is the only signal the tests read for the server's answer. The seed is reset before each
 * test, so the password changed in the first test is pass1234 again for the others. Fresh logins
 * afterwards check what the server holds, not what the screen reports.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @Before
    public void standInUp() {
        Seed.fresh();
    }

    /** Logs in, then home → settings → the "Change password" row. */
    private static ChangePwdActivity openAs(String user, String password) {
        // Each hop builds the next activity from the intent its caller really started, so the
        // screen gets the same extras it would get on a phone.
        HomeActivity homeScreen = LoginActivityTest.logInAs(user, password);
        homeScreen.findViewById(R.id.home_action_button).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(homeScreen).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.setting_version_layout).performClick(); // labelled "Change password"
        return Robolectric.buildActivity(ChangePwdActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private static String submit(ChangePwdActivity screen, String old, String fresh, String confirm) {
        // Cleared first, so the wait below ends on the toast for this submission and not on one
        // left from the login or an earlier submit.
        ShadowToast.reset();
        screen.oldPwdInput.setText(old);
        screen.newPwdInput.setText(fresh);
        screen.confirmPwdInput.setText(confirm);
        screen.findViewById(R.id.changpwd_submit_button).performClick();
        Waits.until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theRightOldPasswordChangesItOnTheServer() {
        ChangePwdActivity screen = openAs("liming", "pass1234");
        assertEquals(screen.getString(R.string.tag_username) + " : liming",
                ((TextView) screen.findViewById(R.id.changepwd_username_text)).getText().toString());

        // The toast carries the server's answer. After it, the screen must have finished and must
        // have removed any USERPWD entry from its prefs.
        assertEquals("Your password is changed.", submit(screen, "pass1234", "newpass99", "newpass99"));
        assertTrue(screen.isFinishing());
        assertFalse("the password is not kept on the phone", screen.prefs.contains("USERPWD"));

        // A new login with the old password gives null and one with the new password gives an
        // intent, which shows the change reached the server.
        assertNull(LoginActivityTest.logIn(LoginActivityTest.openLogin(), "liming", "pass1234"));
        assertNotNull(LoginActivityTest.logIn(LoginActivityTest.openLogin(), "liming", "newpass99"));
    }

    @Test
    public void aWrongOldPasswordGetsTheServersMessageAndChangesNothing() {
        ChangePwdActivity screen = openAs("liming", "pass1234");
        assertEquals("The current password is wrong.", submit(screen, "guess", "newpass99", "newpass99"));
        // The screen stays open for another try, and the original password still logs in.
        assertFalse(screen.isFinishing());
        assertNotNull(LoginActivityTest.logIn(LoginActivityTest.openLogin(), "liming", "pass1234"));
    }

    @Test
    public void aRefusedRequestShowsTheServersMessageAndClosesTheProgressDialog() {
        // Because no login runs first, the request carries no known member. The server's refusal
        // text must still reach the toast, and the dialog must be dismissed, not left spinning.
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class).setup().get(); // no one logged in
        assertEquals("Unknown member.", submit(screen, "pass1234", "newpass99", "newpass99"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        assertFalse(screen.isFinishing());
    }

    @Test
    public void checkInputWantsAllThreeFieldsAndAMatch() {
        ChangePwdActivity screen = openAs("liming", "pass1234");
        // The first empty field wins, in the order old, new, confirm, so the all-empty row reports
        // the old field. The match is exact and case-sensitive (newpass99 against Newpass99), and
        // an empty expected message means the input is accepted.
        String[][] cases = { // old, new, confirm, message
                {"", "", "", screen.getString(R.string.tag_old_pwd_empty)},
                {"", "newpass99", "newpass99", screen.getString(R.string.tag_old_pwd_empty)},
                {"pass1234", "", "newpass99", screen.getString(R.string.tag_new_pwd_empty)},
                {"pass1234", "newpass99", "", screen.getString(R.string.tag_confirm_pwd_empty)},
                {"pass1234", "newpass99", "newpass98", screen.getString(R.string.tag_pwd_not_match)},
                {"pass1234", "newpass99", "Newpass99", screen.getString(R.string.tag_pwd_not_match)},
                {"pass1234", "newpass99", "newpass99", ""},
                {"pass1234", "pass1234", "pass1234", ""}}; // the same password again is allowed
        for (String[] c : cases) {
            screen.oldPwdInput.setText(c[0]);
            screen.newPwdInput.setText(c[1]);
            screen.confirmPwdInput.setText(c[2]);
            // checkInput is static and takes the screen, so it is called directly, with no click
            // and no request.
            assertEquals(String.join(" / ", c[0], c[1], c[2]), c[3], ChangePwdActivity.checkInput(screen));
        }
        // A mismatch at submit toasts checkInput's own message, which shows the button runs the
        // same check before it sends anything.
        screen.newPwdInput.setText("other");
        screen.findViewById(R.id.changpwd_submit_button).performClick();
        assertEquals(screen.getString(R.string.tag_pwd_not_match), ShadowToast.getTextOfLatestToast());
    }
}
