/*
 * Shows the deposit total, the refundable and non-refundable amounts and the deposit's state, and
 * drives the refund flow. Amounts and state come from static BaseConstant fields, which are
 * redrawn on every onResume and after a DEPOSIT_ACTION broadcast triggers a user-info refresh.
 * When DEPOSITSTATE is 4, the back button cancels a pending application. Otherwise it asks for
 * confirmation and checks with the server through queryState, opening DepositBackActivity only
 * when the server's refundable figure matches the local one. The result of that check passes from
 * the background listener to the OK listener through the canBack and backMoney fields.
 */
package com.player.supertoys.project.activity.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.j256.ormlite.dao.Dao;
import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.set.AgreementActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.database.DataBaseHelper;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.listener.IOnUserListener;
import com.player.supertoys.project.model.deposit.DepositResultEntity;
import com.player.supertoys.project.model.user.UserInfoEntity;
import com.player.supertoys.project.model.user.UserResultEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.UserInfoUtils;

import java.util.Map;

public class DepositActivity extends BaseActivity {
    @InjectView(R.id.toy_ui_deposit_count)
    public TextView depositText;
    @InjectView(R.id.toy_ui_deposit_bm)
    public TextView backDepositText;
    @InjectView(R.id.toy_ui_deposit_unback)
    public TextView unbackDepositText;
    @InjectView(R.id.toy_ui_deposit_state)
    public TextView stateText;
    @InjectView(R.id.toy_ui_deposit_back)
    public Button backBtn;

