/*
 * Per-row cache of the homework item's child views, stored in the row's tag so recycled rows skip
 * findViewById.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HomeworkViewHolder {

    ImageView courseIcon;

    ImageView newMark;

    TextView taskText;

    LinearLayout statusLayout;

    TextView statusText;

    TextView dateText;

    TextView hintText;

    RelativeLayout itemBackground;
}
