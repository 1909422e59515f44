/*
 * Hosts one CartFragment in the toy_ui_choice_layout container for the activity's lifetime. The
 * first onResume replaces the container's content with the fragment, each later onResume commits a
 * show for the same instance, and onDestroy removes it. Both add and show pass fView as the
 * INTENT_TYPE argument and push a back-stack entry tagged fragmentTag. fragmentManager is assigned
 * only in initData, so a transaction tried before then throws a NullPointerException that the
 * catch prints.
 */
package com.player.supertoys.project.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragmentActivity;
import com.player.supertoys.project.fragment.CartFragment;
import com.player.supertoys.project.util.BaseConstant;

/**
 * 描述 :  购物车子页面
 */
public class CartActivity extends BaseFragmentActivity {
	@InjectView(R.id.toy_ui_choice_layout)
	public LinearLayout containLayout;
	private CartFragment fragment;
	private FragmentManager fragmentManager;
	/**
	 * Type code handed to CartFragment under INTENT_TYPE; nothing here reassigns it, so the
	 * fragment receives 1.
	 */
	private int fView = 1;
	private String fragmentTag = "CartActivity";
	/**
	 * True until the first onResume has added the fragment; after that, resumes only show it.
	 */
	private boolean isFirst = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTaskTag(getClass().getSimpleName());
		setContentView(R.layout.toy_ui_choice);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (!isFirst) {
			showFragment();
		} else {
			addFragment();
			isFirst = false;
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		removeFragment();
		super.onDestroy();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		fragmentManager = getSupportFragmentManager();
	}

	private void addFragment() {
		try {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			if (fragment == null) {
				fragment = new CartFragment();
			}
			Bundle bundle = new Bundle();
			bundle.putInt(BaseConstant.INTENT_TYPE, fView);
			fragment.setArguments(bundle);
			fragmentTransaction.replace(R.id.toy_ui_choice_layout, fragment);
			fragmentTransaction.addToBackStack(fragmentTag);
			fragmentTransaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showFragment() {
		try {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			if (fragment == null) {
				fragment = new CartFragment();
			}
			Bundle bundle = new Bundle();
			bundle.putInt(BaseConstant.INTENT_TYPE, fView);
			fragment.setArguments(bundle);
			fragmentTransaction.show(fragment);
			fragmentTransaction.addToBackStack(fragmentTag);
			fragmentTransaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void removeFragment() {
		try {

			if (fragment != null) {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.remove(fragment);
				fragmentTransaction.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The superclass handler is not called, so back closes the activity through finishSelf instead
	 * of popping the back-stack entries pushed on each resume.
	 */
	@Override
	public void onBackPressed() {
		finishSelf();
	}
}
