/*
 * Shows a paged list of orders and turns each row's buttons into screens for detail, payment,
 * rebooking, renewal, logistics, evaluation and reordering, or into cancel and delete requests.
 * The order type comes from the fragment arguments and is sent with every list request.
 * getOrderList runs a task whose onBackground step parses the response into orderListDataEntity;
 * on success updateInfo merges it into listEntities and redraws the adapter. currentPage is shared
 * state: refresh sets it to 1, and updateInfo clears the list on page 1 and advances the page
 * after each accepted response. Click handlers find an order's status in order_state_key and
 * branch on its index there, not on the status string.
 */
package com.player.supertoys.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.order.EvaluateEditActivity;
import com.player.supertoys.project.activity.order.OrderDetailActivity;
import com.player.supertoys.project.activity.order.OrderEvaluateActivity;
import com.player.supertoys.project.activity.order.OrderLogisticActivity;
import com.player.supertoys.project.activity.order.OrderRebookActivity;
import com.player.supertoys.project.activity.order.OrderRenewActivity;
import com.player.supertoys.project.activity.order.SubmitOrderActivity;
import com.player.supertoys.project.activity.pay.PaySelectActivity;
import com.player.supertoys.project.adapter.OrderAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnOrderListener;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.cart.CartsDataEntity;
import com.player.supertoys.project.model.order.OrderListEntity;
import com.player.supertoys.project.model.order.OrderListResultEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;
import com.player.supertoys.project.view.ultimate.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseFragment {

	/**
	 * Kept across onCreateView calls so the layout is inflated, injected and loaded only once per
	 * fragment instance.
	 */
	public View rootView;

	@InjectView(R.id.toy_ui_d_ultimateRecyclerView)
	public UltimateRecyclerView ultimateRecyclerView;
	
	private LinearLayoutManager linearLayoutManager;;
	private OrderAdapter orderAdapter;

	/**
	 * Statuses are matched against stateKey, and the matching index selects the action in every
	 * click handler, so reordering the resource array changes which action each status gets.
	 */
	private String[] stateKey, stateValue;

	/**
	 * One-based page number sent as pageNo; updateInfo advances it only after a page with a
	 * non-null list arrives, so a failed load asks for the same page again.
	 */
	private int currentPage = 1;
	/**
	 * Given to OrderAdapter and indexed by every click position, so rows and this list must stay
	 * in the same order.
	 */
	private List<OrderListEntity> listEntities = new ArrayList<OrderListEntity>();
	/**
	 * Latest parsed page, written in the task's onBackground callback and read by updateInfo.
	 */
	private OrderListResultEntity.OrderListDataEntity orderListDataEntity;

	private String type = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setTaskTag(getClass().getSimpleName());

		// Only the first call inflates and loads data; later calls return the same view with the
		// rows already loaded.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.toy_fragment_discount, null);
			ButterKnife.inject(this, rootView);
			initView();
			initData();
		}

		// A reused rootView can still be attached to its previous container, and adding a view
		// that already has a parent throws, so it is detached first.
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
			// Re-binds the views on each resume; any exception is printed and ignored.
			ButterKnife.inject(this, rootView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		initEmpty(getString(R.string.toy_empty_order), R.drawable.toy_empty_order, false);
	}

	@Override
	public void initData() {
		// The fragment must be created with arguments; without them getArguments() returns null
		// and this line throws.
		type = getArguments().getString(BaseConstant.INTENT_TYPE);
		stateKey = getResources().getStringArray(R.array.order_state_key);
		stateValue = getResources().getStringArray(R.array.order_state_value);
		
		// initUltimate creates orderAdapter, so it must run before the listener is set on the
		// adapter below.
		initUltimate();
		getOrderList(true);
		orderAdapter.setiOnOrderListener(new IOnOrderListener() {

			@Override
			public void onItemClick(int position) {
				try {
					Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
					intent.putExtra(BaseConstant.INTENT_ID, listEntities.get(position).getOrderId());
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onBackTimeClick(int position) {
				// The loop keeps scanning after a match. Example: a status equal to stateKey[14]
				// gives i = 14 and changeTime(position, "4"); indices 0, 7 and 15 give "3", and
				// any other index does nothing.
				String state = listEntities.get(position).getStatus();
				for (int i = 0; i < stateKey.length; i++) {
					if (state.equals(stateKey[i])) {
						switch (i) {
						case 0:
							changeTime(position, "3");
							break;
						case 7:
							changeTime(position, "3");
							break;
						case 15:
							changeTime(position, "3");
							break;
						case 14:
							changeTime(position, "4");
							break;
						default:
							break;
						}
					}
				}
			}

			@Override
			public void onPayClick(int position) {
				String state = listEntities.get(position).getStatus();
				for (int i = 0; i < stateKey.length; i++) {
					if (state.equals(stateKey[i])) {
						switch (i) {
						// Index 0 pays the full order: its goods are copied into a cart, tradeType
						// "2" and the total price are sent. The other listed indices go through
						// repay with the amount from getRepay and a tradeType picked per index.
						case 0:
							CartsDataEntity cartsData = new CartsDataEntity();
							List<CartListEntity> list = new ArrayList<CartListEntity>();
							for (int c = 0; c < listEntities.get(position).getGoodsList().size(); c++) {
								list.add(listEntities.get(position).getGoodsList().get(c));
							}
							cartsData.setList(list);
							
							Intent payIntent = new Intent(getActivity(), PaySelectActivity.class);
							payIntent.putExtra("orderNum", "" + listEntities.get(position).getOrderNum());
							payIntent.putExtra("orderId", "" + listEntities.get(position).getOrderId());
							payIntent.putExtra("tradeType", "2");
							payIntent.putExtra("payFee", "" + listEntities.get(position).getTotalPrice());
							payIntent.putExtra("payTimeLeft", "" + listEntities.get(position).getPayTimeLeft());
							payIntent.putExtra(BaseConstant.INTENT_CONTENT, cartsData);
							startActivity(payIntent);
							break;
						case 4:
							repay(position, "3");
							break;
						case 7:
							repay(position, "6");
							break;
						case 12:
							repay(position, "4");
							break;
						case 14:
							repay(position, "5");
							break;
						case 15:
							repay(position, "6");
							break;
						default:
							break;
						}
					}
				}
			}

			@Override
			public void onEvaluateClick(int position) {
				try {
					// Orders with more than one goods item open the whole-order evaluation screen;
					// otherwise the first item is sent to the single-item editor, and a null or
					// empty goods list throws there and is caught, so nothing opens.
					if (listEntities.get(position).getGoodsList() != null && listEntities.get(position).getGoodsList().size() > 1) {
						Intent intent = new Intent(getActivity(), OrderEvaluateActivity.class);
						intent.putExtra(BaseConstant.INTENT_CONTENT,
								listEntities.get(position));
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), EvaluateEditActivity.class);
						intent.putExtra(BaseConstant.INTENT_ID, listEntities.get(position).getOrderId());
						intent.putExtra(BaseConstant.INTENT_CONTENT,
								listEntities.get(position).getGoodsList().get(0));
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCommonClick(int position) {
				String state = listEntities.get(position).getStatus();
				for (int i = 0; i < stateKey.length; i++) {
					if (state.equals(stateKey[i])) {
						switch (i) {
						// Index 7 opens the renewal screen; the other listed indices open the
						// rebook screen with the type shown.
						case 1:
							changeTime(position, "1");
							break;
						case 3:
							changeTime(position, "2");
							break;
						case 4:
							changeTime(position, "2");
							break;
						case 5:
							changeTime(position, "1");
							break;
						case 7:
							renewGoods(position);
							break;
						case 13:
							changeTime(position, "4");
							break;
						default:
							break;
						}
					}
				}
			}

			@Override
			public void onCancelClick(int position) {
				String state = listEntities.get(position).getStatus();
				for (int i = 0; i < stateKey.length; i++) {
					if (state.equals(stateKey[i])) {
						switch (i) {
						// Cancelling is only offered for indices 0, 1, 3 and 5, and the index is
						// passed on as the state that chooses the popup.
						case 0:
							cancelOrderChoose(position, i);
							break;
						case 1:
							cancelOrderChoose(position, i);
							break;
						case 3:
							cancelOrderChoose(position, i);
							break;
						case 5:
							cancelOrderChoose(position, i);
							break;
						default:
							break;
						}
					}
				}
			}

			@Override
			public void onLogisticClick(int position) {
				checkLogistic(position);
			}

			@Override
			public void onMoreClick(int position) {
				try {
					CartsDataEntity cartsData = new CartsDataEntity();
					List<CartListEntity> list = new ArrayList<CartListEntity>();
					// Copies the order's goods into a new cart and opens order submission with
					// type "2" to place the same items again.
					for (int i = 0; i < listEntities.get(position).getGoodsList().size(); i++) {
						list.add(listEntities.get(position).getGoodsList().get(i));
					}
					LogUtil.e("list.size= " + list.size());
					cartsData.setList(list);
					Intent intent = new Intent(getActivity(), SubmitOrderActivity.class);
					intent.putExtra(BaseConstant.INTENT_TYPE, "2");
					intent.putExtra(BaseConstant.INTENT_CONTENT, cartsData);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onDeleteClick(int position) {
				try {
					String httpUrl = BaseConstant.ORDERDELETE;
					Map<String, Object> argMap = EncryTools
							.getEncryMap(getActivity());
					argMap.put("orderId",
							"" + listEntities.get(position).getOrderId());
					// After a successful delete the list reloads from page 1 instead of removing
					// the row locally.
					ShowDialogTask task = new ShowDialogTask(
							getActivity(), taskTag, ultimateRecyclerView,
							getString(R.string.task_item3), true, httpUrl,
							argMap, 1);
					task.setOnOKListener(new ShowDialogTask.OnOKListener() {

						@Override
						public void onOK(ShowDialogTask showDialogTask) {
							refresh();
						}
					});
					task.execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	// 取消订单弹窗
	private void cancelOrderChoose(final int position, int state) {
		try {
			PopupwindowTool popupwindowTool = new PopupwindowTool(getActivity());
			// state is the status index from onCancelClick. Any value besides 0, 1, 3 and 5 shows
			// no popup, though the sure listener is still attached below.
			switch (state) {
			case 0:
				popupwindowTool.showSureWindow(getActivity(), ultimateRecyclerView, "", getString(R.string.toy_order_cancel6));
				break;
			case 1:
				popupwindowTool.showCancelWindow(getActivity(), ultimateRecyclerView, "", PublicTools.formatMoneyPoint(listEntities.get(position).getTotalPrice()), PublicTools.formatMoneyPoint(listEntities.get(position).getTotalPrice()));
				break;
			case 3:
				// Amounts are parsed as integers. Example: total 5000, static freight 1000,
				// freight 500 give freight 1500 and backFee 3500. A total below the freight clamps
				// backFee to 0, and a non-integer string throws NumberFormatException, which is
				// caught, so no popup appears.
				int freight = Integer.parseInt(listEntities.get(position).getStaticFreight()) + Integer.parseInt(listEntities.get(position).getFreight());
				int backFee = Integer.parseInt(listEntities.get(position).getTotalPrice()) - freight;
				if (backFee < 0) {
					backFee = 0;
				}
				popupwindowTool.showCancelWindow(getActivity(), ultimateRecyclerView, "" + PublicTools.formatMoneyPoint("" + freight), PublicTools.formatMoneyPoint(listEntities.get(position).getTotalPrice()), PublicTools.formatMoneyPoint("" + backFee));
				break;
			case 5:
				// Index 5 subtracts only getFreight, not the static freight, and shows the clamped
				// remainder in both amount slots.
				int freight2 = Integer.parseInt(listEntities.get(position).getFreight());
				int backFee2 = Integer.parseInt(listEntities.get(position).getTotalPrice()) - freight2;
				if (backFee2 < 0) {
					backFee2 = 0;
				}
				popupwindowTool.showCancelWindow(getActivity(), ultimateRecyclerView, "", PublicTools.formatMoneyPoint("" + backFee2), PublicTools.formatMoneyPoint("" + backFee2));
				break;
			default:
				break;
			}
			// Confirming in whichever popup was shown sends the cancel request for this position.
			popupwindowTool.setiOnSureListener(new IOnSureListener() {

				@Override
				public void onSureClick() {
					cancelOrder(position);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 跳转支付
	private void repay(int position, String type) {
		Intent intent = new Intent(getActivity(), PaySelectActivity.class);
		intent.putExtra("orderNum", "" + listEntities.get(position).getOrderNum());
		intent.putExtra("orderId", "" + listEntities.get(position).getOrderId());
		// Pays the amount from getRepay rather than the order total used by the index-0 payment.
		intent.putExtra("payFee", "" + listEntities.get(position).getRepay());
		intent.putExtra("tradeType", type);
		// Type "4", used for status index 12, is sent without payTimeLeft.
		if (!type.equals("4")) {
			intent.putExtra("payTimeLeft", listEntities.get(position).getPayTimeLeft());
		}
		startActivity(intent);

	}

	// 改归还时间、续租、退租
	private void changeTime(int position, String type) {
		try {
			// The whole order entity goes to the rebook screen, and type tells it which of the
			// actions chosen in onBackTimeClick or onCommonClick to perform.
			Intent intent = new Intent(getActivity(), OrderRebookActivity.class);
			intent.putExtra(BaseConstant.INTENT_TYPE, type);
			intent.putExtra(BaseConstant.INTENT_CONTENT, listEntities.get(position));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 查看物流
	private void checkLogistic(int position) {
		try {
			Intent intent = new Intent(getActivity(), OrderLogisticActivity.class);
			// The logistics screen gets the order id as INTENT_ID and the order number as
			// INTENT_CONTENT.
			intent.putExtra(BaseConstant.INTENT_ID, listEntities.get(position).getOrderId());
			intent.putExtra(BaseConstant.INTENT_CONTENT, listEntities.get(position).getOrderNum());
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 玩具续租
	private void renewGoods(int position) {
		try {
			Intent intent = new Intent(getActivity(), OrderRenewActivity.class);
			intent.putExtra(BaseConstant.INTENT_ID, listEntities.get(position).getOrderId());
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设置ultimate
	private void initUltimate() {
		linearLayoutManager = new LinearLayoutManager(getActivity());
		ultimateRecyclerView.setLayoutManager(linearLayoutManager);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		orderAdapter = new OrderAdapter(getActivity(), listEntities);
		ultimateRecyclerView.setAdapter(orderAdapter);
		// Enables both paging gestures: pull-to-refresh goes to refresh, and reaching the end goes
		// to getOrderList.
		ultimateRecyclerView.enableLoadmore(true);
		ultimateRecyclerView.enableSwipeRefresh(true);
		PublicTools.setUltimate(ultimateRecyclerView);
		ultimateRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
				.color(getResources().getColor(R.color.bg_grey))
				.size(getResources().getDimensionPixelSize(R.dimen.devider_width10))
				.build());

		ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refresh();
			}
		});

		//上拉加载更多
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
				// Requests currentPage, which updateInfo has already advanced past the last loaded
				// page; false keeps the full-screen loading layout hidden.
				getOrderList(false);
            }
        });
	}
	
	public void refresh() {
		// Reloads page 1 without the loading layout; the old rows stay visible until updateInfo
		// clears them when the response arrives.
		currentPage = 1;
		getOrderList(false);
	}

	// 更新信息
	private void updateInfo() {
		try {
			// A missing page or list leaves the rows, the page number and the load-more state
			// unchanged.
			if (orderListDataEntity != null && orderListDataEntity.getList() != null) {
				// Page 1 replaces the rows; later pages are appended.
				if (currentPage == 1) {
					listEntities.clear();
				}
				currentPage++;
				for (int i = 0; i < orderListDataEntity.getList().size(); i++) {
					listEntities.add(orderListDataEntity.getList().get(i));
				}
				// A page shorter than PAGER_COUNT passes true to endFinish, treating it as the
				// last page. For example, with a page size of 10, a 7-row page passes true and a
				// 10-row page passes false.
				if (orderListDataEntity.getList().size() < BaseConstant.PAGER_COUNT) {
					ultimateRecyclerView.endFinish(true);
				} else {
					ultimateRecyclerView.endFinish(false);
				}
				// The empty layout from initView is shown only when no rows remain after merging.
				if (listEntities.size() == 0) {
					showEmptyLayout(true);
				} else {
					showEmptyLayout(false);
				}
	            orderAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getOrderList(Boolean showLoad) {
		try {
			String httpUrl = BaseConstant.ORDERLIST;
			Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
			// pageNo is sent as a string and pageSize as the raw constant.
			argMap.put("pageNo", "" + currentPage);
			argMap.put("pageSize", BaseConstant.PAGER_COUNT);
			argMap.put("type", type);
			// showLoad decides whether the loading layout covers the content; its retry action
			// calls onTryClickListener.
			ShowLoadTask task = new ShowLoadTask(getActivity(), taskTag, viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);
			task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {

				@Override
				public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
					// An unparsable response gives CANCELLED. A code that fails judgeResult gives
					// ERROR, stores the message and runs the login-validity check. Otherwise the
					// result is OK and the page is stored for updateInfo.
					BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
					JacksonUtil json = JacksonUtil.getInstance();
					OrderListResultEntity res = json.readValue(showLoadTask.getResultsString(), OrderListResultEntity.class);
					if (res != null) {
						showLoadTask.setErrorMsg("" + res.getMsg());
						if (PublicTools.judgeResult(getActivity(), res.getCode())) {
							result = BaseConstant.TaskResult.OK;
							orderListDataEntity = res.getData();
						} else {
							result = BaseConstant.TaskResult.ERROR;
							showLoadTask.judgeLoginInvalid("" + res.getCode());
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
					// The merge into listEntities happens in this callback, not in onBackground.
					updateInfo();
				}
			});

			task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
				@Override
				public void onDone(ShowLoadTask showLoadTask) {
					// Stops the pull-to-refresh indicator when the task is done.
					ultimateRecyclerView.refreshFinish();					
				}
			});
			task.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Retries the current page with the loading layout shown.
	 */
	private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {

		@Override
		public void onClick(int position) {
			getOrderList(true);
		}
	};

	/**
	 * 订单取消
	 * 
	 * @param position
	 */
	public void cancelOrder(final int position) {
		String httpUrl = BaseConstant.ORDERCANCEL;
		Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
		// The order is looked up by position when the request is built and again when it succeeds.
		argMap.put("orderId", "" + listEntities.get(position).getOrderId());
		ShowDialogTask task = new ShowDialogTask(getActivity(), taskTag, ultimateRecyclerView, getString(R.string.task_item3), true, httpUrl, argMap, 1);
		task.setOnOKListener(new ShowDialogTask.OnOKListener() {

			@Override
			public void onOK(ShowDialogTask showDialogTask) {
				// 改状态
				listEntities.get(position).setStatus("18");
				orderAdapter.notifyDataSetChanged();
				PublicTools.addToast(getActivity(), getString(R.string.toy_tip_success8));
			}
		});
		task.execute();
	}
}
