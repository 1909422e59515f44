/*
 * Lets the user confirm and submit a rental order for one product, a cart selection or several
 * goods. initData reads the source type and items from the launching intent and requests an order
 * preview. When that succeeds, updateInfo fills in the address, the delivery days, the allowed
 * lease range, the minimum order amount and the VIP balance. The user then picks a delivery day
 * and a lease term, and can pick a voucher, an address or the VIP balance. These changes rerun
 * calculateTotalFee, which updates the shared fee fields, and all except the VIP switch also rerun
 * changeSubmitBtnState. submit repeats the checks, posts the order with the last computed fees
 * and, on success, opens the payment screen.
 */
package com.player.supertoys.project.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.BaseHomeTabActivity;
import com.player.supertoys.project.activity.account.AddressActivity;
import com.player.supertoys.project.activity.account.AddressEditActivity;
import com.player.supertoys.project.activity.account.DiscountChooseActivity;
import com.player.supertoys.project.activity.pay.PaySelectActivity;
import com.player.supertoys.project.adapter.GoodsShowAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnGoodsShowListener;
import com.player.supertoys.project.listener.IOnPickerListener;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.model.address.AddressListEntity;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.cart.CartsDataEntity;
import com.player.supertoys.project.model.discount.DiscountChooseEntity;
import com.player.supertoys.project.model.discount.DiscountListEntity;
import com.player.supertoys.project.model.order.OrderPreviewResultEntity;
import com.player.supertoys.project.model.order.OrderSubmitResultEntity;
import com.player.supertoys.project.model.product.ProductDetailDataEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.GoodsShowView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单提交
 */
public class SubmitOrderActivity extends BaseActivity {
    // 滑动窗口，ui
    @InjectView(R.id.toy_ui_submit_order_scroll)
    public ScrollView scrollView;

    // 收货地址布局
    @InjectView(R.id.toy_ui_submit_order_receiver_contain)
    public LinearLayout receviverContainLayout;
    /**
     * Shown only when the current address has an id; clicking it opens the address list through
     * chooseReceiver.
     */
    @InjectView(R.id.toy_ui_submit_order_receiver_layout)
    public LinearLayout receviverLayout;
    /**
     * Shown in place of receviverLayout when there is no usable address; clicking it opens address
     * creation through addReceiver.
     */
    @InjectView(R.id.toy_ui_submit_order_receiver_no_layout)
    public LinearLayout recevivernoLayout;

    @InjectView(R.id.toy_ui_submit_order_goods_layout)
    public LinearLayout goodsLayout;
    /**
     * showDistributionLayout expands and collapses this layout, and distArrow's selected state
     * follows it.
     */
    @InjectView(R.id.toy_ui_submit_order_distribution_layout)
    public LinearLayout distributionLayout;

    // 收货人
    @InjectView(R.id.toy_ui_order_submit_address_name)
    public TextView receviverText;
    // 收货人超区提示
    @InjectView(R.id.toy_ui_order_submit_address_tips)
    public LinearLayout receviverTipsLayout;
    // 收货人电话
    @InjectView(R.id.toy_ui_order_submit_address_tel)
    public TextView receviverPhoneText;
    // 收货人地址
    @InjectView(R.id.toy_ui_order_submit_address_content)
    public TextView receviverAddressText;

    // 配送时间
    @InjectView(R.id.toy_ui_submit_order_dist_month)
    public TextView sendTimeText;

    /**
     * Turns use of the VIP balance on and off. updateInfo disables it when the balance is zero or
     * less. Otherwise its listener sets useVip and recalculates the total.
     */
    @InjectView(R.id.toy_ui_submit_order_vip_check)
    public CheckBox vipCheck;
    // 租期时间
    @InjectView(R.id.toy_ui_submit_order_dist_rent_day)
    public TextView rentDayText;
    /**
     * Shows the end date computed by setRentEndDayText; clicking it opens the same lease-term
     * picker as rentDayText.
     */
    @InjectView(R.id.toy_ui_submit_order_dist_rent_end)
    public TextView rentEndText;
    /**
     * Shows leastDays followed by a tip string; it is set once the rent range has been computed in
     * updateInfo.
     */
    @InjectView(R.id.toy_ui_submit_order_dist_rent_tip)
    public TextView rentTipText;

    // 备注
    @InjectView(R.id.toy_ui_submit_order_remark)
    public TextView remarkText;

    // 代金券信息显示
    @InjectView(R.id.toy_ui_submit_order_discount_choose)
    public TextView discountChooseText;
    // 代金券信息
    @InjectView(R.id.toy_ui_submit_order_discount_info)
    public TextView discountInfoText;

    // 商品金额
    @InjectView(R.id.toy_ui_submit_order_product_fee)
    public TextView goodsFeeText;
    // 代金券优惠
    @InjectView(R.id.toy_ui_submit_order_discount_fee)
    public TextView disFeeText;
    // VIP费用
    @InjectView(R.id.toy_ui_submit_order_vip_fee)
    public TextView vipFeeText;
    // 运费
    @InjectView(R.id.toy_ui_submit_order_freight)
    public TextView freightText;
    /**
     * Made visible in initView only if isFreightRuleShown() is already true there; clicking it
     * shows the freight rules.
     */
    @InjectView(R.id.toy_ui_submit_order_freight_ruler)
    public TextView freightRulerText;
    // 合计
    @InjectView(R.id.toy_ui_submit_order_total_fee)
    public TextView totalFeeText;
    // 提交按钮
    @InjectView(R.id.toy_ui_submit_order_submit)
    public Button submitBtn;

