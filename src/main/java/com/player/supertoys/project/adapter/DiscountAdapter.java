/*
 * Shows a list of discount coupons in an UltimateViewAdapter-based RecyclerView, one fixed-height
 * row per DiscountListEntity. onBindViewHolder styles each row in three stages. The coupon type
 * picks the yellow exclusive or the blue general look, the goods type decides the type badge, and
 * the status string decides whether an invalid overlay is shown. Only coupons with status "1" get
 * a working click handler, which passes the list index to the registered IOnItemClickListener. As
 * in CommentsAdapter, a custom header view shifts adapter positions by one against the list.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.discount.DiscountListEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

/**
 * 说明：优惠券适配器
 * 文 件 名：DiscountAdapter.java
 * */
public class DiscountAdapter extends UltimateViewAdapter{
	private List<DiscountListEntity> list;
	private Context context;
	private IOnItemClickListener iOnItemClickListener;
	/**
	 * Pixel height forced onto each row's container; 0 until the constructor sets it.
	 */
	private int itemHeight = 0;
	/**
	 * context supplies the strings, colours and drawables used while binding. The list is kept by
	 * reference, so the editing methods act on the caller's list.
	 */
	public DiscountAdapter(Context context, List<DiscountListEntity> list, int height){
		this.list = list;
		this.context = context;
		this.itemHeight = height;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder oldViewHolder, final int position) {
		// Same position guard as CommentsAdapter: with a header, position 0 and anything past
		// list.size() are skipped; without one, positions 0 to list.size()-1 are bound.
		if(position < getItemCount() && (customHeaderView != null ? position <= list.size() : position < list.size()) && (customHeaderView == null || position > 0)){
			final MyViewHolder courseViewHolder = (MyViewHolder) oldViewHolder;
			// The list index, computed once and reused for the entry lookup and the click
			// callback; for example, position 2 with a header gives 1.
			final int index = customHeaderView != null ? position - 1 : position;
			DiscountListEntity listEntity = list.get(index);
			// The price goes through formatPoint2Inte before display, and the spend limit below
			// goes through the same formatter.
			courseViewHolder.priceText.setText(PublicTools.formatPoint2Inte(listEntity.getPrice()));
			// Every row's container gets the same height on each bind, whatever its content.
			courseViewHolder.containLayout.getLayoutParams().height = itemHeight;
			
			courseViewHolder.numText.setText(listEntity.getNum());//数量
			//判断优惠券类型
			if(listEntity.getType().equals("1")){//专享券
				courseViewHolder.useText.setTextColor(context.getResources().getColor(R.color.toy_dis_bg_y1));
				courseViewHolder.tipText1.setText(context.getString(R.string.toy_discount_tip1) + PublicTools.formatPoint2Inte(listEntity.getLimit()) + context.getString(R.string.toy_discount_tip2));
				courseViewHolder.tipText2.setVisibility(View.VISIBLE);
				courseViewHolder.useText.setText(context.getString(R.string.toy_discount_inuse));
				courseViewHolder.bgLayout.setBackgroundResource(R.drawable.toy_coupons_yellow);
				courseViewHolder.dateKeyText.setText(context.getString(R.string.toy_discount_valid2));
				courseViewHolder.dateValueText.setText(TimeTools.formatServiceTime3(listEntity.getStartDay()) + context.getString(R.string.toy_m) + TimeTools.formatServiceTime3(listEntity.getEndDay()));
			}else{//普通券
				courseViewHolder.useText.setTextColor(context.getResources().getColor(R.color.toy_dis_bg_b1));
				courseViewHolder.tipText1.setText("" + context.getString(R.string.toy_discount_tip4));
				courseViewHolder.tipText2.setVisibility(View.GONE);
				courseViewHolder.useText.setText(context.getString(R.string.toy_discount_indep));
				courseViewHolder.bgLayout.setBackgroundResource(R.drawable.toy_coupons_blue);
				courseViewHolder.dateKeyText.setText(context.getString(R.string.toy_discount_valid1));
				courseViewHolder.dateValueText.setText(TimeTools.formatServiceTime3(listEntity.getEndDay()));
			}
			
			
			//type  货品类型   0 代表sku  1 代表pac   2，3 表示其他
			if(listEntity.getDiscountGoodsType().equals("0")){
				courseViewHolder.typeImg.setVisibility(View.VISIBLE);
			}else if(listEntity.getDiscountGoodsType().equals("1")){
				courseViewHolder.typeImg.setVisibility(View.VISIBLE);
			}else if(listEntity.getDiscountGoodsType().equals("2")){
				courseViewHolder.typeImg.setVisibility(View.GONE);
			}else if(listEntity.getDiscountGoodsType().equals("3")){
				courseViewHolder.typeImg.setVisibility(View.GONE);
			}
			
			// A no-op listener is installed first. It replaces any handler a recycled holder
			// carries from a usable coupon, so only status "1" below leaves a working click.
			courseViewHolder.bgLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			
			// Statuses "4" (unusable), "2" (used) and "3" (expired) show the invalid overlay and
			// replace the action text set above. Any status outside "1" to "4" leaves the
			// overlay's visibility as it was.
			if(listEntity.getStat().equals("4")){//4 不可使用
				courseViewHolder.invalidLayout.setVisibility(View.VISIBLE);
				courseViewHolder.useText.setText(context.getString(R.string.toy_discount_disable_use));
			}else if(listEntity.getStat().equals("2")){//2 表示已使用
				courseViewHolder.invalidLayout.setVisibility(View.VISIBLE);
				courseViewHolder.useText.setText(context.getString(R.string.toy_discount_use));
			}else if(listEntity.getStat().equals("3")){//3 已过期
				courseViewHolder.invalidLayout.setVisibility(View.VISIBLE);
				courseViewHolder.useText.setText(context.getString(R.string.toy_discount_past));
			}else if(listEntity.getStat().equals("1")){//1 表示可使用
				// A usable coupon hides the overlay and sets the badge image to the sku or pac
				// drawable for goods type "0" or "1".
				courseViewHolder.invalidLayout.setVisibility(View.GONE);
				if(listEntity.getDiscountGoodsType().equals("0")){
					courseViewHolder.typeImg.setVisibility(View.VISIBLE);
					courseViewHolder.typeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.toy_discount_sku_normal));
				}else if(listEntity.getDiscountGoodsType().equals("1")){
					courseViewHolder.typeImg.setVisibility(View.VISIBLE);
					courseViewHolder.typeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.toy_discount_pac_normal));
				}else if(listEntity.getDiscountGoodsType().equals("2")){
					courseViewHolder.typeImg.setVisibility(View.GONE);
				}else if(listEntity.getDiscountGoodsType().equals("3")){
					courseViewHolder.typeImg.setVisibility(View.GONE);
				}
				// Only this branch reports clicks, and the listener is read at tap time; taps are
				// ignored while none is set.
				courseViewHolder.bgLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(iOnItemClickListener != null){
							iOnItemClickListener.onItemClick(index);
						}
					}
				});
			}
		}
	}
	
	/**
	 * Counts only coupon entries, not the header row.
	 */
	@Override
	public int getAdapterItemCount() {
		return list.size();
	}

	/**
	 * The toy_adapter_discount2 row is inflated with no parent, so its width and height params are
	 * set here explicitly.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.toy_adapter_discount2, null);
		v1.setLayoutParams(layoutParams);
		return new MyViewHolder(v1);
	}
	/**
	 * This adapter has no insert. remove, clear and swapPositions hand this adapter's list to the
	 * base-class helpers.
	 */
	public void remove(int position) {
        remove(list, position);
    }
    public void clear() {
        clear(list);
    }
    public void toggleSelection(int pos) {
        super.toggleSelection(pos);
    }
    public void setSelected(int pos){
        super.setSelected(pos);
    }
    public void clearSelection(int pos) {
        super.clearSelection(pos);
    }
    public void swapPositions(int from, int to) {
        swapPositions(list, from, to);
    }
    /**
     * Can be set or replaced at any time, because the row click handler reads the field when
     * tapped.
     */
    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener){
    	this.iOnItemClickListener = iOnItemClickListener;
    }
	
	/**
	 * Holds the coupon row's widgets, which ButterKnife.inject assigns from itemView in the
	 * constructor.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder{
		@InjectView(R.id.toy_adapter_discount_contain_layout) public FrameLayout containLayout;
		@InjectView(R.id.toy_adapter_discount_content_layout) public LinearLayout bgLayout;
		@InjectView(R.id.toy_adapter_discount_invalid_layout) public LinearLayout invalidLayout;
		@InjectView(R.id.toy_adapter_discount_price) public TextView priceText;
		@InjectView(R.id.toy_adapter_discount_unit) public TextView unitText;
		@InjectView(R.id.toy_adapter_discount_tip1) public TextView tipText1;
		@InjectView(R.id.toy_adapter_discount_tip2) public TextView tipText2;
		@InjectView(R.id.toy_adapter_discount_date_key) public TextView dateKeyText;
		@InjectView(R.id.toy_adapter_discount_date_value) public TextView dateValueText;
		@InjectView(R.id.toy_adapter_discount_ex_value) public TextView numText;
		@InjectView(R.id.toy_adapter_discount_use) public TextView useText;
		/** 优惠券类型 */
		@InjectView(R.id.toy_adapter_discount_type) public ImageView typeImg;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
	}

}
