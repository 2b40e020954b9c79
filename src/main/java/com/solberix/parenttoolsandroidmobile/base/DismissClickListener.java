/*
 * Click listener that does nothing; the alert dialog still closes after the button is clicked.
 */
package com.solberix.parenttoolsandroidmobile.base;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
