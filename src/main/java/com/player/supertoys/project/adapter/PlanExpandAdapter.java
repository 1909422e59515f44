/*
 * Backs an ExpandableListView with plan groups and their child entries. Each group's open or
 * closed state is read from its entity, not from the list view. A group tap hands the position to
 * the IOnRenewListener and then syncs the list to the entity's flag. A child tap only reports the
 * group and child positions. Rows reuse convertView when one is given, and errors while filling a
 * row are printed rather than thrown.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnRenewListener;
import com.player.supertoys.project.model.plan.PlanListEntity;

import java.util.List;

/**
 * Description:方案列表，分组为方案，子项为方案下的条目；展开状态记录在分组实体上
 */
public class PlanExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<PlanListEntity> list;
    /**
     * Optional receiver of group and child taps; without it, taps change no state.
     */
    private IOnRenewListener iOnRenewListener;

    public PlanExpandAdapter(Context context, List<PlanListEntity> entities) {
        this.context = context;
        this.list = entities;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null reports zero children, so expanding it shows nothing.
        return list.get(groupPosition).getChild() != null ? list.get(groupPosition).getChild().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null rather than throwing when the group has no child list.
        return list.get(groupPosition).getChild() != null ? list.get(groupPosition).getChild().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.toy_adapter_plan_group, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.toy_adapter_plan_group_name);
        View arrow = convertView.findViewById(R.id.toy_adapter_plan_group_arrow);
        // Errors while filling the row are printed and the row is still returned, possibly with
        // old content from a recycled view.
        try {
            name.setText(list.get(groupPosition).getTitle());
            // The arrow follows the entity's flag, not the isExpanded argument passed in by the
            // list view.
            arrow.setSelected(list.get(groupPosition).isExpanded());
            // 点击由监听者改变实体的展开状态，列表随之展开或收起
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first, so the flag read below is the updated one. For
                    // example, a collapsed group whose listener sets the flag to true is expanded
                    // next. Without a listener the flag stays as it was and the tap re-applies it.
                    if (iOnRenewListener != null) {
                        iOnRenewListener.onGroupClick(groupPosition);
                    }
                    // Casts the parent given to getGroupView, so this adapter must only be
                    // attached to an ExpandableListView.
                    ExpandableListView listView = (ExpandableListView) parent;
                    if (list.get(groupPosition).isExpanded()) {
                        listView.expandGroup(groupPosition);
                    } else {
                        listView.collapseGroup(groupPosition);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.toy_adapter_plan_child, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.toy_adapter_plan_child_name);
        try {
            // If the child lookup throws, the catch skips setting this row's click listener.
            name.setText(list.get(groupPosition).getChild().get(childPosition).getTitle());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnRenewListener != null) {
                        iOnRenewListener.onChildClick(groupPosition, childPosition);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setiOnRenewListener(IOnRenewListener iOnRenewListener) {
        this.iOnRenewListener = iOnRenewListener;
    }
}
