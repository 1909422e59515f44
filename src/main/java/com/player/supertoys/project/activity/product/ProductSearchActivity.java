/*
 * Searches goods by the text in contentText and the type in productType, showing results in a
 * paged vertical list. A non-empty edit, a type switch, a swipe or a retry restarts at page 1
 * through refresh, while reaching the end calls loadMoreRefresh for the next page. Both paths go
 * through getProductList, whose parsed data reaches updateInfo only if no newer request was sent
 * meanwhile. updateInfo replaces or appends to productList, which backs choiceSingleAdapter, and
 * turns load-more on only after a full page.
 */
package com.player.supertoys.project.activity.product;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.ChoiceSingleAdapter;
import com.player.supertoys.project.base.BaseActivity;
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
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductSearchActivity extends BaseActivity {

	@InjectView(R.id.toy_ui_search_ultimateRecyclerView)
	public UltimateRecyclerView ultimateRecyclerView;
	@InjectView(R.id.toy_ui_title2_type)
	public TextView typeText;
	@InjectView(R.id.toy_ui_title2_search)
	public TextView searchText;
	@InjectView(R.id.toy_ui_title2_content)
	public EditText contentText;

	private ChoiceSingleAdapter choiceSingleAdapter;

	private LinearLayoutManager linearLayoutManager;

	private ProductListResultEntity.ProductListDataEntity productListDataEntity;

	// 当前页从1开始
	private int currentPage = 1;
	// Only the response of the most recently sent request is applied.
	private int searchSerial = 0;
	private List<ProductListEntity> productList = new ArrayList<ProductListEntity>();
	/**
	 * Sent as goodsType; changeType switches it between "1" and "0" and sets the label text to
	 * match.
	 */
	private String productType = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTaskTag(this.getClass().getSimpleName());// 设置解析json数据时的tag，一般为当前activity的class名字
		this.setContentView(R.layout.toy_ui_search);
	}

	/**
	 * 初始化view
	 *
	 */
	@Override
	public void initView() {
		initEmpty(getString(R.string.toy_empty_goods),
				R.drawable.toy_empty_goods, false);
	}

	/**
	 * 初始化传递进来的数据和初始化视图中的数据以及绑定事件
	 * 
	 */
	@Override
	public void initData() {
		initUltimate();

		choiceSingleAdapter.setiOnItemClickListener(new IOnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				IntentUtils.intent2ProDetail(ProductSearchActivity.this,
						productList.get(position).getGoodsId(),
						productList.get(position).getGoodsType());
			}
		});

		contentText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each non-empty change starts a new page-1 search, so typing "ab" sends two
				// requests; clearing the text sends none.
				if (s.toString().length() > 0) {
					refresh(true);
				}
			}
		});

	}

	private void initUltimate() {
		linearLayoutManager = new LinearLayoutManager(this);
		ultimateRecyclerView.setLayoutManager(linearLayoutManager);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		choiceSingleAdapter = new ChoiceSingleAdapter(this, productList);
		ultimateRecyclerView.setAdapter(choiceSingleAdapter);
		ultimateRecyclerView.enableLoadmore(false);
		ultimateRecyclerView.enableSwipeRefresh(true);
		PublicTools.setUltimate(ultimateRecyclerView);

		ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refresh(false);
			}
		});

		// Load-more starts disabled by the call above and is switched on by updateInfo only after
		// a full page arrives.
		ultimateRecyclerView
				.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {

					@Override
					public void loadMore(int itemsCount,
							final int maxLastVisiblePosition) {
						loadMoreRefresh();
					}
				});

	}

	@OnClick(R.id.toy_ui_title2_type)
	public void changeType() {
		if (productType.equals("1")) {
			productType = "0";
			typeText.setText(getString(R.string.toy_search_type2));
			refresh(true);
		} else {
			productType = "1";
			typeText.setText(getString(R.string.toy_search_type1));
			refresh(true);
		}
	}

	@OnClick(R.id.toy_ui_title2_search)
	public void search() {
		// This only closes the keyboard and finishes the screen; it sends no request.
		PublicTools.closeKeyBoard(this);
		finishSelf();
	}

	@OnClick(R.id.toy_ui_title2_clear_layout)
	public void clear() {
		// Emptying the input fires afterTextChanged with empty text, which starts no request; the
		// result list is then emptied and redrawn.
		contentText.setText("");
		productList.clear();
		choiceSingleAdapter.notifyDataSetChanged();
	}

	// 更新搜索结果列表
	private void updateInfo() {
		try {
			if (productListDataEntity != null
					&& productListDataEntity.getList() != null) {
				// Page 1 replaces productList and later pages append. currentPage advances on each
				// accepted response, so loadMoreRefresh, which leaves it alone, asks for the page
				// after the last one received.
				if (currentPage == 1) {
					productList.clear();
				}
				currentPage++;

				for (int i = 0; i < productListDataEntity.getList().size(); i++) {
					productList.add(productListDataEntity.getList().get(i));
				}
				// A page shorter than PAGER_COUNT is the last one, so the end marker is set and
				// load-more is disabled; a full page keeps load-more on for the next page.
				if (productListDataEntity.getList().size() < BaseConstant.PAGER_COUNT) {
					ultimateRecyclerView.endFinish(true);
					ultimateRecyclerView.enableLoadmore(false);
				} else {
					ultimateRecyclerView.endFinish(false);
					ultimateRecyclerView.enableLoadmore(true);
				}

				if (choiceSingleAdapter != null) {
					choiceSingleAdapter.notifyDataSetChanged();
				}

				if (productList.size() == 0) {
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
	 * 刷新数据
	 *
	 */

	public void refresh(boolean showLoad) {
		currentPage = 1;
		getProductList(showLoad);
	}

	/**
	 * 加载数据
	 *
	 */
	private void loadMoreRefresh() {
		// Uses currentPage as updateInfo left it, so once page 1 has arrived this requests page 2
		// and the results are appended.
		getProductList(false);
	}

	/**
	 * 搜索商品列表
	 *
	 */
	public void getProductList(Boolean showLoad) {
		String content = contentText.getText().toString();
		// With empty text no task is created, so refreshFinish is called here instead of by a done
		// listener; this ends a swipe on an empty query.
		if (StringUtils.isEmpty(content)) {
			PublicTools.addToast(this, getString(R.string.toy_tip26));
			ultimateRecyclerView.refreshFinish();
			return;
		}
		// Each request gets the next serial, and the OK listener drops its data if a newer request
		// was sent. For "a" (serial 1) and "ab" (serial 2), a late response to "a" finds
		// searchSerial at 2 and is ignored.
		final int serial = ++searchSerial;
		// A one-element array carries the parsed data from the background listener to the OK
		// listener, because anonymous classes capture only final locals.
		final ProductListResultEntity.ProductListDataEntity[] data = new ProductListResultEntity.ProductListDataEntity[1];
		String httpUrl = BaseConstant.PRODUCTSEARCH;
		Map<String, Object> argMap = EncryTools.getEncryMap(this);
		argMap.put("pageNo", currentPage + "");
		argMap.put("pageSize", BaseConstant.PAGER_COUNT);
		argMap.put("content", content);
		argMap.put("goodsType", productType);
		final ShowLoadTask task = new ShowLoadTask(this, taskTag,
				viewContainLayout, viewLoadLayout, "", showLoad,
				onTryClickListener, httpUrl, argMap, 1);
		task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {

			@Override
			public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
				BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
				JacksonUtil json = JacksonUtil.getInstance();
				ProductListResultEntity res = json.readValue(
						showLoadTask.getResultsString(),
						ProductListResultEntity.class);
				// A null parse result counts as CANCELLED. Otherwise judgeResult chooses between
				// OK, which keeps the data, and ERROR, which records the server message.
				if (null != res) {
					showLoadTask.setErrorMsg(res.getMsg() + "");
					if (PublicTools.judgeResult(ProductSearchActivity.this,
							res.getCode())) {
						result = BaseConstant.TaskResult.OK;
						data[0] = res.getData();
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
				if (serial != searchSerial) {
					return;
				}
				productListDataEntity = data[0];
				updateInfo();
			}
		});
		task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {

			@Override
			public void onDone(ShowLoadTask t) {
				ultimateRecyclerView.refreshFinish();
			}
		});
		task.execute();
	}

	private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {

		@Override
		public void onClick(int what) {
			// A retry restarts from page 1 with the loading layout shown.
			refresh(true);
		}
	};

}
