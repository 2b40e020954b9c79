/*
 * Main screen after login that shows the member's details from the UserInfoResultModel passed as
 * the "MODEL" extra and opens the other sections through click listeners. When the member has no
 * email, a dialog with an EditText asks for one. Its positive button is expected to start an
 * email-check task, whose result in onTaskResult chains into an email-save task using the same
 * params map and sendEmailRequest. The dialog is shown again after a failed check or save. Leaving
 * the screen clears stored credentials and exits the app, and the back key needs two presses.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.CheckEmailResultModel;
import com.solberix.parenttoolsandroidmobile.model.EmailResultModel;
import com.solberix.parenttoolsandroidmobile.model.RequestEmailModel;
import com.solberix.parenttoolsandroidmobile.model.UserInfoResultModel;
import com.solberix.parenttoolsandroidmobile.util.StringUtils;

import java.lang.reflect.Field;

public class HomeActivity extends BaseActivity {
	
	private Button actionButton;
	private TextView memberNameText;
	private TextView schoolNameText;
	private TextView classNameText;
	private TextView memberNumberText;
	private LinearLayout firstMenuLayout;
	private LinearLayout secondMenuLayout;
	private ImageView avatarImage;
	
	private ProgressDialog progressDialog;
	
	UserInfoResultModel userInfo;
	
	/**
	 * Set by the first back press; while true, the next back press leaves the screen.
	 */
	boolean exitPending;
	
	/**
	 * Receives the delayed message posted by onKeyDown after the first back press.
	 */
	private Handler handler = new HomeMessageHandler(this);
	
	AlertDialog emailDialog;
	EditText emailEdit;

	/**
	 * Sets the dialog's private mShowing field to true through reflection.
	 */
	static void allowDialogClose(AlertDialog dialog) {
		try {
			// The field is looked up on the direct superclass of the dialog's runtime class. Any
			// reflection failure is caught and only printed, so the dialog's state stays as it
			// was.
			Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			declaredField.setAccessible(true);
			declaredField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void resetExitPending() {
		exitPending = false;
	}
	
	/**
	 * Sets the dialog's private mShowing field to false through reflection.
	 */
	static void keepDialogOpen(AlertDialog dialog) {
		try {
			// Same lookup as allowDialogClose, but it writes false. Failures are printed and
			// otherwise ignored.
			Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			declaredField.setAccessible(true);
			declaredField.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void showEmailInvalidToast() {
		showToastRes(R.string.email_invalid_msg);
	}
	
	@Override
	protected final void retry() {
		
	}
	
	@Override
	protected final void onTaskResult(Object[] results) {
		// The progress dialog is dismissed before any result is checked.
		if( progressDialog != null ){
			progressDialog.dismiss();
		}
		
		// An error string in results[1] wins over any model; the two result types are told apart
		// by their runtime class, not by a flag.
		if (results[1] != null) {
			showToast((String) results[1]);
		} 
		else if (results[0] != null) {
			if( results[0] instanceof CheckEmailResultModel ){
				CheckEmailResultModel result = (CheckEmailResultModel)results[0];
				if( result != null ){
					// A check code of "0" lets the email be saved. The typed address is read again
					// from emailEdit, and the save request is sent right away.
					if( "0".equals(result.result) ){
						// The member id comes from the "USERID" preference stored at login; it
						// falls back to "" if that preference is missing.
						RequestEmailModel model = new RequestEmailModel(prefs.getString("USERID", ""), emailEdit.getText().toString());
						params.put("MODEL_KEY", model);
						params.put("TASKKEY", 19);
						sendEmailRequest();
					}else{
						showToastRes(R.string.check_email_failed);
						emailDialog.show();
					}
					
				}
			}else if( results[0] instanceof EmailResultModel ){
				EmailResultModel result = (EmailResultModel)results[0];
				if( result != null ){
					// Any save code other than "1" shows the dialog again. The server message is
					// shown either way.
					if( !result.result.equals("1") )//not success
						emailDialog.show();
					showToast( result.msg );
				}
			}
			
		}
	}

	/**
	 * The send is skipped, and no dialog is shown, when checkNetwork reports no connection.
	 */
	protected final void sendEmailRequest() {
		if (checkNetwork()) {
			progressDialog.setMessage(getString(R.string.dialog_loading_msg));
			progressDialog.show();
			executeTask(getApplicationContext(), params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		
		actionButton = (Button)findViewById(R.id.home_action_button);
		memberNameText = (TextView)findViewById(R.id.home_text_name);
		schoolNameText = (TextView)findViewById(R.id.home_text_school_name);
		classNameText = (TextView)findViewById(R.id.home_text_class_name);
		avatarImage = (ImageView)findViewById(R.id.home_image_avatar);
		memberNumberText = (TextView)findViewById(R.id.home_text_member_number);
		
		secondMenuLayout = (LinearLayout)findViewById(R.id.home_menu_2_layout);
		firstMenuLayout = (LinearLayout)findViewById(R.id.home_menu_1_layout);
		
		progressDialog = new ProgressDialog(this);
		
		// The EditText is created in code and embedded in the dialog. Listeners read the address
		// from this field.
		emailEdit = new EditText(this);
		emailDialog = new AlertDialog.Builder(this)
				.setIcon(null)
				.setTitle(R.string.login_email_hint_title)
				.setMessage(R.string.login_email_hint_message)
				.setView(emailEdit)
				.setNegativeButton(R.string.home_logout,
						new HomeDialogClickListener(this))
				.setPositiveButton(R.string.login_hint_btn,
						new HomeEmailCheckClickListener(this)).create();
		
		// The caller must supply this extra; the member fields are read from it right away.
		userInfo = (UserInfoResultModel)getIntent().getSerializableExtra("MODEL");
		
		memberNameText.setText( userInfo.memNameCN );
		schoolNameText.setText( userInfo.schNameCN );
		classNameText.setText( userInfo.clsName );
		memberNumberText.setText( new StringBuilder(getString(R.string.home_id_hint)).append(" : ").append(userInfo.memNumber).toString() );
		// The email prompt only appears when the member has no stored email.
		if( StringUtils.isEmpty(userInfo.memEmail) ){
			emailDialog.show();
		}
		
		//set the listener 
		actionButton.setOnClickListener( new HomeSettingClickListener(this));
		firstMenuLayout.setOnClickListener( new HomeHomeworkClickListener(this));
		secondMenuLayout.setOnClickListener( new HomeResourceClickListener(this));
	}
	
	
	@Override
	protected void onDestroy() {
		// Logging out clears the stored id and password every time. The username is kept only when
		// auto-login is on, so the login screen can fill it in again.
		prefsEditor.putString("USERID", "");
		prefsEditor.putString("USERPWD", "");
		//exit without autologin,clear the username
		if( !prefs.getBoolean("AUTOLOGIN", false) ){
			prefsEditor.putString("USERNAME", "");
		}
		prefsEditor.commit();
		// After committing the preferences, the screen closes and app.exitApp is called before the
		// framework's own teardown runs.
		finish();
		app.exitApp();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back presses are consumed here (the method returns true); other keys go to the default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(!exitPending){
				exitPending = true;
				Toast.makeText(getApplicationContext(), getString(R.string.double_click_exit_toaster), Toast.LENGTH_SHORT).show();
				// The first press shows a hint and posts message 0 two seconds later. A second
				// press before exitPending is reset calls onBackPressed.
				handler.sendEmptyMessageDelayed(0, 2000);
			}else{
				this.onBackPressed();
			}
		}else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}
	
	
}
