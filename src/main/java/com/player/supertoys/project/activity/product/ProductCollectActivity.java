/*
 * Shows the user's collected goods in a vertical list and lets each entry open its detail page or
 * be moved into the cart. Each refresh resets currentPage to 1 and calls getCollectList, whose
 * task parses the response in its background listener into a one-element array. The OK listener
 * copies that into collectDataEntity, and updateInfo rebuilds collectList and redraws the adapter.
 * collectRequestId numbers the requests so a response older than the latest one is dropped. Moving
 * an item to the cart removes it from collectList and raises the shared cart count.
 */
package com.player.supertoys.project.activity.product;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.CollectAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnCollectClickListener;
import com.player.supertoys.project.model.collect.CollectListEntity;
import com.player.supertoys.project.model.collect.CollectResultEntity;
import com.player.supertoys.project.model.login.LoginResultEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Favourites list: loads the user's collected goods into collectList and lets each item be opened or
 * moved into the cart.
 */
public class ProductCollectActivity extends BaseActivity {

	@InjectView(R.id.toy_ui_collect_ultimateRecyclerView)
	public UltimateRecyclerView ultimateRecyclerView;

	private CollectAdapter collectAdapter;

	private LinearLayoutManager linearLayoutManager;

	/**
	 * Handed to CollectAdapter at construction; positions from the adapter's click callbacks index
	 * into this list, and changes here are followed by notifyDataSetChanged.
	 */
	private List<CollectListEntity> collectList = new ArrayList<CollectListEntity>();

