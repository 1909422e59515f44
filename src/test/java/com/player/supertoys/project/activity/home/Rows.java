package com.player.supertoys.project.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

/**
 * Reads rows of a list the way a user sees them: lays the list out and returns the row views.
 */
public class Rows {

	/** The data rows, without a list header or load-more row. */
	public static int count(RecyclerView list) {
		// With no adapter yet, the count is 0, so waitFor can poll before the list is set up.
		return list.getAdapter() == null ? 0 : ((UltimateViewAdapter) list.getAdapter()).getAdapterItemCount();
	}

	public static View row(RecyclerView list, int position) {
		// The height is 100000 so every row the tests read gets a view holder. Rows outside the
		// laid-out area have none, and findViewHolderForAdapterPosition returns null.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 100000);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	public static String text(RecyclerView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}
}
