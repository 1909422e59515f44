// A replacement of the pull-to-refresh widget: a FrameLayout around a Pullable child. Dragging the child
// down from its top (or up from its bottom) by more than 60dp and letting go calls the listener's onRefresh
// (or onLoadMore); the child follows the finger at half speed and springs back on release.
package com.widget.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnRefreshListener listener;
	private final int touchSlop;
	private final float threshold;
	private float startY;
	/** 1 pulling down, -1 pulling up, 0 not pulling. */
	private int direction;
	private float offset;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = 60 * context.getResources().getDisplayMetrics().density;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof Pullable) {
				return getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View content = content();
		if (content == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				direction = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - startY;
				if (dy > touchSlop && ((Pullable) content).canPullDown()) {
					direction = 1;
				} else if (dy < -touchSlop && ((Pullable) content).canPullUp()) {
					direction = -1;
				}
				break;
		}
		return direction != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View content = content();
		if (content == null || direction == 0) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				offset = direction > 0 ? Math.max(0, (ev.getY() - startY) / 2) : Math.min(0, (ev.getY() - startY) / 2);
				content.setTranslationY(offset);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				boolean pulledFar = Math.abs(offset) >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP;
				content.animate().translationY(0);
				offset = 0;
				if (pulledFar && listener != null) {
					if (direction > 0) {
						listener.onRefresh(this);
					} else {
						listener.onLoadMore(this);
					}
				}
				direction = 0;
				break;
		}
		return true;
	}
}
