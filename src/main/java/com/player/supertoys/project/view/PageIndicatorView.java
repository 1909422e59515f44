/*
 * Draws one dot per page, centred horizontally and vertically in the view. The current page's dot
 * is opaque white and the others are semi-transparent white. Setting the page count clamps the
 * current page, and both setters invalidate to redraw. Because setCurrentPage rejects indexes at
 * or beyond totalPage, the total must be set first.
 */
package com.player.supertoys.project.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的页码圆点，当前页实心高亮，其余为浅色
 */
public class PageIndicatorView extends View {
    private int totalPage = 0;
    private int currentPage = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float space;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius of 3 dp and gap of 8 dp, converted with the screen density.
        radius = 3 * density;
        space = 8 * density;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        // After the count shrinks, an out-of-range current page falls back to page 0.
        if (currentPage >= totalPage) {
            currentPage = 0;
        }
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        // Out-of-range indexes are ignored silently, and the previous page stays highlighted.
        if (currentPage < 0 || currentPage >= totalPage) {
            return;
        }
        this.currentPage = currentPage;
        invalidate();
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 只有一页时不画圆点
        if (totalPage <= 1) {
            return;
        }
        // For example, 3 pages at density 1 give 3×6 + 2×8 = 34 px. The first centre is then at
        // (getWidth() − 34)/2 + 3.
        float width = totalPage * radius * 2 + (totalPage - 1) * space;
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < totalPage; i++) {
            // 0x80 alpha gives roughly half-transparent white for pages that are not current.
            paint.setColor(i == currentPage ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + space;
        }
    }
}
