/*
 * Hosts five OrderFragment pages in a ViewPager under a TitleBarLineWeightView tab bar, one page
 * per order type string "0" to "4". initData creates the pager adapter on fragmentList before
 * initFragment fills that list. It then builds five title items in the same order and hands them,
 * the pager and the starting tab index to the tab bar. An "ORDER_ACTION" broadcast whose
 * INTENT_TYPE is 1 asks every page to refresh.
 */
package com.player.supertoys.project.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.FragmentOrderAdapter;
import com.player.supertoys.project.base.BaseFragmentActivity;
import com.player.supertoys.project.fragment.OrderFragment;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.view.TitleBarLineWeightView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseFragmentActivity {
    @InjectView(R.id.toy_ui_order_list_viewPager)
    public ViewPager viewPager;
    @InjectView(R.id.toy_ui_order_list_titleBarLineWeightView)
    public TitleBarLineWeightView titleBarLineWeightView;
    private List<TitleBarLineWeightView.TitleItem> titleItemList = new ArrayList<>();
    /**
     * Shared with mFragmentPagerAdapter, which is built on this list. The list is cleared and
     * refilled in place so the adapter keeps seeing it.
     */
    private ArrayList<OrderFragment> fragmentList = new ArrayList<>();
    private FragmentOrderAdapter mFragmentPagerAdapter;
    private ReceiveBroadCast receiveBroadCast;

    // index of the tab selected at start
    private int intentFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_order_list);
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering and removing the pages share one try block. Any exception is logged so
            // that super.onDestroy still runs.
            unregisterReceiver(receiveBroadCast);
            mFragmentPagerAdapter.removeFragments(fragmentList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        showCallLayout();
        showBackLayout();
        showTitleName();
        setTitle(getString(R.string.toy_order_title0));
    }

    @Override
    public void initData() {
        registerBroad();
        // Defaults to 0, the first tab, when the intent carries no INTENT_TYPE.
        intentFlag = getIntent().getIntExtra(BaseConstant.INTENT_TYPE, 0);
        mFragmentPagerAdapter = new FragmentOrderAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mFragmentPagerAdapter);
        initFragment();
        // Title i labels page i. Adding, removing or reordering a tab must therefore be done both
        // here and in initFragment.
        TitleBarLineWeightView.TitleItem titleItem1 = new TitleBarLineWeightView.TitleItem(getString(R.string.toy_order_title1), R.style.toy_style_text_order, R.drawable.toy_title_bg);
        titleItemList.add(titleItem1);
        TitleBarLineWeightView.TitleItem titleItem2 = new TitleBarLineWeightView.TitleItem(getString(R.string.toy_order_title2), R.style.toy_style_text_order, R.drawable.toy_title_bg);
        titleItemList.add(titleItem2);
        TitleBarLineWeightView.TitleItem titleItem3 = new TitleBarLineWeightView.TitleItem(getString(R.string.toy_order_title3), R.style.toy_style_text_order, R.drawable.toy_title_bg);
        titleItemList.add(titleItem3);
        TitleBarLineWeightView.TitleItem titleItem4 = new TitleBarLineWeightView.TitleItem(getString(R.string.toy_order_title4), R.style.toy_style_text_order, R.drawable.toy_title_bg);
        titleItemList.add(titleItem4);
        TitleBarLineWeightView.TitleItem titleItem5 = new TitleBarLineWeightView.TitleItem(getString(R.string.toy_order_title5), R.style.toy_style_text_order, R.drawable.toy_title_bg);
        titleItemList.add(titleItem5);
        titleBarLineWeightView.init(this, titleItemList, viewPager, intentFlag);
    }

    public void initFragment() {
        // Detaches any earlier pages through the adapter before clearing the list, so calling
        // initFragment again replaces the five pages instead of adding more.
        mFragmentPagerAdapter.removeFragments(fragmentList);
        fragmentList.clear();

        OrderFragment orderFragment0 = new OrderFragment();
        Bundle bundle0 = new Bundle();
        // The pages differ only in the INTENT_TYPE string in their arguments: "0" here, through
        // "4" for the last.
        bundle0.putString(BaseConstant.INTENT_TYPE, "0");
        orderFragment0.setArguments(bundle0);
        fragmentList.add(orderFragment0);

        OrderFragment orderFragment1 = new OrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString(BaseConstant.INTENT_TYPE, "1");
        orderFragment1.setArguments(bundle1);
        fragmentList.add(orderFragment1);

        OrderFragment orderFragment2 = new OrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString(BaseConstant.INTENT_TYPE, "2");
        orderFragment2.setArguments(bundle2);
        fragmentList.add(orderFragment2);

        OrderFragment orderFragment3 = new OrderFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString(BaseConstant.INTENT_TYPE, "3");
        orderFragment3.setArguments(bundle3);
        fragmentList.add(orderFragment3);

        OrderFragment orderFragment4 = new OrderFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString(BaseConstant.INTENT_TYPE, "4");
        orderFragment4.setArguments(bundle4);
        fragmentList.add(orderFragment4);

        // Tells the pager the list changed once all five pages are in place.
        mFragmentPagerAdapter.notifyDataSetChanged();
    }

    private void refresh() {
        try {
            // Null entries are skipped. An exception from one page's refresh stops the loop for
            // the remaining pages and is only logged.
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) != null) {
                    fragmentList.get(i).refresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerBroad() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter counterActionFilter = new IntentFilter();
            counterActionFilter.addAction("ORDER_ACTION");
            registerReceiver(receiveBroadCast, counterActionFilter);
        }
    }

    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // getInt returns 0 when the key is absent, so only an explicit 1 triggers a
                // refresh. A missing extras bundle throws and is logged.
                int flag = intent.getExtras().getInt(BaseConstant.INTENT_TYPE);
                if (flag == 1) {
                    refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
