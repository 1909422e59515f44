/*
 * Shows filter options one row each, with a check view whose selected state mirrors each entry's
 * flag. onCreateViewHolder builds rows and onBindViewHolder fills them. A tap reports the row
 * position to the listener, which owns any change to the selection; the adapter only reads the
 * flags.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.choose.FilterItemEntity;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

/**
 * 选择分类：每行一个可选项，选中的项打勾
 */
public class ChooseCateAdapter extends UltimateViewAdapter {
    /**
     * Read on every bind and count, so it must not be null; changes show after the adapter is
     * notified.
     */
    private List<FilterItemEntity> list;
    private Context context;
    private IOnItemClickListener iOnItemClickListener;

    /**
     * Holds the row's container, name and check views, found once when the row is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout containLayout;
        public TextView name;
        public TextView check;

        public MyViewHolder(View itemView) {
            super(itemView);
            containLayout = (LinearLayout) itemView.findViewById(R.id.toy_adapter_choose_cate_layout);
            name = (TextView) itemView.findViewById(R.id.toy_adapter_choose_cate_name);
            check = (TextView) itemView.findViewById(R.id.toy_adapter_choose_cate_check);
        }
    }

    public ChooseCateAdapter(Context context, List<FilterItemEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Positions at or beyond the list size are skipped, so only data rows are filled.
        if (position < list.size()) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.name.setText(list.get(position).getName());
            // Only mirrors isSelected; this adapter never changes the flag itself.
            viewHolder.check.setSelected(list.get(position).isSelected());
            // Reports the position captured at bind time, so rows must be rebound after entries
            // move for taps to match the right entry.
            viewHolder.containLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnItemClickListener != null) {
                        iOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Counts data rows only, straight from the list size.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the root's XML layout params are dropped and replaced just
        // below with full width and wrapped height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.toy_adapter_choose_cate, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(v);
    }

    /**
     * Optional; without it, row taps are ignored.
     */
    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }
}
