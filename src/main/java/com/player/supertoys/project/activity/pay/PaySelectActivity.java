/*
 * Lets the user pay an amount by Alipay, WeChat Pay, UnionPay or account balance, for a trade type
 * code "0"–"6" read from the launching intent; "2" is an order and carries cart, address and order
 * ids. initData reads the extras, registers a broadcast receiver and, for orders, fetches the
 * server's price breakdown. updateInfo, which also runs on every onResume, turns those values into
 * totalFee and balance and sets which layouts show. A tap goes onPay → getTradeNum (server trade
 * record) → choosePayMethod (SDK or balance flow). Results come back through mHandler,
 * onActivityResult or a PAY_ACTION broadcast, and all of them end in paySuccess, gated by the
 * shared isPaying flag.
 */
package com.player.supertoys.project.activity.pay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.login.LoginPassActivity;
import com.player.supertoys.project.activity.pay.zhifubao.PayResult;
import com.player.supertoys.project.activity.set.AgreementActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnEncryptListener;
import com.player.supertoys.project.listener.IOnMaxListener;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.listener.IOnTimerListener;
import com.player.supertoys.project.model.address.AddressListEntity;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.cart.CartsDataEntity;
import com.player.supertoys.project.model.pay.PayDepositResultEntity;
import com.player.supertoys.project.model.pay.TradeResultEntity;
import com.player.supertoys.project.model.user.UserInfoEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.AES.AES;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.CountDownView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * describe：支付方式 选择页
 */
public class PaySelectActivity extends BaseActivity {
    /**
     * The injector assigns these view fields from the id in each annotation, and its reset sets
     * them back to null.
     */
    @InjectView(R.id.toy_ui_pay_select_op)
    public TextView otherPriceText;
    @InjectView(R.id.toy_ui_pay_select_other_key)
    public TextView otherKeyText;
    @InjectView(R.id.toy_ui_pay_select_other_layout)
    public LinearLayout otherLayout;

    @InjectView(R.id.toy_ui_pay_select_gp)
    public TextView goodsPriceText;
    @InjectView(R.id.toy_ui_pay_select_disp)
    public TextView discountPriceText;
    @InjectView(R.id.toy_ui_pay_select_fp)
    public TextView freightPriceText;
    @InjectView(R.id.toy_ui_pay_select_tp)
    public TextView totalPriceText;

    @InjectView(R.id.toy_ui_pay_select_balance)
    public TextView balanceText;
    @InjectView(R.id.toy_ui_pay_select_dp)
    public TextView depositNeedText;
    @InjectView(R.id.toy_ui_pay_select_dp_live)
    public TextView depositLiveText;
    @InjectView(R.id.toy_ui_pay_select_dp_order)
    public TextView depositOrderText;

    @InjectView(R.id.toy_ui_pay_select_order_layout)
    public LinearLayout orderLayout;
    @InjectView(R.id.toy_ui_pay_select_balance_layout)
    public LinearLayout balanceLayout;
    @InjectView(R.id.toy_ui_pay_select_end_layout)
    public LinearLayout countDownLayout;
    @InjectView(R.id.toy_ui_pay_select_end)
    public TextView countDownText;
    @InjectView(R.id.toy_ui_pay_select_countDownView)
    public CountDownView countDownView;
    /**
     * Always set to the same text as payName in setPayInfo.
     */
    private String payDetail;

    /**
     * Created only once by registerBroad, whose null check keeps the receiver from being
     * registered twice. onDestroy unregisters it inside a try, so a receiver that was never
     * registered does not crash the teardown.
     */
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Replaced in initData by the intent's tradeType extra. Almost every branch in this screen
     * switches on this string.
     */
    private String tradeType = "2";

