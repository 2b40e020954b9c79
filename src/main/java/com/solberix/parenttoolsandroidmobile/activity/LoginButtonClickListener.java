/*
 * When validateInput returns an empty string, disables the login button, builds a
 * RequestLoginModel and sends it through the activity's shared params map. Otherwise it shows the
 * validation text as a toast.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.os.Build;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.model.RequestLoginModel;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

final class LoginButtonClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if ("".equals(activity.validateInput())) {
            // Disabling the button first blocks repeat taps from sending a second request while it
            // stays disabled.
            activity.loginButton.setEnabled(false);
            // Username and password pass through StringUtils.encode. The model also carries the OS
            // release, the manufacturer and a screen size string such as 1080x1920, built from
            // width and height.
            RequestLoginModel model = new RequestLoginModel(StringUtils.encode(activity.usernameEdit
                    .getText().toString()), StringUtils.encode(activity.passwordEdit.getText()
                    .toString()), "0", "Android",
                    Build.VERSION.RELEASE, Build.MANUFACTURER,
                    "phone", activity.screenWidth + "x" + activity.screenHeight,
                    activity.versionName);
            activity.params.put("MODEL_KEY", model);
            activity.params.put("TASKKEY", 16);
            activity.sendRequest();
        } else {
            activity.showToast(activity.validateInput());
        }
    }
}
