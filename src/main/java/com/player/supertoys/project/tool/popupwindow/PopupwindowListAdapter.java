/*
 * Adapter that shows a string array in a popup list, one TextView per row, with the position as
 * the item id.
 */
package com.player.supertoys.project.tool.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.player.supertoys.project.R;

/**
 * 列表弹窗的行：每行一个文字
 */
public class PopupwindowListAdapter extends BaseAdapter {

    private Context context;
    private String[] list;

    public PopupwindowListAdapter(Context context, String[] list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count is the array length, so list must not be null.
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused when the list passes one in. A new row is inflated with
            // attach false, because the list view adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.base_pop_list_item, parent, false);
        }
        // The TextView is looked up on every call rather than cached in a holder.
        TextView textView = (TextView) convertView.findViewById(R.id.base_pop_list_item_text);
        textView.setText(list[position]);
        return convertView;
    }
}
