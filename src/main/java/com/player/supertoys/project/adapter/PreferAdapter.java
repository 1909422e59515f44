/*
 * Shows special-offer products in a RecyclerView built on UltimateViewAdapter. Each row carries a
 * name, a description, a shown price, the regular price struck through, a thumbnail and a buy
 * button whose state follows the product's self count. onCreateViewHolder inflates a row whose
 * fields ButterKnife fills through MyViewHolder, and onBindViewHolder fills it from the list
 * entry, shifting the index by one when customHeaderView is set. Tapping a row passes its list
 * index to the listener from setiOnItemClickListener, and remove, clear and swapPositions edit the
 * caller's list through base-class helpers.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.player.supertoys.project.model.product.ProductListEntity;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

/**
 * 特惠区适配器
 *
 */
public class PreferAdapter extends UltimateViewAdapter{

    /**
     * Held by reference from the constructor and shared with the caller.
     */
    private List<ProductListEntity> list;//数据源
    private Context context;
    private IOnItemClickListener iOnItemClickListener;

    public PreferAdapter(Context context, List<ProductListEntity> list) {
        this.list = list;
        this.context = context;
    }
    @Override
    public int getAdapterItemCount() {
        return list.size();
    }
    @Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only view type 0 is filled; any other type falls to the default branch and is left as
        // is.
        int viewType = getItemViewType(position);
        final int itemPosition;
        // With a header, adapter position 3 reads list index 2.
        if(customHeaderView != null){
	    	itemPosition = position - 1;
	    }else{
	    	itemPosition = position;
	    }
        switch (viewType) {
            case 0:
            	if (position < getItemCount() ) {
	                final MyViewHolder courseViewHolder = (MyViewHolder) holder;
	                // Logs both positions at error level through LogUtil.
	                LogUtil.e("position="+position+" realPosition="+itemPosition);
	                courseViewHolder.name.setText(list.get(itemPosition).getName());
	                // The marketPrice view shows the product description, not a price.
	                courseViewHolder.marketPrice.setText(list.get(itemPosition).getDesc());
	                // The discount is shown only when it is non-empty and the regular price does
	                // not equal the discount turned into a string. Equal prices fall back to
	                // showing the regular price.
	                if(!StringUtils.isEmpty(list.get(itemPosition).getDiscountPrice())&& !list.get(itemPosition).getPrice().equals(""+list.get(itemPosition).getDiscountPrice())){
	                	// Each price line is the prefix string, then the formatted amount, then
	                	// the unit string.
	                	courseViewHolder.dicountPrice.setText(context.getString(R.string.toy_pro_price_ex)+""+PublicTools.formatMoneyPoint(list.get(itemPosition).getDiscountPrice())+context.getString(R.string.toy_pro_price_unit));
	                }else{
	                	courseViewHolder.dicountPrice.setText(context.getString(R.string.toy_pro_price_ex)+""+PublicTools.formatMoneyPoint(list.get(itemPosition).getPrice())+context.getString(R.string.toy_pro_price_unit));
	                }
	                courseViewHolder.price.setText(context.getString(R.string.toy_pro_price_ex)+""+PublicTools.formatMoneyPoint(list.get(itemPosition).getPrice())+context.getString(R.string.toy_pro_price_unit));
	                /* 中划线 */
	                courseViewHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
	                
	                // The thumbnail is requested at 100dp square in pixels, larger than the 80dp
	                // used by the order-evaluation rows.
	                FrescoUtils.displayImage(courseViewHolder.productImageView,  PublicTools.judgeImageUrl(list.get(itemPosition).getThumbImage().getPath()), 
	                		ImageTools.dip2px(context, 100.0F), ImageTools.dip2px(context, 100.0F));
	                // The self count is parsed as an int; a null or non-numeric value throws
	                // NumberFormatException, which is not caught here. A count of 0 or less
	                // selects the button layout and uses the toy_prefer5 text, while a count above
	                // 0 unselects it and uses toy_prefer6; selfText reads the same in both cases.
	                if(Integer.parseInt(list.get(itemPosition).getSelfCount()) > 0){
	                	courseViewHolder.btnLayout.setSelected(false);
	                	courseViewHolder.buyBtn.setText(context.getString(R.string.toy_prefer6));
	                	courseViewHolder.selfText.setText(context.getString(R.string.toy_prefer8)+list.get(itemPosition).getSelfCount()+context.getString(R.string.toy_prefer9));
	                }else{
	                	courseViewHolder.btnLayout.setSelected(true);
	                	courseViewHolder.buyBtn.setText(context.getString(R.string.toy_prefer5));
	                	courseViewHolder.selfText.setText(context.getString(R.string.toy_prefer8)+list.get(itemPosition).getSelfCount()+context.getString(R.string.toy_prefer9));
	                }
	                
	                // The whole row is the click target, and its listener is replaced on every
	                // bind so a recycled holder reports its current list index.
	                courseViewHolder.containLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(iOnItemClickListener != null){
								iOnItemClickListener.onItemClick(itemPosition);
							}
							
						}
					});
            	}
                break;
            default:
                break;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    	
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The row is inflated without a parent, so full-width, wrap-height layout params are
            // set here.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.toy_adapter_prefer, null);
            v.setLayoutParams(layoutParams);
            return new MyViewHolder(v);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.toy_adapter_prefer_layout)
        public LinearLayout containLayout;
        @InjectView(R.id.toy_adapter_prefer_name)
        public TextView name;
        @InjectView(R.id.toy_adapter_prefer_market_price)
        public TextView marketPrice;
        @InjectView(R.id.toy_adapter_prefer_discount_price)
        public TextView dicountPrice;
        @InjectView(R.id.toy_adapter_prefer_price)
        public TextView price;//市场价
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView productImageView;
        @InjectView(R.id.toy_adapter_prefer_btn_layout)
        public LinearLayout btnLayout;
        @InjectView(R.id.toy_adapter_prefer_btn)
        public TextView buyBtn;
        @InjectView(R.id.toy_adapter_prefer_self)
        public TextView selfText;
        
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }

    /**
     * Delegates to the base-class helper, which works on the shared list.
     */
    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * These selection overrides only call the base class.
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
     * Until a listener is set, row taps do nothing.
     */
    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
		this.iOnItemClickListener = iOnItemClickListener;
	}
}
