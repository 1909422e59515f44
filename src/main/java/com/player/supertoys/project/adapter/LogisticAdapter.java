/*
 * Draws a list of logistics events as a vertical timeline, each row showing a title and a
 * formatted time. A row's position decides which marker and connecting lines appear. The first row
 * gets its own flag and selected text. Later rows use the second flag with a line, and the last
 * row also adds a closing line. Rows are filled from the list held by reference, and remove, clear
 * and swapPositions act on that list through the base class.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.model.order.LogisticsEntity;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

public class LogisticAdapter extends UltimateViewAdapter {

	private Context context;
	private List<LogisticsEntity> list;

	public LogisticAdapter(Context context, List<LogisticsEntity> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Binds only positions inside the list, and skips position 0 when a custom header occupies
		// it.
		if (position < getItemCount() && (customHeaderView != null ? position <= list.size() : position < list.size()) && (customHeaderView == null || position > 0)) {
			final MyViewHolder courseViewHolder = (MyViewHolder)holder;
			courseViewHolder.title.setText(list.get(position).getTitle());
			courseViewHolder.time.setText(TimeTools.formatServiceTime5(list.get(position).getTime()));
			
			// For three events: row 0 shows flag1 with selected text. Rows 1 and 2 show flag2 and
			// line2, and only row 2 also shows line3.
			if (position ==0){
				//第一个
				courseViewHolder.flagImg1.setVisibility(View.VISIBLE);
				courseViewHolder.flagImg2.setVisibility(View.GONE);
				courseViewHolder.line1.setVisibility(View.GONE);
				courseViewHolder.line2.setVisibility(View.GONE);
				// Selected state marks the first row's text. The else branch clears it, because a
				// recycled holder would otherwise keep the first row's state.
				courseViewHolder.title.setSelected(true);
				courseViewHolder.time.setSelected(true);
			}else{
				courseViewHolder.flagImg1.setVisibility(View.GONE);
				courseViewHolder.flagImg2.setVisibility(View.VISIBLE);
				courseViewHolder.line1.setVisibility(View.GONE);
				courseViewHolder.line2.setVisibility(View.VISIBLE);
				courseViewHolder.title.setSelected(false);
				courseViewHolder.time.setSelected(false);
			}
			// This is compared against list.size(), not getItemCount(), so extra header or footer
			// rows do not move the closing line.
			if (position ==list.size()-1){
				//最后一个
				courseViewHolder.line3.setVisibility(View.VISIBLE);
			}else{
				courseViewHolder.line3.setVisibility(View.GONE);
			}
			
		}

	}

	@Override
	public int getAdapterItemCount() {
		return list.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		// Inflating with a null parent drops the root's params, so width and height are set here
		// instead.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.toy_adapter_logistic, null);
		v.setLayoutParams(layoutParams);
		return new MyViewHolder(v);
	}

	/**
	 * Passes the backing list to the base-class helper of the same name.
	 */
	public void remove(int position) {
		remove(list,position);
	}

	public void clear() {
		clear(list);
	}

	/**
	 * The selection overrides only forward to the base class.
	 */
	@Override
	public void toggleSelection(int pos) {
		super.toggleSelection(pos);
	}

	@Override
	public void setSelected(int pos) {
		super.setSelected(pos);
	}

	@Override
	public void clearSelection(int pos) {
		super.clearSelection(pos);
	}

	public void swapPositions(int from, int to) {
		swapPositions(list, from, to);
	}
	
	/**
	 * The constructor's ButterKnife.inject call fills these fields before any bind.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.toy_adapter_logistic_flag1)
		public ImageView flagImg1;
		@InjectView(R.id.toy_adapter_logistic_flag2)
		public ImageView flagImg2;
		
		@InjectView(R.id.toy_adapter_logistic_title)
		public TextView title;
		@InjectView(R.id.toy_adapter_logistic_time)
		public TextView time;
		
		@InjectView(R.id.toy_adapter_logistic_line1)
		public View line1;
		@InjectView(R.id.toy_adapter_logistic_line2)
		public View line2;
		@InjectView(R.id.toy_adapter_logistic_line3)
		public View line3;
		
		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}
}
