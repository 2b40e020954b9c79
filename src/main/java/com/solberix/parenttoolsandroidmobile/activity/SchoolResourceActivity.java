/*
 * Shows the school's file resources in a WebView whose address is built from the stored "USERID"
 * and loaded only when a network is available. SchoolResourceWebClient is attached to watch page
 * events. parseWebViewResult turns a JSON string into the first WebViewResultModel it holds. No
 * background task is used, so onTaskResult does nothing.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.WebViewResultModel;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolResourceActivity extends BaseActivity {

	private WebView webView;
	
	private TitleBar titleBar;
	ProgressDialog progressDialog;
	
	@Override
	protected final void retry() {
		
	}
	
	@Override
	protected final void onTaskResult(Object[] results) {
		
	}
	
	final WebViewResultModel parseWebViewResult(String s){
		try {
			// The input must be a JSON object whose "param" field is a string holding a JSON array
			// of models.
			JSONObject jo = new JSONObject(s);
			String param = jo.getString("param");
			Gson g = new Gson();
			// The list type comes from WebViewResultListType so Gson can build the generic List of
			// WebViewResultModel.
			List<WebViewResultModel> models = g.fromJson(param, new WebViewResultListType().getType());
			// Only the first model is returned. An empty list, a missing "param" field or
			// malformed outer JSON all give null.
			if( models != null && models.size() > 0 ){
				return models.get(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.school_resource_layout);
		
		webView = (WebView)findViewById(R.id.web_view);
		titleBar = new TitleBar(this);
		progressDialog = new ProgressDialog(this);
		
		titleBar.getTitleText().setText(R.string.school_resource_title_text);
		titleBar.getLeftBtn().setOnClickListener(new SchoolResourceCloseClickListener(this));
		
		progressDialog.setMessage(getString(R.string.dialog_loading_msg));
		
		
		WebSettings settings = webView.getSettings();
		// Caching is off, so each visit loads fresh content from the server.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAppCacheEnabled(false);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginsEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		// With no network, no page is loaded and the view stays blank.
		if(checkNetwork()){
			webView.loadUrl("https://resources.example/appFileResource.do?memberId="
					+ prefs.getString("USERID", "")
					+ "&select=false");
		}
		
		webView.setWebViewClient(new SchoolResourceWebClient(this));
	}
	
}
