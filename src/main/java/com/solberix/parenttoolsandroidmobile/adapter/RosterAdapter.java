/*
 * Binds a list of roster entries to rows showing a praise icon and count, a name and an attachment
 * background. Rows are inflated once and reused through a RosterViewHolder stored in the view's
 * tag. The list passed to the constructor is the backing list, and addItems appends to it in
 * place.
 */
package com.solberix.parenttoolsandroidmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.model.RosterResultModel;

import java.util.List;

public final class RosterAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<RosterResultModel> items;

	public RosterAdapter(Context c, List<RosterResultModel> items) {
		this.items = items;
		inflater = LayoutInflater.from(c);
	}

	/**
	 * Null or empty input is ignored, so the list is redrawn only when something was added.
	 */
	public final void addItems(List<RosterResultModel> items) {
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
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

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RosterViewHolder holder;
		// A new row has its child views looked up once and kept in the holder tag. A recycled row
		// reads the holder back and skips the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_roster, null);
			holder = new RosterViewHolder();
			holder.praiseIcon = (ImageView) convertView
					.findViewById(R.id.item_roster_praise_icon);
			holder.praiseText = (TextView) convertView
					.findViewById(R.id.item_roster_praise_text);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.item_roster_name);
			holder.attachLayout = (LinearLayout) convertView
					.findViewById(R.id.item_roster_action);
			convertView.setTag(holder);
		} else {
			holder = (RosterViewHolder) convertView.getTag();
		}
		RosterResultModel model = (RosterResultModel) getItem(position);
		if (model != null) {
			// A count of "0" shows the empty icon and clears the text, so a recycled row keeps no
			// old number. Any other count shows the filled icon and the count. A null count would
			// throw here.
			if (model.praiseCount.equals("0")) {
				holder.praiseIcon.setBackgroundResource(R.drawable.zanno);
				holder.praiseText.setText("");
			} else {
				holder.praiseIcon.setBackgroundResource(R.drawable.zan);
				holder.praiseText.setText(model.praiseCount);
			}
			holder.nameText.setText(model.nameCN + "");
			// Any non-null media type gets one background, a null type the other.
			if (model.workAttachMediaType != null) {
				holder.attachLayout.setBackgroundResource(R.drawable.videopress);
			} else {
				holder.attachLayout
						.setBackgroundResource(R.drawable.videoicon);
			}
		}
		return convertView;
	}
}
