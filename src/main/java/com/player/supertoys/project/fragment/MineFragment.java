/*
 * Shows the signed-in user's personal page, with nickname, grade, avatar, membership points
 * progress, discount, balance and deposit figures and an unread-message dot, and sends taps to
 * account, order, payment, address, message and similar screens. The layout is inflated, bound and
 * set up once and then kept in rootView. On each resume with a stored token, the page is first
 * filled from the user JSON cached in shared preferences, then refreshed through UserInfoUtils
 * when the network is up. Both paths set userDataEntity and call updateInfo, which writes the
 * views and passes the counts on to PublicTools and a cart-count broadcast. Pull-to-refresh
 * repeats the network fetch.
 */
package com.player.supertoys.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.j256.ormlite.dao.Dao;
import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.account.AccountActivity;
import com.player.supertoys.project.activity.account.AddressActivity;
import com.player.supertoys.project.activity.account.BillActivity;
import com.player.supertoys.project.activity.account.Discount2Activity;
import com.player.supertoys.project.activity.account.MemberActivity;
import com.player.supertoys.project.activity.account.MessageActivity;
import com.player.supertoys.project.activity.order.OrderListActivity;
import com.player.supertoys.project.activity.pay.BalanceActivity;
import com.player.supertoys.project.activity.pay.DepositActivity;
import com.player.supertoys.project.activity.pay.RechargeActivity;
import com.player.supertoys.project.activity.product.ProductCollectActivity;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.database.DataBaseHelper;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.listener.IOnUserListener;
import com.player.supertoys.project.model.user.UserInfoEntity;
import com.player.supertoys.project.model.user.UserResultEntity;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.UmengUtils;
import com.player.supertoys.project.util.UserInfoUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 个人中心
 * 
 */
public class MineFragment extends BaseFragment {

	/**
	 * These fields are filled by ButterKnife.inject in onCreateView and onResume, so they are null
	 * until the first onCreateView has run.
	 */
	@InjectView(R.id.base_fresco_oval_imageview)
	public InstrumentedDraweeView headImageView;
	@InjectView(R.id.toy_fragment_mine_nick)
	public TextView nickText;
	@InjectView(R.id.toy_fragment_mine_grade)
	public TextView gradeText;
	@InjectView(R.id.toy_fragment_mine_baby_nick)
	public TextView babyBirthText;
	@InjectView(R.id.toy_fragment_mine_discount_count)
	public TextView discountCntText;
	@InjectView(R.id.toy_fragment_mine_balance_count)
	public TextView balanceText;
	@InjectView(R.id.toy_fragment_mine_cash_count)
	public TextView cashPledgeText;
	@InjectView(R.id.toy_fragment_mine_message_dot)
	public View messageDot;
	@InjectView(R.id.toy_fragment_mine_swipe)
	public SwipeRefreshLayout swipeRefreshLayout;
	@InjectView(R.id.toy_fragment_mine_member_text)
	public TextView integralText;
	@InjectView(R.id.toy_fragment_mine_member_progress)
	public ProgressBar progressBar;

	/**
	 * Kept across onCreateView calls so the page is inflated, bound and initialised only once for
	 * each fragment instance.
	 */
	public View rootView;
	/**
	 * Holds the latest user data from the cache or the network. It stays null until a load
	 * succeeds, and updateInfo does nothing while it is null.
	 */
	private UserResultEntity.UserDataEntity userDataEntity;
	/**
	 * Stays null if getUserInfoDao throws in initData, and is passed to UserInfoUtils as it is.
	 */
	private Dao<UserInfoEntity, String> userInfoDao;
	private DataBaseHelper dataBaseHelper;
	private UmengUtils umengUtils;

