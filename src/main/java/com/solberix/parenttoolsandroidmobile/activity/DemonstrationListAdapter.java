/*
 * Feeds a list view from a list of DemomWorkResultModel entries and reuses row views through a
 * DemonstrationListViewHolder kept in each row's tag. For each row, getView picks a background
 * from the row's position and the list size, so the first, middle and last rows get different
 * shapes. It picks a thumbnail by comparing the item's course name with three string resources
 * read through the owning activity, then fills in the date, member name and task text. clearItems
 * and addItems change the list and call notifyDataSetChanged so the view redraws.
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
import com.solberix.parenttoolsandroidmobile.model.DemomWorkResultModel;

import java.util.List;

final class DemonstrationListAdapter extends BaseAdapter {
	final DemonstrationListActivity activity;
	/**
	 * Held by reference, not copied, so clearItems and addItems change the very list the activity
	 * passed in.
	 */
	private List<DemomWorkResultModel> items;
	private Context context;
	private LayoutInflater inflater;
	
	public DemonstrationListAdapter(DemonstrationListActivity demonstrationListActivity, Context context, List<DemomWorkResultModel> items) {
		this.activity = demonstrationListActivity;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}
	
	public void clearItems() {
		this.items.clear();
		this.notifyDataSetChanged();
	}
	
	public void addItems(List<DemomWorkResultModel> items) {
		// A null or empty batch is ignored and triggers no redraw.
		if(items != null && items.size() > 0) {
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so after clearItems or addItems the same id can name a
		// different item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DemonstrationListViewHolder holder;
		if (convertView == null) {
			holder = new DemonstrationListViewHolder();
			convertView = inflater.inflate(R.layout.demonstration_list_item, null);
			holder.thumbImage = (ImageView) convertView.findViewById(R.id.work_item_thumb_image);
			holder.statusImage = (ImageView) convertView.findViewById(R.id.work_item_status_image);
			holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.work_item_middle);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.work_item_title);
			holder.titleText = (TextView) convertView.findViewById(R.id.work_item_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.work_item_date);
			holder.memberNameText = (TextView) convertView.findViewById(R.id.work_item_info);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.work_item_layout);
			// The holder rides in the view's tag so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (DemonstrationListViewHolder) convertView.getTag();
		}
		
		
		// The background is set on every call because a recycled row still carries its previous
		// one. With 4 items, position 0 gets the top shape, 3 the bottom, and 1 and 2 the middle;
		// a single item gets the selector instead.
		if(getCount() == 1) {
			holder.rootLayout.setBackgroundResource(R.drawable.work_listview_item_bg_selector);
		} else if(getCount() == 2) {
			if (position == 0) {
				holder.rootLayout.setBackgroundResource(R.drawable.work_listview_item_top_bg);
			} else {
				holder.rootLayout.setBackgroundResource(R.drawable.work_listview_item_bottom_bg);
			}
		} else if(getCount() >= 3) {
			if (position == 0) {
				holder.rootLayout.setBackgroundResource(R.drawable.work_listview_item_top_bg);
			} else if (position == getCount() - 1) {
				holder.rootLayout.setBackgroundResource(R.drawable.work_listview_item_bottom_bg);
			} else {
				holder.rootLayout.setBackgroundResource(R.drawable.work_listview_item_middle_bg);
			}			
		}
		
		DemomWorkResultModel item = (DemomWorkResultModel) getItem(position);
		if (item != null) {
            if(item.courseName.equals(activity.getString(R.string.en))) {
            	holder.thumbImage.setBackgroundResource(R.drawable.demonstration_grid_en_listitem_image);
            } else if(item.courseName.equals(activity.getString(R.string.ch))) {
            	holder.thumbImage.setBackgroundResource(R.drawable.demonstration_grid_ch_listitem_image);
            } else if(item.courseName.equals(activity.getString(R.string.mt))) {
            	holder.thumbImage.setBackgroundResource(R.drawable.demonstration_grid_mt_listitem_image);
            } else {
            	// No known course: the background is cleared so a recycled row does not keep
            	// another course's image.
            	holder.thumbImage.setBackgroundDrawable(null);
            }						
            
            holder.timeText.setText(item.workSubmitDate);
    		holder.memberNameText.setText(item.workMemNameCN);
    		// Concatenating with the empty string turns taskText into a String, whatever its
    		// declared type.
    		holder.titleText.setText(""+item.taskText);
			
		}
		
		return convertView;
	}

}
