package com.solberix.parenttoolsandroidmobile.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RosterViewHolder {
	final RosterAdapter adapter;
	ImageView praiseIcon;
	TextView praiseText;
	TextView nameText;
	LinearLayout attachLayout;

	RosterViewHolder(RosterAdapter adapter) {
		this.adapter = adapter;
	}
}