    /**
     * Amount string from the intent. updateInfo parses it as an int and uses it for totalFee
     * unless the server's total is present.
     */
    private String payFee;
    /**
     * Starts as "0" so that the parseInt in setPayInfo succeeds before any server data arrives.
     * updateInfo later replaces it with payDataEntity.getDeposit().
     */
    private String deposit = "0";
    private String orderId;
    private String orderNum;
    /**
     * Starts empty so that setPayInfo's title loop produces an empty name list when no cart extra
     * was passed.
     */
    private List<CartListEntity> cartList = new ArrayList<>();
    private AddressListEntity addressListEntity;
    /**
     * Order breakdown set by the getOrderInfo response. While it is null, updateInfo keeps the
     * intent values and leaves the price rows untouched.
     */
    private PayDepositResultEntity.PayDataEntity payDataEntity;
    /**
     * Trade record from getTradeNum. Each payment path reads its own fields from it: tn, sign
     * content, the WeChat fields, or tradeId.
     */
    private TradeResultEntity.TradeDataEntity tradeDataEntity;
    private UserInfoEntity userInfoEntity;
    /**
     * Refreshed from stored user info in updateInfo. choosePayMethod uses it to decide whether a
     * balance payment asks for the password or offers to set one.
     */
    private boolean hasTradePass = false;
    /**
     * Parsed as a long by updatePayTime. A value of zero or less hides the countdown. It starts as
     * the intent value and is replaced by the server value in updateInfo.
     */
    private String payTimeLeft = "0";//订单支付剩余时间

    private String payName;
    /**
     * Server total. When non-empty it overrides payFee as totalFee.
     */
    private String total;//支付信息
    /**
     * Amount sent as "total" to the server and compared against balance. For example, payFee
     * "1000" with total "1200" gives 1200, and with an empty total it gives 1000.
     */
    private int totalFee;
    /**
     * Parsed from the global BaseConstant.BALANCE on every updateInfo.
     */
    private int balance;

