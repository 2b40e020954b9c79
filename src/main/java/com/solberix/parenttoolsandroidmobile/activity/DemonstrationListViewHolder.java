/*
 * Plain holder, with no behaviour, for the child views of one demonstration list row, from its
 * root layout to its time text and info layout.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DemonstrationListViewHolder {
	RelativeLayout rootLayout;
	ImageView thumbImage;
	TextView titleText;
	TextView memberNameText;
	TextView subtitleText;
	ImageView statusImage;
	TextView timeText;
	LinearLayout infoLayout;
}
