/*
 * Shows order items awaiting evaluation in a RecyclerView built on UltimateViewAdapter; each row
 * has a title, price, thumbnail and an evaluate button whose text and state follow the item's
 * comment status. onCreateViewHolder inflates a row, and MyViewHolder has ButterKnife fill its
 * fields. onBindViewHolder turns the adapter position into a list index, shifting by one when
 * customHeaderView is set. Clicks on the button reach the listener from setiOnItemClickListener
 * only for items not yet commented, and remove, clear and swapPositions change the same list the
 * caller passed in.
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
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

/**
 * 订单评价适配器
 * 
 */
public class OrderEvaluateAdapter extends UltimateViewAdapter {
	
    /**
     * Held by reference from the constructor, so the caller's list and this adapter see the same
     * entries.
     */
    private List<CartListEntity> list;//数据源
    private Context context;
    private boolean isVertical = true;
    private IOnItemClickListener iOnItemClickListener;

    public OrderEvaluateAdapter(Context context, List<CartListEntity> list) {
        this.list = list;
        this.context = context;
    }
    @Override
    public int getAdapterItemCount() {
        return list.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With a header, adapter position 1 maps to list index 0; without one, positions and
        // indexes match.
        final int itemPosition = customHeaderView != null ? position - 1 : position;
            // Binds only rows backed by an entry: with a header and 3 entries, positions 1 to 3
            // bind and position 0 is skipped; without a header, positions 0 to 2 bind.
            if (position < getItemCount() && (customHeaderView != null ? position <= list.size() : position < list.size()) && (customHeaderView == null ? true : position > 0)) {
                final MyViewHolder courseViewHolder = (MyViewHolder) holder;
                courseViewHolder.name.setText(list.get(itemPosition).getTitle());
                courseViewHolder.priceText.setText(context.getString(R.string.toy_pro_price_ex)+""+PublicTools.formatMoneyPoint(list.get(itemPosition).getPrice())+context.getString(R.string.toy_pro_price_unit));
                
                // The image is requested at 80dp square, converted to pixels for this device.
                FrescoUtils.displayImage(courseViewHolder.productImageView,  PublicTools.judgeImageUrl(list.get(itemPosition).getThumbImg().getPath()), 
                		ImageTools.dip2px(context, 80.0F), ImageTools.dip2px(context, 80.0F));
                
                // The listener is replaced on every bind, so a recycled holder reports its current
                // itemPosition.
                courseViewHolder.evaluate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							// parseBoolean is true only for "true" in any letter case, so a null
							// or other status counts as not commented and lets the click through.
							// Errors such as an index no longer in the list are caught and
							// printed.
							if(!Boolean.parseBoolean(list.get(itemPosition).getCommentStat()) && iOnItemClickListener != null)
								iOnItemClickListener.onItemClick(itemPosition);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				});
                
                // Both branches set the text, the selection and the divider visibility, so a
                // recycled row never keeps the previous item's state.
                try {
					if(Boolean.parseBoolean(list.get(itemPosition).getCommentStat())){
						courseViewHolder.evaluate.setText(context.getString(R.string.toy_eva_done));
						courseViewHolder.evaluate.setSelected(false);
						courseViewHolder.line.setVisibility(View.GONE);
					}else{
						courseViewHolder.evaluate.setText(context.getString(R.string.toy_eva_to));
						courseViewHolder.evaluate.setSelected(true);
						courseViewHolder.line.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The row is inflated without a parent, so its layout params are set here: full width,
            // with height wrapped to content.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.toy_adapter_order_eva, null);
            v.setLayoutParams(layoutParams);
            return new MyViewHolder(v);
    }



    class MyViewHolder extends RecyclerView.ViewHolder {
    	@InjectView(R.id.toy_adapter_order_eva_title)
        public TextView name;
        @InjectView(R.id.toy_adapter_order_eva_count)
        public TextView priceText;
        @InjectView(R.id.toy_adapter_order_eva_opt)
        public TextView evaluate;
        @InjectView(R.id.toy_adapter_order_eva_line)
        public View line;
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView productImageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }

    /**
     * Delegates to the base-class helper on the shared list.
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
     * Until a listener is set, evaluate clicks do nothing.
     */
    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
		this.iOnItemClickListener = iOnItemClickListener;
	}
    
}
