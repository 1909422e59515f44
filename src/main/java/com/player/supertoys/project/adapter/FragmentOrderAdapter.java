/*
 * Pages order list fragments through the generic FragmentVPAdapter, fixing the type to
 * OrderFragment and adding nothing else.
 */
package com.player.supertoys.project.adapter;

import android.support.v4.app.FragmentManager;

import com.player.supertoys.project.fragment.OrderFragment;

import java.util.ArrayList;

/**
 * 订单列表页的 Fragment 适配器
 */
public class FragmentOrderAdapter extends FragmentVPAdapter<OrderFragment> {

	public FragmentOrderAdapter(FragmentManager fm, ArrayList<OrderFragment> fragmentList) {
		super(fm, fragmentList);
	}
}
