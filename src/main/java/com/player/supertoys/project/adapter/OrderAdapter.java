/*
 * Shows a list of orders in a RecyclerView, one row per OrderListEntity, on top of
 * UltimateViewAdapter with an optional header row. The constructor loads two parallel string
 * arrays of status keys and labels. onBindViewHolder fills a row's texts from its order, then
 * matches the order's status against the keys and uses the index of the match to pick which action
 * buttons are shown and how they are labeled. Each button click goes to the IOnOrderListener set
 * through setiOnOrderListener, if one is set when the click happens, together with the order's
 * list index. addProduct separately fills a LinearLayout with one row per cart item.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnOrderListener;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.order.OrderListEntity;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.GoodsShowView;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

/**
 * The header comes from UltimateViewAdapter through its customHeaderView field. This class shifts
 * positions by one whenever that field is non-null.
 */
public class OrderAdapter extends UltimateViewAdapter {
    /**
     * Used for every string lookup and for inflating rows in addProduct; onCreateViewHolder uses
     * the parent's context instead.
     */
    private Context context;
    /**
     * The constructor keeps the caller's own list object, so getAdapterItemCount and the bound
     * rows read whatever that list holds at the time.
     */
    private List<OrderListEntity> list;
    /**
     * May stay null. Each click handler checks it at click time, so it can be set or replaced
     * after rows are bound.
     */
    private IOnOrderListener iOnOrderListener;

    /**
     * stateKey[i] and stateValue[i] belong together: the index of the matching key picks both the
     * label shown and the switch case. The two arrays must keep the same order, and stateValue
     * needs at least as many entries as stateKey.
     */
    private String[]stateKey;
    private String[]stateValue;

    public OrderAdapter(Context context,List<OrderListEntity> list) {
        this.list = list;
        this.context=context;

        // The cases in onBindViewHolder go by index in this array, not by the key text. Reordering
        // order_state_key therefore changes which buttons each status gets.
        stateKey=context.getResources().getStringArray(R.array.order_state_key);
        stateValue=context.getResources().getStringArray(R.array.order_state_value);
    }

