/*
 * A FrameLayout that builds a ViewPager and, over its bottom edge, a row of dot views.
 * onPageSelected and setCurrentPage both call updateIndicator, which marks only the dot at the
 * given position as selected. setTotalPage rebuilds the dots, so it must be called after the page
 * count is known for the dots to match. setAutoTimer starts a self-reposting runnable that
 * advances one page every four seconds. The loop stops on detach and does not restart by itself.
 */
package com.player.supertoys.project.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.player.supertoys.project.R;
import com.player.supertoys.project.tool.ImageTools;

/**
 * 翻页控件：ViewPager + 底部圆点页码，可自动轮播（setAutoTimer）
 */
public class PageView extends FrameLayout {

    // 自动轮播间隔
    private static final long AUTO_DELAY = 4000;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private int totalPage = 0;
    /**
     * Created on the thread that constructs the view, normally the main thread, so the carousel
     * runs there.
     */
    private final Handler handler = new Handler();
    /**
     * Always reposts itself, so the loop continues until its callbacks are removed. It advances
     * only when there is more than one page.
     */
    private final Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            if (totalPage > 1) {
                // Wraps with modulo. For example, with 3 pages, item 2 moves to item 0 with a
                // smooth scroll.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % totalPage, true);
            }
            handler.postDelayed(this, AUTO_DELAY);
        }
    };

    public PageView(Context context) {
        super(context);
        init(context);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        // Gives the pager a unique id, which ViewPager state saving and fragment-based adapters
        // rely on.
        viewPager.setId(View.generateViewId());
        // Added before the indicator row so the dots draw on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // Lifts the dot row 6 dp above the bottom edge.
        params.bottomMargin = ImageTools.dip2px(context, 6);
        addView(indicatorLayout, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    /**
     * 页数（圆点个数），只有一页时不显示圆点
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        // Old dots are removed first, so repeated calls do not pile up dots.
        indicatorLayout.removeAllViews();
        // One page or fewer leaves the row empty, so no dots show.
        if (totalPage > 1) {
            int size = ImageTools.dip2px(getContext(), 7);
            int margin = ImageTools.dip2px(getContext(), 3);
            for (int i = 0; i < totalPage; i++) {
                View dot = new View(getContext());
                dot.setBackgroundResource(R.drawable.base_page_dot);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
                dotParams.setMargins(margin, 0, margin, 0);
                indicatorLayout.addView(dot, dotParams);
            }
        }
        // Lights the dot for the pager's current item right away instead of waiting for the next
        // page change.
        updateIndicator(viewPager.getCurrentItem());
    }

    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page, false);
        // Called directly as well, so the dot updates even when the item is unchanged and
        // onPageSelected does not fire.
        updateIndicator(page);
    }

    /**
     * 设置控件高度（px）
     */
    public void setLayoutHeight(int height) {
        // Does nothing while the view has no layout params yet, for example before it is added to
        // a parent.
        if (getLayoutParams() != null) {
            getLayoutParams().height = height;
            requestLayout();
        }
    }

    /**
     * 开始自动轮播，重复调用只保留一个计时
     */
    public void setAutoTimer() {
        // Removing any pending run first keeps a single loop, so repeated calls do not stack
        // runnables and speed up the carousel.
        handler.removeCallbacks(autoRunnable);
        handler.postDelayed(autoRunnable, AUTO_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop when the view leaves the window. After reattaching, setAutoTimer must be
        // called again.
        handler.removeCallbacks(autoRunnable);
        super.onDetachedFromWindow();
    }

    private void updateIndicator(int position) {
        // A position outside the dot range leaves every dot unselected.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setSelected(i == position);
        }
    }
}
