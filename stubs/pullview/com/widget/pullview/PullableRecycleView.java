// A replacement of the pull-to-refresh widget's list: a RecyclerView that tells its PullToRefreshLayout
// when it is scrolled to the top or the bottom.
package com.widget.pullview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullableRecycleView extends RecyclerView implements Pullable {
	public PullableRecycleView(Context context) {
		super(context);
	}

	public PullableRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableRecycleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		return !canScrollVertically(-1);
	}

	@Override
	public boolean canPullUp() {
		return !canScrollVertically(1);
	}
}
