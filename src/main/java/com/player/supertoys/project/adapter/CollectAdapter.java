/*
 * Shows CollectListEntity items in a RecyclerView. Each row has a name, description, price,
 * thumbnail, stock note and add button. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills it from the item at the header-adjusted index. The row body and the add
 * button report clicks to one IOnCollectClickListener, through onItemClick and onCartClick, each
 * with the data index. The caller's list is kept by reference, and remove, clear and swapPositions
 * pass it to the base adapter's helpers.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnCollectClickListener;
import com.player.supertoys.project.model.collect.CollectListEntity;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

public class CollectAdapter extends UltimateViewAdapter {

    /**
     * Backing data, used by reference. Its size is the item count, and each bind reads from it
     * afresh.
     */
    private List<CollectListEntity> list ;
    private Context context;
    /**
     * Optional. Both click handlers check it for null at click time, so it may be set before or
     * after rows are bound.
     */
    private IOnCollectClickListener iOnCollectClickListener;

    /**
     * Fields are bound by ButterKnife.inject in the constructor; titleLine is a plain View and
     * addBtn is an ImageButton.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.toy_adapter_collect_layout)
        public LinearLayout containLayout;
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView productImageView;
        @InjectView(R.id.toy_adapter_collect_name)
        public TextView name;
        @InjectView(R.id.toy_adapter_collect_desc)
        public TextView desc;
        @InjectView(R.id.toy_adapter_collect_price)
        public TextView price;
        @InjectView(R.id.toy_adapter_collect_title_layout)
        public LinearLayout titleLayout;
        @InjectView(R.id.toy_adapter_collect_title)
        public TextView title;
        @InjectView(R.id.toy_adapter_collect_title_line)
        public View titleLine;
        @InjectView(R.id.toy_adapter_collect_inv)
        public TextView inv;
        @InjectView(R.id.toy_adapter_collect_sale)
        public TextView sale;
        @InjectView(R.id.toy_adapter_collect_add)
        public ImageButton addBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public CollectAdapter(Context context, List<CollectListEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The same bounds guard as the other adapters; when a header is present,
        // the list index is offset by one.
        if (position < getItemCount() && (customHeaderView != null ? position <= list.size() :
                position < list.size()) && (customHeaderView == null || position > 0)) {
            final MyViewHolder courseViewHolder = (MyViewHolder) holder;
            // With a header, position 1 reads list index 0; three items take positions 1 to 3 and
            // read indexes 0 to 2.
            final int index = customHeaderView != null ? position - 1 : position;

            courseViewHolder.name.setText(list.get(index).getTitle());
            courseViewHolder.desc.setText(list.get(index).getDesc());

            // Any non-null discount price is shown, even an empty one; only null falls back to the
            // regular price. Both are formatted by formatMoneyPoint and placed between the same
            // prefix and unit strings.
            if (list.get(index).getDiscountPrice() != null) {
                courseViewHolder.price.setText(context.getString(R.string.toy_pro_price_ex)
                        + PublicTools.formatMoneyPoint(list.get(index).getDiscountPrice())
                        + context.getString(R.string.toy_pro_price_unit));
            } else {
                courseViewHolder.price.setText(context.getString(R.string.toy_pro_price_ex)
                        + PublicTools.formatMoneyPoint(list.get(index).getPrice())
                        + context.getString(R.string.toy_pro_price_unit));
            }

            // Thumbnails are requested at 80 dp square, converted to pixels for the device, from
            // the URL that judgeImageUrl builds from the stored path.
            FrescoUtils.displayImage(
                    courseViewHolder.productImageView,
                    PublicTools.judgeImageUrl(list.get(index).getThumbImage()
                            .getPath()), ImageTools.dip2px(context, 80),
                    ImageTools.dip2px(context, 80));

            // The first data row always gets a section title. A goodsType of "1" picks the package
            // title, and any other value picks the sku title.
            if( index==0 ){
                courseViewHolder.titleLayout.setVisibility(View.VISIBLE);
                courseViewHolder.titleLine.setVisibility(View.VISIBLE);
                if( list.get(index).getGoodsType().equals("1") ){
                    courseViewHolder.title.setText(context.getString(R.string.toy_cart_package));
                }else{
                    courseViewHolder.title.setText(context.getString(R.string.toy_cart_sku));
                }
            }else{
                // A later row gets a title only when its goodsType differs from the previous
                // item's. For types 1, 1, 2, titles are chosen at index 0 and index 2, and index 1
                // has its title layout hidden.
                if( list.get(index-1).getGoodsType().equals(list.get(index).getGoodsType()) ){
                    courseViewHolder.titleLayout.setVisibility(View.GONE);
                }else{
                    courseViewHolder.titleLayout.setVisibility(View.VISIBLE);
                    courseViewHolder.titleLine.setVisibility(View.VISIBLE);
                    if( list.get(index).getGoodsType().equals("1") ){
                        courseViewHolder.title.setText(context.getString(R.string.toy_cart_package));
                    }else{
                        courseViewHolder.title.setText(context.getString(R.string.toy_cart_sku));
                    }
                }
            }

            courseViewHolder.titleLayout.setVisibility(View.GONE);

            courseViewHolder.sale.setVisibility(View.GONE);
            courseViewHolder.sale.setText(context.getString(R.string.toy_choice_sale2)+list.get(index).getSoldCount());

            try {
                // leftCount arrives as a string. parseInt fails on null or non-numeric text; the
                // exception is printed, and the inv view keeps whatever visibility and text an
                // earlier bind gave it.
                int leftCount=Integer.parseInt(list.get(index).getLeftCount());

                //剩余库存不超过10时显示
                if(leftCount<=10){
                    // A count of 10 or lower, including 0 or a negative value, shows the stock
                    // note.
                    courseViewHolder.inv.setVisibility(View.VISIBLE);
                    courseViewHolder.inv.setText(context.getString(R.string.toy_cart_inv)+leftCount);
                }else{
                    // Above the limit, for example 11, the note is hidden but its text is still
                    // updated.
                    courseViewHolder.inv.setVisibility(View.GONE);
                    courseViewHolder.inv.setText(context.getString(R.string.toy_cart_inv)+leftCount);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Both listeners are replaced on every bind and capture this bind's data index. The
            // add button calls onCartClick and the row body calls onItemClick.
            courseViewHolder.addBtn.setOnClickListener
                    (new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             if (iOnCollectClickListener != null) {
                                 iOnCollectClickListener.onCartClick(index);
                             }
                         }
                     });

            courseViewHolder.containLayout.setOnClickListener
                    (new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             if (iOnCollectClickListener != null) {
                                 iOnCollectClickListener.onItemClick(index);
                             }
                         }
                     });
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
        // Inflating with a null parent drops the root's layout attributes, so the full-width
        // params are set explicitly on the next line.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.toy_adapter_collect, null);
        v.setLayoutParams(layoutParams);
        return new MyViewHolder(v);
    }

    /**
     * Delegates to the base adapter's remove helper with the backing list.
     */
    public void remove(int position) {
        remove(list, position);
    }

    /**
     * Delegates to the base adapter's clear helper with the backing list, which is the caller's
     * own list object.
     */
    public void clear() {
        clear(list);
    }

    /**
     * This and the next two selection overrides only defer to the base adapter.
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
     * Replaces the one listener used for both click kinds; passing null turns both kinds of click
     * off.
     */
    public void setiOnCollectClickListener(IOnCollectClickListener iOnCollectClickListener) {
        this.iOnCollectClickListener = iOnCollectClickListener;
    }
}
