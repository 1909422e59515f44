/*
 * Builds a row of equal-width titles for a ViewPager and reports title changes through an optional
 * OnChangeListener. init rebuilds the titles and replaces its own page listener, so calling it
 * again does not stack listeners on the pager. A title click switches the page and notifies the
 * listener. A page selection marks the matching title as selected and notifies the listener as
 * well.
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
 * 等分标题栏：每个标题占一份宽度，选中的标题随 ViewPager 切换
 */
public class TitleBarWeightView extends LinearLayout {
	private ViewPager viewPager;
	private OnChangeListener onChangeListener;
	private ViewPager.OnPageChangeListener pageChangeListener;

	public TitleBarWeightView(Context context) {
		this(context, null);
	}

	public TitleBarWeightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void init(Context context, List<TitleItem> list, ViewPager pager, int index) {
		removeAllViews();
		// The listener from a previous init is removed from the old pager before the new pager is
		// stored.
		if (viewPager != null && pageChangeListener != null)
			viewPager.removeOnPageChangeListener(pageChangeListener);
		viewPager = pager;
		for (int i = 0; i < list.size(); i++) {
			final int position = i;
			TitleItem item = list.get(i);
			TextView textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setTextAppearance(context, item.getTextStyle());
			textView.setBackgroundResource(item.getBackgroundResourseId());
			textView.setText(item.getName());
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// If the click actually changes the page, onPageSelected also fires, so the
					// change listener can be told about the same position twice.
					viewPager.setCurrentItem(position);
					if (onChangeListener != null)
						onChangeListener.onClick(position);
				}
			});
			// Width 0 with weight 1 shares the row equally among the titles.
			addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
				if (onChangeListener != null)
					onChangeListener.onClick(position);
			}
		};
		viewPager.addOnPageChangeListener(pageChangeListener);
		// An out-of-range index leaves the pager unchanged and highlights the first title.
		if (index >= 0 && index < list.size()) {
			viewPager.setCurrentItem(index);
		} else {
			index = 0;
		}
		// Setting the selected state directly shows the starting title without waiting for a page
		// callback.
		select(index);
	}

	private void select(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	/**
	 * The listener is read when each event happens, so it can be set before or after init.
	 */
	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	/**
	 * 标题切换监听，position 为新选中的标题
	 */
	public interface OnChangeListener {
		/**
		 * Receives the position of the newly chosen title from a click or a page selection.
		 */
		void onClick(int position);
	}

	/**
	 * 一个标题：文字、背景、文字样式
	 */
	public static class TitleItem {
		private String name;
		/**
		 * Drawable resource id for the title's background; textStyle is a text appearance resource
		 * id. Both are 0 until their setters are called.
		 */
		private int backgroundResourseId;
		private int textStyle;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getBackgroundResourseId() {
			return backgroundResourseId;
		}

		public void setBackgroundResourseId(int backgroundResourseId) {
			this.backgroundResourseId = backgroundResourseId;
		}

		public int getTextStyle() {
			return textStyle;
		}

		public void setTextStyle(int textStyle) {
			this.textStyle = textStyle;
		}
	}
}
