package com.player.supertoys.project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.player.supertoys.project.fragment.OrderFragment;

import java.util.ArrayList;

/**
 * 订单列表页的 Fragment 适配器
 */
public class FragmentOrderAdapter extends FragmentPagerAdapter {
	private FragmentManager fm;
	private ArrayList<OrderFragment> fragmentList;

	public FragmentOrderAdapter(FragmentManager fm, ArrayList<OrderFragment> fragmentList) {
		super(fm);
		this.fm = fm;
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	/**
	 * 从 FragmentManager 中移除这些 Fragment
	 */
	public void removeFragments(ArrayList<OrderFragment> list) {
		if (list == null || list.isEmpty())
			return;
		FragmentTransaction ft = fm.beginTransaction();
		for (Fragment f : list) {
			ft.remove(f);
		}
		ft.commitAllowingStateLoss();
		fm.executePendingTransactions();
	}
}
