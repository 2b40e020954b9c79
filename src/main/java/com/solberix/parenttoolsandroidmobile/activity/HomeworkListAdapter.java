/*
 * Backs the homework ListView with a mutable list of WorkListResultModel rows. Each row renders a
 * course icon, a new mark, a status badge, a date and a hint. clearItems and addItems change the
 * list in place and notify the view so it redraws. getView reuses row views through a
 * HomeworkViewHolder kept in the view tag. It compares each task's completion date with the
 * activity's lastServerTime to choose between current and history styling. Row backgrounds are
 * picked from the row's position and the item count, giving top, middle and bottom pieces.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.model.WorkListResultModel;

import java.util.List;

final class HomeworkListAdapter extends BaseAdapter {

    /**
     * Source of string resources and of lastServerTime, both read on every getView call.
     */
    final HomeworkListActivity activity;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Held by reference, so the caller's list and this adapter see the same changes.
     */
    private List<WorkListResultModel> items;

    /**
     * The raw List is stored without a check: it must be non-null, since clearItems, addItems and
     * getCount dereference it, and it must hold only WorkListResultModel items for the casts
     * elsewhere to succeed.
     */
    public HomeworkListAdapter(HomeworkListActivity activity, Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    /**
     * Empties the shared list in place and redraws. The refresh receiver calls this before
     * reloading from the first page.
     */
    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public final void addItems(List<WorkListResultModel> itemList) {
        // Null or empty batches are skipped, so no needless redraw is triggered; otherwise rows
        // are appended after the existing ones.
        if (itemList != null && itemList.size() > 0) {
            items.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so ids do not stay attached to a task across clearItems or a
     * reload.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HomeworkViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once; recycled rows get them
        // back from the tag, which avoids findViewById on every scroll.
        if (convertView == null) {
            viewHolder = new HomeworkViewHolder();
            // Inflating with a null parent means the root's layout parameters are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.homework_list_item_layout, null);
            viewHolder.courseIcon = (ImageView) convertView.findViewById(R.id.hw_item_image);
            viewHolder.newMark = (ImageView) convertView.findViewById(R.id.hw_item_mark);
            viewHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.hw_item_status);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.hw_status_txt);
            viewHolder.taskText = (TextView) convertView.findViewById(R.id.hw_item_title);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.hw_item_date);
            viewHolder.hintText = (TextView) convertView.findViewById(R.id.hw_item_summary);
            viewHolder.itemBackground = (RelativeLayout) convertView.findViewById(R.id.homework_item_background);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeworkViewHolder) convertView.getTag();
        }
        // A row whose item is null keeps whatever content its recycled view last showed; only the
        // background below is refreshed for it.
        if (getItem(position) != null) {
            WorkListResultModel model = (WorkListResultModel) getItem(position);
            // Appending an empty string turns a null taskText into the text "null" instead of
            // throwing.
            viewHolder.taskText.setText(model.taskText + "");
            if (model.hasNew) {
                viewHolder.newMark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.newMark.setVisibility(View.GONE);
            }
            // Course names are compared with localized string resources, so courseName must match
            // the current locale's text. An unmatched course clears the icon, so a recycled row
            // does not keep an old one.
            if (model.courseName.equals(this.activity.getString(R.string.math))) {
                viewHolder.courseIcon.setBackgroundResource(R.drawable.hw_math_icon);
            } else if (model.courseName.equals(this.activity.getString(R.string.eng))) {
                viewHolder.courseIcon.setBackgroundResource(R.drawable.hw_english_icon);
            } else if (model.courseName.equals(this.activity.getString(R.string.chinese))) {
                viewHolder.courseIcon.setBackgroundResource(R.drawable.hw_chinese_icon);
            } else {
                viewHolder.courseIcon.setBackgroundDrawable(null);
            }
            // This is a plain string comparison, so it orders dates correctly only when both sides
            // share one fixed-width format. Any non-empty date is greater than the empty string
            // the refresh receiver stores, so after a refresh every row is styled as current until
            // lastServerTime is set again.
            if (model.taskCompleteDate.compareTo(this.activity.lastServerTime) > 0) {
                // For current tasks, states "0" and "2" show taskCompleteDate, while states "1"
                // and "3" show taskUpdateDate. All dates are reformatted from the server layout to
                // a short day/month form.
                if ("0".equals(model.workState)) {
                    if (model.taskIsOnline) {
                        viewHolder.statusText.setText(this.activity.getString(R.string.status_not_submitted));
                    } else {
                        viewHolder.statusText.setText(this.activity.getString(R.string.status_offline_work));
                    }
                    viewHolder.dateText.setText(HomeworkListActivity.formatDate(model.taskCompleteDate,
                            "yyyy-MM-dd HH:mm:ss", "dd/M HH:mm"));
                    viewHolder.hintText.setText(this.activity.getString(R.string.click_submit));
                    viewHolder.statusLayout.setBackgroundResource(R.drawable.status_orange_background);
                } else if ("1".equals(model.workState)) {
                    // Submitted work has no badge. Both the text and the badge background are
                    // cleared so a recycled row does not keep its old badge.
                    viewHolder.statusText.setText("");
                    viewHolder.statusLayout.setBackgroundDrawable(null);
                    viewHolder.hintText.setText(this.activity.getString(R.string.wait_for_comment));
                    viewHolder.dateText.setText(HomeworkListActivity.formatDate(model.taskUpdateDate,
                            "yyyy-MM-dd HH:mm:ss", "dd/M HH:mm"));
                } else if ("2".equals(model.workState)) {
                    viewHolder.statusText.setText(R.string.status_commented);
                    viewHolder.statusLayout.setBackgroundResource(R.drawable.status_green_background);
                    viewHolder.hintText.setText(this.activity.getString(R.string.click_view_comment));
                    viewHolder.dateText.setText(HomeworkListActivity.formatDate(model.taskCompleteDate,
                            "yyyy-MM-dd HH:mm:ss", "dd/M HH:mm"));
                } else if("3".equals(model.workState)) {
                    viewHolder.statusText.setText(R.string.status_modified);
                    viewHolder.statusLayout.setBackgroundResource(R.drawable.status_blue_background);
                    viewHolder.hintText.setText(this.activity.getString(R.string.wait_for_comment));
                    viewHolder.dateText.setText(HomeworkListActivity.formatDate(model.taskUpdateDate,
                            "yyyy-MM-dd HH:mm:ss", "dd/M HH:mm"));
                }
            } else {
                // Past-due tasks read as expired in states "0" and "2" and as stopped otherwise.
                // All of them share the history hint and the gray badge, and they always show
                // taskCompleteDate.
                if ("0".equals(model.workState)) {
                    viewHolder.statusText.setText(this.activity.getString(R.string.status_expired));
                    viewHolder.dateText.setText(HomeworkListActivity.formatDate(model.taskCompleteDate,
                            "yyyy-MM-dd HH:mm:ss", "dd/M HH:mm"));
                } else if("2".equals(model.workState)){
                    viewHolder.statusText.setText(this.activity.getString(R.string.status_expired));
                    viewHolder.dateText.setText(HomeworkListActivity.formatDate(model.taskCompleteDate,
                            "yyyy-MM-dd HH:mm:ss", "dd/M HH:mm"));
                } else {
                    viewHolder.statusText.setText(this.activity.getString(R.string.status_stop));
                    viewHolder.dateText.setText(HomeworkListActivity.formatDate(model.taskCompleteDate,
                            "yyyy-MM-dd HH:mm:ss", "dd/M HH:mm"));
                }
                viewHolder.hintText.setText(this.activity.getString(R.string.task_history));
                viewHolder.statusLayout.setBackgroundResource(R.drawable.status_gray_background);
            }
        }
        // The background is set for every row, including rows with null items, so recycled views
        // always get the piece matching their position. For example, with 4 items, positions 0, 1,
        // 2 and 3 get top, middle, middle and bottom; a single item gets the full background.
        if (getCount() == 1) {
            viewHolder.itemBackground.setBackgroundResource(R.drawable.task_item_background);
        } else if (getCount() == 2) {
            if (position == 0) {
                viewHolder.itemBackground.setBackgroundResource(R.drawable.task_item_background_top);
            } else {
                viewHolder.itemBackground.setBackgroundResource(R.drawable.task_item_background_bottom);
            }
        } else if (getCount() >= 3) {
            if (position == 0) {
                viewHolder.itemBackground.setBackgroundResource(R.drawable.task_item_background_top);
            } else if (position == getCount() - 1) {
                viewHolder.itemBackground.setBackgroundResource(R.drawable.task_item_background_bottom);
            } else {
                viewHolder.itemBackground.setBackgroundResource(R.drawable.task_item_background_middle);
            }
        }
        return convertView;
    }
}
