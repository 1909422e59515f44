/*
 * Shows one rental order and runs the actions allowed for its state. initData reads the order id
 * from the launching intent and getDetailInfo fetches the order. On success the order is stored in
 * detail, and updateInfo fills the address, dates, prices and goods list. updateInfo then matches
 * the order status against the stateKey resource array, and the index of the match picks which
 * buttons and countdown to show. The click handlers repeat the same status-to-index match and open
 * the pay, rebook, renew, evaluate, logistics or reorder screens, or cancel or delete the order
 * through a request. A pull-down refresh, the retry button and an ORDER_ACTION broadcast each
 * refetch the order.
 */
package com.player.supertoys.project.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.pay.PaySelectActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnGoodsShowListener;
import com.player.supertoys.project.listener.IOnOrderListener;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.listener.IOnTimerListener;
import com.player.supertoys.project.model.address.AddressListEntity;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.cart.CartsDataEntity;
import com.player.supertoys.project.model.order.OrderDetailResultEntity;
import com.player.supertoys.project.model.order.OrderListEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.TimerLimit;
import com.player.supertoys.project.view.CountDownView;
import com.player.supertoys.project.view.GoodsShowView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/*
 * 订单信息详情页
 */
public class OrderDetailActivity extends BaseActivity implements IOnOrderListener {
    /**
     * Receiver name, phone, address and arrow come from the order's delivery address;
     * updateReceiver fills them and hides the arrow.
     */
    @InjectView(R.id.toy_ui_order_submit_address_name)
    public TextView receviverText;
    @InjectView(R.id.toy_ui_order_submit_address_tel)
    public TextView receviverPhoneText;
    @InjectView(R.id.toy_ui_order_submit_address_content)
    public TextView receviverAddressText;
    @InjectView(R.id.toy_ui_order_submit_address_arrow)
    public ImageView receviverArrowImg;

    @InjectView(R.id.toy_ui_order_detail_num)
    public TextView numText;
    @InjectView(R.id.toy_ui_order_detail_state)
    public TextView stateText;
    @InjectView(R.id.toy_ui_order_detail_count)
    public TextView countText;
    @InjectView(R.id.toy_ui_order_detail_rent)
    public TextView rentDayText;
    @InjectView(R.id.toy_ui_order_detail_dist)
    public TextView distText;
    @InjectView(R.id.toy_ui_order_detail_back)
    public TextView backTimeText;
    @InjectView(R.id.toy_ui_order_detail_cancel)
    public TextView cancelText;
    @InjectView(R.id.toy_ui_order_detail_logistic)
    public TextView logisticText;
    @InjectView(R.id.toy_ui_order_detail_more)
    public TextView moreText;
    @InjectView(R.id.toy_ui_order_detail_delete)
    public TextView deleteText;

    /**
     * Price rows: rent, freight, coupon discount and total, each shown as formatted money with a
     * price prefix string.
     */
    @InjectView(R.id.toy_ui_order_detail_rp)
    public TextView goodsFeeText;
    @InjectView(R.id.toy_ui_order_detail_fp)
    public TextView freightText;
    @InjectView(R.id.toy_ui_order_detail_dp)
    public TextView discountFeeText;
    @InjectView(R.id.toy_ui_order_detail_tp)
    public TextView totalFeeText;

    /**
     * Countdown widgets for the payment deadline; countdownLayout is shown only while a pay timer
     * is running.
     */
    @InjectView(R.id.toy_ui_pay_select_end_layout)
    public LinearLayout countdownLayout;
    @InjectView(R.id.toy_ui_order_detail_end)
    public TextView countdownText;
    @InjectView(R.id.toy_ui_order_detail_countDownView)
    public CountDownView countDownView;
    @InjectView(R.id.toy_ui_order_detail_delay_hour)
    public TextView delayHourText;
    @InjectView(R.id.toy_ui_order_detail_delay_layout)
    public LinearLayout delayLayout;

    /**
     * Action bar and its buttons; updateInfo hides them all and then shows only those allowed for
     * the current status.
     */
    @InjectView(R.id.toy_ui_order_detail_opt_layout)
    public LinearLayout optLayout;
    @InjectView(R.id.toy_ui_order_detail_back_change)
    public TextView backChangeText;
    @InjectView(R.id.toy_ui_order_detail_common)
    public TextView commonText;
    @InjectView(R.id.toy_ui_order_detail_evaluate)
    public TextView evaluateText;
    @InjectView(R.id.toy_ui_order_detail_pay)
    public TextView payText;

    @InjectView(R.id.toy_ui_order_detail_swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.toy_ui_order_detail_goodsShowView)
    public GoodsShowView goodsShowView;

