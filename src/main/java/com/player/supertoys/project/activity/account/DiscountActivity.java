/*
 * Shows the user's coupons on two ViewPager pages: one DiscountFragment for INTENT_TYPE "2" and
 * one for "3". Their tab titles sit in a TitleBarTextView bound to the same pager, and a title-bar
 * button opens DiscountExchangeActivity. initData creates the pager adapter over fragmentList,
 * fills the list through initFragment, and then builds the two title items starting on page 0.
 */
package com.player.supertoys.project.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.FragmentVPAdapter;
import com.player.supertoys.project.base.BaseFragmentActivity;
import com.player.supertoys.project.fragment.DiscountFragment;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.view.TitleBarTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class DiscountActivity extends BaseFragmentActivity
{
	@InjectView(R.id.toy_ui_discount_title)
	public TitleBarTextView titleBarTextView;

	@InjectView(R.id.toy_ui_discount_viewPager)
	public ViewPager viewPager;

	private List<TitleBarTextView.TitleItem> titleItemList = new ArrayList<>();
	private FragmentVPAdapter mFragmentPagerAdapter;
	private ArrayList<Fragment> fragmentList = new ArrayList<>();
	@InjectView(R.id.toy_ui_title_edit_layout)
	public LinearLayout editLayout;
	@InjectView(R.id.toy_ui_title_cart_done)
	public TextView cartDone;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTaskTag(this.getClass().getSimpleName());
		setContentView(R.layout.toy_ui_discount);
	}

	@Override
	protected void onDestroy()
	{
		try
		{
			// Removes the fragments from the adapter before the activity is destroyed. Any failure
			// here, including an adapter that was never created, is caught so that super.onDestroy
			// still runs.
			mFragmentPagerAdapter.removeFragments(fragmentList);
		}catch (Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void initView()
	{
		showBackLayout();
		showTitleName();
		setTitle(getString(R.string.toy_discount_title));
		cartDone.setText(getString(R.string.toy_discount_ex));
		cartDone.setVisibility(View.VISIBLE);
		editLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData()
	{
		// The adapter must exist before initFragment, which calls removeFragments and
		// notifyDataSetChanged on it.
		mFragmentPagerAdapter = new FragmentVPAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(mFragmentPagerAdapter);
		initFragment();

		// The order of the two title items follows the order of fragments in fragmentList, unused
		// first and used second.
		TitleBarTextView.TitleItem item1 = new TitleBarTextView.TitleItem(getString(R.string.toy_discount_unuse), 100, 0, R.drawable.toy_dis_menu_left, R.style.toy_menu);
		titleItemList.add(item1);

		TitleBarTextView.TitleItem item2 = new TitleBarTextView.TitleItem(getString(R.string.toy_discount_use), 100, 0, R.drawable.toy_dis_menu_right, R.style.toy_menu);
		titleItemList.add(item2);

		titleBarTextView.init(this, titleItemList, viewPager, 0);
	}

	public void initFragment()
	{
		// Old fragments are removed from the adapter and the list is emptied first, so calling
		// this again replaces the two pages instead of adding more.
		mFragmentPagerAdapter.removeFragments(fragmentList);
		fragmentList.clear();

		// 未使用
		DiscountFragment discountUnuseFragment = new DiscountFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putString(BaseConstant.INTENT_TYPE, "2");
		discountUnuseFragment.setArguments(bundle1);
		fragmentList.add(discountUnuseFragment);

		// 已使用
		DiscountFragment discountUseFragment = new DiscountFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putString(BaseConstant.INTENT_TYPE, "3");
		discountUseFragment.setArguments(bundle2);
		fragmentList.add(discountUseFragment);

		mFragmentPagerAdapter.notifyDataSetChanged();
	}

	/**
	 * 1.优惠券兑换
	 */
	@OnClick(R.id.toy_ui_title_edit_layout)
	public void exchange()
	{
		try
		{
			// Any failure starting the exchange screen is caught and printed rather than thrown.
			Intent intent = new Intent(DiscountActivity.this, DiscountExchangeActivity.class);
			startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
