/*
 * Fills a ListView with one row per ActionInfo, putting its title and time into the two text views
 * of the item_action layout. The list passed in is stored as is, so an owner that changes that
 * same list and then calls notifyDataSetChanged sees the new rows.
 */
package com.renvono.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvono.entity.ActionInfo;
import com.renvono.wywan.R;

import java.util.List;

/**
 * 资讯列表：标题和时间
 */
public class ActionAdapter extends BaseAdapter {
	private List<ActionInfo> actionInfos;
	private Context context;

	public ActionAdapter(List<ActionInfo> actionInfos, Context context) {
		this.actionInfos = actionInfos;
		this.context = context;
	}

	/**
	 * Only swaps the list and does not notify the view, so the caller must call
	 * notifyDataSetChanged afterwards for the rows to redraw.
	 */
	public void setDataChange(List<ActionInfo> actionInfos) {
		this.actionInfos = actionInfos;
	}

	@Override
	public int getCount() {
		return actionInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return actionInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when no recycled row is offered, and passes false so the ListView
			// attaches the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_action, parent, false);
		}
		ActionInfo info = actionInfos.get(position);
		((TextView) convertView.findViewById(R.id.action_title)).setText(info.getTitle());
		((TextView) convertView.findViewById(R.id.action_time)).setText(info.getTime());
		return convertView;
	}
}