    /**
     * Binds only rows that hold an order. With a header, positions 1 to list.size() pass and
     * position 0 is left to the header; without one, positions 0 to list.size()-1 pass. Example:
     * three orders and a header give positions 1, 2 and 3, which read list indices 0, 1 and 2. Any
     * other position skips the whole body.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bind data if your view position is less then your data size.
        if (position < getItemCount() && (customHeaderView != null ? position <= list.size() : position < list.size()) && (customHeaderView == null ? true : position > 0)) {
            final MyViewHolder courseViewHolder = (MyViewHolder) holder;
            // With a header row the list index is one less than the adapter position, so position 1
            // reads list.get(0). Any change to the header offset must change this index too.
            final OrderListEntity listEntity = list.get(customHeaderView != null ? position - 1 : position);

            // The count is whatever PublicTools.calculateCount returns for the goods list, placed
            // between the two toy_order_all strings. A result of 3 gives toy_order_all1, then 3,
            // then toy_order_all2.
            int totalCount= PublicTools.calculateCount(listEntity.getGoodsList());
            courseViewHolder.countText.setText(context.getString(R.string.toy_order_all1)+totalCount+
                    context.getString(R.string.toy_order_all2));
            // Each text is a resource prefix joined to an order value. getShopDay is joined as is,
            // while the price and the end day go through PublicTools.formatMoneyPoint and
            // TimeTools.formatDate first.
            courseViewHolder.rentDayText.setText(context.getString(R.string.toy_order_rent)+listEntity.getShopDay()
                    +context.getString(R.string.toy_day));
            courseViewHolder.totalFeeText.setText(context.getString(R.string.toy_pro_price_ex)+PublicTools.formatMoneyPoint(listEntity.getTotalPrice()));
            courseViewHolder.backTimeText.setText(context.getString(R.string.toy_order_back)+ TimeTools.formatDate(context,listEntity.getEndDay()));
            courseViewHolder.numText.setText(listEntity.getOrderNum());

            // Only a non-null goods list refills goodsShowView. With null, it keeps whatever an
            // earlier bind on this recycled holder put there.
            if(listEntity.getGoodsList()!=null){
                courseViewHolder.goodsShowView.setShowArrow(true);
                courseViewHolder.goodsShowView.setCanClick(false);
                courseViewHolder.goodsShowView.init(context,listEntity.getGoodsList());
            }

            // Hide all action buttons, then show the ones matching the order state
            courseViewHolder.backTimeLayout.setVisibility(View.GONE);
            // Holders are recycled, so every bind starts from this base; without it a row could
            // keep buttons shown for another order. logisticText starts visible, and only cases 0,
            // 1 and 19 hide it.
            courseViewHolder.payText.setVisibility(View.GONE);
            courseViewHolder.evaluateText.setVisibility(View.GONE);
            courseViewHolder.commonText.setVisibility(View.GONE);
            courseViewHolder.cancelText.setVisibility(View.GONE);
            courseViewHolder.moreText.setVisibility(View.GONE);
            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
            // The loop does not stop at a match, so every key equal to the status runs its case;
            // with duplicate keys the VISIBLE settings of each case add up. If no key matches,
            // stateText is not set and only logisticText is shown. getStatus() must not be null,
            // because equals is called on it.
            for(int i=0;i<stateKey.length;i++){
                if(listEntity.getStatus().equals(stateKey[i])){
                    courseViewHolder.stateText.setText(""+stateValue[i]);

                    // Each case is an index into stateKey, not the status value itself. Indices 0
                    // to 19 are handled; any higher index gets only its label.
                    switch (i){
                        // Shows pay and cancel, and hides the logistics button.
                        case 0:
                            courseViewHolder.logisticText.setVisibility(View.GONE);
                            courseViewHolder.payText.setVisibility(View.VISIBLE);
                            courseViewHolder.cancelText.setVisibility(View.VISIBLE);
                            break;
                        // commonText is one button with three labels: toy_order_opt6 here and in
                        // case 5, toy_order_opt5 in cases 3 and 13, and toy_order_opt2 in case 7.
                        // onCommonClick gets only the index, so the listener must tell these
                        // actions apart from the order itself.
                        case 1:
                            courseViewHolder.logisticText.setVisibility(View.GONE);
                            courseViewHolder.commonText.setVisibility(View.VISIBLE);
                            courseViewHolder.commonText.setText(context.getString(R.string.toy_order_opt6));
                            courseViewHolder.cancelText.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.commonText.setVisibility(View.VISIBLE);
                            courseViewHolder.commonText.setText(context.getString(R.string.toy_order_opt5));
                            courseViewHolder.cancelText.setVisibility(View.VISIBLE);
                            break;
                        // Shows pay but not cancel, unlike case 0, and keeps logistics visible.
                        case 4:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.payText.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.commonText.setVisibility(View.VISIBLE);
                            courseViewHolder.commonText.setText(context.getString(R.string.toy_order_opt6));
                            courseViewHolder.cancelText.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            break;
                        // Only this case and case 15 show backTimeLayout. Pay appears only when
                        // PublicTools.showPay accepts getRepay(), and commonText, labeled
                        // toy_order_opt2, appears only when isExtendable() is true.
                        case 7:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.backTimeLayout.setVisibility(View.VISIBLE);
                            if(PublicTools.showPay(listEntity.getRepay())){
                                courseViewHolder.payText.setVisibility(View.VISIBLE);
                            }
                            if(listEntity.isExtendable()){
                                courseViewHolder.commonText.setVisibility(View.VISIBLE);
                                courseViewHolder.commonText.setText(context.getString(R.string.toy_order_opt2));
                            }
                            // evaluateText is shown in every case from 7 to 17. A commentStat of
                            // "1" enables it; "2" disables it with the done label; any other
                            // string disables it with toy_eva_disable. getCommentStat() must not
                            // be null.
                            courseViewHolder.evaluateText.setVisibility(View.VISIBLE);
                            if(listEntity.getCommentStat().equals("1")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_to));
                                courseViewHolder.evaluateText.setEnabled(true);
                            }else if(listEntity.getCommentStat().equals("2")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_done));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }else{//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_disable));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }
                            break;
                        // Cases 8, 9, 10, 11 and 16 do the same thing: logistics plus the evaluate
                        // button.
                        case 8:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.evaluateText.setVisibility(View.VISIBLE);
                            if(listEntity.getCommentStat().equals("1")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_to));
                                courseViewHolder.evaluateText.setEnabled(true);
                            }else if(listEntity.getCommentStat().equals("2")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_done));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }else{//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_disable));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }
                            break;
                        case 9:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.evaluateText.setVisibility(View.VISIBLE);
                            if(listEntity.getCommentStat().equals("1")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_to));
                                courseViewHolder.evaluateText.setEnabled(true);
                            }else if(listEntity.getCommentStat().equals("2")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_done));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }else{//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_disable));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }
                            break;
                        case 10:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.evaluateText.setVisibility(View.VISIBLE);
                            if(listEntity.getCommentStat().equals("1")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_to));
                                courseViewHolder.evaluateText.setEnabled(true);
                            }else if(listEntity.getCommentStat().equals("2")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_done));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }else{//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_disable));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }
                            break;
                        case 11:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.evaluateText.setVisibility(View.VISIBLE);
                            if(listEntity.getCommentStat().equals("1")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_to));
                                courseViewHolder.evaluateText.setEnabled(true);
                            }else if(listEntity.getCommentStat().equals("2")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_done));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }else{//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_disable));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }
                            break;
                        // Same as case 8, plus a pay button when showPay accepts getRepay(); case
                        // 14 does the same.
                        case 12:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.evaluateText.setVisibility(View.VISIBLE);
                            if(listEntity.getCommentStat().equals("1")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_to));
                                courseViewHolder.evaluateText.setEnabled(true);
                            }else if(listEntity.getCommentStat().equals("2")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_done));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }else{//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_disable));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }
                            if(PublicTools.showPay(listEntity.getRepay())){
                                courseViewHolder.payText.setVisibility(View.VISIBLE);
                            }
                            break;
                        // Shows evaluate, plus commonText labeled toy_order_opt5 as in case 3, but
                        // without cancel.
                        case 13:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.evaluateText.setVisibility(View.VISIBLE);
                            if(listEntity.getCommentStat().equals("1")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_to));
                                courseViewHolder.evaluateText.setEnabled(true);
                            }else if(listEntity.getCommentStat().equals("2")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_done));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }else{//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_disable));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }
                            courseViewHolder.commonText.setVisibility(View.VISIBLE);
                            courseViewHolder.commonText.setText(context.getString(R.string.toy_order_opt5));
                            break;
                        case 14:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.evaluateText.setVisibility(View.VISIBLE);
                            if(listEntity.getCommentStat().equals("1")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_to));
                                courseViewHolder.evaluateText.setEnabled(true);
                            }else if(listEntity.getCommentStat().equals("2")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_done));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }else{//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_disable));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }
                            if(PublicTools.showPay(listEntity.getRepay())){
                                courseViewHolder.payText.setVisibility(View.VISIBLE);
                            }
                            break;
                        // Same buttons as case 7, except that commonText never shows, whatever
                        // isExtendable() returns.
                        case 15:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            if(PublicTools.showPay(listEntity.getRepay())){
                                courseViewHolder.payText.setVisibility(View.VISIBLE);
                            }
                            courseViewHolder.backTimeLayout.setVisibility(View.VISIBLE);
                            courseViewHolder.evaluateText.setVisibility(View.VISIBLE);
                            if(listEntity.getCommentStat().equals("1")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_to));
                                courseViewHolder.evaluateText.setEnabled(true);
                            }else if(listEntity.getCommentStat().equals("2")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_done));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }else{//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_disable));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }
                            break;
                        case 16:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.evaluateText.setVisibility(View.VISIBLE);
                            if(listEntity.getCommentStat().equals("1")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_to));
                                courseViewHolder.evaluateText.setEnabled(true);
                            }else if(listEntity.getCommentStat().equals("2")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_done));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }else{//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_disable));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }
                            break;
                        // Adds moreText to the evaluate button; case 18 shows moreText without
                        // evaluate.
                        case 17:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.evaluateText.setVisibility(View.VISIBLE);
                            if(listEntity.getCommentStat().equals("1")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_to));
                                courseViewHolder.evaluateText.setEnabled(true);
                            }else if(listEntity.getCommentStat().equals("2")){//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_done));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }else{//1-去评价/2-已评价/3-已过期
                                courseViewHolder.evaluateText.setText(context.getString(R.string.toy_eva_disable));
                                courseViewHolder.evaluateText.setEnabled(false);
                            }
                            courseViewHolder.moreText.setVisibility(View.VISIBLE);
                            break;
                        case 18:
                            courseViewHolder.logisticText.setVisibility(View.VISIBLE);
                            courseViewHolder.moreText.setVisibility(View.VISIBLE);
                            break;
                        // Hides logistics and shows nothing else, so none of the buttons reset
                        // above stay visible.
                        case 19:
                            courseViewHolder.logisticText.setVisibility(View.GONE);
                            break;
                    }
                }
            }

            // Every listener below captures the list index, not the adapter position: with a
            // header, adapter position 2 becomes index 1. If orders are inserted or removed
            // without a rebind, a click reports the index the row had when it was last bound.
            final int itemPosition=customHeaderView != null ? position - 1 : position;
            // Each bind sets new listeners that replace those from the holder's previous bind, so
            // a click always reports this bind's index.
            courseViewHolder.containLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iOnOrderListener!=null){
                        iOnOrderListener.onItemClick(itemPosition);
                    }
                }
            });
            courseViewHolder.payText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iOnOrderListener!=null){
                        iOnOrderListener.onPayClick(itemPosition);
                    }
                }
            });
            courseViewHolder.evaluateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iOnOrderListener!=null){
                        iOnOrderListener.onEvaluateClick(itemPosition);
                    }
                }
            });
            // backChangeText gets a listener, but nothing here changes its visibility; whether it
            // shows is left to the layout.
            courseViewHolder.backChangeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iOnOrderListener!=null){
                        iOnOrderListener.onBackTimeClick(itemPosition);
                    }
                }
            });
            courseViewHolder.commonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iOnOrderListener!=null){
                        iOnOrderListener.onCommonClick(itemPosition);
                    }
                }
            });
            courseViewHolder.cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iOnOrderListener!=null){
                        iOnOrderListener.onCancelClick(itemPosition);
                    }
                }
            });
            courseViewHolder.logisticText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iOnOrderListener!=null){
                        iOnOrderListener.onLogisticClick(itemPosition);
                    }
                }
            });
            courseViewHolder.moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iOnOrderListener!=null){
                        iOnOrderListener.onMoreClick(itemPosition);
                    }
                }
            });

        }
    }

    /**
     * Counts only orders; onBindViewHolder still shifts positions by one when a header exists.
     */
    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    /**
     * Inflating with a null parent drops the root's layout_ attributes from the XML. Width
     * MATCH_PARENT and height WRAP_CONTENT are therefore set afterwards, and changing the row's
     * size in the layout file alone has no effect on these.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.toy_adapter_order, null);
        v.setLayoutParams(layoutParams);
        return new MyViewHolder(v);
    }

    /**
     * Hands this adapter's list, which is the caller's own list object, to UltimateViewAdapter's
     * helper.
     */
    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * This override and the next two only call the superclass and add no behavior.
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

