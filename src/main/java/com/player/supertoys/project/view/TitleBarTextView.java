/*
 * Lays out a centred row of titles for a ViewPager, each title with its own width and left margin
 * in dp. Clicking a title switches the pager page. When a page is selected, the matching title's
 * view is marked selected, so background and text selectors can highlight it.
 */
package com.player.supertoys.project.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 居中的分段标题：每个标题定宽，选中的一项高亮，跟随 ViewPager 切换
 */
public class TitleBarTextView extends LinearLayout {
	private ViewPager viewPager;

	public TitleBarTextView(Context context) {
		this(context, null);
	}

	public TitleBarTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void init(Context context, List<TitleItem> list, ViewPager pager, int index) {
		removeAllViews();
		viewPager = pager;
		float density = context.getResources().getDisplayMetrics().density;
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
			// Width and margin are given in dp and converted to pixels, e.g. a width of 80 at
			// density 3 gives 240 px.
			LayoutParams params = new LayoutParams((int) (item.width * density), LayoutParams.MATCH_PARENT);
			params.leftMargin = (int) (item.margin * density);
			addView(textView, params);
		}
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		// index is not range-checked here. A value with no matching title leaves every title
		// unselected in select.
		viewPager.setCurrentItem(index);
		select(index);
	}

	/**
	 * Only the selected state is changed; how it looks depends on the item's background and text
	 * style resources.
	 */
	private void select(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	/**
	 * 一个标题：文字、宽度(dp)、左边距(dp)、背景、文字样式
	 */
	public static class TitleItem {
		public String title;
		public int width;
		public int margin;
		public int background;
		public int style;

		/**
		 * Argument order is width and margin before background and style, unlike the other title
		 * bar items.
		 */
		public TitleItem(String title, int width, int margin, int background, int style) {
			this.title = title;
			this.width = width;
			this.margin = margin;
			this.background = background;
			this.style = style;
		}
	}
}
