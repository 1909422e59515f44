/*
 * Lets the user pick a new booking day for an existing order, and pay any charge that results, on
 * one screen whose rows depend on a type string from the launching Intent. initData copies the
 * order from the Intent, chooses which rows are shown, then requests the booking preview; when
 * that succeeds, updateInfo fills the labels and rebuilds the list of selectable days. Picking a
 * day stores sendDay and sendTime, recomputes the extension fee for types 3 and 4, and re-checks
 * the submit button. submit posts the new booking; on success it broadcasts an order change, opens
 * payment for every type but 1 (type 3 only when its fee is positive) and closes.
 */
package com.player.supertoys.project.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.pay.PaySelectActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnPickerListener;
import com.player.supertoys.project.model.order.OrderListEntity;
import com.player.supertoys.project.model.order.OrderPreviewResultEntity;
import com.player.supertoys.project.model.order.OrderSubmitResultEntity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderRebookActivity extends BaseActivity {

    /**
     * 改约类型，取值 1~4，其中 3、4 需要计算延长租期的费用
     */
    private String type = "1";

    /**
     * Booking preview from the server; null until the first preview request succeeds, and
     * updateInfo does nothing while it is null.
     */
    private OrderPreviewResultEntity.OrderPreviewDataEntity data;
    private OrderListEntity orderListEntity;
    private String orderId;
    private String orderNum;
    /**
     * Fees are kept as text and parsed only when needed; intent2Pay parses repayFee as a long for
     * types 1, 2 and 4.
     */
    private String repayFee;
    private String rentFee;
    /**
     * Rental length in days, as text; calculateDelayFee adds one day to it to get the planned end.
     */
    private String shopDay;

    /**
     * startDay and backDay are formatted for display, and calculateDelayFee also parses startDay
     * as a long that its arithmetic treats as milliseconds.
     */
    private String startDay;
    private String startTime;
    private String backDay;
    private String backTime;

    /**
     * Order status, sent as currentStat with the new booking in submit.
     */
    private String state;

    @InjectView(R.id.toy_ui_rebook_end_layout)public LinearLayout endLayout;
    @InjectView(R.id.toy_ui_rebook_freight_layout)public LinearLayout freightLayout;
    @InjectView(R.id.toy_ui_rebook_rent_layout)public LinearLayout rentLayout;

    @InjectView(R.id.toy_ui_rebook_order) public TextView orderText;
    @InjectView(R.id.toy_ui_rebook_rent) public TextView rentText;
    @InjectView(R.id.toy_ui_rebook_end) public TextView endText;
    @InjectView(R.id.toy_ui_rebook_start) public TextView startText;

    @InjectView(R.id.toy_ui_rebook_month_key) public TextView monthKeyText;
    @InjectView(R.id.toy_ui_rebook_month) public TextView monthText;//有时是寄送月份，有时是延长日期
    @InjectView(R.id.toy_ui_rebook_freight)public TextView freightText;
    @InjectView(R.id.toy_ui_rebook_rent_fee)public TextView rentFeeText;

    @InjectView(R.id.toy_ui_rebook_submit) public Button submitBtn;

    /**
     * Display strings for the picker, rebuilt from the preview's booking days after each
     * successful load; while the list is empty, chooseSendDay shows a toast instead of the picker.
     */
    private List<String> sendDayList = new ArrayList<>();
    private List<String> sendDayList2 = new ArrayList<>();
    /**
     * Both stay empty until a day is picked, and submit refuses to send while either is empty.
     */
    private String sendDay="";
    private String sendTime="";

    /**
     * Only types 3 and 4 ever compute it. Type 4 keeps submit disabled while it is negative, and a
     * finished calculation clamps it to zero or above.
     */
    private long delayFee = -1;//延长租期的费用，-1 表示尚未计算

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The class name becomes taskTag, which both requests pass to their task.
        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_rebook);
    }

    @Override
    public void initView() {
        showTitleName();
        showBackLayout();
    }

    @Override
    public void initData() {
        // The type replaces the field's default and drives the rows in setScreenState, the fee
        // calculation and the payment path, so it is read before setScreenState runs.
        type = getIntent().getStringExtra(BaseConstant.INTENT_TYPE);
        orderListEntity = (OrderListEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
        // If the order extra is missing, every copied field stays null.
        if(orderListEntity!=null) {
            orderId = orderListEntity.getOrderId();
            orderNum = orderListEntity.getOrderNum();
            repayFee = orderListEntity.getRepay();
            rentFee = orderListEntity.getRent();
            shopDay = orderListEntity.getShopDay();

            startDay = orderListEntity.getStartDay();
            startTime = orderListEntity.getStartTime();
            state = orderListEntity.getStatus();

            backDay = orderListEntity.getEndDay();
            backTime = orderListEntity.getEndTime();
        }
        setScreenState();
        // Starts the preview with the loading view shown; the labels and the day list are filled
        // only when it succeeds.
        getPreviewInfo(true);
    }

    @OnClick(R.id.toy_ui_rebook_month)
    public void chooseSendDay(View view){
        // The list is empty until the preview has loaded booking days, so early clicks only show a
        // toast.
        if(sendDayList.size()>0){
            PopupwindowTool popupwindowTool = new PopupwindowTool(this);
            popupwindowTool.showPickerSingleWindow(this,view,sendDayList);
            popupwindowTool.setiOnPickerListener(new IOnPickerListener() {
                @Override
                public void onSureClick(String pickChoose) {
                    // Only the text before the first space of the picked entry is converted, using
                    // the toy_format pattern, into the stored day; the full entry is what
                    // monthText shows.
                    sendDay = TimeTools.tranFormatTime(pickChoose.split(" ")[0],getString(R.string.toy_format));
                    // The time is set to the same fixed value on every pick, which is enough to
                    // pass the non-empty checks in changeSubmitBtnState and submit.
                    sendTime = "26";
                    monthText.setText(pickChoose);

                    // The fee is recomputed before the button check so that type 4 sees the new
                    // delayFee.
                    if(type.equals("3")||type.equals("4")){
                        calculateDelayFee();
                    }

                    changeSubmitBtnState();
                }
            });
        }else{
            PublicTools.addToast(this,getString(R.string.toy_tip_order6));
        }
    }

    /**
     * Enables the button only when a day and a time are set and, for type 4, a fee has been
     * computed. Example: if the fee parse fails, delayFee stays -1. For type 4 the button is then
     * disabled, while type 3 in the same state stays enabled.
     */
    private void changeSubmitBtnState() {
        boolean disable = false;
        if(StringUtils.isEmpty(sendDay)){
            disable = true;
        }
        if(StringUtils.isEmpty(sendTime)){
            disable = true;
        }
        if(type.equals("4")){
            if(delayFee<0){
                disable = true;
            }
        }
        if(disable){
            submitBtn.setEnabled(false);
        }else{
            submitBtn.setEnabled(true);
        }
    }

    /**
     * All three optional rows are hidden first, then shown by type: 1 shows none, 2 the freight
     * row, 3 the end and rent rows, and 4 all three. Types 1 and 2 share one month label and types
     * 3 and 4 another. Any other value leaves every row hidden and sets no title.
     */
    private void setScreenState() {
        endLayout.setVisibility(View.GONE);
        freightLayout.setVisibility(View.GONE);
        rentLayout.setVisibility(View.GONE);
        switch (type){
            case "1":
                monthKeyText.setText(getString(R.string.toy_rebook_dist3));
                setTitleText(getString(R.string.toy_rebook_title1));
                break;
            case "2":
                monthKeyText.setText(getString(R.string.toy_rebook_dist3));
                freightLayout.setVisibility(View.VISIBLE);
                setTitleText(getString(R.string.toy_rebook_title2));
                break;
            case "3":
                monthKeyText.setText(getString(R.string.toy_rebook_delay));
                endLayout.setVisibility(View.VISIBLE);
                rentLayout.setVisibility(View.VISIBLE);
                setTitleText(getString(R.string.toy_rebook_title3));
                break;
            case "4":
                monthKeyText.setText(getString(R.string.toy_rebook_delay));
                freightLayout.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.VISIBLE);
                rentLayout.setVisibility(View.VISIBLE);
                setTitleText(getString(R.string.toy_rebook_title4));
                break;
        }
    }

    /**
     * Runs from the preview's success callback. Any exception while formatting is caught and
     * printed, so the labels after the failing one stay unset.
     */
    private void updateInfo() {
        try {
            if(data!=null){
                // The picker list is rebuilt before the labels, and it has its own try block, so a
                // label failure below does not stop the user from choosing a day.
                calculateSendDay();
                orderText.setText(orderNum);
                rentText.setText(shopDay+getString(R.string.toy_day));
                freightText.setText(getString(R.string.toy_pro_price_ex)+ PublicTools.formatMoneyPoint(repayFee));
                endText.setText(TimeTools.formatDate(this,""+backDay)
                        +" "+PublicTools.getTimeStr(this,backTime));
                startText.setText(TimeTools.formatDate(this,""+startDay)
                        +" "+PublicTools.getTimeStr(this,startTime));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charges the daily price for each whole day between the planned end and the chosen day. If
     * any value below fails to parse, the exception is caught and delayFee keeps its previous
     * value, which is -1 on the first pick.
     */
    private void calculateDelayFee(){
        try {
            if(!StringUtils.isEmpty(sendDay)&&!StringUtils.isEmpty(sendTime)){
                long dayFee = Long.parseLong(orderListEntity.getDayTotal());
                //计划的租期结束时间
                long tRent = Long.parseLong(shopDay)+1;
                long tStart = Long.parseLong(startDay);
                //实际的租期结束时间
                long tSend = Long.parseLong(sendDay);
                // The rental days plus one, converted to milliseconds and added to the start, give
                // the planned end. Because tRent is a long, the product is computed in long.
                long plannedEndTime = tRent*1000*60*60*24+tStart;

                //既定租期结束时间与实际租期结束时间的插值，精确到毫秒
                long tInterval = tSend-plannedEndTime;
                //实际插值天数
                long dayCount = calculateDay(tInterval);

                // Example: with shopDay 30 the planned end is startDay + 2,678,400,000. A sendDay
                // 33 days after startDay is 172,800,000 ms past that, which is 2 days, so a
                // dayTotal of 500 gives 1000.
                delayFee = dayFee*dayCount;
                LogUtil.e("dayFee= "+dayFee);
                LogUtil.e("delayFee= "+delayFee);
                // A chosen day on or before the planned end gives no charge, and a negative daily
                // price also ends at 0.
                if(delayFee<=0){
                    delayFee = 0;
                }
                rentFeeText.setText(getString(R.string.toy_pro_price_ex)+ PublicTools.formatMoneyPoint(""+delayFee));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //毫秒插值转成天数，不足一天的部分舍去，负数记为0
    private long calculateDay(long interval){
        // The divisor is 86,400,000 ms, which fits in an int. Integer division drops any partial
        // day, so 129,600,000 ms (1.5 days) gives 1.
        long delay = interval/(1000*60*60*24);
        if(delay<=0){
            delay = 0;
        }
        return delay;
    }

    /**
     * Both lists get the same formatted date for each booking day, in server order. They are
     * cleared first so a repeated load does not duplicate entries. If the preview has no
     * booking-day list, the previous entries stay.
     */
    private void calculateSendDay(){
        try {
            if(data!=null&&data.getBookingDays()!=null){
                sendDayList.clear();
                sendDayList2.clear();
                for (int i = 0; i < data.getBookingDays().size(); i++) {
                    String date = TimeTools.formatDate(this,data.getBookingDays().get(i).getDay());
                    sendDayList.add(date);
                    sendDayList2.add(date);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取订单信息
     *
     * @param showLoad 是否显示加载界面
     */
    public void getPreviewInfo(Boolean showLoad) {
        // The order id and current status are added to the map returned by EncryTools.getEncryMap.
        String httpUrl = BaseConstant.ORDERBOOKINGTIME;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("orderId", "" + orderListEntity.getOrderId());
        argMap.put("currentStat", "" + orderListEntity.getStatus());

        // The task gets the content and loading layouts and the retry listener, which reloads the
        // preview with the loading view shown.
        ShowLoadTask task = new ShowLoadTask(
                this, taskTag, viewContainLayout,viewLoadLayout, getString(R.string.task_item2), showLoad, onTryClickListener,
                httpUrl, argMap, 1);

        task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowLoadTask task) {
                // An unparsable body gives CANCELLED and a rejected code gives ERROR. Only an
                // accepted code stores data and returns OK.
                BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;

                JacksonUtil json = JacksonUtil.getInstance();
                OrderPreviewResultEntity res = json.readValue(task.getResultsString(), OrderPreviewResultEntity.class);

                if (res != null) {
                    task.setErrorMsg(res.getMsg());
                    if (PublicTools.judgeResult(OrderRebookActivity.this, res.getCode())) {
                        result = BaseConstant.TaskResult.OK;
                        // data is assigned here in the background callback, and updateInfo reads
                        // it later in onOK.
                        data = res.getData();
                    } else {
                        result = BaseConstant.TaskResult.ERROR;
                        task.setErrorMsg(res.getMsg());
                        // The response code is also handed to judgeLoginInvalid as text.
                        task.judgeLoginInvalid("" + res.getCode());
                    }
                } else {
                    result = BaseConstant.TaskResult.CANCELLED;
                }
                return result;
            }
        });

        // Only an OK result reaches updateInfo; on other results data is not assigned and the day
        // list is not rebuilt.
        task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
            @Override
            public void onOK(ShowLoadTask task) {
                updateInfo();
            }
        });

        task.execute();
    }

    @OnClick(R.id.toy_ui_rebook_submit)
    public void submit() {
        PublicTools.closeKeyBoard(this);
        // The day is checked before the time, so a missing day shows its own toast first.
        if(StringUtils.isEmpty(sendDay)){
            PublicTools.addToast(this,getString(R.string.toy_tip_order7));
        }else if(StringUtils.isEmpty(sendTime)){
            PublicTools.addToast(this,getString(R.string.toy_tip_order3));
        }else {
            String httpUrl = BaseConstant.ORDEREDITTIME;
            Map<String, Object> argMap = EncryTools.getEncryMap(this);

            // Sends the loaded order id and status with the picked day and time; delayFee is not
            // part of the request.
            argMap.put("orderId", "" + orderId);
            argMap.put("currentStat", "" + state);
            argMap.put("bookingDay", "" + sendDay);
            argMap.put("bookingTime", "" + sendTime);

            ShowDialogTask task = new ShowDialogTask(
                    this, taskTag, titleText,
                    "", true, httpUrl, argMap, 1);

            task.setOnBackgroundListener(new ShowDialogTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowDialogTask task) {
                    BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;

                    JacksonUtil json = JacksonUtil.getInstance();
                    OrderSubmitResultEntity res = json.readValue(task.getResultsString(), OrderSubmitResultEntity.class);

                    if (res != null) {
                        task.setErrorMsg(res.getMsg());
                        if (PublicTools.judgeResult(OrderRebookActivity.this, res.getCode())) {
                            result = BaseConstant.TaskResult.OK;
                        } else {
                            result = BaseConstant.TaskResult.ERROR;
                            task.judgeLoginInvalid("" + res.getCode());
                        }
                    } else {
                        result = BaseConstant.TaskResult.CANCELLED;
                    }
                    return result;
                }
            });

            // After a successful edit an order broadcast goes out. Type 1 then shows a success
            // toast, type 3 opens payment only when delayFee is positive, and every other type
            // opens payment. The screen closes unless an exception is thrown first, for example
            // when repayFee does not parse.
            task.setOnOKListener(new ShowDialogTask.OnOKListener() {
                @Override
                public void onOK(ShowDialogTask task) {
                    try {
                        BroadCastUtils.sendOrderBroad(OrderRebookActivity.this,1);
                        if(type.equals("1")){
                            PublicTools.addToast(OrderRebookActivity.this,getString(R.string.toy_tip_success7));
                        }else if(type.equals("3")){
                            if(delayFee>0){
                                intent2Pay(type);
                            }
                        }else {
                            intent2Pay(type);
                        }

                        finishSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            task.execute();
        }
    }

    /**
     * Amount to pay is repayFee for types 1 and 2, delayFee for 3, and their sum for 4; any other
     * type pays 0. Example: type 4 with repayFee "1500" and delayFee 200 passes "1700". repayFee
     * is parsed outside the try, so a bad value propagates to the caller.
     */
    private void intent2Pay(String type){
        long payFee = 0;
        if(type.equals("1")||type.equals("2")){
            payFee = Long.parseLong(repayFee);
        }else if(type.equals("3")){
            payFee = delayFee;
        }else if(type.equals("4")){
            payFee = Long.parseLong(repayFee);
            payFee = payFee + delayFee;
        }
        try {
            Intent intent = new Intent(this,PaySelectActivity.class);
            intent.putExtra("orderNum", "" + orderNum);
            intent.putExtra("orderId", "" + orderId);
            intent.putExtra("payFee", "" + payFee);
            // tradeType is 3, 6 and 5 for types 2, 3 and 4; type 1 adds none.
            switch (type){
                case "1":
                    break;
                case "2":
                    intent.putExtra("tradeType", "3");
                    break;
                case "3":
                    intent.putExtra("tradeType", "6");
                    break;
                case "4":
                    intent.putExtra("tradeType", "5");
                    break;
            }
            intent.putExtra("payTimeLeft", "0");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retry handler for the load view: it ignores its int argument and reloads the preview with
     * the loading view shown.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int type) {
            getPreviewInfo(true);
        }
    };
}
