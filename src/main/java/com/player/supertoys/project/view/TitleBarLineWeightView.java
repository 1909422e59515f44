/*
 * Builds a two-row title bar for a ViewPager: equal-width title TextViews on top and a 2 dp red
 * line beneath the current title. init must run before anything else, since it creates titleLayout
 * and lineView, which select and moveLine use. Title clicks change the pager page. The page
 * listener moves the line with the fractional scroll position and marks the matching title as
 * selected when a page settles.
 */
package com.player.supertoys.project.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.player.supertoys.project.R;

import java.util.List;

/**
 * 等分标题栏：每个标题占一份宽度，下方横线随 ViewPager 移动
 */
public class TitleBarLineWeightView extends LinearLayout {
	private LinearLayout titleLayout;
	private View lineView;
	private List<TitleItem> titleItemList;
	private ViewPager viewPager;

	public TitleBarLineWeightView(Context context) {
		this(context, null);
	}

	public TitleBarLineWeightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void init(Context context, List<TitleItem> list, ViewPager pager, int index) {
		removeAllViews();
		titleItemList = list;
		viewPager = pager;
		// The title row is 44 dp high, converted to pixels with the screen density.
		int height = (int) (44 * context.getResources().getDisplayMetrics().density);
		titleLayout = new LinearLayout(context);
		titleLayout.setOrientation(HORIZONTAL);
		addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		for (int i = 0; i < list.size(); i++) {
			final int position = i;
			TitleItem item = list.get(i);
			TextView textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setTextAppearance(context, item.style);
			textView.setBackgroundResource(item.background);
			textView.setText(item.title);
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 gives each title an equal share of the row.
			titleLayout.addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		lineView = new View(context);
		lineView.setBackgroundResource(R.color.text_red);
		// The line starts with zero width; moveLine sets its width and left margin.
		addView(lineView, new LayoutParams(0, (int) (2 * context.getResources().getDisplayMetrics().density)));
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// position plus offset lets the line slide smoothly between titles during a swipe,
				// e.g. 1 + 0.5 puts it halfway between the second and third title.
				moveLine(position + positionOffset);
			}

			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		// An out-of-range index leaves the pager where it is and highlights the first title.
		if (index >= 0 && index < list.size()) {
			viewPager.setCurrentItem(index);
		} else {
			index = 0;
		}
		// select is called directly so the titles and line show the initial index right away.
		select(index);
	}

	private void select(int position) {
		for (int i = 0; i < titleLayout.getChildCount(); i++) {
			titleLayout.getChildAt(i).setSelected(i == position);
		}
		moveLine(position);
	}

	private void moveLine(final float position) {
		// Returns early when there are no titles, so the division below never divides by zero.
		if (titleItemList == null || titleItemList.isEmpty())
			return;
		// Before the first layout getWidth() is 0, so the screen width is used instead.
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		int itemWidth = width / titleItemList.size();
		LayoutParams params = (LayoutParams) lineView.getLayoutParams();
		params.width = itemWidth;
		// Example: a width of 1080 with 3 titles gives itemWidth 360, so position 1.5 puts the
		// line's left edge at 540.
		params.leftMargin = (int) (itemWidth * position);
		lineView.setLayoutParams(params);
	}

	/**
	 * 一个标题：文字、文字样式、背景
	 */
	public static class TitleItem {
		public String title;
		/**
		 * A text appearance resource id passed to setTextAppearance; background is a drawable
		 * resource id.
		 */
		public int style;
		public int background;

		public TitleItem(String title, int style, int background) {
			this.title = title;
			this.style = style;
			this.background = background;
		}
	}
}
