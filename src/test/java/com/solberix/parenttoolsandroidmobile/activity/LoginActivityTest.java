package com.solberix.parenttoolsandroidmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.solberix.parenttoolsandroidmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyUserNameShowsTheValidationMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(login.findViewById(R.id.form_layout));
        login.passwordEdit.setText("secret");
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.username_empty_msg), ShadowToast.getTextOfLatestToast());
    }
}
