/*
 * Shows a list of cart entries as one inflated row. A single entry gets its title, description,
 * price and an 80dp thumbnail. Several entries get the entry count and up to three 70dp
 * thumbnails, plus an ellipsis when there are more than three. init stores the list and renders
 * immediately, and showArrow and canClick are read only while rendering, so set them before init
 * for them to take effect. Taps on the row go to the registered IOnGoodsShowListener.
 */
package com.player.supertoys.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnGoodsShowListener;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.DensityUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GoodsShowView extends LinearLayout {
    private final String TAGS = "GoodsShowView";
    /**
     * Read only inside showGoods; changing it after init has no effect until init runs again.
     */
    private boolean showArrow = false;
    private boolean canClick = true;
    private IOnGoodsShowListener iOnGoodsShowListener;
    /**
     * Created in init and used by addView, so rendering depends on init having run.
     */
    private LinearLayout.LayoutParams defaultTabLayoutParams;
    /**
     * Holds the caller's list itself rather than a copy, so click callbacks see later changes to
     * it.
     */
    private List<CartListEntity> goodsList = new ArrayList<CartListEntity>();

    /**
     * Used for inflation, string lookup and dp conversion; init replaces it with its own argument.
     */
    private Context context;

    public GoodsShowView(Context context) {
        super(context);
        this.context = context;
    }

    public GoodsShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GoodsShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Calling init again rebuilds the row from the new list.
     */
    public void init(Context context, List<CartListEntity> list) {
        defaultTabLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        defaultTabLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        this.context = context;
        goodsList = list;
        showGoods();
    }

    /**
     * A null or empty list returns without changes, leaving any previously shown row in place.
     */
    private void showGoods() {
        if (goodsList != null && goodsList.size() > 0) {
            // Clears the earlier row so repeated init calls do not stack rows.
            removeAllViews();
            // Inflated without a parent, so its layout params come from defaultTabLayoutParams
            // when it is added.
            View view = LayoutInflater.from(context).inflate(R.layout.toy_view_goods_show, null);
            ShowViewHolder showViewHolder = new ShowViewHolder(view);
            if (goodsList.size() > 1) {
                showViewHolder.containLayout1.setVisibility(View.GONE);
                showViewHolder.containLayout2.setVisibility(View.VISIBLE);
                // For example, five entries give 5 followed by the count suffix string.
                showViewHolder.countText.setText(goodsList.size() + context.getString(R.string.toy_prefer9));
                FrescoUtils.displayImage(showViewHolder.listImg1, PublicTools.judgeImageUrl(goodsList.get(0).getThumbImg().getPath()),
                        DensityUtil.dip2px(context, 70), DensityUtil.dip2px(context, 70));
                // With exactly two entries, the third thumbnail and the ellipsis are hidden.
                if (goodsList.size() == 2) {
                    showViewHolder.ellipsisImg.setVisibility(View.GONE);
                    showViewHolder.listImg3.setVisibility(View.GONE);
                    FrescoUtils.displayImage(showViewHolder.listImg2, PublicTools.judgeImageUrl(goodsList.get(1).getThumbImg().getPath()),
                            DensityUtil.dip2px(context, 70), DensityUtil.dip2px(context, 70));
                } else {
                    showViewHolder.listImg3.setVisibility(View.VISIBLE);
                    // Three entries fill all slots, so no ellipsis is shown. Four or more show it,
                    // because only three thumbnails are drawn.
                    if (goodsList.size() == 3) {
                        showViewHolder.ellipsisImg.setVisibility(View.GONE);
                    } else {
                        showViewHolder.ellipsisImg.setVisibility(View.VISIBLE);
                    }
                    FrescoUtils.displayImage(showViewHolder.listImg2, PublicTools.judgeImageUrl(goodsList.get(1).getThumbImg().getPath()),
                            DensityUtil.dip2px(context, 70), DensityUtil.dip2px(context, 70));
                    FrescoUtils.displayImage(showViewHolder.listImg3, PublicTools.judgeImageUrl(goodsList.get(2).getThumbImg().getPath()),
                            DensityUtil.dip2px(context, 70), DensityUtil.dip2px(context, 70));
                }
            } else {
                showViewHolder.containLayout1.setVisibility(View.VISIBLE);
                showViewHolder.containLayout2.setVisibility(View.GONE);
                showViewHolder.titleText.setText(goodsList.get(0).getTitle());
                showViewHolder.descText.setText(goodsList.get(0).getDesc());
                // The arrow appears only when the flag is set, and the 10dp right padding keeps
                // the title clear of it.
                if (showArrow) {
                    showViewHolder.arrowImg.setVisibility(View.VISIBLE);
                    showViewHolder.titleText.setPadding(0, 0, DensityUtil.dip2px(context, 10), 0);
                }
                // A non-empty discount price takes precedence over the regular price; either one
                // is wrapped in the prefix and unit strings.
                if (!StringUtils.isEmpty(goodsList.get(0).getDiscountPrice())) {
                    showViewHolder.priceText.setText(context.getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(goodsList.get(0).getDiscountPrice()) + context.getString(R.string.toy_pro_price_unit));
                } else {
                    showViewHolder.priceText.setText(context.getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(goodsList.get(0).getPrice()) + context.getString(R.string.toy_pro_price_unit));
                }
                FrescoUtils.displayImage(showViewHolder.itemImg, PublicTools.judgeImageUrl(goodsList.get(0).getThumbImg().getPath()),
                        DensityUtil.dip2px(context, 80), DensityUtil.dip2px(context, 80));
            }
            // With canClick false, no listeners are attached and taps do nothing.
            if (canClick) {
                // Both containers get listeners, but only the visible one can be tapped because
                // the other is GONE.
                showViewHolder.containLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iOnGoodsShowListener != null) {
                            // The single-entry view reports the first entry's goods id and type,
                            // and nothing happens while no listener is registered.
                            iOnGoodsShowListener.onItemClick(goodsList.get(0).getGoodsId(), goodsList.get(0).getGoodsType());
                        }
                    }
                });
                showViewHolder.containLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iOnGoodsShowListener != null) {
                            // The multi-entry view passes the whole list.
                            iOnGoodsShowListener.onListClick(goodsList);
                        }
                    }
                });
            }

            addView(view, defaultTabLayoutParams);
        }
    }

    /**
     * Non-static holder whose public fields ButterKnife fills from the inflated row in the
     * constructor.
     */
    public class ShowViewHolder {
        @InjectView(R.id.toy_view_goods_show_name)
        public TextView titleText;
        @InjectView(R.id.toy_view_goods_show_price)
        public TextView priceText;
        @InjectView(R.id.toy_view_goods_show_count)
        public TextView countText;
        @InjectView(R.id.toy_view_goods_show_desc)
        public TextView descText;
        @InjectView(R.id.toy_view_goods_show_arrow)
        public ImageView arrowImg;
        @InjectView(R.id.base_fresco_centercrop4_imageView)
        public InstrumentedDraweeView itemImg;
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView listImg1;
        @InjectView(R.id.base_fresco_centercrop2_imageView)
        public InstrumentedDraweeView listImg2;
        @InjectView(R.id.base_fresco_centercrop3_imageView)
        public InstrumentedDraweeView listImg3;
        @InjectView(R.id.toy_view_goods_show_ellipsis)
        public ImageView ellipsisImg;
        @InjectView(R.id.toy_view_goods_show_layout1)
        public LinearLayout containLayout1;
        @InjectView(R.id.toy_view_goods_show_layout2)
        public LinearLayout containLayout2;

        public ShowViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public void setiOnGoodsShowListener(IOnGoodsShowListener iOnGoodsShowListener) {
        this.iOnGoodsShowListener = iOnGoodsShowListener;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    /**
     * Takes effect the next time init renders.
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

}
