/*
 * Base for the app's activities. onCreate registers the activity with ScreenManager and, on KitKat
 * and later, tints the status and navigation bars. The overridden setContentView(int) then injects
 * views and runs initView followed by initData, so a subclass gets bound fields in both hooks only
 * if it sets its layout through that overload. Resume and pause are reported to Umeng analytics
 * unless the debug flag is set. onDestroy cancels tasks under taskTag. Title-bar helpers, the call
 * popup and JPush controls round it out.
 */
package com.player.supertoys.project.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.jpush.android.api.JPushInterface;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnCallListener;
import com.player.supertoys.project.manager.MFragmentsManager;
import com.player.supertoys.project.manager.ScreenManager;
import com.player.supertoys.project.manager.SystemBarTintManager;
import com.player.supertoys.project.manager.TaskManager;
import com.player.supertoys.project.task.BaseTask;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.MechatUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Task group key, unique to each instance unless a subclass calls setTaskTag, so one
     * activity's onDestroy cancels only the tasks under its own tag.
     */
    public String taskTag = "BaseFragmentActivity@" + Integer.toHexString(System.identityHashCode(this));

    /**
     * Shared singletons: ScreenManager tracks open activities for closing, TaskManager groups
     * tasks by tag, MFragmentsManager holds registered fragments.
     */
    protected ScreenManager screenManager = ScreenManager.getScreenManagerInstance();
    public TaskManager taskManager = TaskManager.getTaskManagerInstance();
    public MFragmentsManager mFragmentsManager = MFragmentsManager.getFragmentManagerInstance();

    public abstract void initView();

    public abstract void initData();

    @InjectView(R.id.base_view_contain_layout)
    @Optional
    public LinearLayout viewContainLayout;

    @InjectView(R.id.base_view_contain_frameLayout)
    @Optional
    public FrameLayout viewContainFrameLayout;

    @InjectView(R.id.base_view_load_layout)
    @Optional
    public LinearLayout viewLoadLayout;

    @InjectView(R.id.toy_ui_title_back_layout)
    @Optional
    public LinearLayout backLayout;

    @InjectView(R.id.toy_ui_title_call_layout)
    @Optional
    public LinearLayout callLayout;

    @InjectView(R.id.toy_ui_title_share_layout)
    @Optional
    public LinearLayout shareLayout;

    @InjectView(R.id.toy_ui_title_name)
    @Optional
    public TextView titleNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets finishSelf and other screens' closeAllExceptOne reach this
        // activity later through the same manager.
        screenManager.pushActivity(BaseFragmentActivity.this);
        applyKitKatTranslucency(R.color.title_color);
    }

    /**
     * Only the int overload is overridden, so setting content with a View skips injection and the
     * init hooks.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection must come before initView so the hooks see bound fields rather than nulls.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume check the same flag, so Umeng always receives the calls as a matched
        // pair or not at all.
        if (!BaseConstant.DEBUGING) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!BaseConstant.DEBUGING) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Tasks are cancelled before the superclass destroys the activity, while callbacks could
        // still reach a live instance.
        cancelTasks();
        super.onDestroy();
    }

    protected void addTask(BaseTask task) {
        try {
            taskManager.addTask(taskTag, task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void cancelTasks() {
        taskManager.cancelLimitTasks(taskTag);
    }

    public String getTaskTag() {
        return taskTag;
    }

    public void setTaskTag(String taskTag) {
        this.taskTag = taskTag;
    }

    public void removeAllFragments() {
        mFragmentsManager.removeAllFragment(getSupportFragmentManager());
    }

    @OnClick(R.id.toy_ui_title_back_layout)
    @Optional
    public void onBackLayout() {
        // The keyboard is hidden first so it does not linger over the screen underneath once this
        // one closes.
        PublicTools.closeKeyBoard(this);
        finishSelf();
    }

    @OnClick(R.id.toy_ui_title_call_layout)
    @Optional
    public void call(View parent) {
        // Same flow as the fragment's call: the popup is anchored at the tapped view, and its two
        // choices either dial the configured number or open a chat conversation.
        PopupwindowTool popupwindowTool = new PopupwindowTool(BaseFragmentActivity.this);
        popupwindowTool.showCallWindow(BaseFragmentActivity.this, parent);
        popupwindowTool.setiOnCallListener(new IOnCallListener() {

            @Override
            public void onPhoneClick() {
                PublicTools.call(BaseFragmentActivity.this, getString(R.string.toy_call_number));
            }

            @Override
            public void onLineClick() {
                MechatUtils.startConversation(BaseFragmentActivity.this);
            }
        });
    }

    /**
     * Closing goes through ScreenManager rather than finish() directly, presumably so its record
     * of open activities stays in step; any exception is printed and swallowed.
     */
    public void finishSelf() {
        try {
            screenManager.closeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SystemBarTintManager mTintManager;

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // This takes a String, so it overloads rather than overrides
        // Activity.setTitle(CharSequence); a String argument picks this version. It throws if the
        // layout had no title view.
        titleNameText.setText(title);
    }

    /**
     * The show helpers only make views visible; nothing here hides them again, and each one throws
     * if its view was not bound.
     */
    public void showBackLayout() {
        backLayout.setVisibility(View.VISIBLE);
    }

    public void showTitleName() {
        titleNameText.setVisibility(View.VISIBLE);
    }

    public void showCallLayout() {
        callLayout.setVisibility(View.VISIBLE);
    }

    public void showShareLayout() {
        shareLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化推送功能
     */
    protected void initPush() {
        // Each push wrapper uses the application context and swallows SDK exceptions, so push
        // failures never stop the activity.
        try {
            JPushInterface.init(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止推送功能
     */
    protected void stopPush() {
        try {
            JPushInterface.stopPush(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新开启推送功能
     */
    protected void resumePush() {
        try {
            JPushInterface.resumePush(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停推送功能
     */
    protected void pausePush() {
        try {
            JPushInterface.onPause(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below API 19 nothing happens. colorId is a color resource id, resolved here to a color
     * value.
     */
    public void applyKitKatTranslucency(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            setTranslucentStatus(true);
            // 创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 激活导航栏设置
            tintManager.setNavigationBarTintEnabled(true);
            // 设置状态栏的颜色
            tintManager.setTintColor(getResources().getColor(colorId));
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // OR sets only the translucent-status bit and AND with its complement clears only that
        // bit, so other window flags such as fullscreen are kept either way.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The flags were changed on the attributes object, so they take effect only once it is
        // passed back to the window.
        win.setAttributes(winParams);
    }
}
