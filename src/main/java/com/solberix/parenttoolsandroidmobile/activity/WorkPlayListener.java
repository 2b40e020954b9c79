/*
 * Plays back a DoRecordWorkAgainActivity's submitted work by its workMediaType: blank or image
 * type 1 does nothing, type 2 opens VideoViewActivity with workUrl, and type 0 toggles the owner
 * class's static audio player.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Intent;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsCommentActivity;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

final class WorkPlayListener implements View.OnClickListener {

    private final DoRecordWorkAgainActivity owner;
    
    WorkPlayListener(DoRecordWorkAgainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if(!StringUtils.isBlank(owner.workMediaType) && !"1".equals(owner.workMediaType)) {
            Intent intent = new Intent();
            if("0".equals(owner.workMediaType)) {
                // Toggling happens only when none of the static players of TeacherCommentActivity,
                // AccountRecordActivity and RecordWorkDetailsCommentActivity is active, so this
                // click does not start a second clip while one of them plays; a null player counts
                // as idle.
                if(TeacherCommentActivity.commentPlayer == null || (!TeacherCommentActivity.commentPlayer.isActive())) {
                    if(AccountRecordActivity.player == null || (!AccountRecordActivity.player.isActive())) {
                        if(RecordWorkDetailsCommentActivity.player == null || (!RecordWorkDetailsCommentActivity.player.isActive())) {
                            if(DoRecordWorkAgainActivity.player != null){
                                DoRecordWorkAgainActivity.player.togglePlayback();
                            }
                        }
                    }
                }
            } else if("2".equals(owner.workMediaType)) {
                intent.setClass(owner.getApplicationContext(), VideoViewActivity.class);
                intent.putExtra("url", owner.workUrl);
                owner.startActivity(intent);
            }
        }
    }

}
