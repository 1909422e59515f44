/*
 * Feeds an ExpandableListView with renewal entries: each RenewListEntity in list is a group row,
 * and the entries in its getToysList() are that group's child rows. getGroupView and getChildView
 * inflate a row only when no recycled view is offered, keep a ButterKnife-bound holder in the
 * view's tag, then fill name, description, price, thumbnail and selection from the entity. Taps on
 * a row's checkBox are passed out as positions to the IOnRenewListener given to
 * setiOnRenewListener. The adapter never changes isSelect itself, so a new state shows only after
 * the entities change and the rows are drawn again.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnRenewListener;
import com.player.supertoys.project.model.renew.RenewListEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

import java.util.List;

/**
 * Description:续费
 */

public class RenewExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The list is held by reference and group positions index straight into it, so it must not be
     * null when the list view asks for counts.
     */
    private List<RenewListEntity> list;
    /**
     * Stays null until setiOnRenewListener is called; both click handlers check it, so taps before
     * then do nothing.
     */
    private IOnRenewListener iOnRenewListener;

    public RenewExpandAdapter(Context context, List<RenewListEntity> entities) {
        this.context = context;
        this.list = entities;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null toys list counts as having no children: null gives 0, a list of
        // three toys gives 3.
        return list.get(groupPosition).getToysList() != null ? list.get(groupPosition).getToysList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a group whose toys list is null; childPosition is not range-checked
        // here.
        return list.get(groupPosition).getToysList() != null ? list.get(groupPosition).getToysList().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id from getChildId is unique only within its own
        // group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            // The holder is stored in the tag so that later calls reusing this view skip the id
            // lookups.
            convertView=LayoutInflater.from(context).inflate(R.layout.toy_adapter_renew_group,null);
            groupHolder=new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        }else {
            groupHolder= (GroupHolder) convertView.getTag();
        }
        // Any exception while binding is printed and swallowed, and the row is still returned.
        try {
            RenewListEntity groupEntity=list.get(groupPosition);
            groupHolder.name.setText(groupEntity.getName());
            groupHolder.desc.setText(groupEntity.getDesc());
            // A non-empty discount price wins over the regular price. Both price views get the
            // same text, prefix plus formatMoneyPoint of the value plus unit, and the goods type
            // decides which of the two is visible.
            if (!StringUtils.isEmpty(groupEntity.getDiscountPrice())) {
                groupHolder.price.setText(context.getString(R.string.toy_pro_price_ex) +
                        PublicTools.formatMoneyPoint(groupEntity.getDiscountPrice()) + context.getString(R.string.toy_pro_price_unit));
                groupHolder.price2.setText(context.getString(R.string.toy_pro_price_ex) +
                        PublicTools.formatMoneyPoint(groupEntity.getDiscountPrice()) + context.getString(R.string.toy_pro_price_unit));
            }else {
                groupHolder.price.setText(context.getString(R.string.toy_pro_price_ex) +
                        PublicTools.formatMoneyPoint(groupEntity.getPrice()) + context.getString(R.string.toy_pro_price_unit));
                groupHolder.price2.setText(context.getString(R.string.toy_pro_price_ex) +
                        PublicTools.formatMoneyPoint(groupEntity.getPrice()) + context.getString(R.string.toy_pro_price_unit));
            }
            // The image is only loaded when getThumbImg() is not null.
            if (groupEntity.getThumbImg() != null) {
                // The thumbnail path goes through PublicTools.judgeImageUrl before Fresco shows
                // it.
                FrescoUtils.displayImage(groupHolder.productImageView, PublicTools.judgeImageUrl(groupEntity.getThumbImg().getPath()));
            }

            // goods type "1": show only the name and the second price line
            if ("1".equals(groupEntity.getGoodsType())) {
                groupHolder.desc.setVisibility(View.GONE);
                groupHolder.price.setVisibility(View.GONE);
                groupHolder.imgLayout.setVisibility(View.GONE);
                groupHolder.price2.setVisibility(View.VISIBLE);
            }else {
                // Every other type sets all four views back, which matters when the recycled row
                // last showed a type "1" group.
                groupHolder.desc.setVisibility(View.VISIBLE);
                groupHolder.price.setVisibility(View.VISIBLE);
                groupHolder.imgLayout.setVisibility(View.VISIBLE);
                groupHolder.price2.setVisibility(View.GONE);
            }
            // Selection is shown through the view's selected state, and both branches run so a
            // recycled row never keeps its old state.
            if (groupEntity.isSelect()) {
                groupHolder.checkBox.setSelected(true);
            }else {
                groupHolder.checkBox.setSelected(false);
            }
            // A fresh listener is set on each bind so the captured groupPosition is the row's
            // current position, not the one it was first made for.
            groupHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnRenewListener != null) {
                        iOnRenewListener.onGroupClick(groupPosition);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        if (convertView==null){
            // As for groups, the holder rides in the tag so recycled child rows skip the lookups.
            convertView=LayoutInflater.from(context).inflate(R.layout.toy_adapter_renew_child,null);
            itemHolder=new ItemHolder(convertView);
            convertView.setTag(itemHolder);
        }else {
            itemHolder= (ItemHolder) convertView.getTag();
        }
        try {
            // If the group's toys list is null this line throws and the catch below skips the
            // binding.
            RenewListEntity childEntity=list.get(groupPosition).getToysList().get(childPosition);
            // A null entry in the toys list leaves the row's texts and click listener as they
            // were.
            if (childEntity != null) {
                itemHolder.name.setText(childEntity.getName());
                itemHolder.desc.setText(childEntity.getDesc());
                // As in the group row, a non-empty discount price wins over the regular price.
                if (!StringUtils.isEmpty(childEntity.getDiscountPrice())) {
                    itemHolder.price.setText(context.getString(R.string.toy_pro_price_ex) +
                            PublicTools.formatMoneyPoint(childEntity.getDiscountPrice()) + context.getString(R.string.toy_pro_price_unit));
                }else {
                    itemHolder.price.setText(context.getString(R.string.toy_pro_price_ex) +
                            PublicTools.formatMoneyPoint(childEntity.getPrice()) + context.getString(R.string.toy_pro_price_unit));
                }
                if (childEntity.getThumbImg() != null) {
                    FrescoUtils.displayImage(itemHolder.productImageView, PublicTools.judgeImageUrl(childEntity.getThumbImg().getPath()));
                }
                // Both branches set the state so a recycled child row drops the selection of the
                // toy it showed before.
                if (childEntity.isSelect()) {
                    itemHolder.checkBox.setSelected(true);
                }else {
                    itemHolder.checkBox.setSelected(false);
                }
                // Both positions are passed so the listener's owner can reach the toy as
                // list.get(groupPosition).getToysList().get(childPosition).
                itemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iOnRenewListener != null) {
                            iOnRenewListener.onChildClick(groupPosition, childPosition);
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view also report its own child-click events, apart from the
        // checkBox listener.
        return true;
    }
    /**
     * Rows bound earlier pick up a new listener too, because their click handlers read this field
     * only when tapped.
     */
    public void setiOnRenewListener(IOnRenewListener iOnRenewListener){
        this.iOnRenewListener=iOnRenewListener;
    }


    /**
     * Holder for a child row; its constructor binds the six annotated fields, and binding fails if
     * the inflated layout lacks any of those ids.
     */
    class ItemHolder {
        @InjectView(R.id.toy_adapter_renew_child_layout)
        public LinearLayout containLayout;
        @InjectView(R.id.toy_adapter_renew_child_name)
        public TextView name;
        @InjectView(R.id.toy_adapter_renew_child_desc)
        public TextView desc;
        @InjectView(R.id.toy_adapter_renew_child_price)
        public TextView price;
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView productImageView;
        @InjectView(R.id.toy_adapter_renew_child_checkBox)
        public TextView checkBox;
        public ItemHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Holder for a group row; price2 and imgLayout exist only here and are shown or hidden by
     * goods type in getGroupView.
     */
    class GroupHolder {
        @InjectView(R.id.toy_adapter_renew_group_layout)
        public LinearLayout containLayout;
        @InjectView(R.id.toy_adapter_renew_group_name)
        public TextView name;
        @InjectView(R.id.toy_adapter_renew_group_desc)
        public TextView desc;
        @InjectView(R.id.toy_adapter_renew_group_price)
        public TextView price;
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView productImageView;
        @InjectView(R.id.toy_adapter_renew_group_price2)
        public TextView price2;
        @InjectView(R.id.toy_adapter_renew_group_checkBox)
        public TextView checkBox;
        @InjectView(R.id.toy_adapter_renew_group_imgLayout)
        public FrameLayout imgLayout;
        public GroupHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