    /**
     * The items being ordered. Cart sources take them from the intent, and source 0 gets a
     * one-item list built from proData. The fees, the lease range and the submit request all read
     * this list.
     */
    private List<CartListEntity> cartList;
    /**
     * The order preview, set in getPreviewInfo's background step. It stays null until that request
     * succeeds, so isFreightRuleShown() returns false before then.
     */
    private OrderPreviewResultEntity.OrderPreviewDataEntity data;

    /**
     * The receiving address. It is first taken from the preview and is later replaced by the
     * address screens' result. While it is null, submit() refuses and the button stays grey.
     */
    private AddressListEntity addressListEntity;
    /**
     * The product passed in for source type 0; submit() and chooseDiscount() read its goods type
     * and id.
     */
    private ProductDetailDataEntity proData;
    /**
     * The voucher returned by the voucher picker. calculateTotalFee applies its price, and picking
     * a new lease term clears it.
     */
    private DiscountListEntity discountListEntity;

    /**
     * All fee fields are integers in the unit that PublicTools.formatMoneyPoint formats. goodsFee
     * is the per-day price of all items times leaseTerm.
     */
    private int goodsFee = 0;
    private int pkgFee = 0;//多套餐营业额
    private int skuFee = 0;//多规格营业额
    /**
     * Set by calculateTotalFee to 3000 or 0, depending on midFee and on whether the freight rule
     * applies.
     */
    private int freight = 0;
    private int discountFee = 0;
    /**
     * The VIP balance from the preview's vipPrice. vipFee is the part of it actually applied,
     * capped by both the balance and the pre-VIP total.
     */
    private int vipBalance = 0;
    private int vipFee = 0;
    /**
     * The amount payable after discount, freight and VIP. Once computed it is at least 1, and it
     * is sent to the server and to the payment screen. It stays 0 until calculateTotalFee first
     * runs.
     */
    private int totalFee = 0;

    private int rentFee = 0;
    /**
     * The amount checked against sendFee. When the freight rule is shown, the voucher is
     * subtracted first: rentFee 10000 with voucher 2000 gives 8000; without the rule it is 10000.
     */
    private int midFee = 0;

    /**
     * The minimum order amount, from the preview's limitPrice. Below it, the button shows the
     * shortfall and submit() refuses.
     */
    private int sendFee = 0;
    /**
     * The start day chosen in chooseSendDay, in the form TimeTools.tranFormatTime returns.
     * setRentEndDayText parses it with Long.parseLong, so it must be numeric. Empty means no day
     * has been chosen yet.
     */
    private String sendDay = "";
    /**
     * Set to the fixed value "26" when a send day is picked. It is empty until then, which blocks
     * submission.
     */
    private String sendTime = "";
    /**
     * The lease term in days, from the rent picker. 0 means none has been chosen, and every fee
     * derived from it is then 0.
     */
    private int leaseTerm = 0;
    private boolean useVip = false;

    /**
     * orderNum and orderId come from a successful submit response and are passed to the payment
     * screen.
     */
    private String orderNum;
    private String orderId;

    /**
     * calculateRentRange raises leastDays to the largest item minimum and lowers mostDays to the
     * smallest item maximum. Neither is reset there, so a repeated call starts from the earlier
     * result.
     */
    private int leastDays = 0;
    private int mostDays = 365;

    /**
     * True when the address has a latitude. Only an address without one can be blocked in submit()
     * by an openTip of "1".
     */
    private boolean isNewAdd = false;

    /**
     * chooseDiscount reads this list to build its cart string; submit() sets it to cartList.
     */
    private List<CartListEntity> list = new ArrayList<CartListEntity>();

    // 多商品显示
    @InjectView(R.id.toy_ui_submit_order_list_arrow)
    public ImageView goodsArrow;
    @InjectView(R.id.toy_ui_submit_order_distribution_arrow)
    public ImageView distArrow;
    @InjectView(R.id.toy_ui_submit_order_goodsShowView)
    public GoodsShowView goodsShowView;
    private GoodsShowAdapter goodsShowAdapter;

    //来源：0商品详情，1购物车，2多商品
    private String fromType = "0";

    //租期计算------------
    private List<String> rentDayList = new ArrayList<>();

    //配送时间----------------
    private List<String> sendDayList = new ArrayList<>();
    private List<String> sendDayList2 = new ArrayList<>();

    //没有可选租期时的提示
    private String rentRangeTip = "";