    /**
     * Like remove, this works on the caller's list object through UltimateViewAdapter's helper.
     */
    public void swapPositions(int from, int to) {
        swapPositions(list, from, to);
    }

    /**
     * The fields are non-private because the generated injector assigns them directly. Each id
     * must exist in toy_adapter_order, or building the holder throws.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.toy_adapter_order_layout)
        public LinearLayout containLayout;
        @InjectView(R.id.toy_adapter_order_layout2)
        public LinearLayout backTimeLayout;
        @InjectView(R.id.toy_adapter_order_num)
        public TextView numText;
        @InjectView(R.id.toy_adapter_order_count)
        public TextView countText;
        @InjectView(R.id.toy_adapter_order_rent_day)
        public TextView rentDayText;
        @InjectView(R.id.toy_adapter_order_total)
        public TextView totalFeeText;
        @InjectView(R.id.toy_adapter_order_back_time)
        public TextView backTimeText;
        @InjectView(R.id.toy_adapter_order_state)
        public TextView stateText;

        @InjectView(R.id.toy_adapter_order_back_change)
        public TextView backChangeText;
        @InjectView(R.id.toy_adapter_order_common)
        public TextView commonText;
        @InjectView(R.id.toy_adapter_order_evaluate)
        public TextView evaluateText;
        @InjectView(R.id.toy_adapter_order_pay)
        public TextView payText;
        @InjectView(R.id.toy_adapter_order_cancel)
        public TextView cancelText;
        @InjectView(R.id.toy_adapter_order_logistic)
        public TextView logisticText;
        @InjectView(R.id.toy_adapter_order_more)
        public TextView moreText;

        @InjectView(R.id.toy_adapter_order_goodsShowView)
        public GoodsShowView goodsShowView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Injection runs here, once per holder, so every field is set before onBindViewHolder
            // first uses the holder.
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Can be called before or after rows are bound, since clicks read the field when they happen;
     * passing null makes clicks do nothing.
     */
    public void setiOnOrderListener(IOnOrderListener iOnOrderListener) {
        this.iOnOrderListener = iOnOrderListener;
    }

