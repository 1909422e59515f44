/*
 * Holds one process-wide list of fragments that their hosts have registered, so that a host can
 * later remove them all in a single transaction. Registering the same fragment twice has no
 * effect. Removal touches only the fragments attached to the given FragmentManager, but afterwards
 * the whole list is cleared.
 */
package com.player.supertoys.project.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 管理：BaseFragment 在宿主创建后登记，宿主可一次移除全部
 */
public class MFragmentsManager {

	private static MFragmentsManager fragmentsManager;
	private final List<Fragment> fragments = new ArrayList<Fragment>();

	private MFragmentsManager() {
	}

	public static synchronized MFragmentsManager getFragmentManagerInstance() {
		if (fragmentsManager == null) {
			fragmentsManager = new MFragmentsManager();
		}
		return fragmentsManager;
	}

	public void addFragment(Fragment fragment) {
		// Fragment equality is identity, so only the same instance counts as already registered.
		if (!fragments.contains(fragment)) {
			fragments.add(fragment);
		}
	}

	/**
	 * 从该 FragmentManager 中移除登记过的 Fragment，并清空登记
	 */
	public void removeAllFragment(FragmentManager fragmentManager) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (Fragment fragment : fragments) {
			// Fragments that belong to another manager stay attached, yet clear() below still
			// drops them from the list.
			if (fragment.getFragmentManager() == fragmentManager) {
				transaction.remove(fragment);
			}
		}
		// Committing with state loss allowed lets this run even after the host has saved its
		// state; the removal may then be missing when that state is restored.
		transaction.commitAllowingStateLoss();
		fragments.clear();
	}
}