    /**
     * Timer returned by countDownView. stopTimer cancels it and clears the reference.
     */
    private Timer payTimeTimer;
    /**
     * Hides the countdown row and stops the timer when time runs out. Each one-second tick makes
     * the row visible again.
     */
    private IOnTimerListener timerListener = new IOnTimerListener() {
        @Override
        public void timeEnd() {
            countDownLayout.setVisibility(View.GONE);
            stopTimer();
        }

        @Override
        public void remainFiveMinutes() {

        }

        @Override
        public void timeOneSecond(String remainTime) {
            countDownLayout.setVisibility(View.VISIBLE);
        }
    };
    /**
     * The retry action on the load-error view re-runs the order-info request with its dialog
     * shown.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int position) {
            getOrderInfo(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tags this screen's network tasks with the class's simple name.
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_pay_select);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Re-running updateInfo here picks up changes made on other screens, such as a new
     * BaseConstant.BALANCE or a trade password set via LoginPassActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateInfo();
    }

    @Override
    protected void onDestroy() {
        // Clears the trade type that initData saved, so no stale type stays stored after this
        // screen closes.
        SharedUtil.savePayTradeType(this, "");
        try {
            unregisterReceiver(receiveBroadCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancels the countdown timer so it does not outlive the activity.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        showCallLayout();
        setTitleText(getString(R.string.toy_pay_title));
        // Hidden until updatePayTime or updateInfo decides to show it.
        countDownLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The receiver is registered before any request starts, so broadcasts sent during loading
        // are not missed.
        registerBroad();
        payFee = getIntent().getStringExtra("payFee");
        tradeType = getIntent().getStringExtra("tradeType");

        // If tradeType is null, the equals call throws and this catch skips the remaining extras.
        // The null check before getOrderInfo keeps that final step from throwing outside the try.
        try {
            payTimeLeft = getIntent().getStringExtra("payTimeLeft");

            if (tradeType.equals("2")) {
                CartsDataEntity cartsDataEntity = (CartsDataEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
                if (cartsDataEntity != null) {
                    cartList = cartsDataEntity.getList();
                }

                addressListEntity = (AddressListEntity) getIntent().getSerializableExtra("address");
                orderId = getIntent().getStringExtra("orderId");
                orderNum = getIntent().getStringExtra("orderNum");
            } else if (tradeType.equals("3") || tradeType.equals("4") || tradeType.equals("5") || tradeType.equals("6")) {
                orderId = getIntent().getStringExtra("orderId");
                orderNum = getIntent().getStringExtra("orderNum");
                // Repayment types start their countdown right away from the intent value. Orders
                // start theirs only after the server data arrives, in getOrderInfo's onOK.
                updatePayTime(payTimeLeft);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedUtil.savePayTradeType(this, tradeType);

        if (tradeType != null && tradeType.equals("2")) {
            getOrderInfo(true);
        }
    }

    private void stopTimer() {
        try {
            if (payTimeTimer != null) {
                payTimeTimer.cancel();
                // Cleared after cancel so that later calls, such as timeEnd followed by onDestroy,
                // do nothing.
                payTimeTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds payName, which getTradeNum sends as "title". A tradeType that matches no case leaves
     * payName unchanged.
     */
    private void setPayInfo() {
        switch (tradeType) {
            case "0"://充值余额
                payName = getString(R.string.toy_recharge3) + getString(R.string.toy_l) + PublicTools.formatMoneyPoint(payFee) + getString(R.string.toy_r);
                payDetail = payName;
                break;
            case "1"://充值保证金
                payName = getString(R.string.toy_recharge7) + getString(R.string.toy_l) + PublicTools.formatMoneyPoint(payFee) + getString(R.string.toy_r);
                payDetail = payName;
                break;
            case "2"://下单购买
                String names = "";
                // Joins cart titles with commas. For example, titles A and B give "A,B", and an
                // empty cart gives "".
                for (int i = 0; i < cartList.size(); i++) {
                    if (i == 0) {
                        names = names + cartList.get(i).getTitle();
                    } else {
                        names = names + "," + cartList.get(i).getTitle();
                    }
                }

                // deposit must be an integer string here. With "500", payName gains a second
                // bracketed deposit segment after two spaces; with "0" only the goods part is
                // shown.
                int dep = Integer.parseInt(deposit);
                if (dep > 0) {
                    payName = names + getString(R.string.toy_l) + PublicTools.formatMoneyPoint(payFee) + getString(R.string.toy_r) + "  "
                            + getString(R.string.toy_recharge5) + getString(R.string.toy_l) + PublicTools.formatMoneyPoint(deposit) + getString(R.string.toy_r);
                } else {
                    payName = names + getString(R.string.toy_l) + PublicTools.formatMoneyPoint(payFee) + getString(R.string.toy_r);
                }

                payDetail = payName;
                break;
            case "3"://欠款
                payName = getString(R.string.toy_pay_repay1) + getString(R.string.toy_l) + PublicTools.formatMoneyPoint(payFee) + getString(R.string.toy_r);
                payDetail = payName;
                break;
            case "4"://欠款
                payName = getString(R.string.toy_pay_repay2) + getString(R.string.toy_l) + PublicTools.formatMoneyPoint(payFee) + getString(R.string.toy_r);
                payDetail = payName;
                break;
            case "5"://欠款
                payName = getString(R.string.toy_pay_repay3) + getString(R.string.toy_l) + PublicTools.formatMoneyPoint(payFee) + getString(R.string.toy_r);
                payDetail = payName;
                break;
            case "6"://欠款
                payName = getString(R.string.toy_pay_repay4) + getString(R.string.toy_l) + PublicTools.formatMoneyPoint(payFee) + getString(R.string.toy_r);
                payDetail = payName;
                break;
        }
    }

