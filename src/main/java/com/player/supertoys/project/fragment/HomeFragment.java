/*
 * Builds the home screen by inflating and caching one root view, sizing the banner and item blocks
 * from the screen width, and filling a banner carousel from the home-data request or, when
 * offline, from the last saved response. getHomeInfo runs a ShowLoadTask whose background callback
 * parses the reply into data and caches it. updateInfo then refills the bannerList that was handed
 * to BannerPagerAdapter. A Timer posts a message every four seconds to a Handler that advances the
 * ViewPager, and page changes reset the rotation counter. Taps on the item layouts open other
 * screens, requiring a saved token for orders, discounts and membership, and log an analytics
 * event from eventIds.
 */
package com.player.supertoys.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.account.Discount2Activity;
import com.player.supertoys.project.activity.account.MemberActivity;
import com.player.supertoys.project.activity.home.ChoiceActivity;
import com.player.supertoys.project.activity.order.OrderListActivity;
import com.player.supertoys.project.adapter.BannerPagerAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.home.HomeDataEntity;
import com.player.supertoys.project.model.home.HomeResultEntity;
import com.player.supertoys.project.model.home2.BannerListEntity;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.MechatUtils;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.UmengUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.PageIndicatorView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment {
	/**
	 * Kept across onCreateView calls, so the layout is inflated and bound only once per fragment
	 * instance.
	 */
	public View rootView;

	@InjectView(R.id.toy_fragment_home_item1_layout)
	public LinearLayout item1Layout;
	@InjectView(R.id.toy_fragment_home_item2_layout)
	public LinearLayout item2Layout;
	@InjectView(R.id.toy_fragment_home_b5_layout)
	public RelativeLayout item3Layout;
	@InjectView(R.id.toy_fragment_home_orderCount)
	public TextView orderCountText;
	@InjectView(R.id.toy_fragment_home_discountCount)
	public TextView discountCountText;

	@InjectView(R.id.toy_fragment_home_banner_layout)
	public FrameLayout bannerLayout;
	@InjectView(R.id.toy_fragment_home_viewPager)
	public ViewPager viewPager;
	@InjectView(R.id.toy_fragment_home_pageIndicatorView)
	public PageIndicatorView pageIndicatorView;

	@InjectView(R.id.toy_fragment_home_swipe)
	public SwipeRefreshLayout swipeRefreshLayout;

	@InjectViews({R.id.toy_fragment_home_package_icon, R.id.toy_fragment_home_sku_icon, R.id.toy_fragment_home_party_icon, R.id.toy_fragment_home_custom_icon, R.id.toy_fragment_home_early_icon, R.id.toy_fragment_home_pregnancy_icon})
	public List<InstrumentedDraweeView> itemIconImages = new ArrayList<>();
	@InjectViews({R.id.toy_fragment_home_package_text, R.id.toy_fragment_home_sku_text, R.id.toy_fragment_home_party_text, R.id.toy_fragment_home_custom_text, R.id.toy_fragment_home_early_text, R.id.toy_fragment_home_pregnancy_text})
	public List<TextView> itemTexts = new ArrayList<>();


	/**
	 * Block heights as fractions of screen width, applied in initView; on a 1080 px wide screen
	 * item1 gets (int)(1080*0.387)=417 px and the banner (int)(1080*0.48)=518 px.
	 */
	private float item1Rate = 0.387f;
	private float item2Rate = 0.360f;
	private float item3Rate = 0.251f;
	private float viewPagerRate = 0.480f;
	private int screenWidth = 0;
	/**
	 * Counts timer ticks; the slide shown is bannerCurrent modulo the banner count, and
	 * onPageSelected overwrites it with the page reached.
	 */
	private int bannerCurrent = 0;

	/**
	 * Last parsed home payload, written by the network callback or the offline cache read and
	 * consumed by updateInfo.
	 */
	private HomeDataEntity data;
	private BannerPagerAdapter bannerPagerAdapter;
	/**
	 * The same list instance is passed to the adapter in initData, so updateInfo refills it in
	 * place rather than assigning a new list.
	 */
	private List<BannerListEntity> bannerList = new ArrayList<>();
	private Timer bannerTimer;
	private Handler bannerHandler;
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private UmengUtils umengUtils;
	/**
	 * Loaded in initView; the click handlers read indices 4 to 13, so the event array resource
	 * needs at least 14 entries.
	 */
	private String[] eventIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setTaskTag(getClass().getSimpleName());
		// Only the first call inflates, binds and loads; later calls reuse the cached tree, so
		// initView and initData run once per instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.toy_fragment_home, null);
			ButterKnife.inject(this, rootView);
			initView();
			initData();
		}
		// A view can have only one parent, so a cached root still attached to an earlier container
		// is detached first; adding it again while attached would throw.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Rebinds the fields against the cached root; any error is only logged, so resuming
			// carries on.
			ButterKnife.inject(this, rootView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Cancelling the banner timer stops any further ticks from being posted after the
			// fragment is destroyed.
			if (bannerTimer != null) {
				bannerTimer.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void initView() {
		// searchLayout, titleName and viewLoadLayout come from BaseFragment and are usable here
		// because inject ran before initView.
		searchLayout.setVisibility(View.VISIBLE);
		titleName.setVisibility(View.VISIBLE);
		titleName.setText(getString(R.string.app_name));

		screenWidth = PublicTools.getScreenWidth(getActivity());
		bannerLayout.getLayoutParams().height = (int) (screenWidth * viewPagerRate);
		item1Layout.getLayoutParams().height = (int) (screenWidth * item1Rate);
		item2Layout.getLayoutParams().height = (int) (screenWidth * item2Rate);
		item3Layout.getLayoutParams().height = (int) (screenWidth * item3Rate);
		// The loading area spans the screen height minus the status bar, a fixed 100 px, and the
		// bottom and top navigation bar dimensions.
		viewLoadLayout.getLayoutParams().height = PublicTools.getScreenHeight(getActivity()) - PublicTools.getStatusBarHeight(getActivity()) - 100
				- getResources().getDimensionPixelSize(R.dimen.navigation_bar_height_bottom) - getResources().getDimensionPixelSize(R.dimen.navigation_bar_height_top);
		PublicTools.setSwipeRefreshColor(swipeRefreshLayout);

		eventIds = getResources().getStringArray(R.array.event);
	}

	@Override
	public void initData() {
		bannerPagerAdapter = new BannerPagerAdapter(getActivity(), bannerList);
		viewPager.setAdapter(bannerPagerAdapter);
		viewPager.setOnPageChangeListener(onPageChangeListener);
		swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
		// The timer starts before any banner exists; while the list is empty each tick only
		// increments bannerCurrent.
		setBannerTimerTask();
		// When online, data comes from the network with the loading view shown; when offline, the
		// saved response is parsed instead, and the network tip is toasted whether or not a cache
		// existed.
		if (HttpUtil.isnet(getActivity())) {
			getHomeInfo(true);
		} else {
			String homeInfo = SharedUtil.getHomeInfo(getActivity());
			if (StringUtils.isEmpty(homeInfo)) {
				// With nothing cached there is nothing to draw, so only the refresh spinner is
				// turned on.
				swipeRefreshLayout.setRefreshing(true);
			} else {
				JacksonUtil json = JacksonUtil.getInstance();
				HomeResultEntity res = json.readValue(homeInfo, HomeResultEntity.class);
				if (res != null) {
					// Cached JSON passes the same result-code check as a live reply before its
					// data is used.
					if (PublicTools.judgeResult(getActivity(), res.getCode())) {
						data = res.getData();
						updateInfo();
					}
				}
			}
			PublicTools.addToast(getActivity(), getActivity().getString(R.string.net_tip));
		}
		bannerPagerAdapter.setiOnItemClickListener(new IOnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				try {
					// Banners of type "web" open a page with the banner's title and URL, and any
					// other type opens a product detail by goods id and goods type; exceptions,
					// including a null type, are caught, so the tap then does nothing.
					if (bannerList.get(position).getType().equals("web")) {
						try {
							IntentUtils.intent2Agreement(getActivity(), bannerList.get(position).getTitle() + "", PublicTools.judgeWebUrl(bannerList.get(position).getWebUrl()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						IntentUtils.intent2ProDetail(getActivity(), bannerList.get(position).getGoodsId(), bannerList.get(position).getGoodsType());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While a finger drags the banner, pull-to-refresh is disabled so a sideways swipe
				// is not read as a refresh, and it is re-enabled on release or cancel; returning
				// false lets the ViewPager still handle each event.
				switch (event.getAction()) {
					case MotionEvent.ACTION_MOVE:
						swipeRefreshLayout.setEnabled(false);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						swipeRefreshLayout.setEnabled(true);
						break;
				}
				return false;
			}
		});
	}

	private void setItemIconImages() {
		int[] ids = {};
		for (int i = 0; i < itemIconImages.size(); i++) {
			itemIconImages.get(i).setBackgroundResource(ids[i]);
		}
	}

	private void updateInfo() {
		try {
			// Banners change only when the payload carries a banner list: a null list keeps the
			// current slides, while an empty one clears them and sets zero pages.
			if (data != null) {
				if (data.getBannerList() != null) {
					bannerList.clear();
					for (BannerListEntity bannerListEntity : data.getBannerList()) {
						bannerList.add(bannerListEntity);
					}
					// The adapter is notified only after the list is refilled, and the indicator
					// restarts at page 0 for the new count.
					bannerPagerAdapter.notifyDataSetChanged();
					pageIndicatorView.setTotalPage(bannerList.size());
					pageIndicatorView.setCurrentPage(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置定时任务
	 */
	private void setBannerTimerTask() {
		// Restarting resets the counter and cancels any earlier timer so two timers never drive
		// the carousel at once.
		bannerCurrent = 0;
		try {
			if (bannerTimer != null) {
				bannerTimer.cancel();
			}
			bannerHandler = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The task reads bannerHandler when it runs, not when it is created, and scheduling
		// happens only after the handler below is assigned.
		TimerTask bannerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's own thread, so it only posts message 1 and leaves view
				// changes to bannerHandler.
				Message message = new Message();
				message.what = 1;
				bannerHandler.sendMessage(message);
			}
		};
		//在主线程中更新UI
		bannerHandler = new Handler() {
			// The Handler is created on the thread calling setBannerTimerTask, which is the main
			// thread via onCreateView, so this method can move the ViewPager; with 3 banners and
			// bannerCurrent 4 it shows slide 1 and the counter becomes 5.
			public void handleMessage(Message msg) {// 更新消息
				if (msg.what == 1) {
					try {
						int size = bannerList.size();
						if (size > 0) {
							int number = bannerCurrent % size;
							viewPager.setCurrentItem(number, true);
						}
						bannerCurrent++;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		// A daemon timer ticks first after 10 ms and then every 4000 ms.
		bannerTimer = new Timer(true);
		bannerTimer.schedule(bannerTask, 10, 4000);
	}

	/**
	 * 下拉刷新监听器
	 */
	private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// A pull-to-refresh reload passes false to skip the full loading view, since the
			// spinner already shows progress.
			getHomeInfo(false);
		}
	};

	/**
	 * ViewPager滑动监听器
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			try {
				// Syncing the counter to the selected page makes timed rotation continue from
				// wherever the user swiped.
				bannerCurrent = position;
				pageIndicatorView.setCurrentPage(position);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
		@Override
		public void onClick(int position) {
			// A retry from the load-failure view reloads with the loading view shown.
			getHomeInfo(true);
		}
	};

	@OnClick({R.id.toy_fragment_home_invite_layout, R.id.toy_fragment_home_order_layout, R.id.toy_fragment_home_discount_layout, R.id.toy_fragment_home_vip_layout, R.id.toy_fragment_home_call_layout})
	public void intentToInvite(View view) {
		// Dispatches on the clicked layout's id: invite and call need no login, while order,
		// discount and vip go on only with a non-empty saved token and otherwise open login.
		switch (view.getId()) {
			case R.id.toy_fragment_home_invite_layout:
				try {
					IntentUtils.intent2Agreement(getActivity(), getString(R.string.toy_agree_help3) + "", BaseConstant.toy_agree_help);
					UmengUtils.onEvent(getActivity(), eventIds[4]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.toy_fragment_home_order_layout:
				if (!StringUtils.isEmpty(SharedUtil.getToken(getActivity()))) {
					try {
						Intent intent = new Intent(getActivity(), OrderListActivity.class);
						intent.putExtra(BaseConstant.INTENT_TYPE, 0);
						startActivity(intent);
						UmengUtils.onEvent(getActivity(), eventIds[5]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					IntentUtils.intent2Login(getActivity(), titleName);
				}
				break;
			case R.id.toy_fragment_home_discount_layout:
				try {
					if (!StringUtils.isEmpty(SharedUtil.getToken(getActivity()))) {
						Intent intent = new Intent(getActivity(), Discount2Activity.class);
						startActivity(intent);
						UmengUtils.onEvent(getActivity(), eventIds[6]);
					} else {
						IntentUtils.intent2Login(getActivity(), titleName);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.toy_fragment_home_vip_layout:
				if (!StringUtils.isEmpty(SharedUtil.getToken(getActivity()))) {
					try {
						Intent intent = new Intent(getActivity(), MemberActivity.class);
						startActivity(intent);
						UmengUtils.onEvent(getActivity(), eventIds[7]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					IntentUtils.intent2Login(getActivity(), titleName);
				}
				break;
			case R.id.toy_fragment_home_call_layout:
				try {
					MechatUtils.startConversation(getActivity());
					UmengUtils.onEvent(getActivity(), eventIds[8]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * b1, b2, b3 and b5 open ChoiceActivity with types 0, 2, 4 and 6, and b4 opens the party
	 * agreement page; each logs eventIds 9 to 13 in button order.
	 */
	@OnClick({R.id.toy_fragment_home_b1_layout, R.id.toy_fragment_home_b2_layout, R.id.toy_fragment_home_b3_layout, R.id.toy_fragment_home_b4_layout, R.id.toy_fragment_home_b5_layout})
	public void intentToPackage(View view) {
		switch (view.getId()) {
			case R.id.toy_fragment_home_b1_layout:
				intent2Choice(0);
				UmengUtils.onEvent(getActivity(), eventIds[9]);
				break;
			case R.id.toy_fragment_home_b2_layout:
				intent2Choice(2);
				UmengUtils.onEvent(getActivity(), eventIds[10]);
				break;
			case R.id.toy_fragment_home_b3_layout:
				intent2Choice(4);
				UmengUtils.onEvent(getActivity(), eventIds[11]);
				break;
			case R.id.toy_fragment_home_b4_layout:
				IntentUtils.intent2Agreement(getActivity(), getString(R.string.toy_agree_party2) + "", BaseConstant.toy_agree_party);
				UmengUtils.onEvent(getActivity(), eventIds[12]);
				break;
			case R.id.toy_fragment_home_b5_layout:
				// The static flag is set before starting the activity, so it is already true when
				// the new screen starts.
				BaseConstant.HOME_CHOOSE_INTRO = true;
				intent2Choice(6);
				UmengUtils.onEvent(getActivity(), eventIds[13]);
				break;
		}
	}

	private void intent2Choice(int type) {
		// Exceptions while starting the activity are logged and swallowed, so a failed launch
		// leaves the home screen unchanged.
		try {
			Intent intent = new Intent(getActivity(), ChoiceActivity.class);
			intent.putExtra(BaseConstant.INTENT_TYPE, type);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取首页信息
	 *
	 * @param showLoad 是否显示加载视图
	 */
	public void getHomeInfo(Boolean showLoad) {
		String httpUrl = BaseConstant.BANNERLIST;
		Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
		// ShowLoadTask posts the argument map from EncryTools to the banner-list URL and drives
		// the loading and retry views through viewContainLayout, viewLoadLayout and
		// onTryClickListener.
		ShowLoadTask task = new ShowLoadTask(getActivity(), taskTag, viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);
		task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
			@Override
			public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
				// An unparsable reply gives CANCELLED, a reply failing judgeResult gives ERROR
				// with its message, and a passing one gives OK after storing data and saving the
				// raw reply for offline start-up.
				BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
				JacksonUtil json = JacksonUtil.getInstance();
				HomeResultEntity res = json.readValue(showLoadTask.getResultsString(), HomeResultEntity.class);
				if (res != null) {
					showLoadTask.setErrorMsg(res.getMsg() + "");
					if (PublicTools.judgeResult(getActivity(), res.getCode())) {
						result = BaseConstant.TaskResult.OK;
						data = res.getData();
						SharedUtil.saveHomeInfo(getActivity(), showLoadTask.getResultsString());
					} else {
						result = BaseConstant.TaskResult.ERROR;
						showLoadTask.setErrorMsg(res.getMsg());
					}
				} else {
					result = BaseConstant.TaskResult.CANCELLED;
				}
				return result;
			}
		});
		task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
			@Override
			public void onOK(ShowLoadTask showLoadTask) {
				// Applies the data stored by the background callback to the banner carousel.
				updateInfo();
			}
		});
		task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
			@Override
			public void onDone(ShowLoadTask showLoadTask) {
				// Stops the pull-to-refresh spinner once the task is done.
				PublicTools.setSwipeRefreshFinish(swipeRefreshLayout);
			}
		});
		task.execute();
	}
}
