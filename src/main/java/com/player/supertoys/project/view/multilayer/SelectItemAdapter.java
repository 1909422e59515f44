/*
 * Adapts one layer of filter options to a list. Each row is a TextView 44 dp high with 16 dp side
 * padding and 14 sp text. Its colour comes from a colour state list that follows the row's
 * selected state. The row shows the option's name and its selected flag. A click on a row reports
 * its position to the optional IOnItemClickListener.
 */
package com.player.supertoys.project.view.multilayer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.tool.ImageTools;

import java.util.List;

/**
 * Description: 筛选弹窗中一层列表的适配器，选中项以 selected 状态显示
 */
public class SelectItemAdapter extends BaseAdapter {
    private Context context;
    private List<FilterItemModel> list;
    private IOnItemClickListener iOnItemClickListener;

    public SelectItemAdapter(Context context, List<FilterItemModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this requires a non-null list with position in range.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Size, padding, text size and colours are set only when a row is first created; recycled
        // rows keep them.
        if (convertView == null) {
            textView = new TextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageTools.dip2px(context, 44)));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(ImageTools.dip2px(context, 16), 0, ImageTools.dip2px(context, 16), 0);
            textView.setTextSize(14);
            // The colour state list lets the selected state set below change the text colour.
            textView.setTextColor(context.getResources().getColorStateList(R.color.toy_filter_item_text));
        } else {
            textView = (TextView) convertView;
        }
        FilterItemModel model = list.get(position);
        textView.setText(model.getItemName());
        // 0 skips setting a background, so the row keeps whatever background it already has.
        if (model.getBackgroundId() != 0) {
            textView.setBackgroundResource(model.getBackgroundId());
        }
        // This must run on every bind, because a recycled row may still carry another option's
        // state.
        textView.setSelected(model.isSelected());
        // A new listener is set on each bind so the captured position matches the row currently
        // shown.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnItemClickListener != null) {
                    iOnItemClickListener.onItemClick(position);
                }
            }
        });
        return textView;
    }

    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }
}
