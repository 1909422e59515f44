/*
 * Shows a paged list of discount coupons loaded from the server, with pull-to-refresh, load-more
 * and an empty-state layout. onCreateView inflates and binds the view once and caches it in
 * rootView. initData then reads the type argument, registers a receiver for "DISCOUNT_ACTION"
 * broadcasts, builds the list and requests page 1. Every request goes through getDiscountList: its
 * background step parses the response into discountDataEntity, and its OK step calls updateInfo to
 * merge that data into discountListEntities, the list the adapter shows. currentPage is shared by
 * all requests: refresh sets it to 1, and each merged page advances it.
 */
package com.player.supertoys.project.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.DiscountAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.discount.DiscountListEntity;
import com.player.supertoys.project.model.discount.DiscountResultEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscountFragment extends BaseFragment {
	private LinearLayoutManager linearLayoutManager;
	private DiscountAdapter discountAdapter;
	private DiscountResultEntity.DiscountDataEntity discountDataEntity;
	private ReceiveBroadCast receiveBroadCast;
	/**
	 * Page number to request next; refresh sets it to 1 and updateInfo increments it after each
	 * merged page.
	 */
	private int currentPage = 1;
	/**
	 * Passed to the adapter and changed in place, so the adapter sees the changes after
	 * notifyDataSetChanged.
	 */
	private List<DiscountListEntity> discountListEntities = new ArrayList<>();
	/**
	 * True for any type other than "2"; when it is true no item click listener is set, so tapping
	 * a coupon does nothing.
	 */
	private boolean unusable = false;
	private String type;
	public View rootView;
	@InjectView(R.id.toy_ui_d_ultimateRecyclerView)
	public UltimateRecyclerView ultimateRecyclerView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setTaskTag(getClass().getSimpleName());
		// Builds the view only on first creation; later calls reuse rootView, so the list contents
		// and the single receiver registration survive view recreation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.toy_fragment_discount, null);
			ButterKnife.inject(DiscountFragment.this, rootView);	
			initView();
			initData();
		}
		// The cached view is reused, so detach it from any previous parent first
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
			ButterKnife.inject(DiscountFragment.this, rootView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		try {
			// Caught so that a receiver that was never registered does not stop super.onDestroy
			// from running.
			getActivity().unregisterReceiver(receiveBroadCast);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	@Override
	public void initView() {
		initEmpty(getString(R.string.toy_empty_discount), R.drawable.toy_empty_discount, false);
	}

	@Override
	public void initData() {
		registerBroad();
		// Precondition: the arguments bundle carries INTENT_TYPE, otherwise type.equals below
		// throws.
		type = getArguments().getString(BaseConstant.INTENT_TYPE);
		if (type.equals("2")) {
			unusable = false;
		}else{
			unusable = true;
		}
		// initUltimate creates discountAdapter, so it must run before the click listener is
		// attached below.
		initUltimate();
		refresh(true);
		if (!unusable ) {
			discountAdapter.setiOnItemClickListener(new IOnItemClickListener() {
				
				@Override
				public void onItemClick(int position) {
					// A coupon of type "1" sends the home broadcast with 1 and finishes the
					// activity; any other type is redeemed through useDiscount.
					if (discountListEntities.get(position).getType().equals("1")) {
						BroadCastUtils.sendHomeBroad(getActivity(), 1);
						getActivity().finish();
					}else {
						useDiscount(position);
					}
				}
			});
		}
		
	}

	private void initUltimate() {
		linearLayoutManager = new LinearLayoutManager(getActivity());
		ultimateRecyclerView.setLayoutManager(linearLayoutManager);
		discountAdapter = new DiscountAdapter(getActivity(), discountListEntities, 100);
		ultimateRecyclerView.setAdapter(discountAdapter);
		ultimateRecyclerView.enableLoadmore(true);
		ultimateRecyclerView.enableSwipeRefresh(true);
		PublicTools.setUltimate(ultimateRecyclerView);
		ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	// Pull-to-refresh reloads from page 1 without the loading overlay.
            	refresh(false);
            }
        });

        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
            	// Load-more requests currentPage as it stands, which is the page after the last
            	// one merged.
            	getDiscountList(false);
            }
        });
	}
	
	private void updateInfo() {
		try {
			// A null result or list leaves both the items and currentPage unchanged.
			if (discountDataEntity != null && discountDataEntity.getList() != null ) {
				// Page 1 replaces the list and later pages append to it. If PAGER_COUNT is 10, a
				// refresh gives 10 items and currentPage 2; a load-more that returns 4 items then
				// gives 14 items, currentPage 3 and endFinish(true).
				if (currentPage == 1) {
					discountListEntities.clear();
				}
				currentPage++;
				for (int i = 0; i < discountDataEntity.getList().size(); i++) {
					discountListEntities.add(discountDataEntity.getList().get(i));
				}
				// A page shorter than PAGER_COUNT is treated as the last one; a full page passes
				// false so more pages can load.
				if (discountDataEntity.getList().size() < BaseConstant.PAGER_COUNT) {
					ultimateRecyclerView.endFinish(true);
				}else {
					ultimateRecyclerView.endFinish(false);
				}
				discountAdapter.notifyDataSetChanged();
				// The empty layout depends on the merged list, not on the size of the last page.
				if (discountListEntities.size() == 0) {
					showEmptyLayout(true);
				}else {
					showEmptyLayout(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void refresh(boolean showLoad) {
		// With currentPage back at 1, updateInfo replaces the list when the response arrives
		// instead of appending to it.
		currentPage = 1;
		getDiscountList(showLoad);
	}
	
	public void getDiscountList(Boolean showLoad) {
		String httpUrl = BaseConstant.DISCOUNTLIST;
		Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
		argMap.put("pageNo", "" + currentPage);
		argMap.put("pageSize", BaseConstant.PAGER_COUNT);
		argMap.put("type", type);
		ShowLoadTask task = new ShowLoadTask(getActivity(), taskTag,
				viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener,
				httpUrl, argMap, 1);
		task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
			
			@Override
			public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
				// Maps the parsed response to a TaskResult: CANCELLED when it cannot be parsed,
				// ERROR with the message and a login-invalid check when judgeResult rejects the
				// code, and OK when it accepts it, storing the data for updateInfo.
				BaseConstant.TaskResult taskResult = BaseConstant.TaskResult.NOTHING;
				JacksonUtil json = JacksonUtil.getInstance();
				DiscountResultEntity res = json.readValue(showLoadTask.getResultsString(), DiscountResultEntity.class);
				if (res != null) {
					showLoadTask.setErrorMsg("" + res.getMsg());
					if (PublicTools.judgeResult(getActivity(), res.getCode())) {
						taskResult = BaseConstant.TaskResult.OK;
						discountDataEntity = res.getData();
					}else {
						taskResult = BaseConstant.TaskResult.ERROR;
						showLoadTask.setErrorMsg(res.getMsg());
						showLoadTask.judgeLoginInvalid("" + res.getCode());
					}
				}else {
					taskResult = BaseConstant.TaskResult.CANCELLED;
				}
				return taskResult;
			}
		});
		task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
			
			@Override
			public void onOK(ShowLoadTask showLoadTask) {
				updateInfo();
			}
		});
		task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
			
			@Override
			public void onDone(ShowLoadTask showLoadTask) {
				 // Ends the swipe-refresh state from the done listener, which is separate from the
				 // OK listener that merges the data.
				 ultimateRecyclerView.refreshFinish();
			}
		});
		task.execute();
	}
	
	private void registerBroad() {
		// The null check keeps the receiver from being registered twice.
		if (receiveBroadCast == null) {
			receiveBroadCast = new ReceiveBroadCast();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("DISCOUNT_ACTION");
			getActivity().registerReceiver(receiveBroadCast, intentFilter);
		}
	}
	
	public class ReceiveBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// The loading overlay appears only when nothing is on screen yet.
				if (discountListEntities.size() == 0) {
					refresh(true);
				}else {
					refresh(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
		
		@Override
		public void onClick(int position) {
			// Retrying from the error view reloads page 1 with the loading overlay.
			refresh(true);
		}
	};
	
	public void useDiscount (final int position) {
		String httpUrl = BaseConstant.DISCOUNTUSE;
		Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
		// position indexes discountListEntities, so it must match the adapter's item positions.
		argMap.put("couponId", "" + discountListEntities.get(position).getId());
		final ShowDialogTask task = new ShowDialogTask(getActivity(), taskTag, 
				ultimateRecyclerView, getString(R.string.task_item3), true, httpUrl, argMap, 1);
		task.setOnOKListener(new ShowDialogTask.OnOKListener() {
			
			@Override
			public void onOK(ShowDialogTask showDialogTask) {
				try {
					// On success the coupon's price is added to BaseConstant.DEPOSIT, both parsed
					// as integers; for example, DEPOSIT "50" and price "20" give "70". A value
					// that is not an integer throws before the item is removed, and the exception
					// is only printed.
					int rechargeFee = Integer.parseInt(discountListEntities.get(position).getPrice());
					BaseConstant.DEPOSIT = "" + (Integer.parseInt(BaseConstant.DEPOSIT) + rechargeFee);
					// Removes the redeemed coupon by position; notifyDataSetChanged then redraws
					// the whole list.
					discountListEntities.remove(position);
					discountAdapter.notifyDataSetChanged();
					PopupwindowTool popupwindowTool = new PopupwindowTool(getActivity());
					final PopupWindow popupWindow = popupwindowTool.showSuccessTipWindow(getActivity(), ultimateRecyclerView, 
							"" + getString(R.string.toy_tip_success3));
					// The success popup is dismissed after 2000 ms, and any error from dismiss is
					// caught and printed.
					new Handler().postDelayed(new Runnable() {
						

						@Override
						public void run() {
							try {
								popupWindow.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 2000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		task.execute();
		
	}
}
