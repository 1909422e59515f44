/*
 * A ScrollView whose touch interception can be forced on or off by intercepteState, and which
 * reports its vertical scroll offset to an optional listener on every scroll change.
 */
package com.player.supertoys.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.player.supertoys.project.listener.IOnScrollListener;

/**
 * 可由外部决定是否拦截触摸事件、并回调滚动距离的 ScrollView
 */
public class MyScrollView extends ScrollView {
	/**
	 * INTERCEPTED 总是拦截，UNINTERCEPTED 从不拦截，NORMAL 按 ScrollView 自身规则
	 */
	public enum IntercepteState {
		INTERCEPTED, NORMAL, UNINTERCEPTED
	}

	/**
	 * Starts as NORMAL, so the view behaves as a plain ScrollView until the state is changed.
	 */
	private IntercepteState intercepteState = IntercepteState.NORMAL;
	private IOnScrollListener iOnScrollListener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (intercepteState) {
			case INTERCEPTED:
				// Returning true makes the ScrollView take every touch sequence, and child views
				// stop receiving it.
				return true;
			case UNINTERCEPTED:
				// Returning false never steals events from children, even during a vertical drag.
				return false;
			default:
				return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Called after the superclass has updated, with t as the new vertical scroll position in
		// pixels.
		if (iOnScrollListener != null)
			iOnScrollListener.onScroll(t);
	}

	public IntercepteState getIntercepteState() {
		return intercepteState;
	}

	public void setIntercepteState(IntercepteState intercepteState) {
		this.intercepteState = intercepteState;
	}

	public void setiOnScrollListener(IOnScrollListener iOnScrollListener) {
		this.iOnScrollListener = iOnScrollListener;
	}
}
