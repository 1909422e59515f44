/*
 * Hosts a ChooseFragment in the toy_ui_choice_layout container and forwards the type code and
 * ChooseFilterEntity from the starting Intent as the fragment's arguments. initData reads both
 * extras and takes the fragment manager. The first onResume then replaces the container with the
 * fragment, later resumes commit a show of the same instance, and onDestroy removes it.
 * BaseConstant.HOME_CHOOSE_INTRO is set true in initData and on every resume, and cleared on
 * destroy.
 */
package com.player.supertoys.project.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragmentActivity;
import com.player.supertoys.project.fragment.ChooseFragment;
import com.player.supertoys.project.model.choose.ChooseFilterEntity;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.LogUtil;

/**
 * 描述 :  子页面
 */
public class ChoiceActivity extends BaseFragmentActivity {
	@InjectView(R.id.toy_ui_choice_layout)
	public LinearLayout containLayout;
	private ChooseFragment fragment;
	private FragmentManager fragmentManager;
	/**
	 * Defaults to 5. initData overwrites it with the INTENT_TYPE extra, which also falls back to 5
	 * when the extra is absent.
	 */
	private int fView = 5;
	private String fragmentTag = "ChoiceActivity";
	private boolean isFirst = true;
	private ChooseFilterEntity chooseFilterModel;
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
		BaseConstant.HOME_CHOOSE_INTRO = true;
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
		BaseConstant.HOME_CHOOSE_INTRO = false;
		removeFragment();
		super.onDestroy();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		BaseConstant.HOME_CHOOSE_INTRO = true;
		try {
			fView = getIntent().getIntExtra(BaseConstant.INTENT_TYPE, 5);
			// If this cast throws, the catch prints it and chooseFilterModel stays null; fView has
			// already been read by then.
			chooseFilterModel = (ChooseFilterEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
			LogUtil.e("chooseFilterModel1= ************  " + chooseFilterModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept outside the try so the manager is set even when reading the extras throws.
		fragmentManager = getSupportFragmentManager();
	}

	private void addFragment() {
		try {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			if (fragment == null) {
				fragment = new ChooseFragment();
			}
			Bundle bundle = new Bundle();
			bundle.putInt(BaseConstant.INTENT_TYPE, fView);
			// A null model is still put in the bundle, so the fragment then receives null under
			// INTENT_CONTENT.
			bundle.putSerializable(BaseConstant.INTENT_CONTENT, chooseFilterModel);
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
				fragment = new ChooseFragment();
			}
			Bundle bundle = new Bundle();
			bundle.putInt(BaseConstant.INTENT_TYPE, fView);
			bundle.putSerializable(BaseConstant.INTENT_CONTENT, chooseFilterModel);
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
	 * The superclass handler is skipped, so back finishes the activity rather than popping the
	 * back-stack entry added on each resume.
	 */
	@Override
	public void onBackPressed() {
		finishSelf();
	}
}