    private DataBaseHelper dataBaseHelper;
    private Dao<UserInfoEntity, String> userInfoDao;
    private ReceiveBroadCast receiveBroadCast;
    private UserResultEntity.UserDataEntity userDataEntity;
    /**
     * Filled from the server response in queryState's background listener.
     */
    private boolean canBack = false;
    /**
     * Refundable amount returned by the last queryState call, kept as the server's string so it
     * can be compared with BACKDEPOSIT and forwarded unchanged to DepositBackActivity; empty until
     * a check succeeds.
     */
    private String backMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_deposit);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws from the current BaseConstant values each time the screen returns to the
        // foreground.
        updateInfo();
    }

    @Override
    protected void onDestroy() {
        try {
            // Caught because unregisterReceiver throws when the receiver was never registered, and
            // super.onDestroy must still run.
            unregisterReceiver(receiveBroadCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_recharge5));
    }

    @Override
    public void initData() {
        // Registered before the DAO is opened; if getUserInfoDao fails, userInfoDao stays null and
        // getUserInfo passes null on to UserInfoUtils.
        registerBroad();

        dataBaseHelper = DataBaseHelper.getHelper(this);
        try {
            userInfoDao = dataBaseHelper.getUserInfoDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateInfo() {
        try {
            depositText.setText("" + PublicTools.formatMoneyPoint("" + BaseConstant.DEPOSIT));
            backDepositText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + BaseConstant.BACKDEPOSIT));
            unbackDepositText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + BaseConstant.UNBACKDEPOSIT));

            // The enabled state and label are reset on every redraw, so an earlier state 4 does
            // not leave its cancel label behind once the state changes.
            backBtn.setEnabled(true);
            backBtn.setText(getString(R.string.toy_recharge8));

            // State 0 hides the state line and states 1 to 5 show it. Only state 4 also relabels
            // the button, matching depositBack, which treats state 4 as a pending application to
            // cancel. Values outside 0 to 5 leave visibility as it was.
            switch (BaseConstant.DEPOSITSTATE) {
                case 0:
                    stateText.setVisibility(View.GONE);

                    stateText.setVisibility(View.GONE);
                    break;
                case 1:
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(getString(R.string.toy_recharge_state1));
                    break;
                case 2:
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(getString(R.string.toy_recharge_state2));
                    break;
                case 3:
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(getString(R.string.toy_recharge_state3));
                    break;
                case 4:
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(getString(R.string.toy_recharge_state4));
                    backBtn.setText(getString(R.string.toy_recharge27));
                    break;
                case 5:
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(getString(R.string.toy_recharge_state5));
                    break;
                default:
                    break;
            }
            // Whatever the switch wrote, the state line ends up showing the DEPOSITDESC text; the
            // switch still decides whether the line is visible and what the button says.
            stateText.setText(BaseConstant.DEPOSITDESC);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //押金协议
    @OnClick(R.id.toy_ui_deposit_agreement)
    public void depositAgreement() {
        try {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra(BaseConstant.INTENT_TYPE, getString(R.string.toy_agree_deposit2));
            intent.putExtra(BaseConstant.INTENT_CONTENT, BaseConstant.toy_agree_deposit);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //充值
    @OnClick(R.id.toy_ui_deposit_recharge)
    public void recharge() {
        try {
            Intent intent = new Intent(this, RechargeActivity.class);
            // The type "1" marks the deposit entry into RechargeActivity, as opposed to the
            // balance screen's "0".
            intent.putExtra(BaseConstant.INTENT_TYPE, "1");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //退回押金
    @OnClick(R.id.toy_ui_deposit_back)
    public void depositBack() {
        try {
            // Checked first, so a pending application is cancelled without the zero-amount check
            // or the confirmation dialog.
            if (BaseConstant.DEPOSITSTATE == 4) {// 申请中，按钮为取消申请
                cancelApply();
                return;
            }
            PopupwindowTool popupwindowTool = new PopupwindowTool(this);

            // The comparison is on the exact string "0"; any other text, including a formatted
            // zero such as "0.00", goes on to the confirmation dialog.
            if (BaseConstant.BACKDEPOSIT.equals("0")) {//无可退金额
                PublicTools.addToast(this, getString(R.string.toy_tip32));
            } else {
                popupwindowTool.showSureWindow(this, titleText, getString(R.string.dialog_item0), getString(R.string.toy_tip_dep),
                        true, true, false, 0);
                // queryState runs from the confirm callback, not directly from this click.
                popupwindowTool.setiOnSureListener(new IOnSureListener() {
                    @Override
                    public void onSureClick() {
                        queryState();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消申请退押金
    public void cancelApply() {
        // On success the state is reset locally to 0 instead of being fetched again, so the button
        // goes back to its normal label and the state line is hidden at once.
        String httpUrl = BaseConstant.CANCLEDEPOSITE;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);

        ShowDialogTask showDialogTask = new ShowDialogTask(this, taskTag, titleText, getString(R.string.task_item3), true, httpUrl, argMap, 1);
        showDialogTask.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                BaseConstant.DEPOSITSTATE = 0;
                updateInfo();
                PublicTools.addToast(DepositActivity.this, getString(R.string.toy_recharge28));
            }
        });
        showDialogTask.execute();
    }

    //可否退押金
    public void queryState() {
        String httpUrl = BaseConstant.CHECKDEPOSITE;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("apiv", "2");

        ShowDialogTask showDialogTask = new ShowDialogTask(this, taskTag, titleText, getString(R.string.task_item2), true, httpUrl, argMap, 1);
        showDialogTask.setOnBackgroundListener(new ShowDialogTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowDialogTask showDialogTask) {
                BaseConstant.TaskResult taskResult;

                JacksonUtil jacksonUtil = JacksonUtil.getInstance();
                // When readValue returns null the task is reported as CANCELLED, and canBack and
                // backMoney keep their previous values.
                DepositResultEntity resultEntity = jacksonUtil.readValue(showDialogTask.getResultsString(), DepositResultEntity.class);
                if (resultEntity != null) {
                    showDialogTask.setErrorMsg("" + resultEntity.getMsg());
                    // On a successful code both fields are overwritten from the response data; on
                    // failure the message goes to the task and the code is passed to
                    // judgeLoginInvalid.
                    if (PublicTools.judgeResult(DepositActivity.this, resultEntity.getCode())) {
                        taskResult = BaseConstant.TaskResult.OK;
                        canBack = resultEntity.getData().isExtractable();
                        backMoney = resultEntity.getData().getLiveDeposit();
                    } else {
                        taskResult = BaseConstant.TaskResult.ERROR;
                        showDialogTask.setErrorMsg(resultEntity.getMsg());
                        showDialogTask.judgeLoginInvalid("" + resultEntity.getCode());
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
                // The refund screen opens only when the server's live deposit string exactly
                // equals the locally held BACKDEPOSIT; for example "50" against "50.00" counts as
                // a mismatch and shows the toy_tip39 toast instead.
                if (BaseConstant.BACKDEPOSIT.equals(backMoney)) {
                    Intent intent = new Intent(DepositActivity.this, DepositBackActivity.class);
                    intent.putExtra(BaseConstant.INTENT_CONTENT, backMoney);
                    startActivity(intent);
                } else {
                    PublicTools.addToast(DepositActivity.this, getString(R.string.toy_tip39));
                }

            }
        });

        showDialogTask.execute();
    }

    //获取用户信息
    private void getUserInfo() {
        // Without a stored token nothing is requested and the screen keeps its figures.
        if (StringUtils.isEmpty(SharedUtil.getToken(this))) {
            return;
        } else {
            UserInfoUtils userInfoUtils = new UserInfoUtils(this, titleText, null, taskTag, userInfoDao, null);
            userInfoUtils.setiOnUserListener(new IOnUserListener() {
                @Override
                public void onUser(UserResultEntity.UserDataEntity dataEntity) {
                    userDataEntity = dataEntity;
                    // updateInfo runs even when no count info came back, redrawing the existing
                    // BaseConstant values.
                    if (userDataEntity != null && userDataEntity.getCntInfo() != null) {
                        PublicTools.updateOverall(userDataEntity.getCntInfo());
                    }
                    updateInfo();
                }
            });
            userInfoUtils.refresh(false);
        }
    }

    //广播
    private void registerBroad() {
        // Stops a second call from registering another receiver whose reference would replace the
        // first, leaving the first registered past onDestroy.
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();

            //注册广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("DEPOSIT_ACTION");
            registerReceiver(receiveBroadCast, intentFilter);
        }
    }

    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // A null action makes the string switch throw NullPointerException, which the
                // catch below absorbs; other actions are ignored.
                switch (action) {
                    case "DEPOSIT_ACTION":
                        getUserInfo();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
