/*
 * Feeds a ViewPager with pages that each show two products side by side, taken from a shared list
 * of SkuListEntity. getCount turns the list size into a page count. instantiateItem inflates a
 * fresh page, asks getItemVisibility whether each slot has a product, fills the visible slots from
 * list indices 2·page and 2·page+1, and wires clicks to report the list index. The hasIntro flag,
 * read by all three methods, shifts those indices back by one and adds a page for an intro entry.
 * Pages are built anew each time, and a data change rebuilds all of them.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.plan.SkuListEntity;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

import java.util.List;

public class ProductPagerAdapter extends PagerAdapter{

	/**
	 * Optional. Clicks check it for null when they happen, so it may be set before or after pages
	 * are built.
	 */
	private IOnItemClickListener iOnItemClickListener;
	private Context context;
	/**
	 * Held by reference. A caller that changes the list must call notifyDataSetChanged so the
	 * pager's count and pages agree.
	 */
	private List<SkuListEntity> list;
	/**
	 * Pixel width of one card. It is also the square image height and the size passed to image
	 * loading.
	 */
	private int itemWidth = 0;
	/**
	 * When true, a page's list indices become 2·page−1 and 2·page, and getCount adds one page on
	 * top of the product pairs.
	 */
	private boolean hasIntro = false;

	public ProductPagerAdapter(final Context ct, List<SkuListEntity> list,
							   int screenWidth) {
		this.context = ct;
		this.list = list;
		// Screen width less 41 dp of spacing, halved for two cards. For example, with 1080 px and
		// dip2px giving 123, each card is (1080−123)/2 = 478 px; integer division drops the odd
		// pixel.
		this.itemWidth = (screenWidth - ImageTools.dip2px(context, 41.0F)) / 2;
	}

	/**
	 * The object is the page view itself, as instantiateItem returns it, so it can be removed from
	 * the pager directly.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	/**
	 * Inflates with a null parent and adds the page to the pager at the end. The returned view
	 * doubles as the page key that isViewFromObject compares by identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.toy_adapter_choice_double, null);
		MyViewHolder courseViewHolder = new MyViewHolder(convertView);
		// The heights are set before the page is attached, so the first layout pass uses them and
		// the image area comes out square at itemWidth.
		courseViewHolder.imageLayoutLeft.getLayoutParams().height = itemWidth;
		courseViewHolder.imageLayoutRight.getLayoutParams().height = itemWidth;

		if(getItemVisibility(position, true)) {
			// Page p shows list items 2p and 2p+1; for example, page 2 shows items 4 and 5.
			int leftPosition = position * 2;
			if(hasIntro) {
				leftPosition = leftPosition - 1;
			}
			courseViewHolder.nameLeft.setText(list.get(leftPosition).getTitle());
			courseViewHolder.descLeft.setText(list.get(leftPosition).getDescription());
			courseViewHolder.saleCountLeft.setText(list.get(leftPosition).getSale());
			// A non-empty discount price is shown instead of the regular price. Both are framed by
			// the same prefix and unit strings.
			if(!StringUtils.isEmpty(list.get(leftPosition).getDiscountPrice())) {
				courseViewHolder.priceLeft.setText(context.getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(list.get(leftPosition).getDiscountPrice())
						+ context.getString(R.string.toy_pro_price_unit));
			} else {
				courseViewHolder.priceLeft.setText(context.getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(list.get(leftPosition).getPrice())
						+ context.getString(R.string.toy_pro_price_unit));
			}
			FrescoUtils.displayImage(courseViewHolder.productImageViewLeft,
					PublicTools.judgeImageUrl(list.get(leftPosition).getImage().getPath()),
					itemWidth, itemWidth);
			// Copied into a final local so the click listener captures this page's index. The
			// callback receives the list index, not the pager position.
			final int leftIndex = leftPosition;
			courseViewHolder.containLayoutLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (iOnItemClickListener != null)
						iOnItemClickListener.onItemClick(leftIndex);
				}
			});
			courseViewHolder.containLayoutLeft.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the empty slot keeps its space in the row.
			courseViewHolder.containLayoutLeft.setVisibility(View.INVISIBLE);
		}

		if(getItemVisibility(position, false)) {
			int rightPosition = position * 2 + 1;
			if(hasIntro) {
				rightPosition = rightPosition - 1;
			}
			courseViewHolder.nameRight.setText(list.get(rightPosition).getTitle());
			courseViewHolder.descRight.setText(list.get(rightPosition).getDescription());
			courseViewHolder.saleCountRight.setText(list.get(rightPosition).getSale());
			if(!StringUtils.isEmpty(list.get(rightPosition).getDiscountPrice())) {
				courseViewHolder.priceRight.setText(context.getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(list.get(rightPosition).getDiscountPrice())
						+ context.getString(R.string.toy_pro_price_unit));
			} else {
				courseViewHolder.priceRight.setText(context.getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(list.get(rightPosition).getPrice())
						+ context.getString(R.string.toy_pro_price_unit));
			}
			FrescoUtils.displayImage(courseViewHolder.productImageViewRight,
					PublicTools.judgeImageUrl(list.get(rightPosition).getImage().getPath()),
					itemWidth, itemWidth);
			final int rightIndex = rightPosition;
			courseViewHolder.containLayoutRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (iOnItemClickListener != null)
						iOnItemClickListener.onItemClick(rightIndex);
				}
			});
			courseViewHolder.containLayoutRight.setVisibility(View.VISIBLE);
		} else {
			courseViewHolder.containLayoutRight.setVisibility(View.INVISIBLE);
		}

		// Every page shows the product row and hides the intro layout, whatever hasIntro says.
		courseViewHolder.containLayout.setVisibility(View.VISIBLE);
		courseViewHolder.introLayout.setVisibility(View.GONE);
		((ViewPager) container).addView(convertView, 0);
		return convertView;
	}

	@Override
	public int getCount() {
		int listSize = list.size();  //商品数量
		if(hasIntro) {
			listSize = list.size() - 1; //商品数量去除简介的一项
		}
		int modNum = listSize % 2;  //商品数量除以2的余数
		int count = 0;
		// Rounds up: 5 products give 2 full pairs plus one single, so 3 pages. An empty list gives
		// 0 pages.
		if(modNum == 0) {
			count = listSize / 2;
		} else {
			count = listSize / 2 + 1;
		}
		// The intro gets a page of its own on top of the product pages.
		if(hasIntro) {
			count = count + 1;
		}
		return count;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and re-instantiate every page on
		// notifyDataSetChanged, so list edits show up even on pages already built.
		return POSITION_NONE;
	}

	public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
		this.iOnItemClickListener = iOnItemClickListener;
	}

	/**
	 * Tells whether a page's left or right slot maps to an index inside the list. With 5 products,
	 * page 2 gives left index 4, which is shown, and right index 5, which is hidden.
	 */
	public boolean getItemVisibility(int position, boolean isLeft) {
		boolean flag = false;
		int listSize = list.size();  //商品数量
		// These index formulas must match the ones in instantiateItem; changing one without the
		// other shows the wrong products or reads past the list.
		if(isLeft) {
			int leftPosition = position * 2;
			if(hasIntro) {
				leftPosition = leftPosition - 1;
			}
			if(leftPosition < listSize) {
				flag = true;
			}
		} else {
			int rightPosition = position * 2 + 1;
			if(hasIntro) {
				rightPosition = rightPosition - 1;
			}
			if(rightPosition < listSize) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Holds the views of one inflated page, all bound through ButterKnife in the constructor. It
	 * is not stored on the view, so it lives only for one instantiateItem call.
	 */
	class MyViewHolder {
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
			ButterKnife.inject(this, itemView);
		}
	}
}
