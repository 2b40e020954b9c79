/*
 * Holds the child views of one roster row, so a recycled row skips findViewById.
 */
package com.solberix.parenttoolsandroidmobile.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RosterViewHolder {
	ImageView praiseIcon;
	TextView praiseText;
	TextView nameText;
	LinearLayout attachLayout;
}