	/**
	 * One social service, created with the fragment, is reused by every invite share.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The tag set here is the simple class name "MineFragment"; getUserInfo later passes
		// taskTag to UserInfoUtils.
		setTaskTag(getClass().getSimpleName());
		if (rootView == null) {
			// Inflated with no parent; the container attaches the returned view.
			rootView = inflater.inflate(R.layout.toy_fragment_mine, null);
			ButterKnife.inject(this, rootView);
			initView();
			initData();
		}
		// rootView outlives the fragment's view, so it can still be attached to an earlier
		// container. Android throws IllegalStateException when a child that already has a parent
		// is added, so it is detached here first.
		ViewGroup p = (ViewGroup) rootView.getParent();
		if (p != null) {
			p.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Binds fields and listeners again to the cached rootView on each resume. A failure is
			// only printed, and the fragment keeps whatever bindings it already had.
			ButterKnife.inject(this, rootView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without a stored token nothing is loaded and the views keep their previous values.
		if (!SharedUtil.getToken(getActivity()).isEmpty()) {
			// Fills the page from the cache first. When no cached JSON exists, loadLocalData
			// itself starts a fetch with isfirst set to true.
			loadLocalData();
			if (HttpUtil.isnet(getActivity())) {
				getUserInfo(false);
			} else {
				// Offline, only a toast is shown and the cached values stay on screen.
				PublicTools.addToast(getActivity(), getActivity().getString(R.string.net_tip));
			}
		}
	}

	@Override
	public void initView() {
		// Load area height = screen height - status bar - 100 - bottom bar - top bar. For example,
		// 1920 - 75 - 100 - 150 - 144 = 1451 pixels.
		viewLoadLayout.getLayoutParams().height = PublicTools.getScreenHeight(getActivity())
				- PublicTools.getStatusBarHeight(getActivity()) - 100
				- getResources().getDimensionPixelSize(R.dimen.navigation_bar_height_bottom)
				- getResources().getDimensionPixelSize(R.dimen.navigation_bar_height_top);
		PublicTools.setSwipeRefreshColor(swipeRefreshLayout);
	}

	@Override
	public void initData() {
		// Must run after injection, because swipeRefreshLayout comes from the binding.
		swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
		dataBaseHelper = DataBaseHelper.getHelper(getActivity());
		try {
			userInfoDao = dataBaseHelper.getUserInfoDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/********************************* UI事件处理 *********************************/

	/**
	 * 事件处理
	 */
	private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

