/*
 * Tests the home screen after login: the dialog that asks a member without an e-mail address to
 * bind one, its log-out button, the menu rows and the back key. zhaolei starts without an address
 * and liming with one, which decides whether the dialog appears. bind types into the dialog and
 * taps OK, then either reads the local validation toast at once or waits for the server's answer.
 * A later fresh login shows what address the server stored.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.Waits;
import com.solberix.parenttoolsandroidmobile.model.UserInfoResultModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** No test here destroys HomeActivity or presses back twice: both end the process (System.exit). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void standInUp() {
        Seed.fresh();
    }

    /** Types the address into the e-mail dialog and taps its OK button; returns the toast. */
    private static String bind(HomeActivity home, String email, boolean waitForServer) {
        ShadowToast.reset();
        home.emailEdit.setText(email);
        home.emailDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so a local validation toast already exists when
        // no server wait follows.
        shadowOf(Looper.getMainLooper()).idle();
        if (waitForServer) {
            Waits.until(() -> ShadowToast.getLatestToast() != null);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the user sees: the dialog's window is on the screen (isShowing is bent by the screen's own code). */
    private static boolean onScreen(AlertDialog dialog) {
        // A dismissed dialog's decor view is detached from the window, so this follows what is
        // actually on screen.
        return dialog.getWindow().getDecorView().isAttachedToWindow();
    }

    @Test
    public void aMemberWithoutAnAddressBindsOneInTheDialog() {
        HomeActivity home = LoginActivityTest.logInAs("zhaolei", "lei2468");
        AlertDialog dialog = home.emailDialog;
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.login_email_hint_title), shadowOf(dialog).getTitle().toString());

        // A malformed address is caught on the phone: the toast comes without any server wait, and
        // the dialog stays up.
        assertEquals(home.getString(R.string.email_invalid_msg), bind(home, "zhaolei@", false));
        assertTrue("the dialog stays", onScreen(dialog));

        // An address that belongs to another member is refused with check_email_failed, and the
        // dialog is shown again for another try.
        assertEquals(home.getString(R.string.check_email_failed), bind(home, "wangfang@example.com", true));
        assertTrue("the dialog comes back", dialog.isShowing());

        assertEquals("Your e-mail address is saved.", bind(home, "zhaolei@example.com", true));
        assertFalse(onScreen(dialog));
        // The login's intent carries the member in its MODEL extra as the server now has it,
        // including the saved address.
        UserInfoResultModel stored = (UserInfoResultModel) LoginActivityTest
                .logIn(LoginActivityTest.openLogin(), "zhaolei", "lei2468").getSerializableExtra("MODEL");
        assertEquals("zhaolei@example.com", stored.memEmail);
    }

    @Test
    public void logOutInTheDialogClosesIt() {
        HomeActivity home = LoginActivityTest.logInAs("zhaolei", "lei2468");
        home.emailDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Log out takes the dialog off the screen.
        assertFalse(onScreen(home.emailDialog));
    }

    @Test
    public void theMenuOpensHomeworkResourcesAndSettingsAndOneBackOnlyWarns() {
        HomeActivity home = LoginActivityTest.logInAs("liming", "pass1234");
        assertFalse("liming has an address: no dialog", home.emailDialog.isShowing());

        home.findViewById(R.id.home_menu_1_layout).performClick();
        assertEquals(HomeworkListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.home_menu_2_layout).performClick();
        Intent resources = shadowOf(home).getNextStartedActivity();
        assertEquals(ResourceActivity.class.getName(), resources.getComponent().getClassName());
        ResourceActivity resource = Robolectric.buildActivity(ResourceActivity.class, resources).setup().get();
        assertEquals("Sunrise Primary School",
                ((TextView) resource.findViewById(R.id.home_text_school_name)).getText().toString());

        home.findViewById(R.id.home_action_button).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        for (int press = 0; press < 2; press++) { // two presses, 2 s apart: each only warns
            ShadowToast.reset();
            // dispatchKeyEvent returns true, so the screen handles back itself and does not let
            // the activity finish.
            assertTrue(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals(home.getString(R.string.double_click_exit_toaster), ShadowToast.getTextOfLatestToast());
            assertFalse(home.isFinishing());
            // Moving the looper clock on 2 s puts the next press outside the window in which a
            // second press would exit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // The three intents started above were each taken with getNextStartedActivity, so anything
        // still queued here would have come from the back presses.
        assertNull("and nothing else opened", shadowOf(home).getNextStartedActivity());
    }
}
