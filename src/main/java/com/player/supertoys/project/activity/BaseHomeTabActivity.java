/*
 * Hosts the four-tab home screen: a FragmentTabHost shows one of four fragments, and four labels
 * act as the navigation bar. initView builds the tabs and initData then opens the user DAO,
 * registers a broadcast receiver, selects tab 0, checks the version, loads user info and starts or
 * stops push. Every tab switch passes through setCurrentScreen, which moves the tab host and
 * highlights the matching label. Tabs 2 and 3 require a saved token. Broadcasts can refresh the
 * cart badge, switch tabs or reload user info. Loaded user info registers a JPush alias through
 * mHandler, and both push callbacks retry through the same handler.
 */
package com.player.supertoys.project.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.j256.ormlite.dao.Dao;
import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.login.UserInfoActivity;
import com.player.supertoys.project.base.BaseFragmentActivity;
import com.player.supertoys.project.database.DataBaseHelper;
import com.player.supertoys.project.fragment.CartFragment;
import com.player.supertoys.project.fragment.ChooseFragment;
import com.player.supertoys.project.fragment.HomeFragment2;
import com.player.supertoys.project.fragment.MineFragment;
import com.player.supertoys.project.listener.IOnUserListener;
import com.player.supertoys.project.model.user.UserInfoEntity;
import com.player.supertoys.project.model.user.UserResultEntity;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.UmengUtils;
import com.player.supertoys.project.util.UserInfoUtils;
import com.player.supertoys.project.util.VersionCheckUtils;
import com.player.supertoys.project.util.push.PushUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseHomeTabActivity extends BaseFragmentActivity {

    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Static, so other code can check it without a reference to the activity: true from onResume
     * until onPause.
     */
    public static boolean isForeground = false;
    @InjectView(R.id.base_ui_home_cart_count)
    public TextView cartCountText;

    @InjectView(android.R.id.tabhost)
    public FragmentTabHost mTabHost;
    @InjectView(R.id.base_ui_home_radio0)
    public TextView naviText0;
    @InjectView(R.id.base_ui_home_radio1)
    public TextView naviText1;
    @InjectView(R.id.base_ui_home_radio2)
    public TextView naviText2;
    @InjectView(R.id.base_ui_home_radio3)
    public TextView naviText3;
    @InjectView(R.id.base_ui_home_layout)
    public LinearLayout bottomLayout;
    /**
     * Time of the back press that last showed the quit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long firstTime = 0;
    public String updateUrl = "";
    private UserResultEntity.UserDataEntity userDataEntity;
    private Dao<UserInfoEntity, String> userInfoDao;
    private DataBaseHelper dataBaseHelper;
    /**
     * Analytics event IDs indexed by tab position 0 to 3, loaded in initView and read by
     * onNaviSelected.
     */
    private String[] event_ids;


    /**
     * The order here fixes the tab indexes 0 to 3 that setCurrentScreen, the navigation labels and
     * event_ids all assume.
     */
    private final Class[] fragments = {HomeFragment2.class, ChooseFragment.class, CartFragment.class, MineFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes
        // without setting a layout, leaving the existing task in front.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // The simple class name becomes taskTag, which is later passed to the version check
            // and user info helpers.
            setTaskTag(getClass().getSimpleName());
            setContentView(R.layout.base_ui_home);
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        // The badge is refreshed on every resume because BaseConstant.CART_COUNT is static and
        // other screens can change it.
        updateCartCount();
        super.onResume();
        if (SharedUtil.getPushStatus(this)) {
            resumePush();
        }
    }

    @Override
    public void onDestroy() {
        // The catch lets onDestroy continue when the receiver was never registered, for example if
        // initData did not run.
        try {
            unregisterReceiver(receiveBroadCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initView() {
        event_ids = getResources().getStringArray(R.array.event);
        // A registration that was started but never completed sends the user to the profile screen
        // before the tabs are used.
        if (SharedUtil.getRegisterStart(this) && !SharedUtil.getRegisterDone(this)) {
            startActivity(new Intent(this, UserInfoActivity.class));
        }
        // setup must run before addTab. Tab fragments are placed in base_ui_home_frame.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.base_ui_home_frame);
        final int count = fragments.length;
        for (int i = 0; i < count; i++) {
            // Tags and indicators are index strings, for example "2" for CartFragment.
            TabHost.TabSpec tsSpec = mTabHost.newTabSpec("" + i).setIndicator(i + "");
            mTabHost.addTab(tsSpec, fragments[i], null);
        }
    }

    @Override
    public void initData() {
        dataBaseHelper = DataBaseHelper.getHelper(this);
        // If the DAO lookup fails, userInfoDao stays null and is passed to UserInfoUtils as null.
        try {
            userInfoDao = dataBaseHelper.getUserInfoDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerBroad();
        setCurrentScreen(0);
        VersionCheckUtils versionCheckUtils = new VersionCheckUtils(this, naviText0, taskTag);
        versionCheckUtils.checkVersion(false);
        getUserInfo();
        if (SharedUtil.getPushStatus(this)) {
            initPush();
        } else {
            stopPush();
        }
    }

    private void updateCartCount() {
        LogUtil.e("BaseConstant.CART_COUNT= " + BaseConstant.CART_COUNT);
        // Example: a count of 3 shows the badge with "3", while 0 or a negative count hides it.
        if (BaseConstant.CART_COUNT > 0) {
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(BaseConstant.CART_COUNT + "");
        } else {
            cartCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // A missing extra defaults to 0, so a plain new intent returns to the first tab.
        int value = data.getIntExtra(BaseConstant.INTENT_TYPE, 0);
        setCurrentScreen(value);
    }

    @OnClick({R.id.base_ui_home_radio0, R.id.base_ui_home_radio1, R.id.base_ui_home_radio2, R.id.base_ui_home_radio3})
    public void onNaviSelected(View view) {
        // Tabs 0 and 1 always open. Tabs 2 and 3 open only with a non-empty saved token and
        // otherwise go to login.
        switch (view.getId()) {
            case R.id.base_ui_home_radio0:
                setCurrentScreen(0);
                UmengUtils.onEvent(this, event_ids[0]);
                break;
            case R.id.base_ui_home_radio1:
                setCurrentScreen(1);
                UmengUtils.onEvent(this, event_ids[1]);
                break;
            case R.id.base_ui_home_radio2:
                if (SharedUtil.getToken(this).isEmpty()) {
                    IntentUtils.intent2Login(this, naviText0);
                } else {
                    setCurrentScreen(2);
                    // After switching to tab 2, a cart broadcast is sent through BroadCastUtils.
                    BroadCastUtils.sendCartBroad(this);
                    UmengUtils.onEvent(this, event_ids[2]);
                }
                break;
            case R.id.base_ui_home_radio3:
                if (SharedUtil.getToken(this).isEmpty()) {
                    IntentUtils.intent2Login(this, naviText0);
                } else {
                    setCurrentScreen(3);
                    UmengUtils.onEvent(this, event_ids[3]);
                }
                break;
        }
    }

    private void setCurrentScreen(int value) {
        // Failures in setCurrentTab are caught, so the label highlighting below still runs.
        try {
            mTabHost.setCurrentTab(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All labels are cleared and then one is set, so for values 0 to 3 exactly one label is
        // highlighted. Any other value leaves none highlighted.
        naviText0.setSelected(false);
        naviText1.setSelected(false);
        naviText2.setSelected(false);
        naviText3.setSelected(false);
        switch (value) {
            case 0:
                // HOME_FLAG is written only for tabs 0 and 1. Selecting tab 2 or 3 keeps its
                // previous value.
                BaseConstant.HOME_FLAG = 0;
                naviText0.setSelected(true);
                break;
            case 1:
                BaseConstant.HOME_FLAG = 1;
                naviText1.setSelected(true);
                break;
            case 2:
                naviText2.setSelected(true);
                break;
            case 3:
                naviText3.setSelected(true);
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Without a saved token no request is made and userDataEntity stays unset.
        if (!StringUtils.isEmpty(SharedUtil.getToken(this))) {
            UserInfoUtils userInfoUtils = new UserInfoUtils(this, bottomLayout, null, taskTag, userInfoDao, null);
            // The listener stores the result and applies it at once through updateInfo.
            userInfoUtils.setiOnUserListener(new IOnUserListener() {
                @Override
                public void onUser(UserResultEntity.UserDataEntity data) {
                    userDataEntity = data;
                    updateInfo();
                }
            });
            userInfoUtils.refresh(false);
        }
    }

    private void updateInfo() {
        try {
            // Nothing is applied until the result has counts. Any exception, such as a null user
            // info, is caught and the rest of the update is skipped.
            if (userDataEntity != null && userDataEntity.getCntInfo() != null) {
                PublicTools.updateOverall(userDataEntity.getCntInfo());
                if (!StringUtils.isEmpty(userDataEntity.getUserInfo().getTel())) {
                    SharedUtil.saveUserTel(this, userDataEntity.getUserInfo().getTel());
                }
                // Runs after updateOverall, so the badge shows whatever that call left in the
                // shared counters.
                updateCartCount();
                // The push alias is set only after user data has loaded.
                setAlias();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays null until registerBroad runs. The null check there means repeated calls register only
     * once.
     */
    private ReceiveBroadCast receiveBroadCast;

    private void registerBroad() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter myIntentFilter = new IntentFilter();
            // These are plain action strings, so senders must use exactly the same text.
            myIntentFilter.addAction("HOME_ACTION");
            myIntentFilter.addAction("CARTCOUNT_ACTION");
            myIntentFilter.addAction("MESSAGE_RECEIVED_ACTION");
            myIntentFilter.addAction("USERINFO_ACTION");
            registerReceiver(receiveBroadCast, myIntentFilter);
        }
    }

    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = null;
            try {
                action = intent.getAction();
                // A null action throws here and is swallowed by the catch below.
                if (action.equals("HOME_ACTION")) {
                    final int type = intent.getExtras().getInt(BaseConstant.INTENT_TYPE);
                    // onReceive runs on the main thread, so this Handler posts to the main looper.
                    // The tab switch happens 50 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showTab(type);
                        }
                    }, 50);
                } else if (action.equals("CARTCOUNT_ACTION")) {
                    updateCartCount();
                } else if (action.equals("MESSAGE_RECEIVED_ACTION")) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!PushUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                } else if (action.equals("USERINFO_ACTION")) {
                    // Reloads user info, which in turn refreshes the badge and the alias.
                    getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Goes through onNaviSelected rather than setCurrentScreen, so the login check and analytics
     * events also apply to broadcast switches. Types outside 0 to 3 are ignored.
     */
    private void showTab(int type) {
        switch (type) {
            case 0:
                onNaviSelected(naviText0);
                break;
            case 1:
                onNaviSelected(naviText1);
                break;
            case 2:
                onNaviSelected(naviText2);
                break;
            case 3:
                onNaviSelected(naviText3);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            long nowMillis = System.currentTimeMillis();
            // Example: a press at 10000 ms with firstTime 0 shows the toast and stores 10000. A
            // press at 11500 ms gives 1500, which is within the 2000 ms window, so finishSelf
            // runs.
            if ((nowMillis - firstTime) > 2000) {
                PublicTools.addToast(this, getString(R.string.toy_quit));
                firstTime = nowMillis;
            } else {
                finishSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTag() {
        String tag = (SharedUtil.getUserId(getApplicationContext()));
        if (!TextUtils.isEmpty(tag)) {
            // The user ID is split on commas into tags. If any item fails validation, the method
            // returns without sending anything.
            String[] sArray = tag.split(",");
            // LinkedHashSet drops duplicate tags and keeps their first order.
            Set<String> tagSet = new LinkedHashSet<String>();
            for (String sTagItme : sArray) {
                if (!PushUtil.isValidTagAndAlias(sTagItme)) {
                    return;
                }
                tagSet.add(sTagItme);
            }
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
        }
    }

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 needs no action. Code 6002 resends the same tags after 60000 ms, but only if
            // the network is up at callback time. Other codes are dropped.
            switch (code) {
                case 0:

                    break;
                case 6002:
                    // retry after a minute while the network is available
                    if (HttpUtil.isnet(BaseHomeTabActivity.this)) {
                        mHandler.sendMessageDelayed(
                                mHandler.obtainMessage(MSG_SET_TAGS, tags),
                                1000 * 60);
                    }
                    break;
                default:

            }
        }

    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Same handling as the tags callback, but a retry resends the alias through
            // MSG_SET_ALIAS.
            switch (code) {
                case 0:
                    break;
                case 6002:
                    // retry after a minute while the network is available
                    if (HttpUtil.isnet(BaseHomeTabActivity.this)) {
                        mHandler.sendMessageDelayed(
                                mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                                1000 * 60);
                    }
                    break;
                default:

            }
        }
    };

    /**
     * Must differ from MSG_SET_ALIAS (1001) so that handleMessage can tell the two requests apart.
     */
    public final int MSG_SET_TAGS = 1000;
    /**
     * Built in a field initializer, so it is tied to the thread that creates the activity. First
     * attempts and timed retries both go through it. Each call passes null for the part it is not
     * setting.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj, null, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            null, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:

            }
        }
    };

    private void setAlias() {
        // The user ID is used as the push alias. An empty or invalid ID sends nothing.
        String alias = (SharedUtil.getUserId(getApplicationContext()));
        if (!TextUtils.isEmpty(alias)) {
            if (!PushUtil.isValidTagAndAlias(alias)) {
                return;
            }
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
        }

    }

}
