/*
 * Renders shopping cart entries grouped by goods type, each row with name, description, quantity,
 * price, thumbnail, stock hint, checkbox and minus/plus buttons. onBindViewHolder maps the adapter
 * position to a list index the same way as BillAdapter. It shows a group header at the first entry
 * and wherever the goods type changes, and marks that header from the pkgSelected or skuSelected
 * flag. Stock and quantity strings are parsed to decide which buttons are enabled. All five
 * clickable parts report the row's data index to the IOnItemMutilListener. The code here never
 * changes quantities, selection or flags itself, so the caller must update the list and flags and
 * refresh the adapter.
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
import com.player.supertoys.project.listener.IOnItemMutilListener;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

public class CartAdapter extends UltimateViewAdapter {
	private Context context;
	private List<CartListEntity> list;
	
	/**
	 * pkgSelected marks the header of the goods type "1" group and skuSelected marks any other
	 * type's header. Both are read only during binding.
	 */
	private boolean pkgSelected = false;
	private boolean skuSelected = false;
	
	private IOnItemMutilListener iOnItemMutilListener;

	public CartAdapter(Context context, List<CartListEntity> list) {
		this.list = list;
		this.context = context;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Same bounds check as BillAdapter: with a header, data rows are positions 1..list.size(),
		// and position 0 is skipped next.
		if (position >= getItemCount()
				|| (customHeaderView != null ? position > list.size() : position >= list.size()))
			return;
		if (customHeaderView != null && position == 0)
			return;
		int dataPosition = customHeaderView != null ? position - 1 : position;
		MyViewHolder courseViewHolder = (MyViewHolder) holder;
				
		courseViewHolder.name.setText(list.get(dataPosition).getTitle());
		courseViewHolder.desc.setText(list.get(dataPosition).getDesc());
		// getShopCount returns a String, since it is parsed with Integer.parseInt below, so this
		// sets text and not a resource id.
		courseViewHolder.buyCount.setText(list.get(dataPosition).getShopCount());
		
		// A non-empty discount price wins over the regular price. With discount "" the regular
		// price is shown, wrapped in the currency prefix and unit strings.
		if (!StringUtils.isEmpty(list.get(dataPosition).getDiscountPrice())) {
			// 有折扣
			courseViewHolder.price.setText(context.getString(R.string.toy_pro_price_ex) 
					+ PublicTools.formatMoneyPoint(list.get(dataPosition).getDiscountPrice()) + context.getString(R.string.toy_pro_price_unit));
		}else {
			// 无折扣
			courseViewHolder.price.setText(context.getString(R.string.toy_pro_price_ex) 
					+ PublicTools.formatMoneyPoint(list.get(dataPosition).getPrice()) + context.getString(R.string.toy_pro_price_unit));
		}
		
		// The thumbnail is requested at 80 dp square, and getThumbImg() must not be null here.
		FrescoUtils.displayImage(courseViewHolder.productImageView, PublicTools.judgeImageUrl(list.get(dataPosition).getThumbImg().getPath()), ImageTools.dip2px(context, 80), ImageTools.dip2px(context, 80));

		// Goods type "1" is the package group and anything else is the sku group. getGoodsType()
		// must not be null, since equals is called on it.
		if (dataPosition == 0) {
			courseViewHolder.titleLayout.setVisibility(View.VISIBLE);
			courseViewHolder.titleLine.setVisibility(View.VISIBLE);
			if (list.get(dataPosition).getGoodsType().equals("1")) {
				// 套餐
				courseViewHolder.title.setText(context.getString(R.string.toy_cart_package));
				if (pkgSelected) {
					courseViewHolder.title.setSelected(true);
				}else {
					courseViewHolder.title.setSelected(false);
				}
			}else {
				// sku商品
				courseViewHolder.title.setText(context.getString(R.string.toy_cart_sku));
				if (skuSelected) {
					courseViewHolder.title.setSelected(true);
				}else {
					courseViewHolder.title.setSelected(false);
				}
			}
		}else {
			// Only a change of goods type from the previous entry starts a new header, so entries
			// of one type must be adjacent to form a single group.
			if (list.get(dataPosition - 1).getGoodsType().equals(list.get(dataPosition).getGoodsType())) {
				// 和上面一样
				courseViewHolder.titleLayout.setVisibility(View.GONE);
			}else {
				courseViewHolder.titleLayout.setVisibility(View.VISIBLE);
				courseViewHolder.titleLine.setVisibility(View.VISIBLE);
				if (list.get(dataPosition).getGoodsType().equals("1")) {
					// 套餐
					courseViewHolder.title.setText(context.getString(R.string.toy_cart_package));
					if (pkgSelected) {
						courseViewHolder.title.setSelected(true);
					}else {
						courseViewHolder.title.setSelected(false);
					}
				}else {
					// sku商品
					courseViewHolder.title.setText(context.getString(R.string.toy_cart_sku));
					if (skuSelected) {
						courseViewHolder.title.setSelected(true);
					}else {
						courseViewHolder.title.setSelected(false);
					}
				}
			}
		}
		
		// A non-numeric count throws NumberFormatException and is caught below. It skips the rest
		// of this block, so stock text, button states and checkbox selection are not refreshed for
		// that row.
		try {
			int buyShopCount = Integer.parseInt(list.get(dataPosition).getShopCount());
			int leftShopCount = Integer.parseInt(list.get(dataPosition).getLeftCount());

			// The stock hint is visible only at 10 or fewer left. With 7 left it shows the label
			// plus 7, and with 25 left it is hidden, though its text is still set.
			if(leftShopCount <= 10){
				//不超过10个时显示库存
				courseViewHolder.inv.setVisibility(View.VISIBLE);
				courseViewHolder.inv.setText(context.getString(R.string.toy_cart_inv) + leftShopCount);
			}else {
				//不显示库存
				courseViewHolder.inv.setVisibility(View.GONE);
				courseViewHolder.inv.setText(context.getString(R.string.toy_cart_inv) + leftShopCount);
			}


			// These button states are provisional, because the quantity checks below overwrite
			// both buttons. With 0 left and 3 bought, the row ends with minus enabled and plus
			// disabled.
			if(leftShopCount <= 0){
				//已经无库存,禁用加减
				courseViewHolder.minus.setSelected(true);
				courseViewHolder.plus.setSelected(true);
				courseViewHolder.minus.setEnabled(false);
				courseViewHolder.plus.setEnabled(false);
				courseViewHolder.checkBox.setEnabled(true);

				courseViewHolder.name.setTextColor(context.getResources().getColor(R.color.text_grey_light));

			}else {
				courseViewHolder.name.setTextColor(context.getResources().getColor(R.color.text_deep));
				//有库存,允许点击
				courseViewHolder.minus.setSelected(false);
				courseViewHolder.plus.setSelected(false);
				courseViewHolder.minus.setEnabled(true);
				courseViewHolder.plus.setEnabled(true);
				courseViewHolder.checkBox.setEnabled(true);

			}

			// checkBox is a TextView whose selected state mirrors the entity's isSelected flag.
			if(list.get(dataPosition).isSelected()){
				//被选中
				courseViewHolder.checkBox.setSelected(true);

			}else {
				//没有被选中
				courseViewHolder.checkBox.setSelected(false);

			}

			// minus is disabled only when exactly 1 is bought.
			if(buyShopCount == 1){
				courseViewHolder.minus.setSelected(true);
				courseViewHolder.minus.setEnabled(false);
			}else {
				courseViewHolder.minus.setSelected(false);
				courseViewHolder.minus.setEnabled(true);

			}

			// plus stays enabled only while the bought count is below stock. With 4 bought of 5 it
			// is enabled, and with 5 of 5 it is disabled.
			if(buyShopCount < leftShopCount){
				courseViewHolder.plus.setSelected(false);
				courseViewHolder.plus.setEnabled(true);
			}else {
				courseViewHolder.plus.setSelected(true);
				courseViewHolder.plus.setEnabled(false);
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		
		
		// dataPosition is effectively final and captured by every listener below, so each callback
		// receives the data index, not the adapter position.
		courseViewHolder.containLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iOnItemMutilListener != null) {
					iOnItemMutilListener.onItemClick(dataPosition);
				}
			}
		});
		
		courseViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iOnItemMutilListener != null) {
					iOnItemMutilListener.onCheckClick(dataPosition);
				}
			}
		});

		courseViewHolder.minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iOnItemMutilListener != null) {
					iOnItemMutilListener.onMinusClick(dataPosition);
				}
			}
		});

		courseViewHolder.plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iOnItemMutilListener != null) {
					iOnItemMutilListener.onPlusClick(dataPosition);
				}
			}
		});

		// Headers show only at group starts, so the index reported here belongs to the first entry
		// of the tapped group.
		courseViewHolder.title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iOnItemMutilListener != null) {
					iOnItemMutilListener.onCateClick(dataPosition);
				}
			}
		});
		

	}

	@Override
	public int getAdapterItemCount() {
		return list.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The null parent drops the XML root's layout params, so width and height are set
		// explicitly afterwards.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.toy_adapter_cart, null);
		v.setLayoutParams(layoutParams);
		return new MyViewHolder(v);
	}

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
	 * checkBox, minus and plus are TextViews whose selected state drives their look. All ids must
	 * exist in toy_adapter_cart.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.toy_adapter_cart_layout)
		public LinearLayout containLayout;
		
		@InjectView(R.id.toy_adapter_cart_name)
		public TextView name;
		
		@InjectView(R.id.toy_adapter_cart_desc)
		public TextView desc;
		
		@InjectView(R.id.toy_adapter_cart_count)
		public TextView buyCount;
		
		@InjectView(R.id.toy_adapter_cart_price)
		public TextView price;
		
		@InjectView(R.id.base_fresco_centercrop1_imageView)
		public InstrumentedDraweeView productImageView;
		
		@InjectView(R.id.toy_adapter_cart_title_layout)
		public LinearLayout titleLayout;
		
		@InjectView(R.id.toy_adapter_cart_title)
		public TextView title;
		
		@InjectView(R.id.toy_adapter_cart_checkBox)
		public TextView checkBox;
		
		@InjectView(R.id.toy_adapter_cart_title_line)
		public View titleLine;

		@InjectView(R.id.toy_adapter_cart_minus)
		public TextView minus;

		@InjectView(R.id.toy_adapter_carte_plus)
		public TextView plus;

		@InjectView(R.id.toy_adapter_cart_inv)
		public TextView inv;

		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

	/**
	 * Setting a flag does not redraw anything, and the header picks up the new value on its next
	 * bind.
	 */
	public boolean isPkgSelected() {
		return pkgSelected;
	}

	public void setPkgSelected(boolean pkgSelected) {
		this.pkgSelected = pkgSelected;
	}

	public boolean isSkuSelected() {
		return skuSelected;
	}

	public void setSkuSelected(boolean skuSelected) {
		this.skuSelected = skuSelected;
	}

	/**
	 * A null listener is allowed, and every row click is then ignored.
	 */
	public void setiOnItemMutilListener(IOnItemMutilListener iOnItemMutilListener) {
		this.iOnItemMutilListener = iOnItemMutilListener;
	}


}