    /**
     * Rebuilds goodsLayout from scratch. removeAllViews runs first so repeated calls do not stack
     * rows, then one toy_adapter_order_item row is inflated per cart entry and added with full
     * width and wrapped height. An empty list leaves the layout empty, and a null list throws at
     * size().
     */
    public void addProduct(LinearLayout goodsLayout, List<CartListEntity> goodsList){
        goodsLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for(int i=0;i<goodsList.size();i++){
            // Inflated with no parent, so the row's root layout_ attributes are dropped, and the
            // layoutParams built above are passed to addView instead.
            View view= LinearLayout.inflate(context, R.layout.toy_adapter_order_item, null);
            InstrumentedDraweeView productImageView=(InstrumentedDraweeView)view.findViewById(R.id.base_fresco_centercrop1_imageView);
            TextView nameItemText=(TextView)view.findViewById(R.id.toy_adapter_order_item_name);
            TextView countItemText=(TextView)view.findViewById(R.id.toy_adapter_order_item_desc);
            TextView priceItemText=(TextView)view.findViewById(R.id.toy_adapter_order_item_price);

            CartListEntity goodsListEntity=goodsList.get(i);
            nameItemText.setText(goodsListEntity.getTitle());
            // The count line joins a prefix to the raw getShopCount value. The price line joins a
            // prefix to formatMoneyPoint's result and then appends the unit string.
            countItemText.setText(context.getString(R.string.toy_order_count)+goodsListEntity.getShopCount());
            priceItemText.setText(context.getString(R.string.toy_pro_price_ex)+
                    PublicTools.formatMoneyPoint(goodsListEntity.getPrice())+context.getString(R.string.toy_pro_price_unit));

            // The image path goes through PublicTools.judgeImageUrl before loading. The requested
            // size is 80 dp, converted to pixels by ImageTools.dip2px, for both width and height.
            // getThumbImg() must not return null.
            FrescoUtils.displayImage(productImageView,
                    PublicTools.judgeImageUrl(goodsListEntity.getThumbImg().getPath()),
                    ImageTools.dip2px(context,80.0F),ImageTools.dip2px(context,80.0F));

            goodsLayout.addView(view,layoutParams);
        }

    }

}
