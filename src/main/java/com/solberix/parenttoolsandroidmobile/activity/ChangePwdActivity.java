/*
 * Changes the signed-in user's password. onCreate shows the stored USERNAME and wires the submit
 * and close listeners. checkInput validates the three fields. submit shows a progress dialog and
 * runs the background task with the shared params. onTaskResult closes the dialog and reports
 * either the error text or the server message. A successful result removes the stored password
 * from preferences and finishes the screen.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.ChangePwdResultModel;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

public class ChangePwdActivity extends BaseActivity {
	private TitleBar titleBar;
	private TextView usernameText;
	EditText oldPwdInput;
	EditText newPwdInput;
	EditText confirmPwdInput;
	private Button submitButton;
	private ProgressDialog progressDialog;

	/**
	 * 校验输入，返回第一条错误提示；输入无误时返回空字符串
	 */
	static String checkInput(ChangePwdActivity activity) {
		// Checks run in order and stop at the first failure. With the old password filled, the new
		// one "a1" and the confirmation "a2", the first three pass and the mismatch message is
		// returned.
		String message = "";
		if (StringUtils.isEmpty(activity.oldPwdInput.getText().toString())) {
			message = activity.getString(R.string.tag_old_pwd_empty);
		} else if (StringUtils.isEmpty(activity.newPwdInput.getText().toString())) {
			message = activity.getString(R.string.tag_new_pwd_empty);
		} else if (StringUtils.isEmpty(activity.confirmPwdInput.getText().toString())) {
			message = activity.getString(R.string.tag_confirm_pwd_empty);
		} else if (!activity.confirmPwdInput.getText().toString()
				.equals(activity.newPwdInput.getText().toString())) {
			message = activity.getString(R.string.tag_pwd_not_match);
		}
		return message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
		titleBar = new TitleBar(ChangePwdActivity.this);
		oldPwdInput = (EditText) findViewById(R.id.changpwd_edit_old_pwd);
		newPwdInput = (EditText) findViewById(R.id.changpwd_edit_new_pwd);
		confirmPwdInput = (EditText) findViewById(R.id.changpwd_edit_confirm_pwd);
		submitButton = (Button) findViewById(R.id.changpwd_submit_button);
		usernameText = (TextView) findViewById(R.id.changepwd_username_text);
		progressDialog = new ProgressDialog(this);
		titleBar.getTitleText().setText(R.string.tag_change_pwd);
		usernameText.setText(getString(R.string.tag_username) + " : "
				+ prefs.getString("USERNAME", ""));
		titleBar.getLeftBtn().setOnClickListener(
				new ChangePwdCloseListener(this));
		submitButton.setOnClickListener(new ChangePwdSubmitListener(this));
	}

	@Override
	protected final void retry() {

	}

	@Override
	protected final void onTaskResult(Object[] result) {
		// result[1] carries an error text and takes priority. Only when it is null is result[0]
		// read as the server model.
		if (result[1] != null) {
			progressDialog.dismiss();
			showToast((String) result[1]);
		} else {
			progressDialog.dismiss();
			if (result[0] != null) {
				ChangePwdResultModel resultModel = (ChangePwdResultModel) result[0];
				if(resultModel != null) {
					showToast(resultModel.msg);
					// Any result code other than "0", including null, removes the saved USERPWD
					// and closes the screen.
					if(!"0".equals(resultModel.result)) {
						prefsEditor.remove("USERPWD");
						prefsEditor.commit();
						finish();
					}
				}
			}
		}
	}

	protected final void submit() {
		// Without network nothing is shown or sent, so the dialog never opens.
		if (checkNetwork()) {
			progressDialog.setMessage(getString(R.string.progressDialogMsg));
			progressDialog.show();
			executeTask(getApplicationContext(), params);
		}
	}
}