    /**
     * Status key of the order as last matched in updateInfo; onPayClick and onCancelClick read
     * this field, so before the first successful load it stays "" and matches no state unless
     * stateKey holds an empty entry.
     */
    private String state = "";
    /**
     * stateKey and stateValue are parallel arrays from resources: stateValue[i] is the label shown
     * for the status stateKey[i], and i is the case number used in every status switch here, so
     * reordering the arrays changes the behaviour.
     */
    private String[] stateKey;
    private String[] stateValue;
    /**
     * Order to fetch, read from the launching intent.
     */
    private String orderId = "";
    /**
     * Last order loaded from the server, or set to a new status locally after a cancel; most
     * handlers read it without a null check and rely on their try/catch or on the buttons being
     * hidden before a load.
     */
    private OrderListEntity detail;
    private AddressListEntity addressListEntity;
    /**
     * Goods of the loaded order, kept for the goods view callbacks and the reorder action.
     */
    private List<CartListEntity> cartList;

    /**
     * Timer returned by countDownView for the pay deadline; at most one is held, because
     * updatePayTime and updateInfo cancel it before any new one starts.
     */
    private Timer payTimeTimer;
    private ReceiveBroadCast receiveBroadCast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tags this screen's network tasks with the class name; the tasks created below pass
        // taskTag.
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_order_detail);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, so the exception is
        // caught to let the timer stop and super.onDestroy run.
        try {
            unregisterReceiver(receiveBroadCast);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Cancels the pay countdown so the timer does not keep ticking after the screen is gone.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void initView() {
        showCallLayout();
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_order_detail_title));

        // Every button passes position 0; these listener callbacks take a position, but this
        // screen shows a single order.
        payText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClick(0);
            }
        });
        evaluateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvaluateClick(0);
            }
        });
        backChangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackTimeClick(0);
            }
        });
        commonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommonClick(0);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(0);
            }
        });
        logisticText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLogisticClick(0);
            }
        });
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick(0);
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(0);
            }
        });
    }

    @Override
    public void initData() {
        registerBroad();
        // Loaded before the first fetch, because updateInfo and the click handlers index into both
        // arrays.
        stateKey = getResources().getStringArray(R.array.order_state_key);
        stateValue = getResources().getStringArray(R.array.order_state_value);

        // May be null if the intent has no id; it is then put into the request map as null.
        orderId = getIntent().getStringExtra(BaseConstant.INTENT_ID);
        // true shows the loading layout for the first fetch; refreshes and broadcasts pass false.
        getDetailInfo(true);
        setSwipe();
    }

    /*
    下拉刷新
    */
    private void setSwipe() {
        // The refresh listener fetches again without the full-screen loader; the task's done
        // callback clears the spinner.
        PublicTools.setSwipeRefreshColor(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDetailInfo(false);
            }
        });
    }

    /**
     * Fills the receiver block from addressListEntity; skipped when the order has no address, and
     * an exception from the entity only prints.
     */
    private void updateReceiver() {
        try {
            if (addressListEntity != null) {
                receviverArrowImg.setVisibility(View.GONE);
                receviverText.setText(addressListEntity.getUsername());
                receviverPhoneText.setText(addressListEntity.getTel());
                // City, district and street are joined with no separator.
                receviverAddressText.setText(addressListEntity.getCity() + addressListEntity.getDistrict() + addressListEntity.getAddress());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Redraws the screen from detail. It first hides every action, stops any countdown and sets
     * the evaluate button, then turns on only what the matched status allows, and then writes the
     * order fields. Any exception prints and skips the rest, so the fields after the failing line
     * keep their old values.
     */
    private void updateInfo() {
        try {
            if (detail != null) {
                // Everything starts hidden so a status change, for example after a cancel, does
                // not leave buttons from the previous status visible.
                delayLayout.setVisibility(View.GONE);
                optLayout.setVisibility(View.GONE);
                stopTimer();
                countdownLayout.setVisibility(View.GONE);
                backChangeText.setVisibility(View.GONE);
                payText.setVisibility(View.GONE);
                evaluateText.setVisibility(View.GONE);
                // Evaluate is disabled by default; only the states that allow evaluation enable
                // it, and only when commentStat is "1".
                evaluateText.setEnabled(false);
                // commentStat is turned into a string before comparing, so a null gives "null" and
                // falls to the last branch: "1" leaves the button unselected with its current
                // text, "2" shows the done text and any other value shows the disabled text, both
                // selected.
                if ("1".equals(detail.getCommentStat() + "")) {
                    evaluateText.setSelected(false);
                } else if ("2".equals(detail.getCommentStat() + "")) {
                    evaluateText.setText(getString(R.string.toy_eva_done));
                    evaluateText.setSelected(true);
                } else {
                    evaluateText.setText(getString(R.string.toy_eva_disable));
                    evaluateText.setSelected(true);
                }
                commonText.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);
                moreText.setVisibility(View.GONE);
                deleteText.setVisibility(View.GONE);
                logisticText.setVisibility(View.VISIBLE);
                // The loop has no break, so if stateKey held the same key twice, each matching
                // case would run in turn and the last one would decide the label and the state
                // field.
                for (int i = 0; i < stateKey.length; i++) {
                    if (detail.getStatus().equals(stateKey[i])) {
                        stateText.setText("" + stateValue[i]);
                        // Stores the matched key for onPayClick and onCancelClick; the label uses
                        // the parallel stateValue entry.
                        state = stateKey[i];
                        switch (i) {
                            case 0://待付款 1.取消订单 2.立即支付
                                logisticText.setVisibility(View.GONE);
                                optLayout.setVisibility(View.VISIBLE);
                                cancelText.setVisibility(View.VISIBLE);
                                payText.setVisibility(View.VISIBLE);
                                // Starts the pay countdown from payTimeLeft as the order returned
                                // it; updatePayTime makes countdownLayout visible.
                                updatePayTime(detail.getPayTimeLeft());
                                break;
                            case 1://待审核 1.催审 2.取消订单
                                logisticText.setVisibility(View.GONE);
                                commonText.setVisibility(View.VISIBLE);
                                commonText.setText(getString(R.string.toy_order_opt6));
                                optLayout.setVisibility(View.VISIBLE);
                                cancelText.setVisibility(View.VISIBLE);
                                break;
                            case 2://待发货 1.查看物流
                                logisticText.setVisibility(View.VISIBLE);
                                optLayout.setVisibility(View.VISIBLE);
                                break;
                            case 3://待收货 1.催单 2.取消订单 3.查看物流
                                commonText.setVisibility(View.VISIBLE);
                                commonText.setText(getString(R.string.toy_order_opt5));
                                optLayout.setVisibility(View.VISIBLE);
                                cancelText.setVisibility(View.VISIBLE);
                                logisticText.setVisibility(View.VISIBLE);
                                break;
                            case 4://待重新支付 1.立即支付
                                payText.setVisibility(View.VISIBLE);
                                optLayout.setVisibility(View.VISIBLE);
                                // A repay state shows the pay button always, but runs the
                                // countdown only when PublicTools.showPay accepts the repay
                                // amount.
                                if (PublicTools.showPay(detail.getRepay())) {
                                    updatePayTime(detail.getPayTimeLeft());
                                }
                                break;
                            case 5://待重新审核 1.催审 2.取消订单
                                commonText.setVisibility(View.VISIBLE);
                                commonText.setText(getString(R.string.toy_order_opt6));
                                optLayout.setVisibility(View.VISIBLE);
                                cancelText.setVisibility(View.VISIBLE);
                                break;
                            case 6://待重新发货 1.查看物流
                                logisticText.setVisibility(View.VISIBLE);
                                optLayout.setVisibility(View.VISIBLE);
                                break;
                            case 7://租用中 1.立即支付 2.归还设备 3.续租 4.评价
                                // For an order in use, both the pay button and its countdown
                                // depend on showPay of the repay amount, while return is always
                                // offered and renewal only when isExtendable is true.
                                if (PublicTools.showPay(detail.getRepay())) {
                                    payText.setVisibility(View.VISIBLE);
                                    updatePayTime(detail.getPayTimeLeft());
                                }
                                backChangeText.setVisibility(View.VISIBLE);
                                optLayout.setVisibility(View.VISIBLE);
                                if (detail.isExtendable()) {
                                    commonText.setVisibility(View.VISIBLE);
                                    commonText.setText(getString(R.string.toy_order_opt2));
                                }
                                evaluateText.setVisibility(View.VISIBLE);
                                // Called directly on getCommentStat, unlike the string concat
                                // above, so a null commentStat throws here and the outer catch
                                // skips the rest of updateInfo.
                                if (detail.getCommentStat().equals("1")) {
                                    evaluateText.setEnabled(true);
                                }
                                break;
                            case 8://已归还 1.评价
                                optLayout.setVisibility(View.VISIBLE);
                                evaluateText.setVisibility(View.VISIBLE);
                                if (detail.getCommentStat().equals("1")) {
                                    evaluateText.setEnabled(true);
                                }
                                break;
                            case 9://设备丢失 1.评价
                                optLayout.setVisibility(View.VISIBLE);
                                evaluateText.setVisibility(View.VISIBLE);
                                if (detail.getCommentStat().equals("1")) {
                                    evaluateText.setEnabled(true);
                                }
                                break;
                            case 10://设备损坏 1.评价
                                optLayout.setVisibility(View.VISIBLE);
                                evaluateText.setVisibility(View.VISIBLE);
                                if (detail.getCommentStat().equals("1")) {
                                    evaluateText.setEnabled(true);
                                }
                                break;
                            case 11://用户放弃 1.评价
                                optLayout.setVisibility(View.VISIBLE);
                                evaluateText.setVisibility(View.VISIBLE);
                                if (detail.getCommentStat().equals("1")) {
                                    evaluateText.setEnabled(true);
                                }
                                break;
                            case 12://续租待付款 1.立即支付 2.评价
                                optLayout.setVisibility(View.VISIBLE);
                                evaluateText.setVisibility(View.VISIBLE);
                                if (detail.getCommentStat().equals("1")) {
                                    evaluateText.setEnabled(true);
                                }
                                if (PublicTools.showPay(detail.getRepay())) {
                                    payText.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 13://续租配货中 1.催单 2.查看物流 3.评价
                                logisticText.setVisibility(View.VISIBLE);
                                evaluateText.setVisibility(View.VISIBLE);
                                if (detail.getCommentStat().equals("1")) {
                                    evaluateText.setEnabled(true);
                                }
                                commonText.setVisibility(View.VISIBLE);
                                commonText.setText(getString(R.string.toy_order_opt5));
                                optLayout.setVisibility(View.VISIBLE);
                                delayLayout.setVisibility(View.VISIBLE);
                                // Inner try so that a bad endDay only leaves the overdue hours
                                // blank and the rest of the screen still draws.
                                try {
                                    long now = System.currentTimeMillis();
                                    long endDay = Long.parseLong(detail.getEndDay());
                                    long overdueMillis = (now - endDay);
                                    // Overdue time is now minus endDay, with endDay parsed as a
                                    // millisecond timestamp; for an end 3 hours ago that is
                                    // 10,800,000 ms, and only the text before the first ":" of
                                    // TimerLimit.dealTime's result is shown.
                                    String hour = TimerLimit.dealTime(overdueMillis).split(":")[0];
                                    delayHourText.setText(hour);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;
                            case 14://续租待重新支付 1.立即支付 2.评价
                                optLayout.setVisibility(View.VISIBLE);
                                evaluateText.setVisibility(View.VISIBLE);
                                if (detail.getCommentStat().equals("1")) {
                                    evaluateText.setEnabled(true);
                                }
                                if (PublicTools.showPay(detail.getRepay())) {
                                    payText.setVisibility(View.VISIBLE);
                                    updatePayTime(detail.getPayTimeLeft());
                                }
                                break;
                            case 15://续租待额外支付 1.归还设备 2.评价
                                optLayout.setVisibility(View.VISIBLE);
                                backChangeText.setVisibility(View.VISIBLE);
                                evaluateText.setVisibility(View.VISIBLE);
                                if (detail.getCommentStat().equals("1")) {
                                    evaluateText.setEnabled(true);
                                }
                            case 16://交易关闭 1.评价
                                optLayout.setVisibility(View.VISIBLE);
                                evaluateText.setVisibility(View.VISIBLE);
                                if (detail.getCommentStat().equals("1")) {
                                    evaluateText.setEnabled(true);
                                }
                                break;
                            case 17://续租失败 1.評價 2.更多
                                optLayout.setVisibility(View.VISIBLE);
                                evaluateText.setVisibility(View.VISIBLE);
                                if (detail.getCommentStat().equals("1")) {
                                    evaluateText.setEnabled(true);
                                }
                                moreText.setVisibility(View.VISIBLE);
                                break;
                            case 18://已取消 1.更多 2.删除
                                optLayout.setVisibility(View.VISIBLE);
                                moreText.setVisibility(View.VISIBLE);
                                deleteText.setVisibility(View.VISIBLE);
                                break;
                            case 19://订单关闭

                                logisticText.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
                // These fields are written after the status switch, whatever status was matched,
                // including when none was.
                numText.setText(detail.getOrderNum());
                // Rent length is the day count followed by the localized day word.
                rentDayText.setText(detail.getShopDay() + getString(R.string.toy_day));
                // Start and end are each a formatted date plus the time text from
                // PublicTools.getTimeStr, joined by a space.
                distText.setText(TimeTools.formatDate(this, detail.getStartDay()) + " " + PublicTools.getTimeStr(this, detail.getStartTime()));
                backTimeText.setText(TimeTools.formatDate(this, detail.getEndDay()) + " " + PublicTools.getTimeStr(this, detail.getEndTime()));

                goodsFeeText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(detail.getRent()));
                freightText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(detail.getFreight()));
                totalFeeText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(detail.getTotalPrice()));
                // When the coupon amount formats to "0" it is shown with just the price prefix;
                // any other amount also gets R.string.toy_m in front.
                if (PublicTools.formatPoint2Inte(detail.getCouponPrice()).equals("0")) {
                    discountFeeText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(detail.getCouponPrice()));
                } else {
                    discountFeeText.setText(getString(R.string.toy_m) + getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(detail.getCouponPrice()));
                }

                // The address comes from the order itself, so it refreshes with every load.
                addressListEntity = detail.getAddress();
                updateReceiver();

                // When the order has no goods list, the goods view and the count text are left as
                // they were.
                cartList = detail.getGoodsList();
                if (cartList != null) {
                    goodsShowView.setShowArrow(true);
                    goodsShowView.init(OrderDetailActivity.this, cartList);
                    // The listener is set again on every updateInfo; the latest one replaces the
                    // earlier one only if GoodsShowView keeps a single listener.
                    goodsShowView.setiOnGoodsShowListener(new IOnGoodsShowListener() {
                        @Override
                        public void onItemClick(String id, String type) {
                            IntentUtils.intent2ProDetail(OrderDetailActivity.this, id, type);
                        }

                        @Override
                        public void onListClick(List<CartListEntity> goodsList) {
                            // Sends the stored cartList rather than the goodsList argument, with
                            // type 1, to the goods list screen.
                            CartsDataEntity cartsData = new CartsDataEntity();
                            cartsData.setList(cartList);
                            Intent intent = new Intent(OrderDetailActivity.this, GoodsListActivity.class);
                            intent.putExtra(BaseConstant.INTENT_CONTENT, cartsData);
                            intent.putExtra(BaseConstant.INTENT_TYPE, 1);
                            startActivity(intent);
                        }
                    });
                    // The count line is the total from PublicTools.calculateCount placed between
                    // two localized strings.
                    int totalCount = PublicTools.calculateCount(cartList);
                    countText.setText(getString(R.string.toy_order_all1) + totalCount + getString(R.string.toy_order_all2));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a fresh countdown to closeTime in countDownView, with days hidden and timerListener
     * attached, and keeps the returned Timer so it can be cancelled.
     */
    private void updatePayTime(String closeTime) {
        try {
            countdownLayout.setVisibility(View.VISIBLE);
            // Cancels any running countdown first so two timers never update the same view.
            stopTimer();
            countDownView.setShowDay(false);
            countDownView.setiOnTimerListener(timerListener);
            // If startCountDownTimer throws, payTimeTimer stays null after stopTimer and the
            // layout stays visible with no ticking.
            payTimeTimer = countDownView.startCountDownTimer(closeTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels and forgets the pay timer; safe to call when no timer runs, which updateInfo,
     * timeEnd and onDestroy rely on.
     */
    private void stopTimer() {
        try {
            if (payTimeTimer != null) {
                payTimeTimer.cancel();
                // Cleared so timeOneSecond stops re-showing the countdown layout.
                payTimeTimer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The order list uses this callback; this screen has nothing to open for it.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onBackTimeClick(int position) {
        // Reads the status straight from detail, not the state field; with no order loaded this
        // throws, and the exception is not caught here.
        String state = detail.getStatus();
        for (int i = 0; i < stateKey.length; i++) {
            if (state.equals(stateKey[i])) {
                switch (i) {
                    case 0://待付款
                        // Return device: pending payment and in use open the rebook screen with
                        // type "3", the renewal repay state uses "4" and the extra-payment state
                        // uses "3".
                        changeTime(position, "3");
                        break;
                    case 7://租用中 1.立即支付 2.归还设备 3.续租
                        changeTime(position, "3");
                        break;
                    case 14://续租待重新支付
                        changeTime(position, "4");
                        break;
                    case 15://续租待额外支付
                        changeTime(position, "3");
                        break;
                }
            }
        }
    }

    @Override
    public void onPayClick(int position) {
        // Uses the state field set by updateInfo, so it acts on the status shown on screen.
        for (int i = 0; i < stateKey.length; i++) {
            if (state.equals(stateKey[i])) {
                switch (i) {
                    case 0://待付款 1.取消订单 2.立即支付
                        // New payment: the goods are copied into a new list for the pay screen
                        // along with order number, id, trade type "2", the total price and
                        // payTimeLeft, all turned into strings.
                        CartsDataEntity cartsData = new CartsDataEntity();
                        List<CartListEntity> list = new ArrayList<>();
                        for (int c = 0; c < detail.getGoodsList().size(); c++) {
                            list.add(detail.getGoodsList().get(c));
                        }
                        cartsData.setList(list);
                        Intent payIntent = new Intent(this, PaySelectActivity.class);
                        payIntent.putExtra("orderNum", "" + detail.getOrderNum());
                        payIntent.putExtra("orderId", "" + detail.getOrderId());
                        payIntent.putExtra("tradeType", "2");
                        payIntent.putExtra("payFee", "" + detail.getTotalPrice());
                        payIntent.putExtra(BaseConstant.INTENT_CONTENT, cartsData);
                        payIntent.putExtra("payTimeLeft", "" + detail.getPayTimeLeft());
                        startActivity(payIntent);
                        break;
                    case 4://待重新支付 1.立即支付
                        // Repayments go through repay with the trade type for the state: "3" for
                        // repay, "6" for in use and the extra-payment state, "4" for renewal
                        // pending payment and "5" for renewal repay.
                        repay(position, "3");
                        break;
                    case 7://租用中 1.立即支付 2.归还设备 3.续租 4.评价
                        repay(position, "6");
                        break;
                    case 12://续租待付款 1.立即支付 2.评价
                        repay(position, "4");
                        break;
                    case 14://续租待重新支付 1.立即支付 2.评价
                        repay(position, "5");
                        break;
                    case 15://续租待额外支付
                        repay(position, "6");
                        break;
                }
            }
        }
    }

    @Override
    public void onEvaluateClick(int position) {
        try {
            // With more than one item, the order evaluation screen gets the whole order; otherwise
            // the single-item editor gets the order id and the first item. An empty or null goods
            // list throws inside the try, so nothing opens.
            if (detail.getGoodsList() != null && detail.getGoodsList().size() > 1) {
                Intent intent = new Intent(this, OrderEvaluateActivity.class);
                intent.putExtra(BaseConstant.INTENT_CONTENT, detail);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, EvaluateEditActivity.class);
                intent.putExtra(BaseConstant.INTENT_ID, detail.getOrderId());
                intent.putExtra(BaseConstant.INTENT_CONTENT, detail.getGoodsList().get(0));
                startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCommonClick(int position) {
        // The shared button does different jobs by status: states 1 and 5 open rebook type "1", 3
        // and 4 type "2", 13 type "4", and 7 opens renewal.
        String state = detail.getStatus();
        for (int i = 0; i < stateKey.length; i++) {
            if (state.equals(stateKey[i])) {
                switch (i) {
                    case 1://待审核 1.催审 2.取消订单
                        changeTime(position, "1");
                        break;
                    case 3://待收货 1.催单 2.取消订单
                        changeTime(position, "2");
                        break;
                    case 4://待重新支付
                        changeTime(position, "2");
                        break;
                    case 5://待重新审核 1.催审 2.取消订单
                        changeTime(position, "1");
                        break;
                    case 7://租用中 1.立即支付 2.归还设备 3.续租 4.评价
                        renewGoods(position);
                        break;
                    case 13://续租配货中 1.催单 2.查看物流
                        changeTime(position, "4");
                        break;
                }
            }
        }
    }

    @Override
    public void onCancelClick(int position) {
        // Only states 0, 1, 3 and 5 offer cancel; the index is passed on so cancelOrderChoose can
        // pick the refund popup.
        for (int i = 0; i < stateKey.length; i++) {
            if (state.equals(stateKey[i])) {
                switch (i) {
                    case 0://待付款 1.取消订单 2.立即支付
                        cancelOrderChoose(position, i);
                        break;
                    case 1://待审核 1.催审 2.取消订单
                        cancelOrderChoose(position, i);
                        break;
                    case 3://待收货 1.催单 2.取消订单
                        cancelOrderChoose(position, i);
                        break;
                    case 5://待重新审核 1.催审 2.取消订单
                        cancelOrderChoose(position, i);
                        break;
                }
            }
        }
    }

    @Override
    public void onLogisticClick(int position) {
        // position is passed on unused; the logistics screen needs only the order id and number
        // from detail.
        checkLogistic(position);
    }

    @Override
    public void onMoreClick(int position) {
        // Reorder: copies cartList into a fresh list and opens the submit screen with type "2"; a
        // null cartList throws inside the try, so nothing opens.
        try {
            CartsDataEntity cartsData = new CartsDataEntity();
            List<CartListEntity> list = new ArrayList<>();
            for (int i = 0; i < cartList.size(); i++) {
                list.add(cartList.get(i));
            }
            LogUtil.e("list.size= " + list.size());
            cartsData.setList(list);
            Intent intent = new Intent(this, SubmitOrderActivity.class);
            intent.putExtra(BaseConstant.INTENT_TYPE, "2");
            intent.putExtra(BaseConstant.INTENT_CONTENT, cartsData);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // Asks for confirmation first; deleteOrder runs only from the sure button.
        PopupwindowTool popupwindowTool = new PopupwindowTool(this);
        popupwindowTool.showSureWindow(this, titleText, "",
                getString(R.string.toy_order_cancel7));
        popupwindowTool.setiOnSureListener(new IOnSureListener() {
            @Override
            public void onSureClick() {
                deleteOrder();
            }
        });
    }

    /**
     * Shows the cancel confirmation that fits the state index and then wires its sure button to
     * cancelOrder. For any other index no window is shown, but the listener is still set.
     */
    private void cancelOrderChoose(int position, int state) {
        try {
            PopupwindowTool popupwindowTool = new PopupwindowTool(this);
            switch (state) {
                case 0:
                    popupwindowTool.showSureWindow(this, titleText, "",
                            getString(R.string.toy_order_cancel6));
                    break;
                case 1:
                    // Awaiting review: both amounts in the popup are the total price, with an
                    // empty fee field.
                    popupwindowTool.showCancelWindow(OrderDetailActivity.this, titleText, "",
                            PublicTools.formatMoneyPoint(detail.getTotalPrice()),
                            PublicTools.formatMoneyPoint(detail.getTotalPrice()));
                    break;
                case 3:
                    // Awaiting receipt: the fee kept is static freight plus freight and the refund
                    // is total minus that, clamped at 0. With total 100, static freight 10 and
                    // freight 15, fee is 25 and refund 75; with total 20, refund 0.
                    int freight = Integer.parseInt(detail.getStaticFreight()) + Integer.parseInt(detail.getFreight());
                    int backFee = Integer.parseInt(detail.getTotalPrice()) - freight;
                    // Integer.parseInt throws on a decimal or empty amount, which skips the popup
                    // and the listener through the catch.
                    if (backFee < 0) {
                        backFee = 0;
                    }
                    popupwindowTool.showCancelWindow(OrderDetailActivity.this, titleText,
                            "" + PublicTools.formatMoneyPoint("" + freight),
                            PublicTools.formatMoneyPoint(detail.getTotalPrice()),
                            PublicTools.formatMoneyPoint("" + backFee));
                    break;
                case 5:
                    // Awaiting re-review: only freight is subtracted, and the popup shows the
                    // refund in both amount fields.
                    freight = Integer.parseInt(detail.getFreight());
                    backFee = Integer.parseInt(detail.getTotalPrice()) - freight;
                    if (backFee < 0) {
                        backFee = 0;
                    }
                    popupwindowTool.showCancelWindow(OrderDetailActivity.this, titleText,
                            "",
                            PublicTools.formatMoneyPoint("" + backFee),
                            PublicTools.formatMoneyPoint("" + backFee));
                    break;
            }
            // The listener is set after the popup is shown; position is captured for cancelOrder.
            popupwindowTool.setiOnSureListener(new IOnSureListener() {
                @Override
                public void onSureClick() {
                    cancelOrder(position);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //重新支付跳转支付方式选择界面
    private void repay(int position, String type) {
        // Opens payment selection for a repayment: the fee is the order's repay amount, and type
        // is the trade type chosen by the caller.
        try {
            Intent intent = new Intent(this, PaySelectActivity.class);
            intent.putExtra("orderNum", "" + detail.getOrderNum());
            intent.putExtra("orderId", "" + detail.getOrderId());
            intent.putExtra("payFee", "" + detail.getRepay());
            intent.putExtra("tradeType", type);
            // Trade type "4" opens payment without the pay deadline; any other type passes
            // payTimeLeft as the order returned it, not turned into a string.
            if (!type.equals("4")) {
                intent.putExtra("payTimeLeft", detail.getPayTimeLeft());
            }
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //续租/改期
    private void changeTime(int position, String type) {
        // Opens the rebook screen with the full order and a type string that the callers choose by
        // status.
        try {
            Intent intent = new Intent(this, OrderRebookActivity.class);
            intent.putExtra(BaseConstant.INTENT_TYPE, type);
            intent.putExtra(BaseConstant.INTENT_CONTENT, detail);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //    查看物流
    private void checkLogistic(int position) {
        // Passes the order id and order number; position is unused.
        try {
            Intent intent = new Intent(this, OrderLogisticActivity.class);
            intent.putExtra(BaseConstant.INTENT_ID, detail.getOrderId());
            intent.putExtra(BaseConstant.INTENT_CONTENT, detail.getOrderNum());
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens renewal with only the order id; position is unused.
     */
    private void renewGoods(int position) {
        try {
            Intent intent = new Intent(this, OrderRenewActivity.class);
            intent.putExtra(BaseConstant.INTENT_ID, detail.getOrderId());
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
  获取订单详情
 */
    public void getDetailInfo(Boolean showLoad) {
        // Fetches the order detail for orderId, using the shared encrypted argument map with
        // orderId added.
        String httpUrl = BaseConstant.ORDERDETAIL;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("orderId", orderId);
        // Passes the loading and retry views, and showLoad controls whether the loading layout
        // appears; onTryClickListener refetches on retry.
        ShowLoadTask task = new ShowLoadTask(OrderDetailActivity.this, taskTag,
                viewContainFrameLayout, viewLoadLayout, "",showLoad, onTryClickListener,
                httpUrl, argMap, 1);
        task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowLoadTask task) {
                // Turns the response into a task result: no parsed body gives CANCELLED, a code
                // rejected by judgeResult gives ERROR and a login check, and an accepted code
                // gives OK.
                BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                JacksonUtil json = JacksonUtil.getInstance();
                OrderDetailResultEntity res = json.readValue(task.getResultsString(),
                        OrderDetailResultEntity.class);
                if (res != null) {
                    task.setErrorMsg(res.getMsg());
                    // The server message is set as the error text before this check, so any
                    // failure shows what the server sent.
                    if (PublicTools.judgeResult(OrderDetailActivity.this, res.getCode())) {
                        result = BaseConstant.TaskResult.OK;
                        // detail is replaced only on success, so after a failed refresh the
                        // previous order stays in memory.
                        detail = res.getData();
                    } else {
                        result = BaseConstant.TaskResult.ERROR;
                        task.judgeLoginInvalid(res.getCode() + "");
                    }
                } else {
                    result = BaseConstant.TaskResult.CANCELLED;
                }
                return result;
            }
        });
        task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
            @Override
            public void onOK(ShowLoadTask showLoadTask) {
                // Redraws the screen only after a successful load.
                updateInfo();
            }
        });
        task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
            @Override
            public void onDone(ShowLoadTask showLoadTask) {
                // Runs after success or failure, so the spinner stops whichever way the fetch
                // ends.
                PublicTools.setSwipeRefreshFinish(mSwipeRefreshLayout);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        task.execute();
    }

    /*
  取消订单
 */
    public void cancelOrder(int position) {
        // Cancels the order on the server with a dialog task; the order id is sent as a string.
        String httpUrl = BaseConstant.ORDERCANCEL;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("orderId", "" + detail.getOrderId());
        ShowDialogTask task = new ShowDialogTask(this, taskTag, titleText,
                getString(R.string.task_item3), true, httpUrl,
                argMap, 1);
        task.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask task) {
                // After success, sends an order broadcast, sets the status to "18" locally and
                // redraws, without fetching again.
                BroadCastUtils.sendOrderBroad(OrderDetailActivity.this, 1);
                // updateInfo matches "18" against stateKey again to pick the buttons, so the local
                // status must be one of the resource keys.
                detail.setStatus("18");
                updateInfo();
                PublicTools.addToast(OrderDetailActivity.this,
                        getString(R.string.toy_tip_success8));
            }
        });
        task.execute();
    }

    /*
    删除订单
   */
    public void deleteOrder() {
        // Deletes the order on the server; success sends the order broadcast, shows a toast and
        // closes this screen.
        String httpUrl = BaseConstant.ORDERDELETE;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("orderId", "" + detail.getOrderId());
        ShowDialogTask task = new ShowDialogTask(this, taskTag, titleText,
                getString(R.string.task_item3), true, httpUrl,
                argMap, 1);
        task.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask task) {
                BroadCastUtils.sendOrderBroad(OrderDetailActivity.this, 1);
                PublicTools.addToast(OrderDetailActivity.this,
                        getString(R.string.toy_tip36));
                finishSelf();
            }
        });
        task.execute();
    }

    /**
     * Countdown callbacks from CountDownView. When the time ends, the countdown is hidden and the
     * timer released; each one-second tick re-shows the layout only while a timer is held, so a
     * tick that arrives after stopTimer does not bring it back.
     */
    private IOnTimerListener timerListener = new IOnTimerListener() {
        @Override
        public void timeEnd() {
            countdownLayout.setVisibility(View.GONE);
            stopTimer();
        }

        @Override
        public void remainFiveMinutes() {
        }

        @Override
        public void timeOneSecond(String time) {
            if (payTimeTimer != null) {
                countdownLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Retry on the loading error view refetches with the loading layout shown.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int position) {
            getDetailInfo(true);
        }
    };

    /**
     * Registers at most once, because the receiver field is checked first; onDestroy unregisters
     * it.
     */
    private void registerBroad() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter filter = new IntentFilter();
            // Listens for "ORDER_ACTION" broadcasts so changes made on other screens reload this
            // order.
            filter.addAction("ORDER_ACTION");
            registerReceiver(receiveBroadCast, filter);
        }
    }

    /**
     * Inner receiver that refetches the order quietly, without the loading layout, whenever an
     * order broadcast arrives.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Exceptions from the reload only print, so a broadcast never crashes the
                // receiver.
                getDetailInfo(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
