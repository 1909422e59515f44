/*
 * Shows the bill screen as three BillFragment pages in a ViewPager, with a title bar of three
 * tabs. initData reads an int INTENT_TYPE flag, attaches the adapter and builds the fragments. It
 * then builds the titles and hands titles, pager and flag to the title bar's init.
 */
package com.player.supertoys.project.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.FragmentVPAdapter;
import com.player.supertoys.project.base.BaseFragmentActivity;
import com.player.supertoys.project.fragment.BillFragment;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.view.TitleBarLineWeightView;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseFragmentActivity {

    @InjectView(R.id.toy_ui_order_list_viewPager)
    public ViewPager viewPager;

    @InjectView(R.id.toy_ui_order_list_titleBarLineWeightView)
    public TitleBarLineWeightView titleBarLineWeightView;

    private List<TitleBarLineWeightView.TitleItem> titleItemList = new ArrayList<TitleBarLineWeightView.TitleItem>();
    private FragmentVPAdapter mFragmentPagerAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

    /**
     * Taken from the INTENT_TYPE extra, 0 when absent, and passed unchanged to
     * titleBarLineWeightView.init.
     */
    private int intentFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_order_list);
    }

    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        setTitle(getString(R.string.toy_bill));
    }

    @Override
    public void initData() {

        intentFlag = getIntent().getIntExtra(BaseConstant.INTENT_TYPE, 0);

        mFragmentPagerAdapter = new FragmentVPAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(mFragmentPagerAdapter);
        // The adapter is attached before initFragment fills the list, and initFragment ends with
        // notifyDataSetChanged so the pager sees the three pages.
        initFragment();

        // Titles are added in the same order as initFragment adds pages: title1, title2 and title3
        // match types "0", "1" and "2" by position.
        TitleBarLineWeightView.TitleItem titleItem1 = new TitleBarLineWeightView.TitleItem(getString(R.string.toy_bill_title1), R.style.toy_style_text_order,
                R.drawable.toy_title_bg);
        titleItemList.add(titleItem1);
        TitleBarLineWeightView.TitleItem titleItem2 = new TitleBarLineWeightView.TitleItem(getString(R.string.toy_bill_title2), R.style.toy_style_text_order,
                R.drawable.toy_title_bg);
        titleItemList.add(titleItem2);
        TitleBarLineWeightView.TitleItem titleItem3 = new TitleBarLineWeightView.TitleItem(getString(R.string.toy_bill_title3), R.style.toy_style_text_order,
                R.drawable.toy_title_bg);
        titleItemList.add(titleItem3);

        titleBarLineWeightView.init(BillActivity.this,titleItemList,viewPager,intentFlag);

    }

    /**
     * Rebuilds the pages. Old fragments are passed to removeFragments before the list is cleared,
     * then three BillFragments get a "type" argument of "0", "1" and "2", in that order.
     */
    public void initFragment(){

        mFragmentPagerAdapter.removeFragments(fragmentList);
        fragmentList.clear();
        BillFragment allBillFragment = new BillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        allBillFragment.setArguments(bundle);
        fragmentList.add(allBillFragment);
        BillFragment incomeBillFragment = new BillFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "1");
        incomeBillFragment.setArguments(bundle2);
        fragmentList.add(incomeBillFragment);

        BillFragment expenseBillFragment = new BillFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "2");
        expenseBillFragment.setArguments(bundle3);
        fragmentList.add(expenseBillFragment);
        mFragmentPagerAdapter.notifyDataSetChanged();
    }

}