		// A pull refresh always fetches with isfirst set to false.
		@Override
		public void onRefresh() {
			getUserInfo(false);
		}
	};

	@OnClick(R.id.toy_fragment_mine_account_layout)
	public void intentToAccount() {
		startActivity(new Intent(getActivity(), AccountActivity.class));
	}

	@OnClick({ R.id.toy_fragment_mine_order_all, R.id.toy_fragment_mine_order_unpay_layout,
			R.id.toy_fragment_mine_order_dis_layout, R.id.toy_fragment_mine_order_eva_layout,
			R.id.toy_fragment_mine_back_layout })
	public void intentToOrder(View view) {
		try {
			Intent intent = new Intent(getActivity(), OrderListActivity.class);
			// Each order view maps to the int extra INTENT_TYPE 0 to 4, in the order of the
			// annotation. For example, tapping the unpaid layout sends 1.
			switch (view.getId()) {
			case R.id.toy_fragment_mine_order_all:
				intent.putExtra(BaseConstant.INTENT_TYPE, 0);
				break;
			case R.id.toy_fragment_mine_order_unpay_layout:
				intent.putExtra(BaseConstant.INTENT_TYPE, 1);
				break;
			case R.id.toy_fragment_mine_order_dis_layout:
				intent.putExtra(BaseConstant.INTENT_TYPE, 2);
				break;
			case R.id.toy_fragment_mine_order_eva_layout:
				intent.putExtra(BaseConstant.INTENT_TYPE, 3);
				break;
			case R.id.toy_fragment_mine_back_layout:
				intent.putExtra(BaseConstant.INTENT_TYPE, 4);
				break;
			}
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick({ R.id.toy_fragment_mine_deposit, R.id.toy_fragment_mine_discount_layout,
			R.id.toy_fragment_mine_balance_layout, R.id.toy_fragment_mine_cash_layout })
	public void intentToCount(View view) {
		try {
			switch (view.getId()) {
			case R.id.toy_fragment_mine_deposit:
				// Shows the entries of R.array.recharge in a popup anchored to the tapped view.
				// The item listener is attached after the popup is shown.
				String[] recharges = getResources().getStringArray(R.array.recharge);
				PopupwindowTool popupwindowTool = new PopupwindowTool(getActivity());
				popupwindowTool.showListWindow(getActivity(), view, "", recharges);
				popupwindowTool.setiOnItemClickListener(new IOnItemClickListener() {

					@Override
					public void onItemClick(int position) {
						try {
							// Position 0 sends the string "0" and any other position sends "1";
							// these are String extras, unlike the int extras in intentToOrder.
							if (position == 0) {
								Intent intent = new Intent(getActivity(), RechargeActivity.class);
								intent.putExtra(BaseConstant.INTENT_TYPE, "0");
								startActivity(intent);
							} else {
								Intent intent = new Intent(getActivity(), RechargeActivity.class);
								intent.putExtra(BaseConstant.INTENT_TYPE, "1");
								startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
			case R.id.toy_fragment_mine_discount_layout:
				try {
					startActivity(new Intent(getActivity(), Discount2Activity.class));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.toy_fragment_mine_balance_layout:
				try {
					startActivity(new Intent(getActivity(), BalanceActivity.class));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.toy_fragment_mine_cash_layout:
				try {
					startActivity(new Intent(getActivity(), DepositActivity.class));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick({ R.id.toy_fragment_mine_address, R.id.toy_fragment_mine_message, R.id.toy_fragment_mine_bill,
			R.id.toy_fragment_mine_collection, R.id.toy_fragment_mine_invite, R.id.toy_fragment_mine_member_center })
	public void intentToMine(View view) {
		try {
			switch (view.getId()) {
			case R.id.toy_fragment_mine_address:
				try {
					startActivity(new Intent(getActivity(), AddressActivity.class));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.toy_fragment_mine_message:
				startActivity(new Intent(getActivity(), MessageActivity.class));
				// The dot is hidden as soon as messages are opened; the next updateInfo sets it
				// again from unreadCnt.
				messageDot.setVisibility(View.GONE);
				break;
			case R.id.toy_fragment_mine_bill:
				startActivity(new Intent(getActivity(), BillActivity.class));
				break;
			case R.id.toy_fragment_mine_collection:
				startActivity(new Intent(getActivity(), ProductCollectActivity.class));
				break;
			case R.id.toy_fragment_mine_invite:
				// Sharing happens only when a token and a locally stored user record both exist;
				// otherwise the tap does nothing.
				if (!StringUtils.isEmpty(SharedUtil.getToken(getActivity()))) {
					UserInfoEntity userInfoEntity = PublicTools.queryUserInfo(getActivity());
					if (userInfoEntity != null) {
						umengUtils = null;
						// A new UmengUtils is built on every tap, while all taps share the single
						// mController.
						umengUtils = new UmengUtils(getActivity(), mController);
						// The share text is toy_share2 with the user's invite code appended.
						umengUtils.setShareContent(getString(R.string.toy_share1), getString(R.string.toy_share2)
										+ userInfoEntity.getInviteCode(), "");
						umengUtils.share();
					}
				}

				break;
			case R.id.toy_fragment_mine_member_center:
				try {
					startActivity(new Intent(getActivity(), MemberActivity.class));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/********************************* 数据处理 *********************************/

	/**
	 * 加载本地数据
	 */
	private void loadLocalData() {
		// The cached value is the JSON of a UserResultEntity.
		String info = SharedUtil.getUserInfo(getActivity());
		if (StringUtils.isEmpty(info)) {
			getUserInfo(true);
		} else {
			JacksonUtil json = JacksonUtil.getInstance();
			UserResultEntity res = json.readValue(info, UserResultEntity.class);
			// Data is taken only when parsing succeeds and judgeResult accepts the response code;
			// otherwise the page keeps its current values.
			if (res != null && PublicTools.judgeResult(getActivity(), res.getCode())) {
				userDataEntity = res.getData();
				updateInfo();
			}
		}
	}

	/**
	 * 更新信息
	 */
	private void updateInfo() {
		try {
			if (userDataEntity != null) {
				if (userDataEntity.getUserInfo() != null) {
					nickText.setText(userDataEntity.getUserInfo().getAliasname());
					gradeText.setText(userDataEntity.getUserInfo().getMembershipGrade());
					// babyBirthText shows the formatted baby birth time.
					babyBirthText.setText(TimeTools.formatServiceTime1(userDataEntity.getUserInfo().getBabyBirth()));
					FrescoUtils.displayImage(headImageView,PublicTools.judgeImageUrl(userDataEntity.getUserInfo().getAvatarThumb()));
					if (!StringUtils.isEmpty(userDataEntity.getUserInfo().getTel())) {
						SharedUtil.saveUserTel(getActivity(), userDataEntity.getUserInfo().getTel());
					}
					// A null or non-numeric value makes parseFloat throw, and the outer catch then
					// skips the rest of this block and the count block. Float division by zero
					// does not throw: 350 / 0 casts to Integer.MAX_VALUE and 0 / 0 casts to 0.
					float integral = Float.parseFloat(userDataEntity.getUserInfo().getIntegral());
					float nextLevel = Float.parseFloat(userDataEntity.getUserInfo().getNextLevel());
					// For example, an integral of 350 and a next level of 1000 give (int)(0.35 *
					// 100) = 35.
					int progressNum = (int) (integral / nextLevel * 100);
					progressBar.setProgress(progressNum);
					// Shows the raw strings, for example "350/1000".
					integralText.setText(userDataEntity.getUserInfo().getIntegral() + "/" + userDataEntity.getUserInfo().getNextLevel());
				}
				if (userDataEntity.getCntInfo() != null) {
					// The discount count is shown only when it is above zero.
					if (userDataEntity.getCntInfo().getDiscountCnt() > 0) {
						discountCntText.setText(userDataEntity.getCntInfo().getDiscountCnt() + "");
						discountCntText.setVisibility(View.VISIBLE);
					} else {
						discountCntText.setVisibility(View.GONE);
					}
					// Both amounts are turned into strings before formatMoneyPoint formats them.
					balanceText.setText(PublicTools.formatMoneyPoint(userDataEntity.getCntInfo().getCurrentBalance() + ""));
					cashPledgeText.setText(PublicTools.formatMoneyPoint(userDataEntity.getCntInfo().getLiveDeposit() + ""));
					if (userDataEntity.getCntInfo().getUnreadCnt() > 0) {
						messageDot.setVisibility(View.VISIBLE);
					} else {
						messageDot.setVisibility(View.GONE);
					}
					// Hands the counts to PublicTools and then sends the cart-count broadcast, on
					// every successful update from either the cache or the network.
					PublicTools.updateOverall(userDataEntity.getCntInfo());
					BroadCastUtils.sendCartCountBroad(getActivity());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户信息
	 */
	private void getUserInfo(boolean isfirst) {
		// A new UserInfoUtils is built for each fetch and given the container and load layouts,
		// the task tag, the DAO and the swipe layout. Its listener is set before refresh is
		// called.
		UserInfoUtils userInfoUtils = new UserInfoUtils(getActivity(), viewContainLayout,
				viewLoadLayout, taskTag, userInfoDao, swipeRefreshLayout);
		userInfoUtils.setiOnUserListener(new IOnUserListener() {

			@Override
			public void onUser(UserResultEntity.UserDataEntity userDataEntity) {
				// The parameter has the same name as the field, so the field has to be reached
				// through MineFragment.this.
				MineFragment.this.userDataEntity = userDataEntity;
				updateInfo();
			}
		});
		userInfoUtils.refresh(isfirst);
	}

}
