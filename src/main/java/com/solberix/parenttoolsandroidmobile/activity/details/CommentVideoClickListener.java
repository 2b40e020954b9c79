package com.solberix.parenttoolsandroidmobile.activity.details;

import android.content.Intent;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.activity.VideoViewActivity;

/** 视频播放事件 */
final class CommentVideoClickListener implements View.OnClickListener {
	final RecordWorkDetailsCommentActivity _instance;
	
	CommentVideoClickListener(RecordWorkDetailsCommentActivity pThis){
		this._instance = pThis;
	}

	@Override
	public void onClick(View v) {
		// Opens the video viewer with taskVideoUrl as the "url" extra. CommentLoadTask stores the
		// task file URL there for media type "2".
		Intent intent = new Intent(_instance.getApplicationContext(), VideoViewActivity.class);
		intent.putExtra("url", _instance.taskVideoUrl);
		_instance.startActivity(intent);
	}
}