    /**
     * Sets the task tag from the class's simple name, then the submit-order layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_order_submit);
    }

    /**
     * Sets up the title bar and starts the submit button grey. It also adds touch handlers to the
     * remark field and the scroll view.
     */
    @Override
    public void initView() {
        showCallLayout();
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_order_submit_title));
        // The button stays grey until changeSubmitBtnState finds every requirement met.
        submitBtn.setBackgroundResource(R.color.toy_grey);

        // isFreightRuleShown() reads data; while data is null the rule link stays hidden.
        if (isFreightRuleShown()) {
            freightRulerText.setVisibility(View.VISIBLE);
        }

        // Both sections start marked as expanded; showDistributionLayout flips distArrow together
        // with its layout.
        goodsArrow.setSelected(true);
        distArrow.setSelected(true);

        remarkText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Scrolls to the bottom 300 ms after the touch. Returning false keeps the default
                // touch handling, so the remark field still takes focus.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);// 滚动到尾部
                    }
                }, 300);
                return false;
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the scroll view closes the keyboard; returning false lets the
                // ScrollView still scroll.
                PublicTools.closeKeyBoard(SubmitOrderActivity.this);
                return false;
            }
        });
    }

    /**
     * Reads the source type and items from the intent, then always requests the preview with the
     * loading view. updateInfo runs only after that request succeeds.
     */
    @Override
    public void initData() {
        // If the extra is missing, fromType is null and the first equals() throws. The catch
        // swallows it, and the preview is still requested.
        fromType = getIntent().getStringExtra(BaseConstant.INTENT_TYPE);

        try {
            if (fromType.equals("0")) {
                proData = (ProductDetailDataEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
            } else if (fromType.equals("1")) {
                // Types 1 and 2 both carry a CartsDataEntity. They differ only in how submit() and
                // chooseDiscount() encode the items.
                CartsDataEntity cartsData = (CartsDataEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
                if (cartsData != null) {
                    cartList = cartsData.getList();
                }
            } else if (fromType.equals("2")) {
                CartsDataEntity cartsData = (CartsDataEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
                if (cartsData != null) {
                    cartList = cartsData.getList();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        getPreviewInfo(true);
    }

    /**
     * Applies the preview to the screen. Everything runs in one try block, so a failure in any
     * step, such as a non-numeric limitPrice, skips all later steps, including the VIP checkbox
     * setup.
     */
    private void updateInfo() {
        try {
            if (data != null) {
                addressListEntity = data.getAddress();
                // 确定地址
                updateReceiver();
                // 配送日期
                setSendDay();
            }

            if (fromType.equals("0") && proData != null) {
                // 单个商品订单提交

                cartList = new ArrayList<CartListEntity>();
                // For a single product, proData is wrapped in a one-item list with count "1", so
                // the fee and range code can treat it like a cart.
                CartListEntity cartListEntity = new CartListEntity(proData.getGoodsId(),
                        "" + proData.getDiscountPrice(), proData.getStar(), proData.getThumbImg(),
                        proData.getMinDays(), proData.getTitle(), proData.getGoodsType(), proData.getLeftCount(), proData.getSoldCount(),
                        proData.getMaxDays(), proData.getPrice(), "1", proData.getDesc());
                cartList.clear();
                cartList.add(cartListEntity);
            }

            if (cartList != null) {
                // onItemClick does nothing. onListClick opens GoodsListActivity with the
                // activity's own cartList, not the callback argument, and with INTENT_TYPE 0.
                goodsShowView.init(SubmitOrderActivity.this, cartList);
                goodsShowView.setiOnGoodsShowListener(new IOnGoodsShowListener() {
                    @Override
                    public void onItemClick(String goodsId, String goodsType) {
                    }

                    @Override
                    public void onListClick(List<CartListEntity> goodsList) {

                        CartsDataEntity cartsData = new CartsDataEntity();
                        cartsData.setList(cartList);

                        Intent intent = new Intent(SubmitOrderActivity.this, GoodsListActivity.class);
                        intent.putExtra(BaseConstant.INTENT_CONTENT, cartsData);
                        intent.putExtra(BaseConstant.INTENT_TYPE, 0);
                        startActivity(intent);
                    }
                });
            }

            //根据最大租期，算出天数范围
            calculateRentRange();
            // leastDays here is the value that calculateRentRange just computed.
            rentTipText.setText(leastDays + getString(R.string.toy_order_submit_rent_tip));
            // Integer.parseInt throws on a null or non-numeric string, and the outer catch then
            // ends this method.
            sendFee = Integer.parseInt(data.getLimitPrice());
            vipBalance = Integer.parseInt(data.getVipPrice());
            vipCheck.setText(getString(R.string.toy_order_submit_vip) + PublicTools.formatMoneyPoint("" + vipBalance));

            // With no VIP balance, the checkbox is unchecked and disabled and useVip is forced to
            // false. Otherwise its listener sets useVip and recalculates the total, but it does
            // not refresh the button state.
            if (vipBalance <= 0) {
                vipCheck.setChecked(false);
                vipCheck.setEnabled(false);
                useVip = false;
            } else {
                vipCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            useVip = true;
                        } else {
                            useVip = false;
                        }
                        calculateTotalFee();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between the address card and the add-address prompt. An address counts only if it
     * is non-null and has a non-null id.
     */
    private void updateReceiver() {
        try {
            if (addressListEntity != null && addressListEntity.getId() != null) {
                receviverLayout.setVisibility(View.VISIBLE);
                recevivernoLayout.setVisibility(View.GONE);

                receviverContainLayout.setBackgroundResource(R.drawable.base_style_selector);
                receviverTipsLayout.setVisibility(View.GONE);

                // With no latitude, isNewAdd is false, and an openTip of "1" shows the out-of-area
                // tip and highlights the card; submit() then refuses this address. With a
                // latitude, isNewAdd is true and the tip stays hidden.
                if (StringUtils.isEmpty(addressListEntity.getLat())) {
                    isNewAdd = false;
                    if (addressListEntity.getOpenTip().equals("1")) {
                        receviverTipsLayout.setVisibility(View.VISIBLE);
                        receviverContainLayout.setBackgroundColor(getResources().getColor(R.color.light));
                    }
                } else {
                    isNewAdd = true;
                }

                receviverText.setText("" + addressListEntity.getUsername());
                receviverPhoneText.setText("" + addressListEntity.getTel());
                // The address line is city, district and detail joined with no separator.
                receviverAddressText.setText("" + addressListEntity.getCity() + addressListEntity.getDistrict() + addressListEntity.getAddress());
            } else {
                receviverLayout.setVisibility(View.GONE);
                recevivernoLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据最大租期，算出天数范围
    private void calculateRentRange() {
        // Intersects the allowed ranges of all items. Items (3,30) and (7,15) give leastDays 7 and
        // mostDays 15, so rentDayList holds "7" to "15", nine entries. Items (3,5) and (7,15) give
        // 7 and 5, an empty list, and a tip naming the items whose minimum is 7 or whose maximum
        // is 5.
        try {
            // The default tip; it is replaced only when the intersected range turns out empty.
            rentRangeTip = getString(R.string.toy_tip37);

            if (cartList != null) {
                rentDayList.clear();

                for (int i = 0; i < cartList.size(); i++) {
                    // The day limits are strings. A non-numeric one throws here, and since
                    // rentDayList was just cleared, it stays empty.
                    int minDays = Integer.parseInt(cartList.get(i).getMinDays());
                    int maxDays = Integer.parseInt(cartList.get(i).getMaxDays());

                    if (minDays > leastDays) leastDays = minDays;
                    if (maxDays < mostDays) mostDays = maxDays;
                }

                LogUtil.e("leastDays= " + leastDays + "mostDays= " + mostDays);

                // The loop adds nothing when leastDays > mostDays; chooseRentDay then shows
                // rentRangeTip instead of a picker.
                for (int i = leastDays; i <= mostDays; i++) {
                    rentDayList.add("" + i);
                }

                if (rentDayList.size() == 0) {
                    String minDaysTip = "";
                    String maxDaysTip = "";
                    for (int i = 0; i < cartList.size(); i++) {// 天数
                        int minDays = Integer.parseInt(cartList.get(i).getMinDays());
                        int maxDays = Integer.parseInt(cartList.get(i).getMaxDays());

                        if (minDays == leastDays) minDaysTip += getString(R.string.toy_l) + cartList.get(i).getTitle() + getString(R.string.toy_r);
                        if (maxDays == mostDays) maxDaysTip += getString(R.string.toy_l) + cartList.get(i).getTitle() + getString(R.string.toy_r);
                    }

                    rentRangeTip = minDaysTip + getString(R.string.toy_yu) + maxDaysTip + getString(R.string.toy_ct);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both day lists from the preview's booking days, each formatted by
     * TimeTools.formatDate; chooseSendDay offers sendDayList. Both lists stay empty when data or
     * its booking days are null, and chooseSendDay then only shows a toast.
     */
    private void setSendDay() {
        try {
            if (data != null && data.getBookingDays() != null) {
                sendDayList.clear();
                sendDayList2.clear();

                for (int i = 0; i < data.getBookingDays().size(); i++) {
                    // 标准的时间戳
                    String date = TimeTools.formatDate(SubmitOrderActivity.this, data.getBookingDays().get(i).getDay());
                    sendDayList.add(date);
                    sendDayList2.add(date);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the preview exists and its showFreightRuler is "1". The result decides
     * whether freight can be charged and whether the voucher counts against the minimum amount.
     */
    public boolean isFreightRuleShown() {
        // 是否显示运费规则

        boolean result = false;
        if (data != null && data.getShowFreightRuler().equals("1")) {
            result =  true;
        }
        return result;
    }

    /**
     * Recomputes every fee and its text, and does nothing when cartList is null. Example with the
     * rule shown: goodsFee 10000, voucher 2000 and sendFee 5000 give midFee 8000, freight 3000 and
     * a total of 11000. With VIP on and a balance of 5000, vipFee is 5000 and the total shown is
     * 6000.
     */
    private void calculateTotalFee() {
        try {
            if (cartList != null) {
                calculateGoodsFee();
                // A voucher stored by onActivityResult only takes effect here.
                if (discountListEntity != null) {
                    discountFee = Integer.parseInt(discountListEntity.getPrice());
                    discountChooseText.setText(discountListEntity.getTitle());
                    discountInfoText.setText(getString(R.string.toy_discount_choose));
                } else {
                    discountFee = 0;
                    discountChooseText.setText("");
                }

                disFeeText.setText(getString(R.string.toy_m) + getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + discountFee));
                rentFee = goodsFee;

                // 用于比较起送金额的费用
                if (isFreightRuleShown()) {
                    midFee = rentFee - discountFee;
                } else {
                    midFee = rentFee;
                }

                // 配送运费
                if (addressListEntity != null) {
                    // Freight is 3000 only when the rule is shown and midFee is at least sendFee
                    // and below 20000. It is 0 below the minimum and from 20000 up. Without an
                    // address it is 0, and freightText keeps its old text.
                    int sigleFreight = 3000;
                    if (!isFreightRuleShown()) sigleFreight = 0;

                    if (midFee >= sendFee && midFee < 20000) {
                        freight = sigleFreight;
                    } else if (midFee >= 20000) {
                        freight = 0;
                    } else {
                        freight = 0;
                    }

                    freightText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + freight));

                } else {
                    freight = 0;
                }

                //合计处理----------
                totalFee = rentFee + freight - discountFee;

                // vip处理
                if (useVip) {
                    // VIP can cover the whole pre-VIP total: with a total of 11000 and a balance
                    // of 20000, vipFee is 11000 and the total drops to 0 before the floor below.
                    if (totalFee <= vipBalance) {
                        vipFee = totalFee;
                    } else {
                        vipFee = vipBalance;
                    }
                } else {
                    vipFee = 0;
                }

                vipFeeText.setText(getString(R.string.toy_m) + getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + vipFee));

                totalFee -= vipFee;

                // Because of this floor, totalFee is always positive once a cart is present, which
                // is what chooseDiscount checks.
                if (totalFee <= 0) totalFee = 1;//最少1分钱
                totalFeeText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + totalFee));

                // 未达到起送金额时提示差额
                if (midFee < sendFee) {
                    // The button shows the shortfall sendFee - midFee, for example 5000 - 4200 =
                    // 800. The prefix string depends on whether a lease term has been chosen yet.
                    if (leaseTerm == 0) {
                        submitBtn.setText(getString(R.string.toy_tip_order8) + PublicTools.formatMoneyPoint("" + (sendFee - midFee)) + getString(R.string.toy_tip_order10));
                    } else {
                        submitBtn.setText(getString(R.string.toy_tip_order9) + PublicTools.formatMoneyPoint("" + (sendFee - midFee)) + getString(R.string.toy_tip_order10));
                    }
                } else {
                    submitBtn.setText(getString(R.string.toy_order_submit_buy));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PublicTools.calculateUnitFee returns three per-day amounts. Index 0 feeds goodsFee, 1 feeds
     * pkgFee and 2 feeds skuFee, and each is multiplied by leaseTerm: 500 per day over 7 days
     * gives 3500. With leaseTerm 0, all three are 0.
     */
    public void calculateGoodsFee() {
        // 商品总价，根据套餐数目
        int[] unitPrices = PublicTools.calculateUnitFee(cartList);

        // 套餐价格*天
        goodsFee = unitPrices[0] * leaseTerm;
        pkgFee = unitPrices[1] * leaseTerm;
        skuFee = unitPrices[2] * leaseTerm;

        goodsFeeText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + goodsFee));
    }

    /**
     * 运费规则
     */
    @OnClick(R.id.toy_ui_submit_order_freight_ruler)
    public void freightRuler() {
        try {
            // Opens a confirm-style popup with the freight rule text from toy_ruler2; nothing is
            // read back from it.
            PopupwindowTool popupwindowTool = new PopupwindowTool(SubmitOrderActivity.this);
            popupwindowTool.showSureWindow(SubmitOrderActivity.this, titleText, getString(R.string.dialog_item0),
                    getString(R.string.toy_ruler2), true, true, true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认收货地址
     */
    @OnClick(R.id.toy_ui_submit_order_receiver_layout)
    public void chooseReceiver() {
        try {
            // This layout is visible only when addressListEntity has an id, so getId() is normally
            // safe to call here.
            Intent intent = new Intent(SubmitOrderActivity.this, AddressActivity.class);
            intent.putExtra(BaseConstant.INTENT_TYPE, false);
            intent.putExtra(BaseConstant.INTENT_ID, addressListEntity.getId());
            // REQUEST_ADDRESS_CHOOSE is shared with addReceiver, so both return paths are handled by
            // the same address branch in onActivityResult.
            startActivityForResult(intent, BaseConstant.REQUEST_ADDRESS_CHOOSE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加地址
     */
    @OnClick(R.id.toy_ui_submit_order_receiver_no_layout)
    public void addReceiver() {
        try {
            // Opens address editing with type "1". A new address returned with RESULT_OK replaces
            // addressListEntity.
            Intent intent = new Intent(SubmitOrderActivity.this, AddressEditActivity.class);
            intent.putExtra(BaseConstant.INTENT_TYPE, "1");
            startActivityForResult(intent, BaseConstant.REQUEST_ADDRESS_CHOOSE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择可用的代金券
     */
    @OnClick(R.id.toy_ui_submit_order_discount_layout)
    public void chooseDiscount() {
        try {
            // totalFee is 0 until calculateTotalFee first runs with a cart, so before that only a
            // toast is shown.
            if (totalFee > 0) {
                // 选择代金券

                DiscountChooseEntity discountChooseModel = new DiscountChooseEntity();
                discountChooseModel.setFromType(fromType);

                String shoppingCarts = "";
                // Source 0 sends the goods type and id. Source 1 joins shop ids, as in "a,b".
                // Source 2 joins goodsType#goodsId pairs, as in "1#10,2#20". Sources 1 and 2 read
                // the field list, not cartList.
                if (fromType.equals("0")) {//商品详情过来的
                    discountChooseModel.setGoodsType(proData.getGoodsType());
                    discountChooseModel.setGoodsId(proData.getGoodsId());
                } else if (fromType.equals("1")) {//购物车过来的
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            shoppingCarts += list.get(i).getShopId();
                        } else {
                            shoppingCarts += "," + list.get(i).getShopId();
                        }
                    }
                    discountChooseModel.setShoppingCarts(shoppingCarts);
                } else if (fromType.equals("2")) {//多商品过来的
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            shoppingCarts += list.get(i).getGoodsType() + "#" + list.get(i).getGoodsId();
                        } else {
                            shoppingCarts += "," + list.get(i).getGoodsType() + "#" + list.get(i).getGoodsId();
                        }
                    }
                    discountChooseModel.setShoppingCarts(shoppingCarts);
                }

                Intent intent = new Intent(SubmitOrderActivity.this, DiscountChooseActivity.class);
                // The voucher picker gets the current total and the package and multi-spec fees,
                // all as strings.
                intent.putExtra("totalFee", "" + totalFee);//用户的总消费额度
                intent.putExtra("pkgFee", "" +pkgFee);//总套餐营业额
                intent.putExtra("skuFee", "" +skuFee);//总多规格营业额
                startActivityForResult(intent, BaseConstant.REQUEST_DISCOUNT_CHOOSE);
            } else {
                PublicTools.addToast(SubmitOrderActivity.this, getString(R.string.toy_tip_order5));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择租期
     *
     * @param view
     */
    @OnClick({R.id.toy_ui_submit_order_dist_rent_day, R.id.toy_ui_submit_order_dist_rent_end})
    public void chooseRentDay(final View view) {

        // Each picker row shows an end date computed from sendDay, so a delivery day must be
        // picked first.
        if (StringUtils.isEmpty(sendDay)) {
            PublicTools.addToast(SubmitOrderActivity.this, getString(R.string.toy_tip_order2));
            return;
        }

        // No lease term fits all items: the popup shows rentRangeTip, and confirming it closes
        // this screen.
        if (rentDayList.size() == 0) {
            PopupwindowTool popupwindowTool = new PopupwindowTool(SubmitOrderActivity.this);
            popupwindowTool.showSureWindow(SubmitOrderActivity.this, view, "", rentRangeTip);
            popupwindowTool.setiOnSureListener(new IOnSureListener() {
                @Override
                public void onSureClick() {
                    finishSelf();
                }
            });
            return;
        }

        List<String> list = new ArrayList<>();
        for (String num : rentDayList) {
            // Each row reads "<days><day suffix>，<end date>". onSureClick splits on the full-width
            // comma and strips the suffix, so this format and that parsing must stay in step.
            String show = num + getString(R.string.toy_day) + "，" + TimeTools.formatNum2Date(SubmitOrderActivity.this, sendDay, num);
            list.add(show);

            LogUtil.e("num= " + num + "  show= " + show);
        }

        PopupwindowTool popupwindowTool = new PopupwindowTool(SubmitOrderActivity.this);
        popupwindowTool.showPickerSingleWindow(SubmitOrderActivity.this, view, list);
        popupwindowTool.setiOnPickerListener(new IOnPickerListener() {
            @Override
            public void onSureClick(String day) {
                String[] daySplit = day.split("，");
                // A row starting with "7" and the day suffix gives leaseTerm 7.
                leaseTerm = Integer.parseInt(daySplit[0].replace(SubmitOrderActivity.this.getString(R.string.toy_day), ""));
                rentDayText.setText("" + leaseTerm);
                setRentEndDayText();

                // A new term drops any chosen voucher and restores the default voucher tip; the
                // totals and button state are then recomputed without it.
                discountChooseText.setText("");
                discountInfoText.setText(getString(R.string.toy_order_submit_tip));
                discountListEntity = null;//跟随改变，代金券清0
                calculateTotalFee();
                changeSubmitBtnState();
            }
        });
    }

    /**
     * The end is sendDay in milliseconds plus (leaseTerm + 1) days. For leaseTerm 7, that adds 8 ×
     * 86,400,000 = 691,200,000 ms. The 24L keeps the product in long: at 366 days it is about
     * 3.16e10, past the int range.
     */
    private void setRentEndDayText() {
        if (leaseTerm > 0) {
            long start = Long.parseLong(sendDay);
            long add = (leaseTerm + 1) * 24L * 60 * 60 * 1000;
            long endTime = Math.abs(start) + Math.abs(add);
            rentEndText.setText("" + TimeTools.formatDate(SubmitOrderActivity.this, "" + endTime));
        } else {
            // Clears the end date while no term is chosen.
            rentEndText.setText("");
        }
    }

    /**
     * 选择配送时间截止时间，当天
     *
     * @param view
     */
    @OnClick(R.id.toy_ui_submit_order_dist_month)
    public void chooseSendDay(final View view) {
        // The picked text is split on a space, and its first part is converted with the toy_format
        // pattern into sendDay. sendTime is then fixed to "26", and the end date, fees and button
        // are refreshed.
        if (sendDayList.size() > 0) {
            PopupwindowTool popupwindowTool = new PopupwindowTool(SubmitOrderActivity.this);
            popupwindowTool.showPickerSingleWindow(SubmitOrderActivity.this, view, sendDayList);
            popupwindowTool.setiOnPickerListener(new IOnPickerListener() {
                @Override
                public void onSureClick(String day) {
                    sendDay = TimeTools.tranFormatTime(day.split(" ")[0], SubmitOrderActivity.this.getString(R.string.toy_format));
                    sendTime = "26";
                    sendTimeText.setText(day);
                    setRentEndDayText();

                    calculateTotalFee();
                    changeSubmitBtnState();
                }
            });
        } else {
            PublicTools.addToast(SubmitOrderActivity.this, getString(R.string.toy_tip_order6));
        }
    }

    /**
     * 展开关闭配送信息
     */
    @OnClick(R.id.toy_ui_submit_order_dist_layout)
    public void showDistributionLayout() {
        // Toggles the delivery section, keeping distArrow selected exactly when the section is
        // visible.
        if (distributionLayout.getVisibility() == View.VISIBLE) {
            distributionLayout.setVisibility(View.GONE);
            distArrow.setSelected(false);
        } else {
            distributionLayout.setVisibility(View.VISIBLE);
            distArrow.setSelected(true);
        }
    }

    /**
     * Loads the preview through ShowLoadTask, which uses the screen's content and loading layouts
     * and retries through onTryClickListener. The background listener maps the response: an
     * unparsed response becomes CANCELLED, a failing code becomes ERROR and is checked for an
     * invalid login, and a passing code stores data. Only OK triggers updateInfo.
     */
    public void getPreviewInfo(Boolean showLoad) {
        // 先获取预览页数据
        String httpUrl = BaseConstant.ORDERPREVIEW;
        Map<String, Object> argMap = EncryTools.getEncryMap(SubmitOrderActivity.this);

        ShowLoadTask task = new ShowLoadTask(SubmitOrderActivity.this, taskTag,
                viewContainFrameLayout, viewLoadLayout, "", showLoad, onTryClickListener,
                httpUrl, argMap, 1);

        task.setOnBackgroundListener(
                new ShowLoadTask.OnBackgroundListener() {

                    @Override
                    public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                        BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;

                        JacksonUtil json = JacksonUtil.getInstance();
                        OrderPreviewResultEntity res = json.readValue(showLoadTask.getResultsString(), OrderPreviewResultEntity.class);

                        if (res != null) {
                            showLoadTask.setErrorMsg("" + res.getMsg());
                            if (PublicTools.judgeResult(SubmitOrderActivity.this, res.getCode())) {
                                result = BaseConstant.TaskResult.OK;

                                data = res.getData();

                            } else {
                                result = BaseConstant.TaskResult.ERROR;
                                showLoadTask.judgeLoginInvalid("" + res.getCode());
                            }
                        } else {
                            result = BaseConstant.TaskResult.CANCELLED;
                        }

                        return result;
                    }

                }
        );

        task.setOnOKListener(
                new ShowLoadTask.OnLoadOKListener() {
                    @Override
                    public void onOK(ShowLoadTask showLoadTask) {
                        updateInfo();
                    }
                }
        );

        task.execute();
    }

    /**
     * Retrying from the error view repeats the preview request with the loading view.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int position) {
            getPreviewInfo(true);
        }
    };

    /**
     * Only RESULT_OK changes the address or the voucher. The fees and button state are recomputed
     * for every result, cancellations included.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case BaseConstant.REQUEST_ADDRESS_CHOOSE: {
                        // 选择了收货地址，刷新内容
                        addressListEntity = (AddressListEntity) data.getSerializableExtra(BaseConstant.INTENT_CONTENT);
                        // updateReceiver shows the add-address prompt again if the returned
                        // address has no id.
                        updateReceiver();
                        break;
                    }
                    case BaseConstant.REQUEST_DISCOUNT_CHOOSE: {
                        // 选择了抵扣券

                        discountListEntity = (DiscountListEntity) data.getSerializableExtra(BaseConstant.INTENT_CONTENT);
                        break;
                    }
                }
            }
            calculateTotalFee();
            changeSubmitBtnState();
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the order in a fixed sequence and toasts the first unmet condition: address,
     * out-of-area address, send day, send time, lease term, minimum amount. Only when all pass is
     * the order posted.
     */
    @OnClick(R.id.toy_ui_submit_order_submit)
    public void submit() {
        try {
            PublicTools.closeKeyBoard(SubmitOrderActivity.this);

            // 调用提交接口-------------------------

            String remark = remarkText.getText().toString();

            if (addressListEntity == null) {
                PublicTools.addToast(SubmitOrderActivity.this, getString(R.string.toy_tip_order1));
            } else if (!isNewAdd && addressListEntity.getOpenTip().equals("1")) {
                PublicTools.addToast(SubmitOrderActivity.this, getString(R.string.toy_tip_order12));
            } else if (StringUtils.isEmpty(sendDay)) {
                PublicTools.addToast(SubmitOrderActivity.this, getString(R.string.toy_tip_order2));
            } else if (StringUtils.isEmpty(sendTime)) {
                PublicTools.addToast(SubmitOrderActivity.this, getString(R.string.toy_tip_order3));
            } else if (leaseTerm == 0) {
                PublicTools.addToast(SubmitOrderActivity.this, getString(R.string.toy_tip_order4));
            } else if (midFee < sendFee) {
                // 小于起送金额，提示差额
                PublicTools.addToast(SubmitOrderActivity.this, getString(R.string.toy_tip_order8) + PublicTools.formatMoneyPoint("" + (sendFee - midFee)) + getString(R.string.toy_tip_order10));
            } else {
                String httpUrl = BaseConstant.ORDERSUBMIT;
                Map<String, Object> argMap = EncryTools.getEncryMap(SubmitOrderActivity.this);

                // list now refers to cartList, and chooseDiscount reads it later.
                list = cartList;

                // Items are encoded by source. Source 0 sends goodsType and goodsId. Source 1
                // sends shoppingCarts as comma-joined shop ids. Source 2 sends goodsCarts as
                // comma-joined goodsType#goodsId pairs.
                if (fromType.equals("0")) {//商品详情过来的
                    argMap.put("goodsType", proData.getGoodsType());
                    argMap.put("goodsId", proData.getGoodsId());
                } else if (fromType.equals("1")) {//购物车过来的
                    String shoppingCarts = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            shoppingCarts += list.get(i).getShopId();
                        } else {
                            shoppingCarts += "," + list.get(i).getShopId();
                        }
                    }
                    argMap.put("shoppingCarts", shoppingCarts);
                } else if (fromType.equals("2")) {//多商品过来的
                    String shoppingCarts = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            shoppingCarts += list.get(i).getGoodsType() + "#" + list.get(i).getGoodsId();
                        } else {
                            shoppingCarts += "," + list.get(i).getGoodsType() + "#" + list.get(i).getGoodsId();
                        }
                    }
                    argMap.put("goodsCarts", shoppingCarts);
                }

                if (addressListEntity != null) {
                    argMap.put("receiveId", addressListEntity.getId());
                }

                argMap.put("sendDay", sendDay);
                argMap.put("sendTime", sendTime);
                argMap.put("leaseTerm", leaseTerm);

                if (!StringUtils.isEmpty(remark)) {
                    argMap.put("remark", remark);
                }

                // Without a voucher, discountFee is sent as "0" and no discountId is sent.
                if (discountListEntity != null) {
                    argMap.put("discountId", discountListEntity.getId());
                    argMap.put("discountFee", discountListEntity.getPrice());
                } else {
                    argMap.put("discountFee", "0");
                }

                // These are the values calculateTotalFee last computed; totalFee already has the
                // VIP part and the floor of 1 applied.
                argMap.put("freight", "" + freight);// 配送费用
                argMap.put("goodsFee", "" + goodsFee);// 商品总费用
                argMap.put("totalFee", "" + totalFee);//最终费用
                // vipType is "1" when the VIP balance is used and "0" otherwise.
                if (useVip) {
                    argMap.put("vipType", "1");

                } else {
                    argMap.put("vipType", "0");
                }

                ShowDialogTask task = new ShowDialogTask(SubmitOrderActivity.this, taskTag, titleText, "",
                        true, httpUrl, argMap, 1);

                task.setOnBackgroundListener(
                        new ShowDialogTask.OnBackgroundListener() {

                            @Override
                            public BaseConstant.TaskResult onBackground(ShowDialogTask showDialogTask) {
                                BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;

                                JacksonUtil json = JacksonUtil.getInstance();
                                OrderSubmitResultEntity res = json.readValue(showDialogTask.getResultsString(), OrderSubmitResultEntity.class);

                                if (res != null) {
                                    showDialogTask.setErrorMsg("" + res.getMsg());
                                    if (PublicTools.judgeResult(SubmitOrderActivity.this, res.getCode())) {
                                        result = BaseConstant.TaskResult.OK;
                                        // Kept for onOK, which passes them to the payment screen.
                                        orderNum = res.getData().getOrderNum();
                                        orderId = res.getData().getOrderId();
                                    } else {
                                        result = BaseConstant.TaskResult.ERROR;
                                        showDialogTask.judgeLoginInvalid("" + res.getCode());
                                    }
                                } else {
                                    result = BaseConstant.TaskResult.CANCELLED;
                                }

                                return result;
                            }

                        }
                );

                task.setOnOKListener(
                        new ShowDialogTask.OnOKListener() {
                            @Override
                            public void onOK(ShowDialogTask showDialogTask) {

                                try {
                                    // The payment screen gets the items, the address, the order
                                    // number and id, trade type "2", the amount to pay and the
                                    // pay-time text.
                                    CartsDataEntity cartsData = new CartsDataEntity();
                                    cartsData.setList(cartList);

                                    // 去支付列表
                                    Intent intent = new Intent(SubmitOrderActivity.this, PaySelectActivity.class);
                                    intent.putExtra(BaseConstant.INTENT_CONTENT, cartsData);
                                    intent.putExtra("address", addressListEntity);
                                    intent.putExtra("orderNum", "" + orderNum);
                                    intent.putExtra("orderId", "" + orderId);
                                    intent.putExtra("tradeType", "2");
                                    intent.putExtra("payFee", "" + totalFee);
                                    intent.putExtra("payTimeLeft", getString(R.string.toy_minute24));
                                    startActivity(intent);

                                    // After the payment screen starts, a cart broadcast is sent
                                    // and screenManager closes the open screens except
                                    // BaseHomeTabActivity.
                                    BroadCastUtils.sendCartBroad(SubmitOrderActivity.this);
                                    // 关闭掉剩余的页面
                                    screenManager.closeAllExceptOne(BaseHomeTabActivity.class);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );

                task.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same checks as submit(), except the out-of-area address: any unmet condition keeps
     * the background grey. It only ever calls setEnabled(true); the grey case changes only the
     * background.
     */
    private void changeSubmitBtnState() {
        boolean isGrey = false;

        if (addressListEntity == null) isGrey = true;

        if (StringUtils.isEmpty(sendDay)) isGrey = true;
        if (StringUtils.isEmpty(sendTime)) isGrey = true;

        if (leaseTerm == 0) isGrey = true;

        if (midFee < sendFee) isGrey = true;

        if (isGrey) {
            submitBtn.setBackgroundResource(R.color.toy_grey);
        } else {
            submitBtn.setEnabled(true);
            submitBtn.setBackgroundResource(R.drawable.toy_red);
        }
    }
}
