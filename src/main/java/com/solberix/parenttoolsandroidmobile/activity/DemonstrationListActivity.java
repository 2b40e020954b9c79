/*
 * Shows a pull-to-refresh, paged list of showcased works. Every request goes through requestPage,
 * which puts the USERID, page number and page size into params and runs the task when the network
 * is up. onTaskResult stops the list's refresh and load-more state, turns load-more on only when a
 * full page arrived, and either replaces the items on refresh or appends them. onRefresh resets to
 * page 1 and onLoadMore advances the page.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.DemomWorkResultModel;
import com.solberix.parenttoolsandroidmobile.model.RequestDemomWorkModel;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;
import com.solberix.parenttoolsandroidmobile.view.XListView;
import com.solberix.parenttoolsandroidmobile.view.XListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 作品展示的列表页面
 * 
 */
public class DemonstrationListActivity extends BaseActivity implements
		IXListViewListener {
	private TitleBar titleBar;
	private XListView listView;
	private DemonstrationListAdapter adapter;
	private boolean refreshing;
	/**
	 * One-based page number. It is incremented before a load-more request and rolled back when
	 * that page comes back empty.
	 */
	private int page = 1;
	private String pageSize = "20";
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demonstration_list);
		listView = (XListView) this.findViewById(R.id.demonstration_list);
		progressDialog = new ProgressDialog(this);
		titleBar = new TitleBar(DemonstrationListActivity.this);
		titleBar.getTitleText().setText(R.string.tag_demon);
		listView.setPullLoadEnable(false);
		adapter = new DemonstrationListAdapter(this,
				getApplicationContext(), new ArrayList<DemomWorkResultModel>());
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		titleBar.getLeftBtn().setOnClickListener(
				new DemonstrationListCloseListener(this));
		listView.setOnItemClickListener(
				new DemonstrationItemClickListener(this));
		progressDialog.setMessage(getString(R.string.progressDialogMsg));
		progressDialog.show();
		requestPage();
	}

	private void requestPage() {
		RequestDemomWorkModel listModel = new RequestDemomWorkModel(
				prefs.getString("USERID", ""), String.valueOf(page), pageSize);
		params.put("MODEL_KEY", listModel);
		params.put("TASKKEY", 32);
		sendRequest();
	}

	private void sendRequest() {
		if (checkNetwork()) {
			executeTask(getApplicationContext(), params);
		}
	}

	@Override
	protected final void retry() {

	}

	@Override
	protected final void onTaskResult(Object[] result) {
		// Only the first load shows the dialog, so it is checked before dismissing.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new Date()));
		if (result == null) {
			return;
		}
		if (result[1] != null) {
			showToast((String) result[1]);
		} else {
			if (result[0] != null) {
				ArrayList<DemomWorkResultModel> lists = (ArrayList<DemomWorkResultModel>) result[0];
				// With pageSize "20", a reply of 20 items turns load-more on. A reply of 13 means
				// the last page was reached and turns it off.
				if (lists.size() < Integer.parseInt(pageSize)) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				// On load-more, an empty page lowers page again so the next load-more asks for the
				// same page. On refresh the old items are cleared before the new page is added.
				if (!refreshing) {
					if (lists.size() <= 0) {
						--page;
					}
				} else {
					adapter.clearItems();
				}
				adapter.addItems(lists);
			}
		}
	}

	@Override
	public void onRefresh() {
		if (checkNetwork()) {
			// Load-more is turned off until the first page's reply decides whether more pages
			// exist.
			refreshing = true;
			page = 1;
			requestPage();
			listView.setPullLoadEnable(false);
		}
	}

	@Override
	public void onLoadMore() {
		if (checkNetwork()) {
			// The flag makes onTaskResult append rather than replace.
			refreshing = false;
			++page;
			requestPage();
		}
	}
}
