/*
 * Restarts capture in DoVideoWorkActivity on click, then hides the idle layout and the title bar
 * so only the recording view stays visible.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.view.View;

final class ResetVideoListener implements View.OnClickListener {

    private final DoVideoWorkActivity owner;
    
    ResetVideoListener(DoVideoWorkActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.startRecording();
        owner.idleLayout.setVisibility(View.GONE);
        owner.titleBar.setVisiable(View.GONE);
    }

}
