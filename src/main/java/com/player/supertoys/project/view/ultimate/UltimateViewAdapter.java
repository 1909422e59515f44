/*
 * Wraps a subclass's data rows in a RecyclerView adapter that can add one header view at adapter
 * position 0 and one load-more view at the last position. getItemCount adds one for each non-null
 * extra view, getItemViewType picks the type from the position, and onCreateViewHolder serves
 * header and footer types from those fixed views while normal rows go to the subclass's
 * one-argument factory. The list helpers change a list the caller owns, convert between list index
 * and adapter position by the header offset, then notify. Selected adapter positions are kept
 * separately in a sparse array.
 */
package com.player.supertoys.project.view.ultimate;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * UltimateRecyclerView 的适配器基类：可选的头部（customHeaderView，位置 0）和加载更多尾部
 * （customLoadMoreView，最后一个位置）。子类只提供数据行：getAdapterItemCount() 与
 * onCreateViewHolder(ViewGroup)；onBindViewHolder 对头/尾位置也会被调用，由子类按位置跳过。
 */
public abstract class UltimateViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two-argument onCreateViewHolder turns types 1 and 2 into header and footer holders, so a
     * subclass that adds its own row types must not reuse those values.
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_FOOTER = 2;

    /**
     * Both fields are public, but assigning them directly skips notifyDataSetChanged, so the
     * RecyclerView keeps the old count and positions until something else refreshes it.
     */
    public View customHeaderView = null;
    public View customLoadMoreView = null;

    /**
     * Keys are adapter positions and only true is ever stored; an unselected position is simply
     * absent.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    /**
     * 数据行数（不含头尾）
     */
    public abstract int getAdapterItemCount();

    /**
     * 创建数据行
     */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header or footer holder wraps the same View instance, so it is detached first from
        // any parent an earlier holder left it in.
        if (viewType == VIEW_TYPE_HEADER) {
            return new UltimateRecyclerviewViewHolder(detach(customHeaderView));
        } else if (viewType == VIEW_TYPE_FOOTER) {
            return new UltimateRecyclerviewViewHolder(detach(customLoadMoreView));
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // The header test runs first, so with a header, a footer and zero data rows the count is
        // 2: position 0 is the header and position 1 the footer.
        if (customHeaderView != null && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        // With 5 data rows and both extra views, getItemCount is 7, so positions 1 to 5 are data
        // rows and position 6 is the footer.
        if (customLoadMoreView != null && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        int count = getAdapterItemCount();
        if (customHeaderView != null) {
            count++;
        }
        if (customLoadMoreView != null) {
            count++;
        }
        return count;
    }

    /**
     * Adding or removing the header shifts every later position by one, which is why the whole
     * data set is refreshed.
     */
    public void setCustomHeaderView(View customHeaderView) {
        this.customHeaderView = customHeaderView;
        notifyDataSetChanged();
    }

    public void setCustomLoadMoreView(View customLoadMoreView) {
        this.customLoadMoreView = customLoadMoreView;
        notifyDataSetChanged();
    }

    // 头尾 view 复用时先从旧父布局移除
    private static View detach(View view) {
        // A null parent or a parent that is not a ViewGroup fails the instanceof test, so the view
        // is returned unchanged.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public <T> void insert(List<T> list, T item, int position) {
        list.add(position, item);
        // The list index becomes an adapter position: with a header, an item added at list index 2
        // is announced at position 3.
        notifyItemInserted(customHeaderView != null ? position + 1 : position);
    }

    /**
     * position 为适配器位置，有头部时对应 list 的 position - 1
     */
    public void remove(List<?> list, int position) {
        // On an empty list nothing is removed and nothing is notified.
        if (list.size() > 0) {
            list.remove(customHeaderView != null ? position - 1 : position);
            notifyItemRemoved(position);
        }
    }

    public void clear(List<?> list) {
        // The size is read before clear(), since afterwards it is 0 and the removed range would be
        // empty.
        int size = list.size();
        list.clear();
        // The removed range starts after the header: with a header and 4 rows, positions 1 to 4
        // are removed.
        notifyItemRangeRemoved(customHeaderView != null ? 1 : 0, size);
    }

    public void swapPositions(List<?> list, int from, int to) {
        // from and to arrive as adapter positions; with a header, positions 2 and 5 swap list
        // indexes 1 and 4.
        if (customHeaderView != null) {
            from--;
            to--;
        }
        Collections.swap(list, from, to);
        notifyDataSetChanged();
    }

    public void toggleSelection(int pos) {
        // get(pos, false) treats a missing key as unselected, so the first toggle selects and the
        // second deletes the key.
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        // Only the row at this adapter position is rebound.
        notifyItemChanged(pos);
    }

    public void setSelected(int pos) {
        selectedItems.put(pos, true);
        notifyItemChanged(pos);
    }

    public void clearSelection(int pos) {
        selectedItems.delete(pos);
        notifyItemChanged(pos);
    }

    /**
     * Plain holder used for the header and footer views, which are built outside the adapter.
     */
    public static class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {
        public UltimateRecyclerviewViewHolder(View itemView) {
            super(itemView);
        }
    }
}
