package com.solberix.parenttoolsandroidmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.solberix.parenttoolsandroidmobile.R;

import android.content.Intent;
import android.widget.TextView;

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
public class LoginActivityTest {

    @Before
    public void standInUp() {
        Seed.fresh();
    }

    /** Opens the launcher screen and waits for its version check to end. */
    public static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Waits.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    public static Intent logIn(LoginActivity login, String user, String password) {
        login.usernameEdit.setText(user);
        login.passwordEdit.setText(password);
        login.loginButton.performClick();
        Waits.until(() -> ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void goodCredentialsOpenTheMembersHome() {
        Intent home = logIn(openLogin(), "liming", "pass1234");
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("Li Ming", ((TextView) screen.findViewById(R.id.home_text_name)).getText().toString());
        assertEquals("Sunrise Primary School", ((TextView) screen.findViewById(R.id.home_text_school_name)).getText().toString());
        assertEquals("Class 3-2", ((TextView) screen.findViewById(R.id.home_text_class_name)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        assertNull(logIn(openLogin(), "liming", "wrong"));
        assertEquals("The user name or the password is wrong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyUserNameShowsTheValidationMessage() {
        LoginActivity login = openLogin();
        assertNotNull(login.findViewById(R.id.form_layout));
        login.passwordEdit.setText("secret");
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.username_empty_msg), ShadowToast.getTextOfLatestToast());
    }
}
