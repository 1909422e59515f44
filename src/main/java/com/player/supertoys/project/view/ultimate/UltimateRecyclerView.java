/*
 * Stacks a SwipeRefreshLayout holding a RecyclerView with a back-to-top button at the bottom
 * right. A load-more footer view is handed to UltimateViewAdapter when that adapter type is used.
 * A scroll listener finds the first and last visible positions. It shows the button once the first
 * visible item is past position 5. When the user scrolls down to the last item, it asks for more
 * data once. isLoadingMore blocks repeat requests until endFinish or refreshFinish clears it.
 * endFinish(true) sets loadEnd, which stops further requests and removes the footer.
 */
package com.player.supertoys.project.view.ultimate;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.tool.ImageTools;

/**
 * 下拉刷新（SwipeRefreshLayout）+ 上拉加载更多 + 回到顶部 的 RecyclerView 容器。
 * 加载更多：enableLoadmore(true) 后滑到最后一项时回调 OnLoadMoreListener，
 * 本次加载完成后调用 endFinish(是否已到最后一页)；refreshFinish() 结束下拉刷新。
 */
public class UltimateRecyclerView extends FrameLayout {

    /**
     * Public, so callers can reach the inner views directly.
     */
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView backToTopView;// 回到顶部
    private TextView loadMoreView;// 加载更多尾部

    /**
     * Kept so the item count can be read and the header and footer views can be pushed into an
     * UltimateViewAdapter.
     */
    private RecyclerView.Adapter mAdapter;
    private View headView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = false;
    /**
     * Set just before loadMore is called and cleared only by endFinish or refreshFinish.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by endFinish(true); once set, no further loadMore calls are made and the footer is not
     * offered.
     */
    private boolean loadEnd = false;

    // 第一项可见位置超过该值时显示回到顶部
    private static final int ARROW_SHOW_POSITION = 5;

    public interface OnLoadMoreListener {
        /**
         * itemsCount is the adapter's item count and maxLastVisiblePosition is the furthest
         * visible position when the end was reached.
         */
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public UltimateRecyclerView(Context context) {
        super(context);
        initViews(context);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_color);
        // Pull-to-refresh stays off until setOnRefreshListener or enableSwipeRefresh(true) is
        // called.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setClipToPadding(false);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The back-to-top button is 40 dp square with a 16 dp margin from the bottom and right
        // edges.
        int size = ImageTools.dip2px(context, 40);
        int margin = ImageTools.dip2px(context, 16);
        backToTopView = new TextView(context);
        backToTopView.setText(R.string.base_to_top);
        backToTopView.setTextColor(getResources().getColor(R.color.white));
        backToTopView.setTextSize(11);
        backToTopView.setGravity(Gravity.CENTER);
        backToTopView.setBackgroundResource(R.drawable.base_ultimate_arrow);
        backToTopView.setVisibility(View.GONE);
        LayoutParams arrowParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT);
        arrowParams.setMargins(0, 0, margin, margin);
        addView(backToTopView, arrowParams);
        backToTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the top without smooth scrolling, then hides the button at
                // once.
                mRecyclerView.scrollToPosition(0);
                hideBackToTopView();
            }
        });

        loadMoreView = new TextView(context);
        loadMoreView.setText(R.string.base_load_more);
        loadMoreView.setTextColor(getResources().getColor(R.color.text_grey_light));
        loadMoreView.setGravity(Gravity.CENTER);
        int padding = ImageTools.dip2px(context, 12);
        loadMoreView.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams are used because this view is shown as a row inside the list,
        // not in this FrameLayout.
        loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Nothing can be computed until both a layout manager and an adapter are set.
                if (layoutManager == null || mAdapter == null) {
                    return;
                }
                int first;
                int last;
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // Each staggered span reports its own positions, so the smallest first and
                    // largest last are taken. For example, firsts [6, 4] and lasts [19, 21] give
                    // first 4 and last 21.
                    int[] firsts = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                    int[] lasts = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                    first = firsts[0];
                    last = lasts[0];
                    for (int i : firsts) {
                        first = Math.min(first, i);
                    }
                    for (int i : lasts) {
                        last = Math.max(last, i);
                    }
                } else if (layoutManager instanceof LinearLayoutManager) {
                    first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else {
                    // Other layout managers get neither the back-to-top button nor load-more.
                    return;
                }
                backToTopView.setVisibility(first > ARROW_SHOW_POSITION ? View.VISIBLE : View.GONE);
                // Triggers only on downward scrolling once the last adapter position is visible.
                // For example, with 20 items, last 19 calls loadMore(20, 19).
                if (dy > 0 && loadMoreEnabled && !loadEnd && !isLoadingMore && onLoadMoreListener != null
                        && last >= mAdapter.getItemCount() - 1) {
                    // The flag is set before the callback so that scroll events during loading do
                    // not request again.
                    isLoadingMore = true;
                    onLoadMoreListener.loadMore(mAdapter.getItemCount(), last);
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Header and footer views are passed only to an UltimateViewAdapter, and before it is
        // attached to the RecyclerView.
        if (adapter instanceof UltimateViewAdapter) {
            UltimateViewAdapter ultimateViewAdapter = (UltimateViewAdapter) adapter;
            if (headView != null) {
                ultimateViewAdapter.customHeaderView = headView;
            }
            // The footer is offered only while load-more is enabled and loadEnd is false.
            ultimateViewAdapter.customLoadMoreView = showLoadMoreView() ? loadMoreView : null;
        }
        mRecyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 列表头部（位置 0），适配器已设置时立即生效
     */
    public void setHeadView(View view) {
        // Stored so that an adapter set later also receives the header.
        headView = view;
        if (mAdapter instanceof UltimateViewAdapter) {
            ((UltimateViewAdapter) mAdapter).setCustomHeaderView(view);
        }
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
        // Setting a listener also turns pull-to-refresh on.
        mSwipeRefreshLayout.setEnabled(true);
    }

    public void enableSwipeRefresh(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * 结束下拉刷新（以及进行中的加载更多）
     */
    public void refreshFinish() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Also clears isLoadingMore, so a refresh ends a pending load-more as well.
        isLoadingMore = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void enableLoadmore(boolean enable) {
        loadMoreEnabled = enable;
        // Adds or removes the footer on an adapter that is already set.
        updateLoadMoreView();
    }

    /**
     * 一次加载结束：end 为 true 表示没有更多数据，不再触发加载更多，尾部隐藏
     */
    public void endFinish(boolean end) {
        isLoadingMore = false;
        // end true stops further loadMore calls; false lets the next scroll to the bottom request
        // again.
        loadEnd = end;
        updateLoadMoreView();
    }

    public void hideBackToTopView() {
        backToTopView.setVisibility(View.GONE);
    }

    private boolean showLoadMoreView() {
        return loadMoreEnabled && !loadEnd;
    }

    private void updateLoadMoreView() {
        if (mAdapter instanceof UltimateViewAdapter) {
            UltimateViewAdapter ultimateViewAdapter = (UltimateViewAdapter) mAdapter;
            View want = showLoadMoreView() ? loadMoreView : null;
            // Only calls the setter when the footer actually changes, so repeated endFinish calls
            // with the same result do nothing.
            if (ultimateViewAdapter.customLoadMoreView != want) {
                ultimateViewAdapter.setCustomLoadMoreView(want);
            }
        }
    }
}
