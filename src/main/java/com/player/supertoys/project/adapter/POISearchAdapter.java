/*
 * Lists map points of interest by title and snippet, allowing for an optional header row.
 * onBindViewHolder turns an adapter position into a list index by subtracting one when
 * customHeaderView is set. A click reports that list index, not the adapter position.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

/**
 * 周边/关键字 POI 列表
 */
public class POISearchAdapter extends UltimateViewAdapter {

	private Context context;
	/**
	 * Read on every bind; the item count follows its current size.
	 */
	private List<PoiItem> list;
	private IOnItemClickListener iOnItemClickListener;

	public POISearchAdapter(Context context, List<PoiItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Binds data rows only: with a header, positions 1 to list.size(); without one, 0 to
		// list.size() - 1. For example, with a header and 3 items, positions 1, 2 and 3 bind items
		// 0, 1 and 2, and position 0 is left to the header.
		if (position < getItemCount() && (customHeaderView != null ? position <= list.size() : position < list.size()) && (customHeaderView == null || position > 0)) {
			MyViewHolder viewHolder = (MyViewHolder) holder;
			// Steps past the header row so that index addresses the list.
			final int index = customHeaderView != null ? position - 1 : position;
			PoiItem item = list.get(index);
			viewHolder.titleText.setText(item.getTitle());
			viewHolder.contentText.setText(item.getSnippet());
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (iOnItemClickListener != null) {
						// Callers get the list index and can use it with list.get directly,
						// without undoing the header offset.
						iOnItemClickListener.onItemClick(index);
					}
				}
			});
		}
	}

	@Override
	public int getAdapterItemCount() {
		return list.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflated without a parent; the params made above give the row full width and wrapped
		// height.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.toy_adapter_poi_search, null);
		v.setLayoutParams(layoutParams);
		return new MyViewHolder(v);
	}

	public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
		this.iOnItemClickListener = iOnItemClickListener;
	}

	/**
	 * Holds the title and snippet views found once when the row is created.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView titleText;
		public TextView contentText;

		public MyViewHolder(View itemView) {
			super(itemView);
			titleText = (TextView) itemView.findViewById(R.id.toy_adapter_poi_title);
			contentText = (TextView) itemView.findViewById(R.id.toy_adapter_poi_content);
		}
	}
}
