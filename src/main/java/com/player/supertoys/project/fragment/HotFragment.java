/*
 * Shows a paged product list loaded from the server, with pull-to-refresh, load-more and an
 * empty-state layout. onCreateView inflates and binds the view once and caches it in rootView;
 * initData reads goodsType and an int type from the arguments, sets up the list and requests page
 * 1. getProductList sends the paging and filter values. Its background step parses the response
 * into productListDataEntity, and its OK step calls updateInfo to merge that data into
 * productList, which choiceSingleAdapter shows. refresh sets currentPage to 1, each merged page
 * advances it, and tapping an item opens that product's detail screen.
 */
package com.player.supertoys.project.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.ChoiceDoubleAdapter;
import com.player.supertoys.project.adapter.ChoiceSingleAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.product.ProductListEntity;
import com.player.supertoys.project.model.product.ProductListResultEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotFragment extends BaseFragment {
	private LinearLayoutManager linearLayoutManager;
	private ChoiceSingleAdapter choiceSingleAdapter;
	private ChoiceDoubleAdapter choiceDoubleAdapter;
	private ProductListResultEntity.ProductListDataEntity productListDataEntity;
	private int currentPage = 1;
	private List<ProductListEntity> productList = new ArrayList<>();
	/**
	 * Replaced in initData by the INTENT_TYPE argument.
	 */
	private String goodsType = "1";
	public View rootView;
	/**
	 * Selects the "type" request value: 0 sends "2", 1 sends "3", and any other value sends none.
	 */
	private int type = 0;
	private int screenWidth;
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
		if (rootView == null) {
			// Inflates the same layout as DiscountFragment, which holds the recycler view id that
			// the injector binds.
			rootView = inflater.inflate(R.layout.toy_fragment_discount, null);
			ButterKnife.inject(HotFragment.this, rootView);	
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
			ButterKnife.inject(HotFragment.this, rootView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void initView() {
		screenWidth = PublicTools.getScreenWidth(getActivity());
		initEmpty(getString(R.string.toy_empty_goods), R.drawable.toy_empty_goods, false);
	}

	@Override
	public void initData() {
		goodsType = getArguments().getString(BaseConstant.INTENT_TYPE);
		// getInt returns 0 when INTENT_CONTENT is absent, and 0 maps to request type "2".
		type = getArguments().getInt(BaseConstant.INTENT_CONTENT);
		initUltimate();
		refresh(true);
		choiceSingleAdapter.setiOnItemClickListener(new IOnItemClickListener() {
			
			@Override
			public void onItemClick(int position) {
				// Opens the detail screen with the tapped product's goods id and goods type.
				IntentUtils.intent2ProDetail(getActivity(), productList.get(position).getGoodsId(), productList.get(position).getGoodsType());
			}
		});
	}

	private void initUltimate() {
		linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		ultimateRecyclerView.setLayoutManager(linearLayoutManager);
		choiceSingleAdapter = new ChoiceSingleAdapter(getActivity(), productList);
		ultimateRecyclerView.setAdapter(choiceSingleAdapter);
		ultimateRecyclerView.enableLoadmore(true);
		ultimateRecyclerView.enableSwipeRefresh(true);
		PublicTools.setUltimate(ultimateRecyclerView);
		ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	refresh(false);
            }
        });

        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
            	// Requests currentPage as it stands, which is the page after the last one merged,
            	// with no loading overlay.
            	loadMoreRefresh();
            }
        });
	}
	
	private void updateInfo() {
		try {
			if (productListDataEntity != null && productListDataEntity.getList() != null ) {
				// On page 1 the list is cleared and scrolled back to the top with the back-to-top
				// view hidden; that step has its own try, so a failure in it does not skip the
				// merge.
				if (currentPage == 1) {
					productList.clear();
					try {
						ultimateRecyclerView.mRecyclerView.smoothScrollToPosition(0);
						ultimateRecyclerView.hideBackToTopView();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				currentPage++;
				for (int i = 0; i < productListDataEntity.getList().size(); i++) {
					productList.add(productListDataEntity.getList().get(i));
				}
				// A page shorter than PAGER_COUNT turns load-more off and marks the end; a full
				// page turns it back on, because a refresh can follow an earlier end.
				if (productListDataEntity.getList().size() < BaseConstant.PAGER_COUNT) {
					ultimateRecyclerView.enableLoadmore(false);
					ultimateRecyclerView.endFinish(true);
				}else {
					ultimateRecyclerView.enableLoadmore(true);
					ultimateRecyclerView.endFinish(false);
				}
				// Each adapter is notified only if it has been created.
				if (choiceSingleAdapter != null) {
					choiceSingleAdapter.notifyDataSetChanged();
				}
				if (choiceDoubleAdapter != null) {
					choiceDoubleAdapter.notifyDataSetChanged();
				}
				try {
					ultimateRecyclerView.mRecyclerView.performClick();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The empty layout depends on the merged list, not on the size of the last page.
				if (productList.size() == 0) {
					showEmptyLayout(true);
				}else {
					showEmptyLayout(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void refresh(boolean showLoad) {
		// With currentPage back at 1, updateInfo clears and scrolls the list when the response
		// arrives.
		currentPage = 1;
		getProductList(showLoad);
	}
	
	private void loadMoreRefresh() {
		getProductList(false);
	}
	
	public void getProductList(Boolean showLoad) {
		try {
			// Hides the empty layout before each request; updateInfo shows it again only when the
			// merged list is empty.
			showEmptyLayout(false);
			String httpUrl = BaseConstant.PREFERLIST;
			Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
			argMap.put("pageNo", "" + currentPage);
			argMap.put("pageSize", BaseConstant.PAGER_COUNT);
			if (type == 0) {
				argMap.put("type", "2");
			}else if (type == 1) {
				argMap.put("type", "3");
			}
			argMap.put("goodsType", goodsType);
			ShowLoadTask task = new ShowLoadTask(getActivity(), taskTag,
					viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener,
					httpUrl, argMap, 1);
			task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
				
				@Override
				public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
					// Maps the parsed response to a TaskResult: CANCELLED when it cannot be
					// parsed, ERROR with the message when judgeResult rejects the code, and OK
					// when it accepts it, storing the data for updateInfo.
					BaseConstant.TaskResult taskResult = BaseConstant.TaskResult.NOTHING;
					JacksonUtil json = JacksonUtil.getInstance();
					ProductListResultEntity res = json.readValue(showLoadTask.getResultsString(), ProductListResultEntity.class);
					if (res != null) {
						showLoadTask.setErrorMsg("" + res.getMsg());
						if (PublicTools.judgeResult(getActivity(), res.getCode())) {
							taskResult = BaseConstant.TaskResult.OK;
							productListDataEntity = res.getData();
						}else {
							taskResult = BaseConstant.TaskResult.ERROR;
							showLoadTask.setErrorMsg(res.getMsg());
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
					// Ends the swipe-refresh state from the done listener, which is separate from
					// the OK listener that merges the data.
					ultimateRecyclerView.refreshFinish();
				}
			});
			task.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
		
		@Override
		public void onClick(int position) {
			// Retrying from the error view reloads page 1 with the loading overlay.
			refresh(true);
		}
	};
}
