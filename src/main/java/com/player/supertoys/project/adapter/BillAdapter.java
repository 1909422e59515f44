/*
 * Shows bill entries in a RecyclerView through UltimateViewAdapter, one row per BillListEntity,
 * optionally after a custom header row. onBindViewHolder turns the adapter position into a list
 * index by subtracting one when a header exists. It fills title, date and time, and sets icon,
 * signed fee and colour by entry type. A month header is shown only when an entry's pay month
 * differs from the previous entry's. Row clicks report the data index to the listener set through
 * setiOnItemClickListener. The list is the caller's own object, and remove, clear and
 * swapPositions hand it to the base class helpers.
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
import com.player.supertoys.project.model.bill.BillListEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.util.DensityUtil;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

public class BillAdapter extends UltimateViewAdapter {
	private Context context;
	private List<BillListEntity> list;
	private IOnItemClickListener iOnItemClickListener;

	public BillAdapter(Context context, List<BillListEntity> list) {
		this.list = list;
		this.context = context;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// With a header, data rows sit at positions 1..list.size(); without one, at 0..size-1. For
		// example, 3 entries plus a header give positions 0..3, so 4 is rejected here and position
		// 0 returns below.
		if (position >= getItemCount()
				|| (customHeaderView != null ? position > list.size() : position >= list.size()))
			return;
		if (customHeaderView != null && position == 0)
			return;
		// Position 2 with a header maps to index 1, the second entry.
		final int index = customHeaderView != null ? position - 1 : position;
		MyViewHolder courseViewHolder = (MyViewHolder) holder;
				
		courseViewHolder.title.setText(list.get(index).getTitle());
		
		courseViewHolder.date.setText(TimeTools.formatServiceTime7(context, list.get(index).getPayTime()));
		courseViewHolder.time.setText(TimeTools.formatServiceTime8(context, list.get(index).getPayTime()));
		
		// Type "1" shows the recharge icon and a red amount without a sign, and type "2" shows the
		// pay icon and a green amount prefixed with "-". Any other type leaves the icon and fee
		// untouched.
		switch (list.get(index).getType()) {
		case "1":
			courseViewHolder.iconImg.setImageResource(R.drawable.toy_bill_recharge);
			courseViewHolder.fee.setText(context.getString(R.string.toy_pro_price_ex) 
					+ PublicTools.formatMoneyPoint(list.get(index).getTotal()));
			courseViewHolder.fee.setTextColor(context.getResources().getColor(R.color.text_red));
			break;
		case "2":
			courseViewHolder.iconImg.setImageResource(R.drawable.toy_bill_pay);
			courseViewHolder.fee.setText("-" + context.getString(R.string.toy_pro_price_ex) 
					+ PublicTools.formatMoneyPoint(list.get(index).getTotal()));
			courseViewHolder.fee.setTextColor(context.getResources().getColor(R.color.text_green));
			break;

		default:
			break;
		}
		
		// The month grouping relies on list order, because each entry is compared only with the
		// one before it. The first entry always shows its date header with an unindented line. A
		// same-month entry hides the header and indents the line by 12 dp.
		if(index == 0){
			courseViewHolder.dateLayout.setVisibility(View.VISIBLE);
			courseViewHolder.lineLayout.setPadding(0, 0, 0, 0);
		}else {
			if (TimeTools.judageSameMonth(list.get(index - 1).getPayTime(), list.get(index).getPayTime())) {
				// 一样的月
				courseViewHolder.dateLayout.setVisibility(View.GONE);
				courseViewHolder.lineLayout.setPadding(DensityUtil.dip2px(context, 12), 0, 0, 0);
			}else {
				courseViewHolder.dateLayout.setVisibility(View.VISIBLE);
				courseViewHolder.lineLayout.setPadding(0, 0, 0, 0);
			}
		}
		
		// The listener field is read at click time, so a listener set after binding still receives
		// clicks. index is captured when the row is bound.
		courseViewHolder.containLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iOnItemClickListener != null) {
					iOnItemClickListener.onItemClick(index);
				}
			}
		});
		

	}

	@Override
	public int getAdapterItemCount() {
		// Counts only list entries; the header offset is handled in onBindViewHolder.
		return list.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflating with a null parent drops the layout root's XML layout params, which is why
		// full width and wrap height are set explicitly next.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.toy_adapter_bill, null);
		v.setLayoutParams(layoutParams);
		return new MyViewHolder(v);
	}

	/**
	 * remove, clear and swapPositions pass the adapter's list, the same object the caller
	 * supplied, to the base class helpers of the same name.
	 */
	public void remove(int position) {
		remove(list, position);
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
	 * Its fields are filled by ButterKnife.inject in the constructor, so every annotated id must
	 * exist in toy_adapter_bill.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.toy_adapter_bill_title)
		public TextView title;
		
		@InjectView(R.id.toy_adapter_bill_date)
		public TextView date;
		
		@InjectView(R.id.toy_adapter_bill_time)
		public TextView time;
		
		@InjectView(R.id.toy_adapter_bill_fee)
		public TextView fee;
		
		@InjectView(R.id.toy_adapter_bill_icon)
		public ImageView iconImg;

		@InjectView(R.id.toy_adapter_bill_layout)
		public LinearLayout containLayout;
		
		@InjectView(R.id.toy_adapter_bill_line)
		public LinearLayout lineLayout;
		
		@InjectView(R.id.toy_adapter_bill_date_layout)
		public LinearLayout dateLayout;

		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}
	
	/**
	 * A null listener is allowed, and clicks are then ignored.
	 */
	public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
		this.iOnItemClickListener = iOnItemClickListener;
	}

}
