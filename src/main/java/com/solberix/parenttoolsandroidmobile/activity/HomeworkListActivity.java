/*
 * Homework list with pull-to-refresh and paged loading on an XListView. Requests are built from
 * the stored user id, the current page, a fixed page size of 20 and the last server time. They
 * share the inherited params map and come back through onTaskResult. The isRefreshing flag, set by
 * onRefresh or onLoadMore, tells onTaskResult whether to replace the adapter's items or append to
 * them. A broadcast receiver registered in onCreate and unregistered in onDestroy lets other
 * screens ask for a reload.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.RequestWorkListModel;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;
import com.solberix.parenttoolsandroidmobile.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeworkListActivity extends BaseActivity implements
		XListView.IXListViewListener {
	
	private XListView listView;
	private TitleBar titleBar;
	ProgressDialog  progressDialog;
	
	HomeworkListAdapter adapter;
	
	/**
	 * The page is 1-based. onLoadMore moves it forward, and onTaskResult moves it back when that
	 * page comes back empty.
	 */
	int pageIndex = 1;
	private String pageSize = "20";
	/**
	 * Timestamp from the last successful response. It is sent with the next request and reset to
	 * "" when the server returns none.
	 */
	String lastServerTime = "";
	
	/**
	 * True for a pull-to-refresh, false for load-more. Only onRefresh and onLoadMore change it.
	 */
	private boolean isRefreshing;
	
	final void loadWorkList(){
		RequestWorkListModel  model = new RequestWorkListModel(
				prefs.getString("USERID",""),
				String.valueOf(pageIndex),
				pageSize,lastServerTime);
		params.put("MODEL_KEY", model);
		params .put("TASKKEY", 20);
		sendRequest();
	}
	
	void resetPageIndex(){
		pageIndex = 1;
	}
	
	private void sendRequest(){
		if(checkNetwork()){
			executeTask(getApplicationContext(), params);
		}
	}
	
	@Override
	protected final void retry() {
		
	}
	
	@Override
	protected final void onTaskResult(Object[] results) {
		// The dialog is only shown for the first load, so it is dismissed only when it is showing.
		if (progressDialog.isShowing())
			progressDialog.dismiss();

		// Both pull indicators are stopped on every result, including errors and null results, so
		// the list never stays in a loading state.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
		
		if (results != null) {
			if (results[1] != null) {
				showToast((String) results[1]);
			} else if (results[0] != null) {
				// results[2] holds the server time sent with the next request; a missing value
				// resets it to "".
				if (results[2] != null) {
					lastServerTime = (String) results[2];
				} else
					lastServerTime = "";

				ArrayList list = (ArrayList) results[0];

				// A short page means there is no more data. For example, 15 items against a page
				// size of 20 turn load-more off, while exactly 20 keep it on.
				if (list.size() < Integer.parseInt(pageSize)) {
					listView.setPullLoadEnable(false);
				} else
					listView.setPullLoadEnable(true);

				// On load-more, an empty page undoes the increment from onLoadMore. For example, a
				// request for page 3 that returns no items leaves pageIndex at 2, so the next
				// load-more asks for page 3 again.
				if (!isRefreshing) {
					if (list.size() <= 0)
						pageIndex--;
				} else
					adapter.clearItems();

				adapter.addItems(list);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_layout);

		listView = (XListView) findViewById(R.id.homework_list);
		titleBar = new TitleBar(this);
		progressDialog = new ProgressDialog(this);
		
		// refreshReceiver is a field initializer, so it already exists here. It listens for the
		// "refrush" action.
		registerReceiver(refreshReceiver, new IntentFilter("refrush"));
		
		// Load-more starts disabled until the first response shows a full page.
		listView.setPullLoadEnable(false);
		adapter = new HomeworkListAdapter(this, this,new ArrayList<>());
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);

		titleBar.getTitleText().setText(R.string.homework_title_text);
		titleBar.getLeftBtn().setOnClickListener(
				new HomeworkCloseClickListener(this));

		listView.setOnItemClickListener(new HomeworkItemClickListener(this));
		
		progressDialog.setMessage(getString(R.string.dialog_loading_msg));
		progressDialog.show();
		loadWorkList();
		
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver( refreshReceiver );
		super.onDestroy();
	}
	
	/**
	 * Holds the receiver instance so that onDestroy unregisters the same object that was
	 * registered.
	 */
	private BroadcastReceiver refreshReceiver = new HomeworkRefreshReceiver(this);

	@Override
	public void onLoadMore() {
		if(checkNetwork()){
			isRefreshing = false;
			// The page is advanced before the request, so the request asks for the next page.
			pageIndex++;
			loadWorkList();
		}
	}

	@Override
	public void onRefresh() {
		if(checkNetwork()){
			isRefreshing = true;
			// A refresh always restarts at page 1. Because isRefreshing is set, the adapter is
			// cleared before the new items are added.
			pageIndex = 1;
			loadWorkList();
			// Load-more is turned off while the refresh runs; onTaskResult turns it on again after
			// a full page.
			listView.setPullLoadEnable(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	
}
