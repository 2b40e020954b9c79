/*
 * Finishes the DoVideoWorkActivity given at construction whenever the view it is attached to is
 * clicked, closing that screen.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class CloseVideoListener implements View.OnClickListener {

    private final DoVideoWorkActivity owner;
    
    CloseVideoListener(DoVideoWorkActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.finish();
    }

}
