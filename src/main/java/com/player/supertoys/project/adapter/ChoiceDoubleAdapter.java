/*
 * Shows products in a RecyclerView two per row, with an optional intro row whose image comes from
 * a list entry. getAdapterItemCount turns the entry count into a row count, and onBindViewHolder
 * maps each row back to two list indexes, position*2 and position*2+1, each one lower when
 * hasIntro is set. getItemVisibility applies the same mapping to decide whether each half of a row
 * has a product. The list is shared by reference with the caller and with the base adapter's
 * remove, clear and swapPositions helpers, and clicks report list indexes to the registered
 * IOnItemClickListener.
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

public class ChoiceDoubleAdapter extends UltimateViewAdapter {
    /**
     * Held by reference, so changes made by the caller or by the helpers below show up on the next
     * bind; the row count is recomputed from its size on every call.
     */
    private List<ProductListEntity> list;
    private Context context;
    private IOnItemClickListener iOnItemClickListener;
    /**
     * Side length in pixels of each square product image; computed once in the constructor.
     */
    private int itemWidth = 0;
    /**
     * When true, one list entry is the intro, so it is left out of the product pairing and adds
     * its own row.
     */
    private boolean hasIntro = false;

    public ChoiceDoubleAdapter(Context context, List<ProductListEntity> list, int screenWidth) {
        this.list = list;
        this.context = context;
        // Two cells share the screen width after 41 dp of margins; e.g. on a 1080 px screen where
        // 41 dp comes to 123 px, each cell is (1080 - 123) / 2 = 478 px, integer division dropping
        // any odd pixel.
        itemWidth = (screenWidth - ImageTools.dip2px(context, 41)) / 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            // Returns early for positions past the row count, positions beyond the entry count
            // list.size(), and, when the base adapter has a header view, the header at position 0.
            if (position >= getItemCount()
                    || (customHeaderView != null ? position > list.size() : position >= list.size())
                    || (customHeaderView != null ? position <= 0 : false))
                return;
            // With a header, the first data row sits at adapter position 1, so shifting down gives
            // a 0-based row.
            if (customHeaderView != null)
                position--;
            final MyViewHolder courseViewHolder = (MyViewHolder) holder;
            // The row index is also used as a list index to read the entry type: type 0 draws a
            // product pair, any other type draws the intro row.
            if (list.get(position).getType() == 0) {
                // Forces both image containers to itemWidth in height so each cell is square.
                courseViewHolder.imageLayoutLeft.getLayoutParams().height = itemWidth;
                courseViewHolder.imageLayoutRight.getLayoutParams().height = itemWidth;

                //left info
                if (getItemVisibility(position, true)) {
                    // The left cell of row r is entry 2r, or 2r-1 with an intro; e.g. with an
                    // intro, row 1 shows entries 1 and 2 and row 2 shows entries 3 and 4.
                    int leftPosition = position * 2;
                    if (hasIntro) {
                        leftPosition--;
                    }
                    // Copied into a final local so the click callback reports this list index, not
                    // the row position.
                    final int listIndex = leftPosition;
                    courseViewHolder.nameLeft.setText(list.get(leftPosition).getName());
                    courseViewHolder.descLeft.setText(list.get(leftPosition).getDesc());
                    courseViewHolder.saleCountLeft.setText(list.get(leftPosition).getSoldCount());
                    // A non-empty discount price replaces the regular price; either is formatted
                    // by formatMoneyPoint between the prefix and unit strings.
                    if (!StringUtils.isEmpty(list.get(leftPosition).getDiscountPrice())) {
                        courseViewHolder.priceLeft.setText(context.getString(R.string.toy_pro_price_ex)
                                + PublicTools.formatMoneyPoint(list.get(leftPosition).getDiscountPrice())
                                + context.getString(R.string.toy_pro_price_unit));
                    } else {
                        courseViewHolder.priceLeft.setText(context.getString(R.string.toy_pro_price_ex)
                                + PublicTools.formatMoneyPoint(list.get(leftPosition).getPrice())
                                + context.getString(R.string.toy_pro_price_unit));
                    }
                    // Requests the thumbnail at itemWidth by itemWidth pixels, matching the square
                    // container set above.
                    FrescoUtils.displayImage(courseViewHolder.productImageViewLeft,
                            PublicTools.judgeImageUrl(list.get(leftPosition).getThumbImage().getPath()),
                            itemWidth,
                            itemWidth);
                    //给item添加单击事件
                    courseViewHolder.containLayoutLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iOnItemClickListener != null) {
                                iOnItemClickListener.onItemClick(listIndex);
                            }
                        }
                    });
                    // Visibility is set on both branches because a recycled holder may come from a
                    // row where this cell was hidden.
                    courseViewHolder.containLayoutLeft.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's space, so with an odd
                    // product count the last left product stays at half width.
                    courseViewHolder.containLayoutLeft.setVisibility(View.INVISIBLE);
                }

                //right info
                if (getItemVisibility(position, false)) {
                    // The right cell is entry 2r+1, one lower with an intro; its listener is
                    // replaced on each bind so a recycled view never reports an earlier row's
                    // index.
                    int rightPosition = position * 2 + 1;
                    if (hasIntro) {
                        rightPosition--;
                    }
                    final int listIndex = rightPosition;
                    courseViewHolder.nameRight.setText(list.get(rightPosition).getName());
                    courseViewHolder.descRight.setText(list.get(rightPosition).getDesc());
                    courseViewHolder.saleCountRight.setText(list.get(rightPosition).getSoldCount());
                    if (!StringUtils.isEmpty(list.get(rightPosition).getDiscountPrice())) {
                        courseViewHolder.priceRight.setText(context.getString(R.string.toy_pro_price_ex)
                                + PublicTools.formatMoneyPoint(list.get(rightPosition).getDiscountPrice())
                                + context.getString(R.string.toy_pro_price_unit));
                    } else {
                        courseViewHolder.priceRight.setText(context.getString(R.string.toy_pro_price_ex)
                                + PublicTools.formatMoneyPoint(list.get(rightPosition).getPrice())
                                + context.getString(R.string.toy_pro_price_unit));
                    }
                    FrescoUtils.displayImage(courseViewHolder.productImageViewRight,
                            PublicTools.judgeImageUrl(list.get(rightPosition).getThumbImage().getPath()),
                            itemWidth,
                            itemWidth);
                    courseViewHolder.containLayoutRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iOnItemClickListener != null) {
                                iOnItemClickListener.onItemClick(listIndex);
                            }
                        }
                    });
                    courseViewHolder.containLayoutRight.setVisibility(View.VISIBLE);
                } else {
                    courseViewHolder.containLayoutRight.setVisibility(View.INVISIBLE);
                }

                // A product row hides the intro group, undoing any earlier intro bind of this
                // recycled holder.
                courseViewHolder.containLayout.setVisibility(View.VISIBLE);
                courseViewHolder.introLayout.setVisibility(View.GONE);
            } else {
                // Errors while reading the intro entry's height or image resource are printed and
                // skipped, so the row still switches to the intro layout below.
                try {
                    courseViewHolder.introImg.getLayoutParams().height = list.get(position).getIntroHeight();
                    courseViewHolder.introImg.setImageResource(list.get(position).getIntroResource());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                courseViewHolder.containLayout.setVisibility(View.GONE);
                courseViewHolder.introLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any other failure during binding, such as an index outside the list, is printed, and
            // the holder keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Rows are ceil(products / 2), plus one for the intro; e.g. 7 entries with an intro leave
        // 6 products, giving 3 rows and 4 in all, while 7 entries without an intro give 4 rows.
        int rowCount = list.size();
        if (hasIntro) {
            rowCount = list.size() - 1;
        }
        // An odd product count needs an extra row that holds only a left cell.
        int remainder = rowCount % 2;
        if (remainder == 0) {
            rowCount = rowCount / 2;
        } else {
            rowCount = rowCount / 2 + 1;
        }
        if (hasIntro) {
            rowCount++;
        }
        return rowCount;
    }

    /**
     * Reports whether the left or right cell of a 0-based row has a product, using the same index
     * shift as onBindViewHolder and testing only the upper bound; e.g. with 5 entries and no
     * intro, row 2 gives left index 4 (shown) and right index 5 (hidden).
     */
    public boolean getItemVisibility(int position, boolean isLeft) {
        boolean visibility = false;
        int size = list.size();
        if (isLeft) {
            int leftPosition = position * 2;
            if (hasIntro) {
                leftPosition--;
            }
            if (leftPosition < size) {
                visibility = true;
            }
        } else {
            int rightPosition = position * 2 + 1;
            if (hasIntro) {
                rightPosition--;
            }
            if (rightPosition < size) {
                visibility = true;
            }
        }

        return visibility;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated without a parent, so the layout attributes of its XML root are not
        // applied; full width and content height are set here instead.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.toy_adapter_choice_double, null);
        v.setLayoutParams(layoutParams);
        return new MyViewHolder(v);
    }

    /**
     * Passes this adapter's list and the position to the base adapter's helper of the same name.
     */
    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * These selection overrides only forward to the base adapter.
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
     * Holds one row's views for both layouts, the product pair group and the intro group;
     * ButterKnife.inject fills the fields in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.toy_adapter_choice_double_layout)
        public LinearLayout containLayout;
        @InjectView(R.id.toy_adapter_choice_double_left_layout)
        public LinearLayout containLayoutLeft;
        @InjectView(R.id.toy_adapter_choice_double_left_name)
        public TextView nameLeft;
        @InjectView(R.id.toy_adapter_choice_double_left_desc)
        public TextView descLeft;
        @InjectView(R.id.toy_adapter_choice_double_left_sale)
        public TextView saleCountLeft;
        @InjectView(R.id.toy_adapter_choice_double_left_price)
        public TextView priceLeft;
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView productImageViewLeft;
        @InjectView(R.id.toy_adapter_choice_double_left_image)
        public LinearLayout imageLayoutLeft;
        @InjectView(R.id.toy_adapter_choice_double_right_layout)
        public LinearLayout containLayoutRight;
        @InjectView(R.id.toy_adapter_choice_double_right_name)
        public TextView nameRight;
        @InjectView(R.id.toy_adapter_choice_double_right_desc)
        public TextView descRight;
        @InjectView(R.id.toy_adapter_choice_double_right_sale)
        public TextView saleCountRight;
        @InjectView(R.id.toy_adapter_choice_double_right_price)
        public TextView priceRight;
        @InjectView(R.id.base_fresco_centercrop2_imageView)
        public InstrumentedDraweeView productImageViewRight;
        @InjectView(R.id.toy_adapter_choice_double_right_image)
        public LinearLayout imageLayoutRight;
        @InjectView(R.id.toy_adapter_choice_double_center_layout)
        public LinearLayout imageLayoutCenter;
        @InjectView(R.id.toy_adapter_choice_intro_layout)
        public LinearLayout introLayout;
        @InjectView(R.id.toy_adapter_choice_intro_img)
        public ImageView introImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * A null listener is allowed; each cell's click handler checks for null and then ignores the
     * click.
     */
    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }

    public boolean isHasIntro() {
        return hasIntro;
    }

    /**
     * Only stores the flag; the row count and index mapping read it on their next call.
     */
    public void setHasIntro(boolean hasIntro) {
        this.hasIntro = hasIntro;
    }
}
