/*
 * Opens the password-recovery screen from login, passing whatever is typed in the username field
 * under the USERNAME extra, even when it is empty.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

final class LoginFindPwdClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    LoginFindPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), FindPwdActivity.class);
        intent.putExtra("USERNAME", this.activity.usernameEdit.getText().toString());
        activity.startActivity(intent);
    }
}
