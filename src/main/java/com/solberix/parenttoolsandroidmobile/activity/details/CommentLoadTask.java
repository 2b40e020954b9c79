/*
 * Loads work details in the background for the comment screen and writes them into the activity's
 * fields and views. doInBackground only sends the request, while onPreExecute and onPostExecute
 * run on the UI thread and show and dismiss the activity's loading dialog around it. The result
 * array carries the details model at index 0, an error message at 1 and a date string at 2. On
 * success it stores task, work and first-review data in the activity, sets up the task attachment
 * by media type and ends on the comment tab.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;
import com.solberix.parenttoolsandroidmobile.network.RequestApi;
import com.solberix.parenttoolsandroidmobile.util.PlayerController;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

import java.util.HashMap;

final class CommentLoadTask extends
		AsyncTask<HashMap<String, Object>, Void, Object[]> {
	
	final RecordWorkDetailsCommentActivity _instance;
	
	CommentLoadTask(RecordWorkDetailsCommentActivity pThis){
		this._instance = pThis;
	}

	@Override
	protected Object[] doInBackground(HashMap<String, Object>... params) {
		// Only the first map is sent, so at least one must be passed to execute. This runs off the
		// UI thread, which is why no views are touched here.
		return RequestApi.getWorkDetail(params[0]);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		_instance.loadingDialog.setMessage(_instance.getString(R.string.loading));
		_instance.loadingDialog.show();
	}

	@Override
	protected void onPostExecute(Object[] result) {
		super.onPostExecute(result);
		// The dialog is dismissed and the comment tab checked before any branch, so both also
		// happen on an error or a null result.
		_instance.loadingDialog.dismiss();
		_instance.commentTab.setChecked(true);
		if (result != null) {
			// An error message wins over a model: it is toasted and no activity field changes,
			// even if index 0 holds data.
			if (result[1] != null) {
				Toast.makeText(_instance.getApplicationContext(),
						(String) result[1], Toast.LENGTH_LONG).show();
			} else if (result[0] != null) {
				WorkDetailsResultModel model;
				// Stays empty when no server date arrives. No submit date sorts before an empty
				// string, so markReleased is then not called.
				String currentDate = "";
				if (result[2] != null) {
					currentDate = (String) result[2];
				}
				model = (WorkDetailsResultModel) result[0];
				if (model != null) {
					_instance.workDetails = model;
					_instance.completeDate = model.taskCompleteDate;
					_instance.tabGroup.check(R.id.comment_tab);

					// String order stands in for date order, so both values must share one
					// zero-padded layout, such as yyyy-MM-dd HH:mm:ss, for this test to mark the
					// task as overdue correctly.
					if (_instance.completeDate.compareTo(currentDate) < 0) {
						// 已过期
						RecordWorkDetailsCommentActivity.markReleased(_instance);
					}

					_instance.headerText.setText(RecordWorkDetailsCommentActivity.formatDate(model.workUpdateDate, "yyyy-MM-dd HH:mm:ss",
							"dd/M HH:mm")
							+ "");
					_instance.subHeaderText.setText(R.string.comment_submited_tip);
					_instance.taskTextView.setText(model.taskText + "");

					_instance.workMediaType = model.taskType;

					_instance.taskId = model.taskId;
					_instance.praiseNum = model.praiseCount;
					_instance.taskType = model.taskType;
					// 取workAttachs中的数据
					if (model.workAttachs != null
							&& model.workAttachs.size() > 0) {
						// Only the first work attachment and the first review are used. The user
						// id from preferences goes into each file URL, and "" is passed when none
						// is stored.
						_instance.workUrl = StringUtils.getFileUrl(
								model.workAttachs.get(0).fileURL,
								_instance.prefs.getString("USERID", ""));
					}
					// 取workReviews的数据
					if (model.workReviews != null
							&& model.workReviews.size() > 0) {
							_instance.commentUrl = StringUtils.getFileUrl(
									model.workReviews.get(0).attachFileURL,
									_instance.prefs.getString("USERID", ""));
						_instance.commentText = model.workReviews.get(0).reviewText;
						_instance.commentDate = model.workReviews.get(0).reviewCreateDate;
						_instance.commentMediaType = model.workReviews.get(0).reviewAttachMediaType;
					}
					// This branches on taskMediaType, which this task does not set: "0" audio, "1"
					// image, "2" video. A matching type with no task attachment hides the media
					// panel, and null or any other value leaves the panel unchanged.
					if (_instance.taskMediaType != null) {
						if (_instance.taskMediaType.equals("0")) {
							if (model.taskAttachs != null
									&& model.taskAttachs.size() > 0) {
								_instance.taskAudioUrl = StringUtils.getFileUrl(
										model.taskAttachs.get(0).fileURL,
										_instance.prefs.getString("USERID", ""));
								if (StringUtils.isNotEmpty(_instance.taskAudioUrl)) {
									// Built on the screen's shared MediaPlayer and kept in the
									// static field that CommentAudioClickListener toggles.
									RecordWorkDetailsCommentActivity.player = new PlayerController(_instance, _instance.mediaPlayer, _instance.progressBar, _instance.taskAudioUrl);
									RecordWorkDetailsCommentActivity.player.loadSource();
								}
							} else {
								_instance.mediaPanel.setVisibility(View.GONE);
							}
						} else if (_instance.taskMediaType.equals("1")) {
							if (model.taskAttachs != null
									&& model.taskAttachs.size() > 0) {
								_instance.imageLoader.display(
										StringUtils.getFileUrl(
												model.taskAttachs.get(0).fileURL,
												_instance.prefs.getString("USERID", "")),
												_instance.thumbnailView);
							} else {
								_instance.mediaPanel.setVisibility(View.GONE);
							}
						} else if (_instance.taskMediaType.equals("2")) {
							if (model.taskAttachs != null
									&& model.taskAttachs.size() > 0) {
								_instance.taskVideoUrl = StringUtils.getFileUrl(
										model.taskAttachs.get(0).fileURL,
										_instance.prefs.getString("USERID", ""));
							} else {
								_instance.mediaPanel.setVisibility(View.GONE);
							}
						}
					}
					// The comment tab is checked again and shown only after every field above is
					// stored.
					_instance.commentTab.setChecked(true);
					RecordWorkDetailsCommentActivity.showCommentTab(_instance);
				}
			}
		}
	}
}
