/*
 * Lists messages, each with a type icon and background, a read dot, expandable content, and a date
 * shown only where it changes. onBindViewHolder reads each entry, and also the entry before it for
 * the date, so list order decides which dates appear. Taps on the content area go to an optional
 * listener with the row position. Bind reads each entry's expanded flag, so expanding a row takes
 * changing that flag and binding the row again.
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
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.message.MessageListEntity;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

public class MessageAdapter extends UltimateViewAdapter {

	private Context context;
	private List<MessageListEntity> list;
	private IOnItemClickListener iOnItemClickListener;


	public MessageAdapter(Context context, List<MessageListEntity> list) {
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
			courseViewHolder.time.setText(TimeTools.formatServiceTime6(context, list.get(position).getSendTime()));
			courseViewHolder.content.setText(list.get(position).getContent());
			// Type codes other than 0, 1 and 3 fall back to the system icon and background. equals
			// is called on the type, so every entry must carry one.
			if (list.get(position).getType().equals("0")){
				//类型：0=订单、1=活动、3=系统
				courseViewHolder.iconImg.setImageResource(R.drawable.toy_msg_order);
				courseViewHolder.contentLayout.setBackgroundResource(R.drawable.toy_msg_order_bg);
			}else if (list.get(position).getType().equals("1")){
				courseViewHolder.iconImg.setImageResource(R.drawable.toy_msg_act);
				courseViewHolder.contentLayout.setBackgroundResource(R.drawable.toy_msg_act_bg);
			}else if (list.get(position).getType().equals("3")){
				courseViewHolder.iconImg.setImageResource(R.drawable.toy_msg_system);
				courseViewHolder.contentLayout.setBackgroundResource(R.drawable.toy_msg_system_bg);
			}else{
				courseViewHolder.iconImg.setImageResource(R.drawable.toy_msg_system);
				courseViewHolder.contentLayout.setBackgroundResource(R.drawable.toy_msg_system_bg);
			}
			// The first row always shows its time. A later row on a different day from the
			// previous row also shows it. On the same day the time is hidden, unless that day is
			// today; then it shows unless the previous message has the same minute. So today 10:00
			// then 10:05 both show, 10:05 then 10:05 hides the second, and yesterday 9:00 then
			// 9:30 hides the second.
			if (position==0){
				courseViewHolder.time.setVisibility(View.VISIBLE);
			}else{
				boolean sameDayAsPrevious = TimeTools.judageSameDate(list.get(position-1).getSendTime(), list.get(position).getSendTime());
				if (sameDayAsPrevious){
					//与上一条同一天不显示
					courseViewHolder.time.setVisibility(View.GONE);
					//判断当前item是否和当前时间为同一天
					boolean isToday = TimeTools.judageSameDate(System.currentTimeMillis()+"", list.get(position).getSendTime());
					if (isToday){
						// 同一天
						courseViewHolder.time.setVisibility(View.VISIBLE);
						//与上一条同一分钟不显示
						boolean sameMinuteAsPrevious=TimeTools.judageSameMinute(list.get(position-1).getSendTime(), list.get(position).getSendTime());
						if (sameMinuteAsPrevious) {
							courseViewHolder.time.setVisibility(View.GONE);
						}
					}
				}else{
					//与上一条不是同一天显示
					courseViewHolder.time.setVisibility(View.VISIBLE);
				}
			}
			
			//按照状态判断是否显示白点,0是未读
			if (list.get(position).getReadFlag().equals("0")) {
				courseViewHolder.dotImg.setVisibility(View.VISIBLE);
			} else {
				courseViewHolder.dotImg.setVisibility(View.GONE);
			}
			//按照展开状态判断折叠和展开
			if (list.get(position).isShowAll()){
				courseViewHolder.content.setMaxLines(30);
				courseViewHolder.arrowImg.setSelected(true);
			}else{
				courseViewHolder.content.setMaxLines(2);
				courseViewHolder.arrowImg.setSelected(false);
			}
			
			
			
			// The listener is read at click time and receives the bind-time position. With no
			// listener set, the tap does nothing.
			courseViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (iOnItemClickListener!=null)
						iOnItemClickListener.onItemClick(position);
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
		// Inflating with a null parent drops the root's params, so full-width, wrap-height params
		// are set by hand.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.toy_adapter_message, null);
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

		@InjectView(R.id.toy_adapter_message_icon)
		public ImageView iconImg;
		@InjectView(R.id.toy_adapter_message_layout)
		public LinearLayout contentLayout;
		@InjectView(R.id.toy_adapter_message_dot)
		public ImageView dotImg;
		@InjectView(R.id.toy_adapter_message_arrow)
		public ImageView arrowImg;
		
		@InjectView(R.id.toy_adapter_message_title)
		public TextView title;
		@InjectView(R.id.toy_adapter_message_date)
		public TextView time;
		@InjectView(R.id.toy_adapter_message_content)
		public TextView content;
		
		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

	/**
	 * Passing null clears the listener, so taps are ignored.
	 */
	public void setiOnItemClickListener(
			IOnItemClickListener iOnItemClickListener) {
		this.iOnItemClickListener = iOnItemClickListener;
	}
}
