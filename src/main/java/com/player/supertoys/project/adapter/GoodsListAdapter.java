/*
 * Shows a list of CartListEntity items as RecyclerView rows through UltimateViewAdapter,
 * optionally below a custom header view. onCreateViewHolder inflates a single-item row, and
 * MyViewHolder binds that row's views through ButterKnife. onBindViewHolder maps the adapter
 * position to a list index, skipping the header, and fills in the title, description, price and a
 * 90 dp image. A row click reports the list index, not the adapter position, to the listener set
 * by setiOnItemClickListener. The list is kept by reference, and remove, clear and swapPositions
 * pass that same list to the inherited helpers.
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
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

public class GoodsListAdapter extends UltimateViewAdapter {

    private List<CartListEntity> list;
    private Context context;
    private IOnItemClickListener iOnItemClickListener;

    public GoodsListAdapter(Context context, List<CartListEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Skips any position that has no data row. With a header, position 0 is the header and the
        // valid rows are 1 to list.size(); without one they are 0 to list.size() - 1. For example,
        // with a header and three items, positions 1, 2 and 3 bind, while position 0 or 4 returns
        // without touching the holder.
        if (position >= getItemCount()
                || (customHeaderView != null ? position > list.size() : position >= list
                .size())
                || (customHeaderView != null ? position <= 0 : false))
            return;

        // Shifts past the header row so that index addresses list; with a header, adapter position
        // 3 reads list item 2.
        final int index = customHeaderView != null ? position - 1 : position;
        final MyViewHolder courseViewHolder = (MyViewHolder) holder;
        courseViewHolder.name.setText(list.get(index).getTitle());
        courseViewHolder.desc.setText(list.get(index).getDesc());
        // The sold count is filled in here, but its view is hidden at the end of this method.
        courseViewHolder.saleCount.setText(list.get(index).getSoldCount());

        // A non-empty discount price is shown instead of the regular price. Either one is
        // formatted by PublicTools.formatMoneyPoint and wrapped in the prefix and unit strings.
        if (!StringUtils.isEmpty(list.get(index).getDiscountPrice())) {
            courseViewHolder.price.setText(context.getString(R.string.toy_pro_price_ex)
                    + PublicTools.formatMoneyPoint(list.get(index).getDiscountPrice())
                    + context.getString(R.string.toy_pro_price_unit));
        } else {
            courseViewHolder.price.setText(context.getString(R.string.toy_pro_price_ex)
                    + PublicTools.formatMoneyPoint(list.get(index).getPrice())
                    + context.getString(R.string.toy_pro_price_unit));
        }

        // Requests the thumbnail as a square, passing 90 dp through ImageTools.dip2px for both the
        // width and the height.
        FrescoUtils.displayImage(
                courseViewHolder.productImageView,
                PublicTools.judgeImageUrl(list.get(index).getThumbImg()
                        .getPath()),
                ImageTools.dip2px(context, 90),
                ImageTools.dip2px(context, 90));

        // Each bind sets a new listener, replacing the one left from the holder's previous row.
        // index is captured as final, so a click reports the item that this bind showed.
        // iOnItemClickListener is read at click time, so a listener set after binding still
        // receives clicks.
        courseViewHolder.containLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnItemClickListener != null) {
                    iOnItemClickListener.onItemClick(index);
                }
            }
        });

        // Visibility is reset on every bind because holders are reused across rows. This row type
        // always hides the intro block and both the sold-count label and its value.
        courseViewHolder.containLayout.setVisibility(View.VISIBLE);
        courseViewHolder.introLayout.setVisibility(View.GONE);
        courseViewHolder.saleCount.setVisibility(View.GONE);
        courseViewHolder.saleCountKey.setVisibility(View.GONE);
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Inflating with a null parent drops the root's XML layout params, so full-width,
        // wrap-content params are set on the view before the holder is created.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.toy_adapter_choice_single, null);
        v.setLayoutParams(layoutParams);
        return new MyViewHolder(v);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * These three overrides only defer to UltimateViewAdapter.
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

    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }

    /**
     * Holds the row's views; the constructor fills the annotated fields through
     * ButterKnife.inject, which uses the matching ViewInjector.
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
        @InjectView(R.id.toy_adapter_cart_count_key)
        public TextView saleCountKey;
        @InjectView(R.id.toy_adapter_cart_price)
        public TextView price;
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView productImageView;

        @InjectView(R.id.toy_adapter_choice_intro_layout)
        public LinearLayout introLayout;
        @InjectView(R.id.toy_adapter_choice_intro_img)
        public ImageView introImg;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
