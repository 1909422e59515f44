/*
 * Shows ProductListEntity items in a RecyclerView, where each row is either a product card or an
 * intro image, chosen by the item's type. onCreateViewHolder inflates one row layout that holds
 * both variants, and onBindViewHolder fills one variant and hides the other, so a recycled row
 * never keeps content from the other kind. The caller's list is kept by reference, and remove,
 * clear and swapPositions hand that same list to the base adapter's helpers. Product clicks reach
 * the listener with the data index, not the adapter position.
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
import com.player.supertoys.project.model.product.ProductListEntity;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

public class ChoiceSingleAdapter extends UltimateViewAdapter {

    /**
     * Backing data, used by reference. Changes the caller makes are seen on the next bind, and the
     * adapter item count is its size.
     */
    private List<ProductListEntity> list ;
    private Context context;
    /**
     * May stay null; clicks are ignored until a listener is set. It is read at click time, so a
     * listener set after binding still receives clicks.
     */
    private IOnItemClickListener iOnItemClickListener;

    /**
     * Holds both row variants: containLayout for a product and introLayout for an intro image. Its
     * fields are filled by ButterKnife.inject in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.toy_adapter_choice_single_layout)
        public LinearLayout containLayout;
        @InjectView(R.id.toy_adapter_cart_name)
        public TextView name;
        @InjectView(R.id.toy_adapter_cart_desc)
        public TextView desc;
        @InjectView(R.id.toy_adapter_cart_count)
        public TextView saleCount;
        @InjectView(R.id.toy_adapter_cart_price)
        public TextView price;
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView productImageView;
        @InjectView(R.id.toy_adapter_choice_intro_layout)
        public LinearLayout introLayout;
        @InjectView(R.id.toy_adapter_choice_intro_img)
        public ImageView introImg;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public ChoiceSingleAdapter(Context context, List<ProductListEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The guard skips binding when the position falls outside the data. With a custom header,
        // position 0 is excluded and positions up to list.size() pass, and the data index is
        // shifted back by one so each row reads its own item.
        if (position < getItemCount() && (customHeaderView != null ? position <= list.size() :
                position < list.size()) && (customHeaderView == null || position > 0)) {
            // The cast relies on the holder coming from onCreateViewHolder below, which only
            // builds MyViewHolder.
            final MyViewHolder courseViewHolder = (MyViewHolder) holder;
            // For example, with a header and three items, positions 1, 2 and 3 read indexes 0, 1
            // and 2; without a header, position and index are equal.
            final int index = customHeaderView != null ? position - 1 : position;

            //商品 type=0   文本 type=1
            if( list.get(index).getType()==0 ){
                courseViewHolder.name.setText(list.get(index).getName());
                courseViewHolder.desc.setText(list.get(index).getDesc());
                courseViewHolder.saleCount.setText(list.get(index).getSoldCount());

                // The price text is the prefix string, the amount formatted by
                // PublicTools.formatMoneyPoint, then the unit string. A discount price that is
                // neither null nor empty takes the place of the regular price.
                if (!StringUtils.isEmpty(list.get(index).getDiscountPrice())) {
                    //考虑折扣价
                    courseViewHolder.price.setText(context.getString(R.string.toy_pro_price_ex)
                            + PublicTools.formatMoneyPoint(list.get(index).getDiscountPrice())
                            + context.getString(R.string.toy_pro_price_unit));
                } else {
                    //真实价格
                    courseViewHolder.price.setText(context.getString(R.string.toy_pro_price_ex)
                            + PublicTools.formatMoneyPoint(list.get(index).getPrice())
                            + context.getString(R.string.toy_pro_price_unit));
                }

                // The thumbnail is requested at 90 dp square, converted to pixels for the device,
                // from the URL that judgeImageUrl builds from the stored path.
                FrescoUtils.displayImage(
                        courseViewHolder.productImageView,
                        PublicTools.judgeImageUrl(list.get(index).getThumbImage()
                                .getPath()), ImageTools.dip2px(context, 90),
                        ImageTools.dip2px(context, 90));
                // The listener is replaced on every bind and captures this bind's data index, so
                // the callback receives the list index rather than the adapter position.
                courseViewHolder.containLayout.setOnClickListener
                        (new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 if (iOnItemClickListener != null) {
                                     iOnItemClickListener.onItemClick(index);
                                 }
                             }
                         });

                // Both visibilities are set on every bind because one holder may be reused for
                // product rows and intro rows.
                courseViewHolder.containLayout.setVisibility(View.VISIBLE);
                courseViewHolder.introLayout.setVisibility(View.GONE);
            }else{
                try {
                    // Intro rows take their image height in pixels and their drawable resource
                    // from the item, and the layout params are changed in place. Any exception is
                    // printed, and the row still switches to the intro layout below.
                    courseViewHolder.introImg.getLayoutParams().height=list.get(index).getIntroHeight();
                    courseViewHolder.introImg.setImageResource(list.get(index).getIntroResource());
                }catch (Exception e){
                    e.printStackTrace();
                }

                courseViewHolder.containLayout.setVisibility(View.GONE);
                courseViewHolder.introLayout.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public int getAdapterItemCount() {
        // Counts data items only, without any header.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent drops the root's layout attributes, so full width and
        // wrap-content height are set explicitly on the next line.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.toy_adapter_choice_single, null);
        v.setLayoutParams(layoutParams);
        return new MyViewHolder(v);
    }

    /**
     * Delegates to the base adapter's remove helper with this adapter's backing list.
     */
    public void remove(int position) {
        remove(list, position);
    }

    /**
     * Delegates to the base adapter's clear helper with the backing list, which is the same object
     * the caller passed in.
     */
    public void clear() {
        clear(list);
    }

    /**
     * This and the next two selection overrides only call through to the base adapter.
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

    /**
     * Delegates the swap to the base adapter's helper on the backing list.
     */
    public void swapPositions(int from, int to) {
        swapPositions(list, from, to);
    }

    /**
     * Replaces the single click listener; passing null turns product clicks off.
     */
    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }
}
