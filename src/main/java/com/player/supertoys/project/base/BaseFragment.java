/*
 * Base for the app's fragments. It holds optional references to shared title-bar, content, loading
 * and empty-state views, and routes title-bar taps to search, settings or a call popup.
 * onActivityCreated registers the fragment with the shared MFragmentsManager. onDestroy cancels
 * the background tasks filed under taskTag before the superclass tears down. Subclasses supply
 * initView and initData. The empty-state helpers toggle between content and empty views and rely
 * on those views having been bound.
 */
package com.player.supertoys.project.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.BaseHomeTabActivity;
import com.player.supertoys.project.activity.product.ProductSearchActivity;
import com.player.supertoys.project.activity.set.SetActivity;
import com.player.supertoys.project.listener.IOnCallListener;
import com.player.supertoys.project.manager.MFragmentsManager;
import com.player.supertoys.project.manager.ScreenManager;
import com.player.supertoys.project.manager.TaskManager;
import com.player.supertoys.project.task.BaseTask;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.MechatUtils;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Unless a subclass calls setTaskTag, every fragment carries this same tag, so tasks added by
     * different fragments land in one TaskManager group and cancelTasks acts on that whole group.
     */
    public String taskTag = "BaseFragment";

    /**
     * Every view field is optional, so it stays null when the inflated layout lacks its id;
     * initEmpty dereferences several of them without a check.
     */
    @InjectView(R.id.base_view_contain_layout)
    @Optional
    public LinearLayout viewContainLayout;

    @InjectView(R.id.base_view_load_layout)
    @Optional
    public LinearLayout viewLoadLayout;

    @InjectView(R.id.toy_include_empty_layout)
    @Optional
    public LinearLayout emptyLayout;

    @InjectView(R.id.toy_include_empty_img)
    @Optional
    public ImageView emptyImg;

    @InjectView(R.id.toy_include_empty_tip)
    @Optional
    public TextView emptyText;

    @InjectView(R.id.toy_include_empty_btn)
    @Optional
    public Button emptyBtn;

    @InjectView(R.id.toy_ui_title_search_layout)
    @Optional
    public LinearLayout searchLayout;

    @InjectView(R.id.toy_ui_title_back_layout)
    @Optional
    public LinearLayout backLayout;

    @InjectView(R.id.toy_ui_title_set_layout)
    @Optional
    public LinearLayout setLayout;

    @InjectView(R.id.toy_ui_title_cart_layout)
    @Optional
    public FrameLayout cartLayout;

    @InjectView(R.id.toy_ui_title_cart_count)
    @Optional
    public TextView cartCount;

    @InjectView(R.id.toy_ui_title_name)
    @Optional
    public TextView titleName;

    @InjectView(R.id.toy_ui_title_choice_left)
    @Optional
    public TextView leftTitleText;

    @InjectView(R.id.toy_ui_title_choice_right)
    @Optional
    public TextView rightTitleText;

    /**
     * Shared singletons fetched once per instance at construction; task grouping, fragment
     * registration and screen closing all go through them.
     */
    public TaskManager taskManager = TaskManager.getTaskManagerInstance();
    public MFragmentsManager mFragmentsManager = MFragmentsManager.getFragmentManagerInstance();
    public ScreenManager screenManager = ScreenManager.getScreenManagerInstance();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens only once the host activity exists, not in onAttach, so the manager
        // never sees a fragment whose activity is still being created.
        mFragmentsManager.addFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Tasks are cancelled before the superclass runs, so pending work tied to this tag is
        // stopped while the fragment is still intact.
        cancelTasks();
        super.onDestroy();
    }

    /**
     * If TaskManager throws, the error is printed and the task simply is not registered; the
     * caller gets no signal.
     */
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

    /**
     * Bound only when the layout contains the search id; an exception from starting the activity,
     * for example a null getActivity after detach, is caught and printed.
     */
    @OnClick(R.id.toy_ui_title_search_layout)
    @Optional
    public void intentToSearch() {
        try {
            Intent intent = new Intent(getActivity(), ProductSearchActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.toy_ui_title_set_layout)
    @Optional
    public void intentToSet() {
        try {
            startActivity(new Intent(getActivity(), SetActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.toy_ui_title_call_layout)
    @Optional
    public void call(View parent) {
        // The popup is shown first, anchored at the tapped view, and its listener is set
        // afterwards; the listener is in place before any tap inside the popup can happen.
        PopupwindowTool popupwindowTool = new PopupwindowTool(getActivity());
        popupwindowTool.showCallWindow(getActivity(), parent);
        popupwindowTool.setiOnCallListener(new IOnCallListener() {

            @Override
            public void onPhoneClick() {
                // The dialled number comes from a string resource, so it can be changed without
                // touching code.
                PublicTools.call(getActivity(), getString(R.string.toy_call_number));
            }

            @Override
            public void onLineClick() {
                MechatUtils.startConversation(getActivity());
            }
        });
    }

    /**
     * Fills the empty view's text and image and shows or hides its button. The button closes every
     * screen except the home tab activity and sends the value 1 to home by broadcast. The method
     * ends with showEmptyLayout(false), so setting it up keeps content visible; call
     * showEmptyLayout(true) to reveal it. A missing emptyText, emptyImg or emptyBtn throws here,
     * because nothing in this method catches it.
     */
    public void initEmpty(String text, int resId, boolean showBtn) {
        emptyText.setText(text);
        emptyImg.setImageResource(resId);
        if (showBtn) {
            emptyBtn.setVisibility(View.VISIBLE);
        } else {
            emptyBtn.setVisibility(View.GONE);
        }
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenManager.closeAllExceptOne(BaseHomeTabActivity.class);
                BroadCastUtils.sendHomeBroad(getActivity(), 1);
            }
        });
        showEmptyLayout(false);
    }

    /**
     * Exactly one of the content and empty views is left visible: true shows the empty view, false
     * shows content. A null view from a layout that lacks one of them is caught and printed.
     */
    public void showEmptyLayout(boolean isShow) {
        try {
            if (isShow) {
                viewContainLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                viewContainLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
