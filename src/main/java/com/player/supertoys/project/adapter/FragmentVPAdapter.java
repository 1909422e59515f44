/*
 * Serves a fixed list of fragments to a ViewPager by position, and can remove a given set of them
 * from the fragment manager.
 */
package com.player.supertoys.project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * ViewPager 的 Fragment 适配器
 */
public class FragmentVPAdapter<T extends Fragment> extends FragmentPagerAdapter {
	/**
	 * Kept so removeFragments can open its own transaction on the same manager the pager uses.
	 */
	private FragmentManager fm;
	private ArrayList<T> fragmentList;

	public FragmentVPAdapter(FragmentManager fm, ArrayList<T> fragmentList) {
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
	public void removeFragments(ArrayList<T> list) {
		// Null or empty input returns at once without opening a transaction.
		if (list == null || list.isEmpty())
			return;
		FragmentTransaction ft = fm.beginTransaction();
		for (Fragment f : list) {
			ft.remove(f);
		}
		ft.commitAllowingStateLoss();
		// Commits even after state is saved and runs the removal at once, so the fragments are
		// gone before this method returns.
		fm.executePendingTransactions();
	}
}
