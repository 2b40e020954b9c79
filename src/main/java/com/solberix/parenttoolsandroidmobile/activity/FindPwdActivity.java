/*
 * Password-recovery screen that sends a username and a contact email to the server and closes once
 * the server confirms. onCreate reads an optional "USERNAME" extra and picks between two layouts:
 * if the name is present it is shown as fixed text, otherwise the user must type it. The submit
 * listener is expected to call validateInput and then submitFindPwd, which fills the inherited
 * params map and runs the shared background task. The outcome comes back through onTaskResult,
 * where results[1] carries an error string and results[0] a FindPwdResultModel.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.FindPwdResultModel;
import com.solberix.parenttoolsandroidmobile.model.RequestFindPwdModel;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

public class FindPwdActivity extends BaseActivity {

	private Button submitButton;
	private Button cancelButton;
	private TextView usernameText;
	EditText userEdit; 
	EditText contactEdit;
	
	ProgressDialog progressDialog;
	/**
	 * Username passed in by the caller; when it is non-empty, the username field is hidden and
	 * this value is used instead of the typed text.
	 */
	String username;
	
	void showFindPwdTip(){
		showToastRes(R.string.find_pwd_tip);
	}
	
	/**
	 * Returns the error message for the current input, or "" when it is valid.
	 */
	String validateInput(){
		String error = "";
		// With a known username only the email is checked; e.g. username "amy" and contact "x"
		// gives the email error, and the username field is never looked at.
		if(StringUtils.isNotEmpty(username)){
			if(!StringUtils.isEmail(contactEdit.getText().toString())){
				error = getString(R.string.email_invalid_msg);
			}
		}else if(!StringUtils.isEmail(contactEdit.getText().toString())){
			error = getString(R.string.email_invalid_msg);
		}else if(StringUtils.isEmpty(userEdit.getText().toString())){
			error = getString(R.string.find_pwd_username_empty);
		}
		return error;
	}
	
	void submitFindPwd(){
		// The request source follows the same rule as validateInput: the intent username wins over
		// whatever is in the hidden edit field.
		RequestFindPwdModel model = StringUtils.isNotEmpty(username)
				? new RequestFindPwdModel(username, contactEdit.getText().toString())
				: new RequestFindPwdModel(userEdit.getText().toString(), contactEdit.getText().toString());
		// The request goes through the inherited params map; MODEL_KEY and TASKKEY are overwritten
		// on each submit.
		params.put("MODEL_KEY", model);
		params.put("TASKKEY", 34);
		// When checkNetwork reports no network, nothing is sent and the progress dialog is not
		// shown.
		if(checkNetwork()){
			progressDialog.setMessage(getString(R.string.dialog_loading_msg));
			progressDialog.show();
			executeTask(getApplicationContext(), params);
		}
	}
	
	@Override
	protected final void retry() {
		
	}
	
	@Override
	protected final void onTaskResult(Object[] results) {
		// The dialog is dismissed before the null check, so it closes even when no results arrive.
		progressDialog.dismiss();
		if( results != null ){
			// An error string in results[1] takes priority over any model in results[0].
			if( results[1] != null ){
				showToast((String)results[1]);
			}
			else if( results[0] != null ){
				FindPwdResultModel result = (FindPwdResultModel)results[0];
				if( result != null ){
					// Only a result code of "2" counts as success; any other code shows the
					// server's message and keeps the screen open so the user can retry.
					if( "2".equals(result.result)){
						showToastRes(R.string.find_pwd_msg);
						finish();
					}
					else{
						showToast( result.msg );
					}
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.find_pwd_layout);
		
		userEdit = (EditText)findViewById(R.id.find_pwd_user_edit);
		contactEdit = (EditText)findViewById(R.id.find_pwd_contact_edit);
		usernameText = (TextView)findViewById(R.id.find_pwd_user_text);
		
		submitButton = (Button)findViewById(R.id.find_pwd_submit_button);
		cancelButton = (Button)findViewById(R.id.find_pwd_cancel_button);
		
		progressDialog = new ProgressDialog(this);
		
		username = getIntent().getStringExtra("USERNAME");
		if(StringUtils.isNotEmpty(username)){
			userEdit.setVisibility(View.GONE);
			// The intent extra is read again here; it holds the same value as username.
			usernameText.setText(getIntent().getStringExtra("USERNAME"));
		}else{
			usernameText.setVisibility(View.GONE);
		}
		
		cancelButton.setOnClickListener(new FindPwdCloseClickListener(this));
		submitButton.setOnClickListener(new FindPwdSubmitClickListener(this));
		
	}
	
}