    /**
     * Steps run in order: copy the server values, refresh user info, parse balance and fee, set
     * layout visibility, set balance text, fill the price rows, then setPayInfo. Any parse failure
     * jumps to the catch and skips everything after it, including setPayInfo.
     */
    private void updateInfo() {
        try {
            if (payDataEntity != null) {
                total = payDataEntity.getTotal();
                payTimeLeft = payDataEntity.getPayTimeLeft();
                deposit = payDataEntity.getDeposit();
            }

            userInfoEntity = PublicTools.queryUserInfo(this);

            if (userInfoEntity != null) {
                hasTradePass = userInfoEntity.isHasTradePass();
            }

            // BaseConstant.BALANCE is global state. payByBalance and paySuccess change it, and
            // this line reads it back.
            balance = Integer.parseInt(BaseConstant.BALANCE);//余额
            totalFee = Integer.parseInt(payFee);
            if (!StringUtils.isEmpty(total)) {
                totalFee = Integer.parseInt(total);
            }

            // Orders show the breakdown and balance option. Top-ups ("0", "1") show only the
            // amount row and hide balance payment. Repayments show the amount row plus balance.
            if (tradeType.equals("2")) {//下单
                otherLayout.setVisibility(View.GONE);
                countDownLayout.setVisibility(View.VISIBLE);
                orderLayout.setVisibility(View.VISIBLE);
                balanceLayout.setVisibility(View.VISIBLE);
            } else if (tradeType.equals("0") || tradeType.equals("1")) {
                otherLayout.setVisibility(View.VISIBLE);
                countDownLayout.setVisibility(View.GONE);
                orderLayout.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.GONE);
                otherKeyText.setText(getString(R.string.toy_pay_rec));
            } else if (tradeType.equals("3") || tradeType.equals("4") || tradeType.equals("5") || tradeType.equals("6")) {
                otherLayout.setVisibility(View.VISIBLE);
                orderLayout.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.VISIBLE);

                if (tradeType.equals("3")) {
                    otherKeyText.setText(getString(R.string.toy_pay_repay_key2));
                } else if (tradeType.equals("4")) {
                    otherKeyText.setText(getString(R.string.toy_pay_repay_key1));
                } else if (tradeType.equals("5")) {
                    otherKeyText.setText(getString(R.string.toy_pay_repay_key3));
                } else if (tradeType.equals("6")) {
                    otherKeyText.setText(getString(R.string.toy_pay_repay_key4));
                }
            }

            // Example: balance 500 with totalFee 1200 shows grey text with the shortage tip. onPay
            // blocks balance payment in the same case.
            if (balance < totalFee) {
                balanceText.setText(PublicTools.formatMoneyPoint("" + balance) + " " + getString(R.string.toy_pay_tip));
                balanceText.setTextColor(getResources().getColor(R.color.text_grey_light));
            } else {
                balanceText.setText("" + PublicTools.formatMoneyPoint("" + balance));
                balanceText.setTextColor(getResources().getColor(R.color.text_red));
            }

            otherPriceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + payFee));

            // The detailed price rows are filled only once server order data exists.
            if (payDataEntity != null) {
                goodsPriceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + payDataEntity.getOrderPrice()));
                discountPriceText.setText(getString(R.string.toy_m) + getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + payDataEntity.getDiscountPrice()));
                freightPriceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + payDataEntity.getFreightPrice()));
                depositNeedText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + payDataEntity.getDeposit()));
                depositLiveText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + payDataEntity.getLiveDep()));
                depositOrderText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + payDataEntity.getOrderDep()));
                totalPriceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + payDataEntity.getTotal()));
            }

            setPayInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-numeric or null remainTime throws and lands in the catch, leaving the row's visibility
     * as it was.
     */
    private void updatePayTime(String remainTime) {
        try {
            //付款有效时间
            LogUtil.e("closeTime= " + remainTime);
            if (Long.parseLong(remainTime) > 0) {
                countDownLayout.setVisibility(View.VISIBLE);

                countDownView.setShowDay(false);

                countDownView.setiOnTimerListener(timerListener);
                // The countdown starts from the raw string and reports back through timerListener.
                payTimeTimer = countDownView.startCountDownTimer(remainTime);
            } else {
                countDownLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends orderId to PAYDEPOSITE through a ShowLoadTask that shows a loading view and offers
     * retry through onTryClickListener.
     */
    public void getOrderInfo(boolean showDialog) {
        try {
            String httpUrl = BaseConstant.PAYDEPOSITE;
            Map<String, Object> argMap = EncryTools.getEncryMap(PaySelectActivity.this);
            argMap.put("orderId", orderId);

            ShowLoadTask showLoadTask = new ShowLoadTask(PaySelectActivity.this, taskTag, viewContainLayout, viewLoadLayout, "", showDialog, onTryClickListener, httpUrl, argMap, 1);
            showLoadTask.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                    BaseConstant.TaskResult taskResult = BaseConstant.TaskResult.NOTHING;
                    JacksonUtil jacksonUtil = JacksonUtil.getInstance();
                    PayDepositResultEntity results = jacksonUtil.readValue(showLoadTask.getResultsString(), PayDepositResultEntity.class);

                    // A response that cannot be parsed yields CANCELLED. A code rejected by
                    // judgeResult yields ERROR and the login-validity check. Only OK stores
                    // payDataEntity.
                    if (results != null) {
                        showLoadTask.setErrorMsg("" + results.getMsg());
                        if (PublicTools.judgeResult(PaySelectActivity.this, results.getCode())) {

                            taskResult = BaseConstant.TaskResult.OK;
                            payDataEntity = results.getData();
                        } else {
                            taskResult = BaseConstant.TaskResult.ERROR;
                            showLoadTask.judgeLoginInvalid(results.getCode() + "");
                        }
                    } else {
                        taskResult = BaseConstant.TaskResult.CANCELLED;
                    }

                    return taskResult;
                }
            });

            showLoadTask.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
                @Override
                public void onOK(ShowLoadTask showLoadTask) {
                    // updateInfo copies the server's payTimeLeft before updatePayTime reads it, so
                    // the order must stay as it is.
                    updateInfo();
                    updatePayTime(payTimeLeft);
                }
            });

            showLoadTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a trade record for the chosen method. total and title come from totalFee and
     * payName as they stand when called.
     */
    public void getTradeNum(final String payType) {
        String httpUrl = BaseConstant.PAYPREVIEW;
        Map<String, Object> argMap = EncryTools.getEncryMap(PaySelectActivity.this);
        argMap.put("method", payType);//根据支付类型获取
        if (tradeType.equals("6")) {//类型6按目标5提交
            argMap.put("target", "5");
        } else {
            argMap.put("target", "" + tradeType);
        }
        argMap.put("total", "" + totalFee);
        argMap.put("title", "" + payName);
        argMap.put("payee", "" + getString(R.string.app_name));

        // Orders also send the deposit and order id. Repayments send only the order id. Top-ups
        // send neither.
        if (tradeType.equals("2")) {
            argMap.put("orderDeposit", deposit);
            argMap.put("orderId", orderId);
        } else if (tradeType.equals("3") || tradeType.equals("4") || tradeType.equals("5") || tradeType.equals("6")) {
            argMap.put("orderId", orderId);
        }

        ShowDialogTask showDialogTask = new ShowDialogTask(PaySelectActivity.this, taskTag, backLayout, "", true, httpUrl, argMap, 1);
        showDialogTask.setOnBackgroundListener(new ShowDialogTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowDialogTask showDialogTask) {
                BaseConstant.TaskResult taskResult = BaseConstant.TaskResult.NOTHING;
                JacksonUtil jacksonUtil = JacksonUtil.getInstance();
                TradeResultEntity results = jacksonUtil.readValue(showDialogTask.getResultsString(), TradeResultEntity.class);

                if (results != null) {
                    showDialogTask.setErrorMsg("" + results.getMsg());
                    if (PublicTools.judgeResult(PaySelectActivity.this, results.getCode())) {

                        taskResult = BaseConstant.TaskResult.OK;
                        // choosePayMethod relies on this value, and it is set only on the OK path.
                        tradeDataEntity = results.getData();
                    } else {
                        taskResult = BaseConstant.TaskResult.ERROR;
                        showDialogTask.judgeLoginInvalid(results.getCode() + "");
                    }
                } else {
                    taskResult = BaseConstant.TaskResult.CANCELLED;
                }

                return taskResult;
            }
        });

        showDialogTask.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                // Refreshes the screen, then dispatches to the SDK or balance flow using the new
                // tradeDataEntity.
                updateInfo();
                choosePayMethod(payType);
            }
        });

        showDialogTask.execute();
    }

    /**
     * Set before the request, because paySuccess does nothing unless isPaying is true.
     */
    private void payByBalance(final String tradePass) {
        isPaying = true;
        Map<String, Object> argMap = EncryTools.getEncryMap(PaySelectActivity.this);
        argMap.put("tradeId", "" + tradeDataEntity.getTradeId());
        String httpUrl = BaseConstant.PAYBALANCE;
        ShowDialogTask showDialogTask = new ShowDialogTask(PaySelectActivity.this, taskTag, backLayout, "", true, httpUrl, argMap, 1);
        // The password is added only in AES-encrypted form, as appTradePass. If encryption throws,
        // the request is sent without it.
        showDialogTask.setiOnEncryptListener(new IOnEncryptListener() {
            @Override
            public void onEncrypt(Map<String, Object> argMap) {
                try {
                    AES aes = new AES();
                    String pass = aes.encrypt(tradePass.getBytes());
                    argMap.put("appTradePass", pass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        showDialogTask.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                // Updates the cached balance locally. For example, balance 1500 minus totalFee
                // 1200 stores "300". A negative result is clamped to "0".
                try {
                    //减去付的钱
                    BaseConstant.BALANCE = "" + (balance - totalFee);

                    if (Integer.parseInt(BaseConstant.BALANCE) < 0) {
                        BaseConstant.BALANCE = "0";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                paySuccess();
            }
        });

        showDialogTask.execute();
    }

    /**
     * Handles the payType codes chosen in onPay. Each external method sets isPaying so that a
     * later success callback is honoured.
     */
    private void choosePayMethod(String payType) {
        switch (payType) {
            case "0"://支付宝ok
                zfbPay();
                break;
            case "1"://微信ok
                startWxPay();
                break;
            case "2"://银联ok
                try {
                    // UnionPay is started with the trade's tn and mMode. Its result comes back in
                    // onActivityResult.
                    UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, "" + tradeDataEntity.getTn(), mMode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even if the start call threw.
                isPaying = true;
                break;
            case "3"://余额支付
                // With a trade password set, the popup shows the amount and balance. Once the full
                // password is typed, the keyboard closes and payByBalance runs.
                if (hasTradePass) {
                    PopupwindowTool popupwindowTool = new PopupwindowTool(this);
                    popupwindowTool.showPayBalanceWindow(this, titleText, "" + totalFee, BaseConstant.BALANCE);
                    popupwindowTool.setiOnMaxListener(new IOnMaxListener() {
                        @Override
                        public void onMaxLength(String tradePass) {
                            PublicTools.closeKeyBoard(PaySelectActivity.this);

                            payByBalance(tradePass);
                        }
                    });
                    PublicTools.openKeyBoard(new Handler(), PaySelectActivity.this, 5);
                } else {
                    try {
                        PopupwindowTool popupwindowTool = new PopupwindowTool(this);
                        popupwindowTool.showSureWindow(this, titleText, getString(R.string.dialog_item9), getString(R.string.dialog_item9),
                                true, true, false, 0);

                        popupwindowTool.setiOnSureListener(new IOnSureListener() {
                            @Override
                            public void onSureClick() {
                                Intent intent = new Intent(PaySelectActivity.this, LoginPassActivity.class);
                                intent.putExtra(BaseConstant.INTENT_TYPE, 1);
                                intent.putExtra(BaseConstant.INTENT_CONTENT, getString(R.string.toy_trade_pass));
                                startActivity(intent);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @OnClick({R.id.toy_ui_pay_select_balance_layout, R.id.toy_ui_pay_select_zfb_layout, R.id.toy_ui_pay_select_wx_layout, R.id.toy_ui_pay_select_yl_layout})
    public void onPay(View view) {
        // Defaults to balance, which the balance row's case also sets explicitly.
        String payType = "3";

        switch (view.getId()) {
            case R.id.toy_ui_pay_select_zfb_layout://支付宝
                payType = "0";
                break;
            case R.id.toy_ui_pay_select_wx_layout://微信
                payType = "1";
                break;
            case R.id.toy_ui_pay_select_yl_layout://银联
                payType = "2";
                break;
            case R.id.toy_ui_pay_select_balance_layout://余额
                payType = "3";
                // Stops before any network call when funds are short. For example, totalFee 1200
                // with balance 1000 shows a toast and returns.
                if (totalFee > balance) {
                    PublicTools.addToast(PaySelectActivity.this, getString(R.string.toy_pay_tip2));
                    return;
                }
                break;
        }
        getTradeNum(payType);
    }

    @OnClick(R.id.toy_ui_pay_select_minus_dep)
    public void rechargeDeposit() {//充值保证金
        try {
            Intent intent = new Intent(PaySelectActivity.this, RechargeActivity.class);
            intent.putExtra(BaseConstant.INTENT_TYPE, "" + 1);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.toy_ui_pay_select_ruler)
    public void depositRuler() {
        try {
            Intent intent = new Intent(PaySelectActivity.this, AgreementActivity.class);
            intent.putExtra(BaseConstant.INTENT_TYPE, PaySelectActivity.this.getString(R.string.toy_agree_deposit2));
            intent.putExtra(BaseConstant.INTENT_CONTENT, BaseConstant.toy_agree_deposit);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gated by isPaying, so a PAY_ACTION broadcast with no payment in progress does nothing.
     */
    private void paySuccess() {
        if (isPaying) {
            if (tradeType.equals("2")) {
                //下单
                if (addressListEntity != null) {//跳到支付成功页
                    Intent intent = new Intent(PaySelectActivity.this, PaySuccessActivity.class);
                    intent.putExtra("orderNum", "" + orderNum);
                    intent.putExtra("orderId", "" + orderId);
                    intent.putExtra("deposit", "" + payDataEntity.getDeposit());
                    intent.putExtra("payFee", "" + payDataEntity.getOrderPrice());
                    intent.putExtra("disFee", "" + payDataEntity.getDiscountPrice());
                    intent.putExtra("totalFee", "" + payDataEntity.getTotal());
                    startActivity(intent);
                } else {
                    PublicTools.addToast(this, getString(R.string.toy_pay_success));
                    BroadCastUtils.sendOrderBroad(this, 1);
                }

                finishSelf();
            } else {
                try {
                    //充值界面
                    if (tradeType.equals("0")) {//充值余额完成后更改余额
                        int pFee = Integer.parseInt(payFee);
                        int bFee = Integer.parseInt(BaseConstant.BALANCE);
                        BaseConstant.BALANCE = "" + (pFee + bFee);

                        BroadCastUtils.sendDepositBroad(this);
                    } else if (tradeType.equals("1")) {
                        //充值保证金完成后更改保证金
                        int pFee = Integer.parseInt(payFee);
                        int dFee = Integer.parseInt(BaseConstant.DEPOSIT);
                        BaseConstant.DEPOSIT = "" + (pFee + dFee);
                        BroadCastUtils.sendDepositBroad(this);
                    } else if (tradeType.equals("3") || tradeType.equals("4") || tradeType.equals("5") || tradeType.equals("6")) {
                        //还款
                        BroadCastUtils.sendOrderBroad(this, 1);
                        BroadCastUtils.sendDepositBroad(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The confirm button and the one-second delay both close RechargeActivity and
                // finish this screen.
                PopupwindowTool popupwindowTool = new PopupwindowTool(this);
                final PopupWindow popupWindow = popupwindowTool.showSuccessTipWindow(PaySelectActivity.this, titleText, getString(R.string.toy_tip_success5));
                popupwindowTool.setiOnSureListener(new IOnSureListener() {
                    @Override
                    public void onSureClick() {
                        try {
                            screenManager.closeClass(RechargeActivity.class);
                            finishSelf();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                //延时执行
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            popupWindow.dismiss();

                            screenManager.closeClass(RechargeActivity.class);
                            finishSelf();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000L);
            }
        }
    }

    /**********************************************************************************************************
     * 支付宝
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Set when a payment is launched and cleared on a reported failure or cancel. It gates
     * paySuccess and the DEPOSIT_ACTION refresh.
     */
    private boolean isPaying = false;//是否发起支付

    /**
     * Created on the thread that builds the activity, so the Alipay worker thread hands its result
     * back through this handler instead of touching views itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            String msgTip = "";
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Returns before the shared toast, so success shows no message here.
                        paySuccess();
                        return;
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            msgTip = getString(R.string.toy_pay_wait);
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            msgTip = getString(R.string.toy_pay_error);
                        }

                        // Cleared only for reported failures, so a later PAY_ACTION no longer
                        // triggers paySuccess.
                        isPaying = false;
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // The check result is shown as a prefix string followed by msg.obj.
                    msgTip = getString(R.string.toy_pay_check) + msg.obj;
                    break;
                }
                default:
                    break;
            }

            // For SDK_PAY_FLAG this runs only on the non-success path.
            PublicTools.addToast(PaySelectActivity.this, msgTip);
        }
    };

    /**
     * PayTask.pay blocks until the user finishes, so it runs on its own thread and posts the
     * result string to mHandler with SDK_PAY_FLAG.
     */
    public void zfbPay() {
        if (!StringUtils.isEmpty("" + tradeDataEntity.getSignContent())) {
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PaySelectActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay("" + tradeDataEntity.getSignContent());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();

            // Set right after the thread starts, before any result can arrive.
            isPaying = true;
        } else {
            PublicTools.addToast(PaySelectActivity.this, getString(R.string.toy_pay_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent is ignored entirely.
        if (data != null) {
            String msg = "";
            //银联支付返回结果
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                paySuccess();
            } else {
                if (str.equalsIgnoreCase("fail")) {
                    msg = getString(R.string.toy_pay_error);

                    isPaying = false;
                } else if (str.equalsIgnoreCase("cancel")) {
                    msg = getString(R.string.toy_pay_cancel);

                    isPaying = false;
                }
                PublicTools.addToast(PaySelectActivity.this, msg);
            }
        }
    }

    /*********************************************************************************************************
     * 微信
     */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    /**
     * Reused across taps. startWxPay replaces it with a fresh request each time.
     */
    PayReq req;
    /**
     * Created when the activity object is constructed, with this activity as context.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    /**
     * No callback in this class handles the WeChat reply, so in the shown code its success reaches
     * paySuccess only through the PAY_ACTION receiver.
     */
    private void startWxPay() {
        req = new PayReq();
        sendPayReq();
        isPaying = true;
    }

    /**
     * Copies the signed fields from the trade record. The package value comes from resources, and
     * the app id is registered before sending.
     */
    private void sendPayReq() {
        if (tradeDataEntity != null) {
            req.appId = WX_APP_ID;
            req.partnerId = tradeDataEntity.getPartnerid();
            req.prepayId = tradeDataEntity.getPrepayid();
            req.packageValue = getString(R.string.toy_pay_pac);
            req.nonceStr = tradeDataEntity.getNoncestr();
            req.timeStamp = tradeDataEntity.getTimestamp();
            req.sign = tradeDataEntity.getSign();

            msgApi.registerApp(WX_APP_ID);
            msgApi.sendReq(req);
        } else {
            PublicTools.addToast(PaySelectActivity.this, getString(R.string.toy_pay_error));
        }
    }

    /*************************************************************************************/
    private void registerBroad() {
        // Listens for the two actions the receiver handles.
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("PAY_ACTION");
            intentFilter.addAction("DEPOSIT_ACTION");
            registerReceiver(receiveBroadCast, intentFilter);
        }
    }

    /**
     * PAY_ACTION goes to paySuccess, which the isPaying gate still guards. DEPOSIT_ACTION reloads
     * order figures unless a payment is in progress, so the screen does not refresh mid-payment.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action throws in the switch and is swallowed here.
            try {
                switch (intent.getAction()) {
                    case "PAY_ACTION":
                        paySuccess();
                        break;
                    case "DEPOSIT_ACTION":
                        if (!isPaying) {
                            getOrderInfo(true);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*****************************************************************************************************************************/
    private final String mMode = "00";
}
