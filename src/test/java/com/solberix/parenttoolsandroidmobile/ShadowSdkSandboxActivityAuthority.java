/*
 * A Robolectric shadow, switched on per test class through @Config(shadows = ...). It replaces the
 * static isSdkSandboxActivityIntent, so every intent is answered as an ordinary one.
 */
package com.solberix.parenttoolsandroidmobile;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's fix for ActivityGroup's child activities on SDK 35 (BUILD.md): no intent is a sandbox one. */
@Implements(SdkSandboxActivityAuthority.class)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
