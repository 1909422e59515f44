/*
 * Shows a list of cart entries as rows with title, description, quantity, price and an 80dp
 * thumbnail, and reports row taps to an optional listener. onCreateViewHolder builds the rows and
 * onBindViewHolder fills them from the shared list. The isVertical flag decides whether a row is
 * full or shows only the image. The list is held by reference, so remove, clear and swapPositions
 * act on the caller's list through the base-class helpers.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

public class GoodsShowAdapter extends UltimateViewAdapter {

	private Context context;
	private List<CartListEntity> list;
	private IOnItemClickListener iOnItemClickListener;

	// true是竖向list，false是横向顺滑list
	private boolean isVertical = true;
	
	public GoodsShowAdapter(Context context, List<CartListEntity> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Binds only positions that fall inside the list. When a custom header is present,
		// position 0 belongs to the header and is skipped. Positions beyond the list are not
		// touched here.
		if (position < getItemCount() && (customHeaderView != null ? position <= list.size() : position < list.size()) && (customHeaderView == null || position > 0)) {
			final MyViewHolder courseViewHolder = (MyViewHolder)holder;
			courseViewHolder.name.setText(list.get(position).getTitle());
			courseViewHolder.desc.setText(list.get(position).getDesc());
			// Quantity is shown with an x prefix, so a count of 3 reads x3.
			courseViewHolder.buyCount.setText("x"+list.get(position).getShopCount());
			// A non-empty discount price is used in place of the regular price. Either one is
			// passed through formatMoneyPoint and placed between the same prefix and unit strings.
			if (!StringUtils.isEmpty(list.get(position).getDiscountPrice())) {
				courseViewHolder.price.setText(context.getString(R.string.toy_pro_price_ex)
						+ PublicTools.formatMoneyPoint(list.get(
						position).getDiscountPrice())
						+ context.getString(R.string.toy_pro_price_unit));

			} else {
				courseViewHolder.price.setText(context.getString(R.string.toy_pro_price_ex)
						+ PublicTools.formatMoneyPoint(list.get(
						position).getPrice())
						+ context.getString(R.string.toy_pro_price_unit));

			}
			// A missing thumbnail or path makes this call chain throw. The catch logs the error
			// and leaves the row bound with its text only. The requested size is 80dp each way,
			// converted to pixels for the device density.
			try {
				FrescoUtils.displayImage(courseViewHolder.productImageView,
						PublicTools.judgeImageUrl(list.get(position)
								.getThumbImg().getPath()),
						ImageTools.dip2px(context, 80),
						ImageTools.dip2px(context, 80));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The listener field is read when the click happens, so a listener set after binding
			// still receives taps. It is given the position captured at bind time.
			courseViewHolder.containLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (iOnItemClickListener!=null)
						iOnItemClickListener.onItemClick(position);
				}
			});
			
			// Vertical mode shows the text block and the divider. Horizontal mode hides the text
			// block, the divider and the interval.
			if (isVertical){
				courseViewHolder.textLayout.setVisibility(View.VISIBLE);
				courseViewHolder.line.setVisibility(View.VISIBLE);
				if (position==getItemCount()-1){
					courseViewHolder.interval.setVisibility(View.GONE);
				}else{
					courseViewHolder.interval.setVisibility(View.GONE);
				}
			}else{
				courseViewHolder.textLayout.setVisibility(View.GONE);
				courseViewHolder.line.setVisibility(View.GONE);
				courseViewHolder.interval.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public int getAdapterItemCount() {
		return list.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflating with a null parent drops the layout root's own params, so full-width,
		// wrap-height params are set by hand below.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.toy_adapter_goods_show, null);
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
	 * The constructor's ButterKnife.inject call fills the annotated fields before the first bind.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.base_fresco_centercrop1_imageView)
		public InstrumentedDraweeView productImageView;
		@InjectView(R.id.toy_adapter_goods_show_layout)
		public LinearLayout containLayout;
		
		@InjectView(R.id.toy_adapter_goods_show_text_layout)
		public LinearLayout textLayout;
		
		@InjectView(R.id.toy_adapter_goods_show_line)
		public View line;
		@InjectView(R.id.toy_adapter_goods_show_interval)
		public View interval;
		
		@InjectView(R.id.toy_adapter_goods_show_name)
		public TextView name;
		@InjectView(R.id.toy_adapter_goods_show_desc)
		public TextView desc;
		@InjectView(R.id.toy_adapter_goods_show_count)
		public TextView buyCount;
		@InjectView(R.id.toy_adapter_goods_show_price)
		public TextView price;
		
		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

	/**
	 * A null listener is allowed; taps are then ignored.
	 */
	public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
		this.iOnItemClickListener = iOnItemClickListener;
	}

	public boolean isVertical() {
		return isVertical;
	}

	/**
	 * This flag is read only while binding, so rows that are already bound change only when they
	 * are bound again.
	 */
	public void setVertical(boolean isVertical) {
		this.isVertical = isVertical;
	}
}
