/*
 * Draws a vertical wheel of strings with the selected one larger at the view's centre and the
 * others stacked above and below it at a fixed row spacing. A drag shifts the whole column by
 * mMoveLen. Each time that offset passes half a row, the list is rotated by one element and the
 * offset is pulled back by a row. mCurrentSelected therefore stays the same index while the string
 * under it changes. On release the offset snaps to zero and the listener receives the centred
 * string.
 */
package com.player.supertoys.project.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.player.supertoys.project.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：循环列表，选中项固定在中间（mCurrentSelected），滑动时把首尾元素移到另一端。
 * 注意：setData 传入的列表会被直接使用并随滚动改变顺序。
 */
public class PickerView extends View {

    // 相邻两行文字间距与小号字的比例
    private static final float LINE_SPACING_RATIO = 2.8f;

    private List<String> mDataList = new ArrayList<String>();
    /**
     * Index in mDataList that is drawn at the centre; scrolling rotates the list instead of
     * changing this index.
     */
    private int mCurrentSelected;
    private Paint mPaint;
    private float mMaxTextSize;
    private float mMinTextSize;
    private int mViewHeight;
    private int mViewWidth;
    /**
     * Y of the previous touch event, so each move adds only the distance since the last event.
     */
    private float mLastDownY;
    // 手指滑动的距离
    private float mMoveLen = 0;
    /**
     * Optional; it is called on finger up or cancel with the centred string.
     */
    private onSelectListener mSelectListener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Sizes are converted from sp to pixels. The row spacing is derived from the small size,
        // e.g. a 28 px small size gives rows 2.8 * 28 = 78.4 px apart.
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList = datas;
        // The initial selection is a quarter of the way into the list, e.g. 8 items give index 2.
        mCurrentSelected = datas.size() / 4;
        invalidate();
    }

    /**
     * 选中第 selected 项，并把它转到中间
     */
    public void setSelected(int selected) {
        mCurrentSelected = selected;
        // After the loop, mCurrentSelected equals size / 2 and the chosen item sits at that index.
        // For example, with 10 items and selected 7, distance is 5 - 7 = -2, so the head moves to
        // the tail twice and the item moves from index 7 to 5.
        int distance = mDataList.size() / 2 - mCurrentSelected;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveHeadToTail();
                mCurrentSelected--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveTailToHead();
                mCurrentSelected++;
            }
        }
        invalidate();
    }

    public String getSelectContent() {
        // Requires a non-empty list with mCurrentSelected inside it; otherwise List.get throws.
        return mDataList.get(mCurrentSelected);
    }

    /**
     * Rotating the list in place is what makes the wheel look endless; the caller's list order
     * changes too.
     */
    public void moveHeadToTail() {
        String head = mDataList.get(0);
        mDataList.remove(0);
        mDataList.add(head);
    }

    public void moveTailToHead() {
        String tail = mDataList.get(mDataList.size() - 1);
        mDataList.remove(mDataList.size() - 1);
        mDataList.add(0, tail);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is cached for onDraw, which centres the column horizontally and
        // vertically.
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float spacing = LINE_SPACING_RATIO * mMinTextSize;
        float x = mViewWidth / 2f;
        // mMoveLen shifts every row together, so during a drag the whole column follows the
        // finger.
        float centerY = mViewHeight / 2f + mMoveLen;
        // 选中项
        drawText(canvas, mCurrentSelected, x, centerY, mMaxTextSize, getResources().getColor(R.color.title_color));
        // 上下各画若干项
        for (int i = 1; mCurrentSelected - i >= 0; i++) {
            // Every item before and after the centre is drawn, not just a window; rows outside the
            // view are simply clipped.
            drawText(canvas, mCurrentSelected - i, x, centerY - i * spacing, mMinTextSize, getResources().getColor(R.color.text_grey_light));
        }
        for (int i = 1; mCurrentSelected + i < mDataList.size(); i++) {
            drawText(canvas, mCurrentSelected + i, x, centerY + i * spacing, mMinTextSize, getResources().getColor(R.color.text_grey_light));
        }
    }

    private void drawText(Canvas canvas, int index, float x, float y, float size, int color) {
        mPaint.setTextSize(size);
        mPaint.setColor(color);
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // Moves the baseline so the glyphs are vertically centred on y: top is negative and bottom
        // positive, e.g. top -30 and bottom 8 give a baseline of y + 11.
        float baseline = y - (fmi.bottom / 2f + fmi.top / 2f);
        canvas.drawText(mDataList.get(index), x, baseline, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            // An empty list still consumes the gesture but changes nothing, so getSelectContent is
            // never reached with no data.
            return true;
        }
        // Must match the spacing in onDraw, or the rotation would not line up with the drawn rows.
        float spacing = LINE_SPACING_RATIO * mMinTextSize;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += (event.getY() - mLastDownY);
                mLastDownY = event.getY();
                // 向下滑过半行：尾部移到头部；向上：头部移到尾部
                while (mMoveLen > spacing / 2) {
                    moveTailToHead();
                    mMoveLen -= spacing;
                }
                while (mMoveLen < -spacing / 2) {
                    moveHeadToTail();
                    mMoveLen += spacing;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover offset is dropped at once with no animation, snapping the nearest
                // row to the centre.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(getSelectContent());
                }
                break;
        }
        // Returning true for every event keeps the following move and up events coming to this
        // view.
        return true;
    }
}
