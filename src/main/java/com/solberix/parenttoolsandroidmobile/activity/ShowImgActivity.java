/*
 * Shows a single image full screen: the URL arrives as the url intent extra and ImageLoader draws
 * it into the ImageView, while the title bar's left button closes the screen.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.util.ImageLoader;
import com.solberix.parenttoolsandroidmobile.util.Logger;
import com.solberix.parenttoolsandroidmobile.view.TitleBar;

/**
 * 查看图片
 * 
 */
public class ShowImgActivity extends BaseActivity {
	private ImageView imageView;
	private ImageLoader imageLoader;
	private TitleBar titleBar;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_img);
		titleBar = new TitleBar(this);
		imageView = (ImageView) findViewById(R.id.show_img);
		imageLoader = new ImageLoader(getApplicationContext());
		titleBar.getTitleText().setText(R.string.show_img_title);
		titleBar.getLeftBtn().setOnClickListener(new ShowImgCloseListener(this));
		url = getIntent().getStringExtra("url");
		Logger.logError("url", "url = " + url);
		// Loading happens only if checkNetwork passes at creation; retry is empty, so the image is
		// not fetched again later.
		if (checkNetwork()) {
			imageLoader.display(url, imageView);
		}
	}

	@Override
	protected final void retry() {
	}

	/**
	 * Empty because this screen starts no background task.
	 */
	@Override
	protected final void onTaskResult(Object[] result) {
	}

}
