/*
 * Shows hot or new products as two HotFragment pages in a ViewPager under a two-tab title bar.
 * initView hides the countdown layout, reads intentFlag and type from the intent, and picks the
 * title from type. initData creates the pager adapter over fragmentList, fills it with a package
 * page and a single-item page, and builds tab labels that also depend on type. It then passes the
 * tabs, the pager and intentFlag to the title bar.
 */
package com.player.supertoys.project.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.FragmentVPAdapter;
import com.player.supertoys.project.base.BaseFragmentActivity;
import com.player.supertoys.project.fragment.HotFragment;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.view.CountDownView;
import com.player.supertoys.project.view.TitleBarLineWeightView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热门商品
 */
public class HotActivity extends BaseFragmentActivity {

    @InjectView(R.id.toy_ui_prefer_viewPager)
    public ViewPager viewPager;
    private FragmentVPAdapter mFragmentPagerAdapter;
    @InjectView(R.id.toy_ui_prefer_titleBarLineWeightView)
    public TitleBarLineWeightView titleBarLineWeightView;
    private List<TitleBarLineWeightView.TitleItem> titleItemList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Read from INTENT_TYPE with a default of 0 and passed to the title bar's init.
     */
    private int intentFlag = 0;
    private int type = 0;//0为热销，1为新品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_prefer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @InjectView(R.id.toy_ui_prefer_countDownView)
    public CountDownView preferCountDownView;
    @InjectView(R.id.toy_ui_prefer_countdown_tip)
    public TextView preferCountDownText;
    @InjectView(R.id.toy_ui_prefer_countdown_layout)
    public LinearLayout preferCountDownLayout;

    @Override
    public void initView() {
        preferCountDownLayout.setVisibility(View.GONE);

        intentFlag = getIntent().getIntExtra(BaseConstant.INTENT_TYPE, 0);
        // Any type other than 0 or 1 leaves the title unset, and initData then uses the hot tab
        // labels.
        type = getIntent().getIntExtra(BaseConstant.INTENT_CONTENT, 0);

        showBackLayout();
        showTitleName();
        if(type == 0){
            setTitle(getString(R.string.toy_home_hot));
        } else  if(type == 1){
            setTitle(getString(R.string.toy_home_new));
        }
    }

    @Override
    public void initData() {
        // The adapter must exist before initFragment, which calls removeFragments on it.
        mFragmentPagerAdapter = new FragmentVPAdapter(this.getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mFragmentPagerAdapter);
        initFragment();
        String first = getString(R.string.toy_home_pkg2);
        String second = getString(R.string.toy_home_sku2);
        if(type == 1){
            first = getString(R.string.toy_choice_title5);
            second = getString(R.string.toy_choice_title6);
        }
        TitleBarLineWeightView.TitleItem titleItem1 = new TitleBarLineWeightView.TitleItem(first,
                R.style.toy_style_text_order, R.drawable.toy_title_bg);
        titleItemList.add(titleItem1);
        TitleBarLineWeightView.TitleItem titleItem2 = new TitleBarLineWeightView.TitleItem(second,
                R.style.toy_style_text_order, R.drawable.toy_title_bg);
        titleItemList.add(titleItem2);
        titleBarLineWeightView.init(this, titleItemList, viewPager, intentFlag);
    }

    public void initFragment() {
        // Old fragments are removed from the adapter before the list is cleared, so a repeated
        // call does not leave stale pages behind.
        mFragmentPagerAdapter.removeFragments(fragmentList);
        fragmentList.clear();
        HotFragment pkgHotFragment = new HotFragment();
        Bundle bundle2 = new Bundle();
        // The first page gets goods type "1" and the second "0"; the tab labels in initData follow
        // the same order, and both pages receive the same type.
        bundle2.putString(BaseConstant.INTENT_TYPE, "1");
        bundle2.putInt(BaseConstant.INTENT_CONTENT, type);
        pkgHotFragment.setArguments(bundle2);
        fragmentList.add(pkgHotFragment);

        HotFragment skuHotFragment = new HotFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString(BaseConstant.INTENT_TYPE, "0");
        bundle3.putInt(BaseConstant.INTENT_CONTENT, type);
        skuHotFragment.setArguments(bundle3);
        fragmentList.add(skuHotFragment);

        // Notifies the pager after both fragments are added, so it shows two pages.
        mFragmentPagerAdapter.notifyDataSetChanged();
    }

}
