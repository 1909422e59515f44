/*
 * Fills a RecyclerView list of addresses in which each row holds two layouts: a pick view that
 * marks the chosen address, and a manage view with default, delete and edit actions. isManage, set
 * in the constructor or through setManage, decides which layout is visible when a row binds, and
 * chooseId decides which row shows the select mark. Taps are forwarded as list indexes to the
 * IOnAddressListener set through setiOnAddressListener; nothing happens while none is set. Header
 * handling and the remove, clear and swap helpers come from UltimateViewAdapter, which is handed
 * this adapter's list.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnAddressListener;
import com.player.supertoys.project.model.address.AddressListEntity;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

public class AddressAdapter extends UltimateViewAdapter {
    private Context context;
    private List<AddressListEntity> list;
    private IOnAddressListener iOnAddressListener;
    /**
     * Compared as a string with each row's getId(). While StringUtils.isEmpty reports it empty, no
     * row is marked.
     */
    private String chooseId; //选中地址ID
    private boolean isManage;//是否管理地址

    public AddressAdapter(Context context, List<AddressListEntity> list, String chooseId, boolean isManage) {
        this.list = list;
        this.context = context;
        this.chooseId = chooseId;
        this.isManage = isManage;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binds only rows that index into list. With a header view, position 0 is skipped and
        // positions 1..list.size() are bound. Without one, positions 0..list.size()-1 are bound.
        // The list index is position less one when a header is set.
        if (position < getItemCount() && (customHeaderView != null ? position <= list.size() : position < list.size()) && (customHeaderView == null || position > 0)) {
            // When a header holds position 0, position 1 maps to list index 0; without a header
            // the two are equal. The click listeners below read index, so a tap reports the row's
            // index as of its last bind.
            int index = customHeaderView != null ? position - 1 : position;
            MyViewHolder courseViewHolder = (MyViewHolder) holder;
            courseViewHolder.nameText.setText(list.get(index).getUsername());
            courseViewHolder.telText.setText(list.get(index).getTel());
            // The address text is city, district and street joined with no separator. Both layouts
            // get the same text so either one can be shown.
            courseViewHolder.contentText.setText(list.get(index).getCity() + list.get(index).getDistrict() + list.get(index).getAddress());

            courseViewHolder.nameText2.setText(list.get(index).getUsername());
            courseViewHolder.telText2.setText(list.get(index).getTel());
            courseViewHolder.contentText2.setText(list.get(index).getCity() + list.get(index).getDistrict() + list.get(index).getAddress());

            // Pick mode shows the first layout and hides the second.
            if (!isManage) {
                courseViewHolder.containLayout.setVisibility(View.VISIBLE);
                courseViewHolder.containLayout2.setVisibility(View.GONE);
                try {
                    // A row is marked only when chooseId is non-empty and equals its id. If the
                    // row's getId() returns null, the equals call throws. The catch then logs it,
                    // and the default-label step below is skipped for that row.
                    if (!StringUtils.isEmpty(chooseId) && list.get(index).getId().equals("" + chooseId)) {
                        courseViewHolder.selectImage.setVisibility(View.VISIBLE);
                    } else {
                        courseViewHolder.selectImage.setVisibility(View.GONE);
                    }
                    // Boolean.parseBoolean returns true only for "true" in any letter case, so
                    // "TRUE" marks a default while "1" or null do not.
                    boolean isDefault = Boolean.parseBoolean(list.get(index).getIsDefault());
                    if (isDefault) {
                        courseViewHolder.defaultText.setVisibility(View.VISIBLE);
                        // Leading spaces shift the address text right while the default label is
                        // visible. The else branch sets the text again because a reused holder may
                        // still carry the padded text.
                        courseViewHolder.contentText.setText("          " + list.get(index).getCity() + list.get(index).getDistrict() + list.get(index).getAddress());
                    } else {
                        courseViewHolder.defaultText.setVisibility(View.GONE);
                        courseViewHolder.contentText.setText(list.get(index).getCity() + list.get(index).getDistrict() + list.get(index).getAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                courseViewHolder.containLayout.setVisibility(View.GONE);
                courseViewHolder.containLayout2.setVisibility(View.VISIBLE);
                // In manage mode the default address shows its label as selected and has its
                // delete action hidden, so only non-default addresses can be deleted from this
                // view.
                boolean isDefault = Boolean.parseBoolean(list.get(index).getIsDefault());
                if (isDefault) {
                    courseViewHolder.defaultText2.setSelected(true);
                    courseViewHolder.deleteText2.setVisibility(View.GONE);
                } else {
                    courseViewHolder.defaultText2.setSelected(false);
                    courseViewHolder.deleteText2.setVisibility(View.VISIBLE);
                }
            }
            // Reset first because holders are reused. The tip shows only when the row has no
            // latitude and openTip is "1". A null openTip means no tip.
            courseViewHolder.tipsLayout.setVisibility(View.GONE);
            if (StringUtils.isEmpty(list.get(index).getLat()) && "1".equals(list.get(index).getOpenTip())) {
                courseViewHolder.tipsLayout.setVisibility(View.VISIBLE);
            }


            //点击其他地方
            courseViewHolder.containLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnAddressListener != null) {
                        iOnAddressListener.onItemClick(index);
                    }
                }
            });
            // This is the same callback as the first layout's, so a row tap reports
            // onItemClick(index) in either mode.
            courseViewHolder.containLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnAddressListener != null) {
                        iOnAddressListener.onItemClick(index);
                    }
                }
            });
            //设为默认
            courseViewHolder.defaultText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnAddressListener != null) {
                        iOnAddressListener.onDefaultClick(index);
                    }
                }
            });
            //删除
            courseViewHolder.deleteText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnAddressListener != null) {
                        iOnAddressListener.onDeleteClick(index);
                    }
                }
            });
            //编辑
            courseViewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnAddressListener != null) {
                        iOnAddressListener.onEditClick(index);
                    }
                }
            });
            //编辑
            courseViewHolder.editText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnAddressListener != null) {
                        iOnAddressListener.onEditClick(index);
                    }
                }
            });
        }
    }

    /**
     * Holds both row layouts at once. The fields are filled by ButterKnife.inject in the
     * constructor, and their ids must match those in the generated injector.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.toy_adapter_address_layout)
        public LinearLayout containLayout;
        @InjectView(R.id.toy_adapter_address_name)
        public TextView nameText;
        @InjectView(R.id.toy_adapter_address_tel)
        public TextView telText;
        @InjectView(R.id.toy_adapter_address_content)
        public TextView contentText;
        @InjectView(R.id.toy_adapter_address_default)
        public TextView defaultText;
        @InjectView(R.id.toy_adapter_address_tips)
        public LinearLayout tipsLayout;
        @InjectView(R.id.toy_adapter_address_select)
        public ImageView selectImage;
        @InjectView(R.id.toy_adapter_address_edit)
        public LinearLayout editLayout;

        //地址管理方式二
        @InjectView(R.id.toy_adapter_address2_layout)
        public LinearLayout containLayout2;
        @InjectView(R.id.toy_adapter_address2_name)
        public TextView nameText2;
        @InjectView(R.id.toy_adapter_address2_tel)
        public TextView telText2;
        @InjectView(R.id.toy_adapter_address2_content)
        public TextView contentText2;
        @InjectView(R.id.toy_adapter_address2_default)
        public TextView defaultText2;
        @InjectView(R.id.toy_adapter_address2_delete)
        public TextView deleteText2;
        @InjectView(R.id.toy_adapter_address2_edit)
        public TextView editText2;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Counts address rows only. onBindViewHolder checks position against both this list size
        // and getItemCount.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent drops the root's layout attributes, so full width and
        // wrap-content height are set on the view afterwards.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.toy_adapter_address, null);
        v.setLayoutParams(layoutParams);
        return new MyViewHolder(v);
    }

    /**
     * remove, clear and swapPositions pass this adapter's list to the base-class helpers of the
     * same names.
     */
    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * The three selection overrides only call the base class.
     */
    @Override
    public void toggleSelection(int pos) {
        super.toggleSelection(pos);
    }

    @Override
    public void setSelected(int pos) {
        super.setSelected(pos);
    }

    @Override
    public void clearSelection(int pos) {
        super.clearSelection(pos);
    }

    public void swapPositions(int from, int to) {
        swapPositions(list, from, to);
    }

    /**
     * The listener may be set after rows are bound, because each click handler reads this field at
     * tap time, not at bind time.
     */
    public void setiOnAddressListener(IOnAddressListener iOnAddressListener) {
        this.iOnAddressListener = iOnAddressListener;
    }

    /**
     * Only changes the flag. Rows already on screen keep their layout until they are bound again,
     * so the caller has to refresh the adapter after switching.
     */
    public void setManage(boolean manage) {
        isManage = manage;
    }
}
