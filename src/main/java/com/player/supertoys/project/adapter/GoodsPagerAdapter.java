/*
 * Pages a list of ProductListEntity items in a ViewPager, three items per page. getCount rounds
 * the item count up to whole pages. instantiateItem inflates a fresh three-cell page, and for cell
 * k of page p it shows list item 3p + k when getItemVisibility says that item exists; otherwise it
 * leaves the cell invisible. Each visible cell shows a selling price, the original price struck
 * through, and a square thumbnail whose side is itemWidth, which the constructor computes once.
 * Clicks report the list index to the listener set by setiOnItemClickListener, and getItemPosition
 * makes every page be rebuilt when the data set changes.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.DensityUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

import java.util.List;

public class GoodsPagerAdapter extends PagerAdapter {

    /**
     * Kept by reference, not copied; both the page count and every page read its current size.
     */
    private List<ProductListEntity> list;
    private Context context;
    private IOnItemClickListener iOnItemClickListener;
    /**
     * Side length, in pixels, of each cell's square image, set once from the width passed to the
     * constructor.
     */
    private int itemWidth=0;

    //是否有简介图
    private boolean hasIntro = false;

    /**
     * width is split into three equal cells after 62 dp of spacing is taken off, and integer
     * division drops any remainder. For example, if 62 dp comes to 186 px and width is 1080,
     * itemWidth is (1080 - 186) / 3 = 298.
     */
    public GoodsPagerAdapter(Context ct, List<ProductListEntity> list,int width) {
        context = ct;
        this.list = list;
        this.itemWidth=(width- DensityUtil.dip2px(context, 62))/3;
    }

    /**
     * Removes the page view that instantiateItem added; this works because the object handed back
     * to the pager is that view itself.
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    /**
     * Overridden with an empty body, so nothing runs when the pager finishes an update.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
    }

    /**
     * Builds a new page on every call, with no view reuse, so each call inflates and injects the
     * three-cell layout again.
     */
    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.toy_adapter_choice_three, null);
        MyViewHolder courseViewHolder = new MyViewHolder(convertView);

        // Gives each image a height of itemWidth, the same size that is passed as both dimensions
        // of the image request below.
        courseViewHolder.imageView1.getLayoutParams().height=itemWidth;
        courseViewHolder.imageView2.getLayoutParams().height=itemWidth;
        courseViewHolder.imageView3.getLayoutParams().height=itemWidth;

        // Cell 0 of a page shows list item position * 3. For page 2 of a seven-item list that is
        // item 6, the only item on that page, so cells 1 and 2 (items 7 and 8) stay invisible.
        if (getItemVisibility(position, 0)) {

            final int listIndex = position * 3;

            // The upper text shows the discount price when one is set, and the regular price
            // otherwise.
            if (!StringUtils.isEmpty(list.get(listIndex).getDiscountPrice())) {
                courseViewHolder.dicountPriceText1.setText(context.getString(R.string.toy_pro_price_ex)
                        + PublicTools.formatMoneyPoint(list.get(listIndex).getDiscountPrice())
                        + context.getString(R.string.toy_pro_price_unit));
            } else {
                courseViewHolder.dicountPriceText1.setText(context.getString(R.string.toy_pro_price_ex)
                        + PublicTools.formatMoneyPoint(list.get(listIndex).getPrice())
                        + context.getString(R.string.toy_pro_price_unit));
            }

            // The lower text always shows the regular price, so when there is no discount both
            // texts carry the same amount.
            courseViewHolder.priceText1.setText(context.getString(R.string.toy_pro_price_ex)
                    + PublicTools.formatMoneyPoint(list.get(listIndex).getPrice())
                    + context.getString(R.string.toy_pro_price_unit));

            //原价加删除线
            courseViewHolder.priceText1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            //图片
            FrescoUtils.displayImage(
                    courseViewHolder.imageView1,
                    PublicTools.judgeImageUrl(list.get(listIndex).getThumbImage()
                            .getPath()), itemWidth, itemWidth);

            // listIndex is captured per cell, so each click reports its own list item. The
            // listener field is read at click time, so it may be set after the page is built.
            courseViewHolder.containLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnItemClickListener != null) {
                        iOnItemClickListener.onItemClick(listIndex);
                    }
                }
            });
            courseViewHolder.containLayout1.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space in the layout.
            courseViewHolder.containLayout1.setVisibility(View.INVISIBLE);
        }

        // Cell 1 repeats cell 0's steps for item position * 3 + 1.
        if (getItemVisibility(position, 1)) {

            final int listIndex = position * 3 + 1;

            if (!StringUtils.isEmpty(list.get(listIndex).getDiscountPrice())) {
                courseViewHolder.dicountPriceText2.setText(context.getString(R.string.toy_pro_price_ex)
                        + PublicTools.formatMoneyPoint(list.get(listIndex).getDiscountPrice())
                        + context.getString(R.string.toy_pro_price_unit));
            } else {
                courseViewHolder.dicountPriceText2.setText(context.getString(R.string.toy_pro_price_ex)
                        + PublicTools.formatMoneyPoint(list.get(listIndex).getPrice())
                        + context.getString(R.string.toy_pro_price_unit));
            }

            courseViewHolder.priceText2.setText(context.getString(R.string.toy_pro_price_ex)
                    + PublicTools.formatMoneyPoint(list.get(listIndex).getPrice())
                    + context.getString(R.string.toy_pro_price_unit));
            courseViewHolder.priceText2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            FrescoUtils.displayImage(
                    courseViewHolder.imageView2,
                    PublicTools.judgeImageUrl(list.get(listIndex).getThumbImage()
                            .getPath()), itemWidth, itemWidth);

            courseViewHolder.containLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnItemClickListener != null) {
                        iOnItemClickListener.onItemClick(listIndex);
                    }
                }
            });
            courseViewHolder.containLayout2.setVisibility(View.VISIBLE);
        } else {
            courseViewHolder.containLayout2.setVisibility(View.INVISIBLE);
        }

        // Cell 2 does the same for item position * 3 + 2, the last item a page can hold.
        if (getItemVisibility(position, 2)) {

            final int listIndex = position * 3 + 2;

            if (!StringUtils.isEmpty(list.get(listIndex).getDiscountPrice())) {
                courseViewHolder.dicountPriceText3.setText(context.getString(R.string.toy_pro_price_ex)
                        + PublicTools.formatMoneyPoint(list.get(listIndex).getDiscountPrice())
                        + context.getString(R.string.toy_pro_price_unit));
            } else {
                courseViewHolder.dicountPriceText3.setText(context.getString(R.string.toy_pro_price_ex)
                        + PublicTools.formatMoneyPoint(list.get(listIndex).getPrice())
                        + context.getString(R.string.toy_pro_price_unit));
            }

            courseViewHolder.priceText3.setText(context.getString(R.string.toy_pro_price_ex)
                    + PublicTools.formatMoneyPoint(list.get(listIndex).getPrice())
                    + context.getString(R.string.toy_pro_price_unit));
            courseViewHolder.priceText3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            FrescoUtils.displayImage(
                    courseViewHolder.imageView3,
                    PublicTools.judgeImageUrl(list.get(listIndex).getThumbImage()
                            .getPath()), itemWidth, itemWidth);

            courseViewHolder.containLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnItemClickListener != null) {
                        iOnItemClickListener.onItemClick(listIndex);
                    }
                }
            });
            courseViewHolder.containLayout3.setVisibility(View.VISIBLE);
        } else {
            courseViewHolder.containLayout3.setVisibility(View.INVISIBLE);
        }

        ((ViewPager) view).addView(convertView, 0);
        // The page is added to the pager at child index 0 just above, and the same view is
        // returned as the page's key object, which isViewFromObject and destroyItem rely on.
        return convertView;
    }

    @Override
    public int getCount() {
        // The number of pages is the item count divided by three, rounded up: 6 items give 2
        // pages, 7 give 3, and an empty list gives 0.
        int count = list.size();
        int remain = count % 3;
        int total;
        if (remain == 0) {
            total = count / 3;
        } else {
            total = count / 3 + 1;
        }
        return total;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the exact view that instantiateItem returned for that page.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager destroy and rebuild all its pages on
        // notifyDataSetChanged, so changed list contents are shown.
        return POSITION_NONE;
    }

    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }

    class MyViewHolder {
        //1
        @InjectView(R.id.toy_adapter_choice_three_layout1)
        public LinearLayout containLayout1;
        @InjectView(R.id.toy_adapter_choice_three_dicount1)
        public TextView dicountPriceText1;
        @InjectView(R.id.toy_adapter_choice_three_price1)
        public TextView priceText1;
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView imageView1;
        @InjectView(R.id.toy_adapter_choice_three_line1)
        public LinearLayout lineLayout1;

        //2
        @InjectView(R.id.toy_adapter_choice_three_layout2)
        public LinearLayout containLayout2;
        @InjectView(R.id.toy_adapter_choice_three_dicount2)
        public TextView dicountPriceText2;
        @InjectView(R.id.toy_adapter_choice_three_price2)
        public TextView priceText2;
        @InjectView(R.id.base_fresco_centercrop2_imageView)
        public InstrumentedDraweeView imageView2;
        @InjectView(R.id.toy_adapter_choice_three_line2)
        public LinearLayout lineLayout2;

        //3
        @InjectView(R.id.toy_adapter_choice_three_layout3)
        public LinearLayout containLayout3;
        @InjectView(R.id.toy_adapter_choice_three_dicount3)
        public TextView dicountPriceText3;
        @InjectView(R.id.toy_adapter_choice_three_price3)
        public TextView priceText3;
        @InjectView(R.id.base_fresco_centercrop3_imageView)
        public InstrumentedDraweeView imageView3;

        public MyViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Reports whether cell zoneNum of page position has an item, that is, whether position * 3 +
     * zoneNum is below the list size. For a five-item list, page 1 shows cells 0 and 1 (items 3
     * and 4) but not cell 2 (item 5). A zoneNum other than 0, 1 or 2 always yields false.
     */
    public boolean getItemVisibility(int position, int zoneNum) {
        boolean show = false;
        int size = list.size();

        switch (zoneNum) {
            case 0:
                int position0 = position * 3;
                if (position0 < size) {
                    show = true;
                }
                break;

            case 1:
                int position1 = position * 3 + 1;
                if (position1 < size) {
                    show = true;
                }
                break;

            case 2:
                int position2 = position * 3 + 2;
                if (position2 < size) {
                    show = true;
                }
                break;
        }

        return show;
    }
}
