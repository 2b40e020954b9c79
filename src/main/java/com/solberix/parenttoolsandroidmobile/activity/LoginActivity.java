/*
 * Login screen that runs three background tasks in a fixed order through the shared params map and
 * one onTaskResult: a version check on start, then the login, then fetching the user's info. The
 * flags isCheckingVersion and isFetchingUserInfo tell onTaskResult which model type is in
 * results[0]. A newer server version is passed to updateHandler. A successful login stores the
 * user id in preferences and immediately requests the user info. The info result opens
 * HomeActivity and closes this screen. Download progress for updates is driven through
 * downloadHandler and the download dialog methods.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.CheckVersionResultModel;
import com.solberix.parenttoolsandroidmobile.model.LoginResultModel;
import com.solberix.parenttoolsandroidmobile.model.RequestCheckVersionModel;
import com.solberix.parenttoolsandroidmobile.model.RequestUserInfoModel;
import com.solberix.parenttoolsandroidmobile.model.UserInfoResultModel;
import com.solberix.parenttoolsandroidmobile.util.Logger;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

import java.io.File;

public class LoginActivity extends BaseActivity{

	Button loginButton;
	private TextView forgotPwdText;
	EditText usernameEdit;
	EditText passwordEdit;
	private CheckBox autoLoginCheck;
	
	private ProgressDialog loginDialog;
	private ProgressDialog checkDialog;
	/**
	 * True from each version-check send until a version result arrives. While it is set, every
	 * result is read as a version check.
	 */
	private boolean isCheckingVersion;
	/**
	 * Set when the user-info request is sent after a successful login. It is cleared when the info
	 * or an error comes back, so the next result is read as a login again.
	 */
	private boolean isFetchingUserInfo;
	private String loginMessage;
	
	private LinearLayout formLayout;
	
	public String versionName;
	
	public int screenWidth;
	public int screenHeight;
	
	/**
	 * Failed version checks counted across both null results and error results; it is never reset.
	 */
	private int checkCount;
	
	private Handler updateHandler = new LoginUpdateHandler(this);
	
	/**
	 * check version
	 */
	private void checkVersion(){
		if(checkNetwork()){
			checkDialog.setMessage(getString(R.string.check_version_text));
			checkDialog.setCancelable(false);
			checkDialog.show();
			
			isCheckingVersion = true;
			// Sent as the version-check request; onTaskResult branches on isCheckingVersion to
			// read the answer.
			RequestCheckVersionModel model = new RequestCheckVersionModel("0", "aPhone");
			params.put("MODEL_KEY", model);
			params.put("TASKKEY", 36);
			executeTask(getApplicationContext(), params);
		}
	}
	
	private void disableInputs(){
		loginButton.setEnabled(false);
		autoLoginCheck.setEnabled(false);
		forgotPwdText.setEnabled(false);
		usernameEdit.setEnabled(false);
		passwordEdit.setEnabled(false);
	}
	
	/**
	 * Returns the error message for the current input, or "" when it is valid.
	 */
	String validateInput(){
		String error = "";
		if(StringUtils.isEmpty(usernameEdit.getText().toString())){
			error = getString(R.string.username_empty_msg);
		}else if(StringUtils.isEmpty(passwordEdit.getText().toString())){
			error = getString(R.string.password_empty_msg);
		}
		return error;
	}
	
	@Override
	protected final void retry() {
		
	}
	@Override
	protected final void onTaskResult(Object[] results) {
		loginDialog.dismiss();
		loginButton.setEnabled(true);
		
		if( checkDialog.isShowing() ){
			checkDialog.show();
		}
		
		// A null result only matters during the version check: it counts as a failure and the
		// check is sent again.
		if( results == null ){
			if(isCheckingVersion){
				checkCount++;
				Logger.logError("-----------", "-----------------checkSum = " + checkCount);
				// On the 50th failure the check stops, the form inputs are disabled and the check
				// dialog closes, so login cannot start.
				if(checkCount >= 50){
					showToastRes(R.string.check_version_failed);
					disableInputs();
					checkDialog.dismiss();
				}else
					checkVersion();
			}
		} else{
			if (results[1] != null) {
				// An error during the version check is retried like a null result. On the 50th
				// failure the method returns before showing the error toast.
				if(isCheckingVersion){
					checkCount++;
					if(checkCount >= 50){
						showToastRes(R.string.check_version_failed);
						disableInputs();
						formLayout.setEnabled(false);
						checkDialog.dismiss();
						return;
					}
					checkVersion();
				}else
					isFetchingUserInfo = false;
				
				showToast((String) results[1]);
			} else if (results[0] != null) {
				// While the version check is pending, results[0] is a CheckVersionResultModel.
				if( isCheckingVersion ){
					CheckVersionResultModel result = (CheckVersionResultModel)results[0];
					if (result != null){
						isCheckingVersion = false;
						checkDialog.dismiss();
						// The update dialog is requested only when the server version compares
						// greater than the installed versionName; equal or lower versions go
						// straight on to the login form.
						if(StringUtils.compareVersions(result.appVersion, versionName) > 0){
		        			Message msg = new Message();
		        			msg.what = 1;
		        			Bundle b = new Bundle();
		        			b.putString("url", result.url);
		        			b.putString("updateInfo", result.text);
		        			b.putBoolean("isMust", result.isMust);
		        			msg.obj = b;

		        			// what = 1 with a Bundle of url, updateInfo and isMust is the message
		        			// the update handler receives.
		        			updateHandler.sendMessage(msg);
		        		}
					}else{
						checkVersion();
					}
				}else if( !isFetchingUserInfo ){
					LoginResultModel result = (LoginResultModel)results[0];
					if (result != null) {
						// The login result field is "0" on failure. Any other value is taken as
						// the user id, saved as "USERID" and used for the info request.
						if (!"0".equals(result.result)) {
							if (autoLoginCheck.isChecked())
								prefsEditor.putBoolean("AUTOLOGIN",true);
							else
								prefsEditor.putBoolean("AUTOLOGIN",false);
							prefsEditor.putString("USERNAME", usernameEdit.getText().toString());
							prefsEditor.putString("USERID",result.result);
							prefsEditor.remove("USERPWD");
							prefsEditor.commit();
							loginMessage = result.msg;

							String userId = result.result;
			
							// Set before sending, so the next result is read as a
							// UserInfoResultModel.
							isFetchingUserInfo = true;
							RequestUserInfoModel model = new RequestUserInfoModel(userId);
							params.put("MODEL_KEY", model);
							params.put("TASKKEY", 18);
							sendRequest();// get user info
			
						} else
							showToast(result.msg);
					}
				}else{
					// Cleared before the cast, so a later login attempt is handled as a login
					// again.
					isFetchingUserInfo = false;
					UserInfoResultModel result = (UserInfoResultModel)results[0];
					if(result != null){
						prefsEditor.putString("SCHOOLID", result.schId);
						prefsEditor.commit();
						
						showToast( loginMessage );
		
						// HomeActivity reads this model from the "MODEL" extra in its onCreate.
						Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
						intent.putExtra("MODEL", result);
						startActivity(intent);
						finish();
					}
					
				}
					

			}
		}
	}
	
	protected final void sendRequest() {
		if (checkNetwork()) {
			executeTask(getApplicationContext(), params);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		
		loginButton = (Button)findViewById(R.id.button_login);
		forgotPwdText = (TextView)findViewById(R.id.label_forget_pwd);
		usernameEdit = (EditText)findViewById(R.id.edit_username);
		passwordEdit = (EditText)findViewById(R.id.edit_password);
		autoLoginCheck = (CheckBox)findViewById(R.id.checkbox_auto_login);
		loginDialog = new ProgressDialog(this);
		checkDialog = new ProgressDialog(this);

		formLayout = (LinearLayout)findViewById(R.id.form_layout);
		
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		forgotPwdText.setOnClickListener(new LoginFindPwdClickListener(this));
		
		autoLoginCheck.setChecked(prefs.getBoolean("AUTOLOGIN", false));
		if(prefs.getBoolean("AUTOLOGIN", false)){
			usernameEdit.setText( prefs.getString("USERNAME", "") );
		}
		
		// Screen size is read once and kept in public fields.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
        try {
			// If the package lookup fails, versionName stays null and only the stack trace is
			// printed.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// The version check runs on every creation before the user can log in.
		checkVersion();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The process ends here, so the super call below runs only for keys other than back.
			System.exit(0);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	boolean mustUpdate;
	ProgressDialog downloadDialog;
	Handler downloadHandler = new LoginProgressHandler(this);

	/**
	 * Opens the downloaded package with the system installer and closes this screen.
	 */
	void installApk(File file){
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// The file is opened with the package-archive MIME type, so the system installer handles
		// it; this screen closes after the intent starts.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}
	
	void showDownloadErrorToast(){
		showToastRes(R.string.download_error_msg);
	}
	
	void showDownloadDialog(boolean isMust){
		// An existing dialog is reused and reset. If creating one throws, the method leaves it
		// null and shows nothing.
		if (downloadDialog == null) {
			try {
				downloadDialog = new ProgressDialog(this);
			} catch (Exception e) {
				// the dialog stays null and is not shown
			}
		}
		if (downloadDialog != null) {
			downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			downloadDialog.setMessage(getString(R.string.download_dialog_msg));
			downloadDialog.setIcon(R.drawable.download_icon);
			downloadDialog.setProgress(0);
			downloadDialog.setMax(100);
			downloadDialog.setIndeterminate(false);
			// For a required update the dialog cannot be cancelled, so the user cannot dismiss it
			// and keep using the old version.
			if (isMust) {
				downloadDialog.setCancelable(false);
			}
			downloadDialog.show();
		}
	}

	public final void dismissDownloadDialog() {
		if (downloadDialog != null) {
			downloadDialog.dismiss();
			// The field is cleared so the next showDownloadDialog builds a new dialog.
			downloadDialog = null;
		}
	}
}
