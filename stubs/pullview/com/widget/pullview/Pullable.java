// A replacement of the pull-to-refresh widget's content contract: the view a PullToRefreshLayout pulls.
package com.widget.pullview;

public interface Pullable {
	/** At the top: pulling down means refresh. */
	boolean canPullDown();

	/** At the bottom: pulling up means load more. */
	boolean canPullUp();
}