	// 当前页从1开始
	private int currentPage = 1;
	// 最近一次列表请求的编号
	private int collectRequestId;
	private CollectResultEntity.CollectDataEntity collectDataEntity;
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTaskTag(this.getClass().getSimpleName());// 设置解析json数据时的tag，一般为当前activity的class名字
		this.setContentView(R.layout.toy_ui_collect);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume shows the loading layout; every later resume reloads page 1
		// silently through refresh(false).
		if (isFirst) {
			refresh(true);
			isFirst = false;
		} else {
			refresh(false);
		}
	}

	/**
	 * 初始化view
	 *
	 */
	@Override
	public void initView() {
		// 显示可拨打电话的布局、返回按钮和标题栏
		super.showCallLayout();
		super.showBackLayout();
		super.showTitleName();
		super.setTitleText(getString(R.string.toy_collect_title));

		initEmpty(getString(R.string.toy_empty_collect),
				R.drawable.toy_empty_collect, true);
	}

	/**
	 * 初始化传递进来的数据和初始化视图中的数据以及绑定事件
	 * 
	 */
	@Override
	public void initData() {
		initUltimate();

		// Positions reported by the adapter are used directly as indexes into collectList to read
		// the goods id and type.
		collectAdapter.setiOnCollectClickListener(new IOnCollectClickListener() {

			@Override
			public void onItemClick(int position) {
				IntentUtils.intent2ProDetail(
						ProductCollectActivity.this,
						collectList.get(position).getGoodsId(),
						collectList.get(position).getGoodsType());
			}

			@Override
			public void onCartClick(int position) {
				setCartCount(position);
			}
		});
	}

	private void initUltimate() {
		linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		ultimateRecyclerView.setLayoutManager(linearLayoutManager);

		collectAdapter = new CollectAdapter(this, collectList);
		ultimateRecyclerView.setAdapter(collectAdapter);
		// With load-more off, the list changes only through refresh and cart moves; a swipe calls
		// refresh(false), which reloads page 1 without the loading layout.
		ultimateRecyclerView.enableLoadmore(false);
		ultimateRecyclerView.enableSwipeRefresh(true);
		PublicTools.setUltimate(ultimateRecyclerView);

		ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refresh(false);
			}
		});
	}

	@Override
	@Optional
	@OnClick(R.id.toy_include_empty_btn)
	public void onEmptyBtn() {
		BroadCastUtils.sendHomeBroad(this, 1);
		finishSelf();
	}

	/**
	 * 刷新数据
	 *
	 */
	private void refresh(boolean showLoad) {
		// Resetting to page 1 makes updateInfo clear collectList before adding the response, so a
		// refresh replaces the list instead of appending to it.
		currentPage = 1;

		getCollectList(showLoad);
	}

	// 更新收藏列表，类型为"1"的商品排在最前
	private void updateInfo() {
		try {
			if (collectDataEntity != null
					&& collectDataEntity.getList() != null) {
				// Page 1 means a refresh, so old entries are dropped first. currentPage is
				// advanced only here, so a failed request leaves the page number unchanged.
				if (currentPage == 1) {
					collectList.clear();
				}
				currentPage++;
				for (int i = 0; i < collectDataEntity.getList().size(); i++) {
					// Type "1" goods are inserted at index 0 and the rest appended, which also
					// reverses the order among type "1" goods. For a response [A(1), B(2), C(1)]
					// the list becomes [A], then [A, B], then [C, A, B]. A null goods type throws,
					// and the catch below skips the remaining steps, including the adapter update.
					if (collectDataEntity.getList().get(i).getGoodsType()
							.equals("1")) {
						collectList.add(0, collectDataEntity.getList().get(i));
					} else {
						collectList.add(collectDataEntity.getList().get(i));
					}
				}
				// endFinish learns whether this page was the last: 9 entries passes true, while 15
				// or more passes false.
				if (collectDataEntity.getList().size() < 15) {
					ultimateRecyclerView.endFinish(true);
				} else {
					ultimateRecyclerView.endFinish(false);
				}

				collectAdapter.notifyDataSetChanged();

				if (collectList.size() == 0) {
					showEmptyLayout(true);
				} else {
					showEmptyLayout(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取收藏列表
	 *
	 */
	public void getCollectList(Boolean showLoad) {
		String httpUrl = BaseConstant.PRODUCTCOLLECTLIST;
		Map<String, Object> argMap = EncryTools.getEncryMap(this);
		argMap.put("pageNo", currentPage + "");
		// Each call takes a new number, and the OK listener ignores its data once a later call has
		// started. For example, if a swipe starts request 2 while the resume's request 1 is still
		// running, response 1 is discarded.
		final int requestId = ++collectRequestId;
		// A one-element array lets the background listener hand the parsed data to the OK
		// listener, because anonymous classes can only capture final locals.
		final CollectResultEntity.CollectDataEntity[] data = new CollectResultEntity.CollectDataEntity[1];
		argMap.put("pageSize", 99);
		final ShowLoadTask task = new ShowLoadTask(this, taskTag,
				viewContainLayout, viewLoadLayout, "", showLoad,
				onTryClickListener, httpUrl, argMap, 1);
		task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {

			@Override
			public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
				BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
				JacksonUtil json = JacksonUtil.getInstance();
				CollectResultEntity res = json.readValue(
						showLoadTask.getResultsString(),
						CollectResultEntity.class);
				// A null parse result counts as CANCELLED. Otherwise judgeResult chooses between
				// OK, which keeps the data, and ERROR, which records the server message and passes
				// the code to judgeLoginInvalid.
				if (null != res) {
					showLoadTask.setErrorMsg(res.getMsg() + "");
					if (PublicTools.judgeResult(ProductCollectActivity.this,
							res.getCode())) {
						result = BaseConstant.TaskResult.OK;
						data[0] = res.getData();
					} else {
						result = BaseConstant.TaskResult.ERROR;
						showLoadTask.setErrorMsg(res.getMsg());
						showLoadTask.judgeLoginInvalid(res.getCode() + "");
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
				if (requestId == collectRequestId) {
					collectDataEntity = data[0];
					updateInfo();
				}
			}
		});
		task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {

			@Override
			public void onDone(ShowLoadTask t) {
				// refreshFinish is placed in the done listener, not in onOK, so it does not depend
				// on a successful or current response.
				ultimateRecyclerView.refreshFinish();
			}
		});
		task.execute();
	}

	// 将收藏的商品加入购物车
	public void setCartCount(final int position) {
		try {
			// A left count of zero or less stops here with a toast. If getLeftCount cannot be
			// parsed, the exception is only printed and the cart request is still sent.
			if (Integer.parseInt(collectList.get(position).getLeftCount()) <= 0) {
				PublicTools.addToast(ProductCollectActivity.this,
						getString(R.string.toy_tip_inv2));
				return;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		String httpUrl = BaseConstant.COLLECT2CART;
		Map<String, Object> argMap = EncryTools.getEncryMap(this);
		argMap.put("collectId", collectList.get(position).getCollectId());

		final ShowDialogTask task = new ShowDialogTask(this, taskTag,
				ultimateRecyclerView, "", true, httpUrl, argMap, 1);
		task.setOnBackgroundListener(new ShowDialogTask.OnBackgroundListener() {

			@Override
			public BaseConstant.TaskResult onBackground(ShowDialogTask showDialogTask) {
				BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
				JacksonUtil json = JacksonUtil.getInstance();
				LoginResultEntity res = json.readValue(
						showDialogTask.getResultsString(),
						LoginResultEntity.class);
				if (null != res) {
					showDialogTask.setErrorMsg(res.getMsg() + "");
					if (PublicTools.judgeResult(ProductCollectActivity.this,
							res.getCode())) {
						result = BaseConstant.TaskResult.OK;
					} else {
						result = BaseConstant.TaskResult.ERROR;
						showDialogTask.setErrorMsg(res.getMsg());
						showDialogTask.judgeLoginInvalid(res.getCode() + "");
					}
				} else {
					result = BaseConstant.TaskResult.CANCELLED;
				}
				return result;
			}
		});
		task.setOnOKListener(new ShowDialogTask.OnOKListener() {

			@Override
			public void onOK(ShowDialogTask t) {
				try {
					// On success the entry leaves the favourites list, the shared
					// BaseConstant.CART_COUNT goes up by one, and a broadcast announces the
					// change.
					collectList.remove(position);
					collectAdapter.notifyDataSetChanged();
					BaseConstant.CART_COUNT++;
					BroadCastUtils.sendCartCountBroad(ProductCollectActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		task.execute();
	}

	/**
	 * A retry asks for currentPage as it stands; because only updateInfo advances it, a retry
	 * after a failure asks for the same page again.
	 */
	private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {

		@Override
		public void onClick(int what) {
			getCollectList(true);
		}
	};

}
