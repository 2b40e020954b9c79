/*
 * Tests the forgotten-password screen, opened from the login screen with whatever user name was
 * typed there. With a name, the name is shown as text and the name field is hidden. With none, the
 * field is shown and must be filled. submit waits for a toast carrying the outcome; success and
 * cancel close the screen, and a refusal keeps it open. validateInput checks the address first and
 * the name second, and its message stops a submit before anything is sent.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    @Before
    public void standInUp() {
        Seed.fresh();
    }

    /** Types the user name (may be empty) on the login screen and taps "forgot password". */
    private static FindPwdActivity openFromLogin(String user) {
        LoginActivity login = LoginActivityTest.openLogin();
        login.usernameEdit.setText(user);
        login.findViewById(R.id.label_forget_pwd).performClick();
        // The typed name travels in this intent, and it decides whether the screen shows the name
        // as text or asks for it.
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
    }

    private static String submit(FindPwdActivity screen, String email) {
        // Reset so that the wait ends on the reply to this submit.
        ShadowToast.reset();
        screen.contactEdit.setText(email);
        screen.findViewById(R.id.find_pwd_submit_button).performClick();
        Waits.until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aKnownUserAndAddressGetTheMailAndTheScreenCloses() {
        FindPwdActivity screen = openFromLogin("liming");
        assertEquals("liming", ((TextView) screen.findViewById(R.id.find_pwd_user_text)).getText().toString());
        assertEquals(View.GONE, screen.userEdit.getVisibility());

        // Success toasts the app's own find_pwd_msg string, while the refusal below shows the
        // server's sentence.
        assertEquals(screen.getString(R.string.find_pwd_msg), submit(screen, "liming@example.com"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAddressOfSomeoneElseGetsTheServersMessageAndTheScreenStays() {
        FindPwdActivity screen = openFromLogin("");
        assertEquals(View.VISIBLE, screen.userEdit.getVisibility());
        screen.userEdit.setText("liming");
        assertEquals("The user name and the e-mail address do not belong together.",
                submit(screen, "wangfang@example.com"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancelClosesTheScreen() {
        FindPwdActivity screen = openFromLogin("");
        screen.findViewById(R.id.find_pwd_cancel_button).performClick();
        // The toast is there right after the click, so cancel needs no wait.
        assertEquals(screen.getString(R.string.find_pwd_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void validateInputWantsAnAddressThenAUserName() {
        FindPwdActivity typed = openFromLogin("");
        String invalid = typed.getString(R.string.email_invalid_msg);
        String noUser = typed.getString(R.string.find_pwd_username_empty);
        String[][] cases = { // user name typed here, e-mail, message
                {"", "", invalid}, {"liming", "liming@", invalid}, {"liming", "liming example.com", invalid},
                {"", "liming@example.com", noUser}, {"liming", " liming@example.com ", invalid},
                {"liming", "liming@example.com", ""}};
        for (String[] c : cases) {
            typed.userEdit.setText(c[0]);
            typed.contactEdit.setText(c[1]);
            assertEquals("user '" + c[0] + "', e-mail '" + c[1] + "'", c[2], typed.validateInput());
        }
        typed.userEdit.setText("");
        typed.contactEdit.setText("x@");
        typed.findViewById(R.id.find_pwd_submit_button).performClick();
        assertEquals(invalid, ShadowToast.getTextOfLatestToast()); // and nothing is sent

        // With the name given, only the address is checked: liming@example is still invalid, and
        // the full address passes.
        FindPwdActivity given = openFromLogin("liming"); // the name comes from the login screen
        given.contactEdit.setText("liming@example");
        assertEquals(invalid, given.validateInput());
        given.contactEdit.setText("liming@example.com");
        assertEquals("", given.validateInput());
    }
}
