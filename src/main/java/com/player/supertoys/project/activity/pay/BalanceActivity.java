/*
 * Shows the user's balance, frozen and total amounts, and links to the exchange, agreement and
 * recharge screens. Each time updateInfo runs it reads the figures from static fields on
 * BaseConstant. That happens on every onResume and again after a DEPOSIT_ACTION broadcast triggers
 * getUserInfo, whose listener passes the fetched count info to PublicTools.updateOverall before
 * redrawing. initData must run before a broadcast arrives, because the refresh uses the
 * userInfoDao it opens, and onDestroy removes the receiver that initData registers.
 */
package com.player.supertoys.project.activity.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.j256.ormlite.dao.Dao;
import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.account.CardExchangeActivity;
import com.player.supertoys.project.activity.set.AgreementActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.database.DataBaseHelper;
import com.player.supertoys.project.listener.IOnUserListener;
import com.player.supertoys.project.model.user.UserInfoEntity;
import com.player.supertoys.project.model.user.UserResultEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.UserInfoUtils;

public class BalanceActivity extends BaseActivity {
    @InjectView(R.id.toy_ui_title_edit_layout)
    public LinearLayout editLayout;
    @InjectView(R.id.toy_ui_title_cart_done)
    public TextView exchangeText;
    @InjectView(R.id.toy_ui_balance_count)

    public TextView balanceText;
    @InjectView(R.id.toy_ui_balance_frozen)
    public TextView frozenText;
    @InjectView(R.id.toy_ui_balance_total)
    public TextView totalText;

    private DataBaseHelper dataBaseHelper;
    private Dao<UserInfoEntity, String> userInfoDao;
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Holds the last user data delivered to the refresh listener; the screen reads its amounts
     * from BaseConstant, not from this field.
     */
    private UserResultEntity.UserDataEntity userDataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_balance);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redrawing here shows whatever the BaseConstant fields hold when the screen returns, even
        // if no broadcast arrived.
        updateInfo();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, for example when
        // initData did not run, so the failure is caught and super.onDestroy still runs.
        try {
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
        setTitleText(getString(R.string.toy_recharge1));

        // The title bar's edit area serves as the entry to the exchange screen; it must be visible
        // for the click bound to cardExchange to be reachable.
        editLayout.setVisibility(View.VISIBLE);
        exchangeText.setVisibility(View.VISIBLE);
        exchangeText.setText(getString(R.string.toy_discount_ex));
    }

    @Override
    public void initData() {
        // Registered before the DAO is opened; if getUserInfoDao fails, userInfoDao stays null and
        // later refreshes pass null to UserInfoUtils.
        registerBroad();

        dataBaseHelper = DataBaseHelper.getHelper(this);
        try {
            userInfoDao = dataBaseHelper.getUserInfoDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //更新信息
    private void updateInfo() {
        try {
            // Balance and frozen amounts get the price prefix string, while the total is shown
            // without it; any exception skips the remaining lines and leaves their earlier text in
            // place.
            balanceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + BaseConstant.BALANCE));
            frozenText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + BaseConstant.BALANCEFROZEN));
            totalText.setText("" + PublicTools.formatMoneyPoint("" + BaseConstant.BALANCETOTAL));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //玩具豆兑换页面
    @OnClick(R.id.toy_ui_title_edit_layout)
    public void cardExchange() {
        try {
            Intent intent = new Intent(this, CardExchangeActivity.class);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //玩具豆充值协议
    @OnClick(R.id.toy_ui_balance_agreement)
    public void balanceAgreement() {
        try {

            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra(BaseConstant.INTENT_TYPE, getString(R.string.toy_agree_recharge2));
            intent.putExtra(BaseConstant.INTENT_CONTENT, BaseConstant.toy_agree_recharge);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提交
    @OnClick(R.id.toy_ui_balance_submit)
    public void submit() {
        try {

            Intent intent = new Intent(this, RechargeActivity.class);
            // The type "0" distinguishes this entry into RechargeActivity from the deposit
            // screen's, which passes "1".
            intent.putExtra(BaseConstant.INTENT_TYPE, "0");
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取用户信息
    private void getUserInfo() {
        // Without a stored token no request is made and the screen keeps its current figures.
        if (StringUtils.isEmpty(SharedUtil.getToken(this))) {
            return;
        } else {
            UserInfoUtils userInfoUtils = new UserInfoUtils(this, titleText, null, taskTag, userInfoDao, null);
            userInfoUtils.setiOnUserListener(new IOnUserListener() {
                @Override
                public void onUser(UserResultEntity.UserDataEntity dataEntity) {
                    userDataEntity = dataEntity;

                    // Count info is applied only when present, but updateInfo runs either way, so
                    // a response without it simply redraws the existing values.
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
        // The null check stops a second call from registering another receiver whose reference
        // would replace the first, leaving the first registered past onDestroy.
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
                // surrounding catch absorbs; any other action is ignored.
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
