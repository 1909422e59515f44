/*
 * Shows one page for an ActEntity passed in the intent, along with a countdown of its remaining
 * time. initView reads the entity and an int flag from the intent, which initData needs: initData
 * builds the pager with one PreferFragment and two title items, hides the title bar, and calls
 * updateInfo to set the title and start the countdown. When the countdown ends, the timer is
 * cancelled and a popup appears; confirming it broadcasts a home refresh and closes the screen.
 * updateInfo, stopTimer and onDestroy share preferTimeTimer, so a running timer is cancelled on
 * exit.
 */
package com.player.supertoys.project.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.FragmentVPAdapter;
import com.player.supertoys.project.base.BaseFragmentActivity;
import com.player.supertoys.project.fragment.PreferFragment;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.listener.IOnTimerListener;
import com.player.supertoys.project.model.home2.ActEntity;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.view.CountDownView;
import com.player.supertoys.project.view.TitleBarLineWeightView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PreferActivity extends BaseFragmentActivity {

    @InjectView(R.id.toy_ui_prefer_titleBarLineWeightView)
    public TitleBarLineWeightView titleBarLineWeightView;
    @InjectView(R.id.toy_ui_prefer_viewPager)
    public ViewPager viewPager;
    @InjectView(R.id.toy_ui_prefer_countDownView)
    public CountDownView preferCountDownView;
    @InjectView(R.id.toy_ui_prefer_countdown_tip)
    public TextView preferCountDownText;

    private ActEntity preferActEntity;//首页对象
    private Timer preferTimeTimer;//首页剩余时间倒计时定时器
    private FragmentVPAdapter mFragmentPagerAdapter;
    private List<TitleBarLineWeightView.TitleItem> titleItemList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Defaults to 0 when the intent has no INTENT_TYPE extra; it is passed to
     * titleBarLineWeightView.init.
     */
    private int intentFlag = 0;
    /**
     * Parsed from the entity's time-left string and lowered by one on each countdown tick.
     */
    private long preferTimeLeft = 0;//首页剩余时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_prefer);
    }

    @Override
    public void onDestroy() {
        try {
            // The catch ensures a failure while cancelling cannot stop super.onDestroy from
            // running.
            stopTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // This is null when the extra is absent, and updateInfo then skips both the title and the
        // countdown.
        preferActEntity = (ActEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
        intentFlag = getIntent().getIntExtra(BaseConstant.INTENT_TYPE, 0);
        showBackLayout();
        showTitleName();
        // The title stays blank until updateInfo sets the entity's title.
        setTitle("");
    }

    @Override
    public void initData() {
        // The adapter is given the same fragmentList object, so initFragment edits that list and
        // then notifies the adapter.
        mFragmentPagerAdapter = new FragmentVPAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mFragmentPagerAdapter);
        // This must run after the adapter exists, because initFragment calls removeFragments and
        // notifyDataSetChanged on it.
        initFragment();
        TitleBarLineWeightView.TitleItem orderItem1 = new TitleBarLineWeightView.TitleItem(getString(R.string.toy_prefer3), R.style.toy_style_text_order, R.drawable.toy_title_bg);
        titleItemList.add(orderItem1);
        TitleBarLineWeightView.TitleItem orderItem2 = new TitleBarLineWeightView.TitleItem(getString(R.string.toy_prefer4), R.style.toy_style_text_order, R.drawable.toy_title_bg);
        titleItemList.add(orderItem2);
        titleBarLineWeightView.init(this, titleItemList, viewPager, intentFlag);
        // The bar is initialised with two titles but hidden, so only the single fragment page is
        // visible.
        titleBarLineWeightView.setVisibility(View.GONE);
        updateInfo();
    }

    public void initFragment() {
        // Old fragments are passed to the adapter before the list is cleared, so a repeat call
        // replaces the page rather than adding a second one.
        mFragmentPagerAdapter.removeFragments(fragmentList);
        fragmentList.clear();
        PreferFragment preferFragment = new PreferFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString(BaseConstant.INTENT_TYPE, "0");
        preferFragment.setArguments(bundle2);
        fragmentList.add(preferFragment);
        mFragmentPagerAdapter.notifyDataSetChanged();
    }

    private void updateInfo() {
        try {
            if (preferActEntity != null) {
                setTitle(preferActEntity.getTitle());
                // Long.parseLong throws NumberFormatException on a null or non-numeric string; the
                // catch below then leaves the title set and no countdown started.
                preferTimeLeft = Long.parseLong(preferActEntity.getTimeLeft());
                preferCountDownView.setiOnTimerListener(timerListener);
                // Cancelling any earlier timer first keeps repeated calls from running two
                // countdowns.
                stopTimer();
                // The count goes in as a string, so 3600 becomes "3600". The returned Timer is
                // kept so stopTimer can cancel it.
                preferTimeTimer = preferCountDownView.startCountDownTimer(preferTimeLeft + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the field to null makes a second call a no-op, so onDestroy after timeEnd does not
     * cancel twice.
     */
    private void stopTimer() {
        try {
            if (preferTimeTimer != null) {
                preferTimeTimer.cancel();
                preferTimeTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private IOnTimerListener timerListener = new IOnTimerListener() {

        @Override
        public void remainFiveMinutes() {
        }

        @Override
        public void timeOneSecond(String time) {
            preferTimeLeft--;
        }

        @Override
        public void timeEnd() {
            // The timer is stopped before the popup so no further ticks arrive while it is shown.
            stopTimer();
            showEndWindow();
        }
    };

    private void showEndWindow() {
        PopupwindowTool popupwindowTool = new PopupwindowTool(this);
        popupwindowTool.showHomeTipWindow(this, titleNameText, getString(R.string.toy_prefer10), getString(R.string.toy_tip_home), true);
        popupwindowTool.setiOnSureListener(new IOnSureListener() {

            @Override
            public void onSureClick() {
                // The refresh broadcast goes out before finishSelf so the home screen can reload
                // on return.
                BroadCastUtils.sendHomeRefreshBroad(PreferActivity.this);
                finishSelf();
            }
        });
    }

}
