/*
 * Shows the user's cart as a list and lets them select rows, change quantities, delete the
 * selection or move on to order submission. onCreateView inflates and binds once, then initData
 * registers a "CART_ACTION" receiver, builds the list, loads page 1 and sets the mode. Network
 * calls run through ShowLoadTask or ShowDialogTask: a background listener parses the reply into a
 * result, and an OK listener updates cartList. cartList is the shared state read by the adapter
 * and by the price and count calculations. Most selection changes end with setAllBtnStat,
 * notifyDataSetChanged, calculateTotalPrice and calculateSelectCount. stat decides whether the
 * bottom button buys or deletes, and whether rows with no stock can be selected.
 */
package com.player.supertoys.project.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.order.SubmitOrderActivity;
import com.player.supertoys.project.adapter.CartAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnItemMutilListener;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.cart.CartResultEntity;
import com.player.supertoys.project.model.cart.CartsDataEntity;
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

public class CartFragment extends BaseFragment {

    /**
     * Cached across onCreateView calls, so the view tree and its bound fields are built only once
     * per fragment instance.
     */
    public View rootView;

    @InjectView(R.id.toy_ui_d_ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;

    @InjectView(R.id.toy_ui_title_edit_layout)
    public LinearLayout editLayout;

    @InjectView(R.id.toy_ui_title_cart_edit)
    public ImageView cartEdit;

    @InjectView(R.id.toy_ui_title_cart_done)
    public TextView cartDone;

    /**
     * A TextView whose selected state serves as the select-all check mark. selectAllPro reads it
     * before flipping every row.
     */
    @InjectView(R.id.toy_fragment_cart_checkBox)
    public TextView selectAll;

    @InjectView(R.id.toy_fragment_cart_select)
    public TextView selectCountText;

    @InjectView(R.id.toy_fragment_cart_price)
    public TextView totalPriceText;

    @InjectView(R.id.toy_fragment_cart_price_layout)
    public LinearLayout priceLayout;

    /**
     * Its label switches between buy and delete text, with the selected count appended when above
     * zero.
     */
    @InjectView(R.id.toy_ui_receive_address_add)
    public TextView cartButton;

    private LinearLayoutManager linearLayoutManager;

    private CartAdapter cartAdapter;

    /**
     * Set from the first element of PublicTools.calculateUnitFee over the selected rows.
     */
    private int totalPrice = 0;

    /**
     * Number of selected rows as of the last calculateSelectCount. buyOrDelete does nothing while
     * it is 0.
     */
    private int selectCount = 0;

    /**
     * Handed to CartAdapter at construction and never reassigned. Code here mutates it in place
     * and then calls notifyDataSetChanged.
     */
    private List<CartListEntity> cartList = new ArrayList<CartListEntity>();

    /**
     * refresh resets it to 1. updateInfo clears the list only on page 1 and then increments it.
     */
    private int currentPage = 1;

    /**
     * Written by getCartList's background listener when the reply is accepted, then read by
     * updateInfo in the OK callback.
     */
    private CartResultEntity.CartDataEntity cartDataEntity;

    private int fView = 0; // 0:主页面 other:子页面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tag is set before any task is created, because getCartList and the edit tasks pass
        // taskTag to their constructors.
        setTaskTag(this.getClass().getSimpleName());
        // Inflation, binding and data loading run only on the first call. Later calls reuse
        // rootView with its current list and selection.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.toy_fragment_cart, null);
            rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ButterKnife.inject(this, rootView);
            initView();
            initData();
        }
        // A cached rootView may still be attached to its previous parent. Detaching it lets the
        // framework add it to a new container without the "child already has a parent" error.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent!=null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void onResume(){
        super.onResume();
        try {
            // Fields are re-bound against the cached rootView. A hidden edit icon means the
            // fragment was left in edit mode, so setEditState toggles it back to normal. Any
            // exception is printed and ignored.
            ButterKnife.inject(this, rootView);
            if (cartEdit.getVisibility() != View.VISIBLE) {
                setEditState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy(){
        try {
            // unregisterReceiver throws when the receiver was never registered. Catching it lets
            // super.onDestroy still run.
            getActivity().unregisterReceiver(receiveBroadCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        try {
            // With no arguments, getArguments returns null and the call throws. The exception is
            // caught, and fView keeps 0, which shows the search layout.
            fView = getArguments().getInt(BaseConstant.INTENT_TYPE, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleName.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.navi_item3));
        editLayout.setVisibility(View.VISIBLE);
        initEmpty(getString(R.string.toy_empty_cart), R.drawable.toy_empty_cart, true);
        // fView 0 shows search and hides back; any other value does the reverse. setEditState
        // repeats this rule when it returns to normal mode.
        if (fView == 0) {
            searchLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Order matters here. initUltimate creates cartAdapter, which setEditState needs because
        // it ends in selectAllPro, and which the listener below is attached to.
        registerBroad();
        initUltimate();
        refresh(true);
        setEditState();

        cartAdapter.setiOnItemMutilListener(new IOnItemMutilListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the product detail for the tapped row using its goods id and goods type.
                IntentUtils.intent2ProDetail(getActivity(), cartList.get(position).getGoodsId(), cartList.get(position).getGoodsType());
            }

            @Override
            public void onCheckClick(int position) {
                try {
                    // Unchecking a row also clears the select-all mark. In normal mode, checking
                    // is refused when leftCount parses to 0 or less, but in edit mode any row can
                    // be checked. A non-numeric leftCount throws NumberFormatException, which is
                    // caught below, leaving the selection unchanged.
                    if (cartList.get(position).isSelected()) {
                        cartList.get(position).setSelected(false);
                        selectAll.setSelected(false);
                    } else {
                        if (stat == StatDisplay.NORMAL) {
                            int leftCount = Integer.parseInt(cartList.get(position).getLeftCount());
                            if (leftCount <= 0) {
                                return;
                            }
                        }
                        cartList.get(position).setSelected(true);
                    }
                    // setAllBtnStat recomputes the select-all mark and both group flags from the
                    // rows before the adapter redraws.
                    setAllBtnStat();
                    cartAdapter.notifyDataSetChanged();
                    calculateTotalPrice();
                    calculateSelectCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMinusClick(int position) {
                setCartCount(false, position);
            }

            @Override
            public void onPlusClick(int position) {
                setCartCount(true, position);
            }

            @Override
            public void onCateClick(int position) {
                // Toggles a whole group. A tapped row of goods type "0" follows the adapter's sku
                // flag; any other type follows the package flag. The flag's current value decides
                // whether the group is cleared or selected.
                if (cartList.get(position).getGoodsType().equals("0")) {
                    if (cartAdapter.isSkuSelected()) {
                        setSkuSelected(false);
                    } else {
                        setSkuSelected(true);
                    }
                } else {
                    if (cartAdapter.isPkgSelected()) {
                        setPkgSelected(false);
                    } else {
                        setPkgSelected(true);
                    }
                }
                setAllBtnStat();
                cartAdapter.notifyDataSetChanged();
                calculateTotalPrice();
                calculateSelectCount();
            }
        });
    }

    /**
     * Stays null until registerBroad runs, which keeps registration to one receiver per fragment.
     */
    private ReceiveBroadCast receiveBroadCast;

    /**
     * 内部类 广播接收器 收到购物车变更广播后刷新列表
     */
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // An empty list refreshes with the loading dialog, and a non-empty one refreshes
                // without it.
                if (cartList.size() == 0) {
                    refresh(true);
                } else {
                    refresh(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void registerBroad() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter filter = new IntentFilter();
            // Only the "CART_ACTION" action is received. It is registered on the host activity,
            // which onDestroy unregisters from.
            filter.addAction("CART_ACTION");
            getActivity().registerReceiver(receiveBroadCast, filter);
        }
    }

    private void initUltimate() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        cartAdapter = new CartAdapter(getActivity(), cartList);
        ultimateRecyclerView.setAdapter(cartAdapter);
        // Load-more is off, and endFinish(true) marks no further pages. Pull-to-refresh reloads
        // page 1 without a dialog.
        ultimateRecyclerView.enableLoadmore(false);
        ultimateRecyclerView.enableSwipeRefresh(true);
        ultimateRecyclerView.endFinish(true);
        PublicTools.setUltimate(ultimateRecyclerView);
        ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }
        });
    }

    /**
     * An empty list leaves all three flags true, so select-all shows as checked. Example: a
     * selected "0" row and an unselected "1" row give select-all false, sku true and package
     * false. Rows of any type other than "0" count toward the package flag.
     */
    private void setAllBtnStat() {
        boolean isSelect = true;
        boolean isPkgSelect = true;
        boolean isSkuSelect = true;
        for (int i = 0; i < cartList.size(); i++) {
            if (!cartList.get(i).isSelected()) {
                isSelect = false;
            }
            if (cartList.get(i).getGoodsType().equals("0")) {
                if (!cartList.get(i).isSelected()) {
                    isSkuSelect = false;
                }
            } else {
                if (!cartList.get(i).isSelected()) {
                    isPkgSelect = false;
                }
            }
        }
        selectAll.setSelected(isSelect);
        cartAdapter.setPkgSelected(isPkgSelect);
        cartAdapter.setSkuSelected(isSkuSelect);
    }

    /**
     * Resetting to page 1 makes updateInfo replace the list instead of appending to it.
     */
    private void refresh(boolean showDialog) {
        currentPage = 1;
        getCartList(showDialog);
    }

    private void updateInfo() {
        try {
            // Does nothing when no data arrived. On page 1 the list is cleared, then type "1" rows
            // are inserted at the front and others appended. Incoming [A(0), B(1), C(0), D(1)]
            // becomes [A], [B,A], [B,A,C], then [D,B,A,C].
            if (cartDataEntity != null && cartDataEntity.getList() != null) {
                if (currentPage == 1) {
                    cartList.clear();
                }
                currentPage++;
                for (int i = 0; i < cartDataEntity.getList().size(); i++) {
                    if (cartDataEntity.getList().get(i).getGoodsType().equals("1")) {
                        cartList.add(0, cartDataEntity.getList().get(i));
                    } else {
                        cartList.add(cartDataEntity.getList().get(i));
                    }
                }
                // A page of fewer than 15 rows marks the list as finished; 15 or more leaves it
                // open.
                if (cartDataEntity.getList().size() < 15) {
                    ultimateRecyclerView.endFinish(true);
                } else {
                    ultimateRecyclerView.endFinish(false);
                }
                cartAdapter.notifyDataSetChanged();
                if (cartList.size() == 0) {
                    showEmptyLayout(true);
                } else {
                    showEmptyLayout(false);
                }
                // Clearing the mark first makes selectAllPro select every row. In normal mode,
                // rows with no stock are the exception, so each load starts fully selected.
                selectAll.setSelected(false);
                selectAllPro();

                // 发广播 更新通知购物车数量
                BaseConstant.CART_COUNT = PublicTools.calculateCount(cartList);
                BroadCastUtils.sendCartCountBroad(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取购物车列表
     */
    public void getCartList(Boolean showDialog) {
        // Requests page currentPage with a page size of 99. The parsed data reaches the screen
        // only through onOK, which calls updateInfo.
        String httpUrl = BaseConstant.CARTLIST;

        Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
        argMap.put("pageNo", "" + currentPage);
        argMap.put("pageSize", 99);

        // The onTryClickListener passed here calls getCartList(true) when its retry action fires.
        ShowLoadTask task = new ShowLoadTask(getActivity(), taskTag, viewContainLayout, viewLoadLayout, "", showDialog, onTryClickListener, httpUrl, argMap, 1);
        task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;

                JacksonUtil json = JacksonUtil.getInstance();
                CartResultEntity res = json.readValue(showLoadTask.getResultsString(), CartResultEntity.class);
                // A reply that cannot be parsed gives CANCELLED. Otherwise, judgeResult decides
                // between OK, which stores the data, and ERROR, which also passes the code to
                // judgeLoginInvalid.
                if (res != null) {
                    showLoadTask.setErrorMsg(res.getMsg() + "");
                    if (PublicTools.judgeResult(getActivity(), res.getCode())) {
                        result = BaseConstant.TaskResult.OK;
                        cartDataEntity = res.getData();
                    } else {
                        result = BaseConstant.TaskResult.ERROR;
                        showLoadTask.setErrorMsg(res.getMsg());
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
                updateInfo();
            }
        });
        task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
            @Override
            public void onDone(ShowLoadTask showLoadTask) {
                // Ends the pull-to-refresh spinner started by onRefresh.
                ultimateRecyclerView.refreshFinish();
            }
        });
        task.execute();
    }

    /**
     * 修改购物车数量
     */
    public void setCartCount(final boolean isAdd, final int position) {
        // Sends the row's shop id as cartId with an offset of "1" or "-1". The local count changes
        // only in onOK, after the server accepts the change.
        String httpUrl = BaseConstant.CARTEDIT;

        Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
        argMap.put("cartId", cartList.get(position).getShopId());
        if (isAdd) {
            argMap.put("offset", "1");
        } else {
            argMap.put("offset", "-1");
        }

        // Passing true shows a dialog over ultimateRecyclerView while the request runs.
        ShowDialogTask task = new ShowDialogTask(getActivity(), taskTag, ultimateRecyclerView, "", true, httpUrl, argMap, 1);
        task.setOnBackgroundListener(new ShowDialogTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowDialogTask showDialogTask) {
                BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;

                JacksonUtil json = JacksonUtil.getInstance();
                LoginResultEntity res = json.readValue(showDialogTask.getResultsString(), LoginResultEntity.class);
                if (res != null) {
                    showDialogTask.setErrorMsg(res.getMsg() + "");
                    if (PublicTools.judgeResult(getActivity(), res.getCode())) {
                        result = BaseConstant.TaskResult.OK;
                    } else {
                        result = BaseConstant.TaskResult.ERROR;
                        showDialogTask.setErrorMsg(res.getMsg());
                        showDialogTask.judgeLoginInvalid("" + res.getCode());
                    }
                } else {
                    result = BaseConstant.TaskResult.CANCELLED;
                }
                return result;
            }
        });
        task.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                try {
                    // The row's shopCount is parsed and stepped by one; for example, "3" with
                    // isAdd becomes "4". A non-numeric count throws, the exception is caught, and
                    // the row is left as it was.
                    int count = Integer.parseInt(cartList.get(position).getShopCount());
                    if (isAdd) {
                        cartList.get(position).setShopCount((++count) + "");
                    } else {
                        cartList.get(position).setShopCount((--count) + "");
                    }
                    cartAdapter.notifyDataSetChanged();
                    calculateTotalPrice();
                    calculateSelectCount();

                    // 发广播 更新通知购物车数量
                    BaseConstant.CART_COUNT = PublicTools.calculateCount(cartList);
                    BroadCastUtils.sendCartCountBroad(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        task.execute();
    }

    /**
     * 删除购物车
     */
    public void removeCart() {
        // Builds a comma-joined list of the selected shop ids; for example, ids 7 and 9 give
        // "7,9". The same ids are kept in cartIds for local removal after success. buyOrDelete
        // calls this only when selectCount is above 0.
        final List<String> cartIds = new ArrayList<String>();
        String carts = "";
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isSelected()) {
                if (carts.isEmpty()) {
                    carts += cartList.get(i).getShopId();
                } else {
                    carts += "," + cartList.get(i).getShopId();
                }
                cartIds.add(cartList.get(i).getShopId());
            }
        }

        String httpUrl = BaseConstant.CARTDELETE;

        Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
        argMap.put("cartIds", carts);

        ShowDialogTask task = new ShowDialogTask(getActivity(), taskTag, ultimateRecyclerView, "", true, httpUrl, argMap, 1);
        task.setOnBackgroundListener(new ShowDialogTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowDialogTask showDialogTask) {
                BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;

                JacksonUtil json = JacksonUtil.getInstance();
                LoginResultEntity res = json.readValue(showDialogTask.getResultsString(), LoginResultEntity.class);
                if (res != null) {
                    showDialogTask.setErrorMsg(res.getMsg() + "");
                    if (PublicTools.judgeResult(getActivity(), res.getCode())) {
                        result = BaseConstant.TaskResult.OK;
                    } else {
                        result = BaseConstant.TaskResult.ERROR;
                        showDialogTask.setErrorMsg(res.getMsg());
                        showDialogTask.judgeLoginInvalid("" + res.getCode());
                    }
                } else {
                    result = BaseConstant.TaskResult.CANCELLED;
                }
                return result;
            }
        });
        task.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                try {
                    // Removes the rows whose shop ids were sent for deletion, matching on
                    // getShopId.
                    for (int i = 0; i < cartIds.size(); i++) {
                        String id = cartIds.get(i);
                        for (int a = 0; a < cartList.size(); a++) {
                            if (id.equals(cartList.get(a).getShopId())) {
                                cartList.remove(cartList.get(a));
                                BaseConstant.CART_COUNT--;
                            }
                        }
                    }
                    cartAdapter.notifyDataSetChanged();
                    // An emptied cart shows the empty view. Deletion runs only in edit mode, so
                    // the setEditState toggle here switches back to normal.
                    if (cartList.size() == 0) {
                        showEmptyLayout(true);
                        setEditState();
                    }
                    // Marking select-all as checked makes selectAllPro clear every remaining
                    // selection.
                    selectAll.setSelected(true);
                    selectAllPro();

                    // 发广播 更新通知购物车数量
                    BaseConstant.CART_COUNT = PublicTools.calculateCount(cartList);
                    BroadCastUtils.sendCartCountBroad(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        task.execute();
    }

    @OnClick(R.id.toy_ui_receive_address_add)
    public void buyOrDelete() {
        // In normal mode, the selected rows are wrapped in a CartsDataEntity and passed to
        // SubmitOrderActivity with INTENT_TYPE "1". In edit mode, the selection is deleted
        // instead. With no selection, neither happens.
        if (stat == StatDisplay.NORMAL) {
            if (selectCount > 0) {
                CartsDataEntity cartsData = new CartsDataEntity();
                List<CartListEntity> datas = new ArrayList<CartListEntity>();
                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).isSelected()) {
                        datas.add(cartList.get(i));
                    }
                }
                cartsData.setList(datas);

                Intent intent = new Intent(getActivity(), SubmitOrderActivity.class);
                intent.putExtra(BaseConstant.INTENT_TYPE, "1");
                intent.putExtra(BaseConstant.INTENT_CONTENT, cartsData);
                startActivity(intent);
            }
        } else {
            if (selectCount > 0) {
                removeCart();
            }
        }
    }

    /**
     * NORMAL makes the bottom button buy and blocks selecting rows with no stock. EDIT makes it
     * delete and allows any row.
     */
    public enum StatDisplay {
        NORMAL, EDIT
    }

    private StatDisplay stat = StatDisplay.NORMAL;

    @OnClick(R.id.toy_ui_title_edit_layout)
    public void setEditState() {
        // The edit icon's visibility acts as the mode marker: visible means normal, so this tap
        // enters edit mode. Entering edit marks select-all as checked, so selectAllPro clears
        // every row. Leaving edit unchecks it, so selectAllPro selects every eligible row.
        if (cartEdit.getVisibility() == View.VISIBLE) {
            stat = StatDisplay.EDIT;
            cartEdit.setVisibility(View.GONE);
            cartDone.setVisibility(View.VISIBLE);
            cartButton.setText(getString(R.string.toy_cart_delete));
            priceLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.GONE);
            selectCountText.setVisibility(View.GONE);
            selectAll.setSelected(true);
            selectAllPro();
        } else {
            stat = StatDisplay.NORMAL;
            cartEdit.setVisibility(View.VISIBLE);
            cartDone.setVisibility(View.GONE);
            cartButton.setText(getString(R.string.toy_pro_buy2));
            priceLayout.setVisibility(View.VISIBLE);
            // Restores search or back according to fView, the same rule initView applies.
            if (fView == 0) {
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                backLayout.setVisibility(View.VISIBLE);
            }
            selectCountText.setVisibility(View.GONE);
            selectAll.setSelected(false);
            selectAllPro();
        }
    }

    @OnClick(R.id.toy_fragment_cart_checkBox)
    public void selectAllPro() {
        // Inverts the mark's current state: checked clears all rows, and unchecked selects all
        // eligible rows. setAllBtnStat then sets the mark from the result. If every row has no
        // stock in normal mode, the mark therefore stays unchecked.
        if (selectAll.isSelected()) {
            setAllSelected(false);
        } else {
            setAllSelected(true);
        }
        setAllBtnStat();
        cartAdapter.notifyDataSetChanged();
        calculateTotalPrice();
        calculateSelectCount();
    }

    /**
     * In normal mode, rows whose leftCount parses to 0 or less are forced to unselected. A
     * non-numeric leftCount throws NumberFormatException here, which reaches the caller.
     */
    private void setAllSelected(boolean selected) {
        if (selected) {
            for (int i = 0; i < cartList.size(); i++) {
                if (stat == StatDisplay.NORMAL) {
                    int leftCount = Integer.parseInt(cartList.get(i).getLeftCount());
                    if (leftCount <= 0) {
                        cartList.get(i).setSelected(false);
                    } else {
                        cartList.get(i).setSelected(true);
                    }
                } else {
                    cartList.get(i).setSelected(true);
                }
            }
        } else {
            for (int i = 0; i < cartList.size(); i++) {
                cartList.get(i).setSelected(false);
            }
        }
    }

    /**
     * Applies the same stock rule as setAllSelected, but only to rows of goods type "1".
     */
    private void setPkgSelected(boolean selected) {
        if (selected) {
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).getGoodsType().equals("1")) {
                    if (stat == StatDisplay.NORMAL) {
                        int leftCount = Integer.parseInt(cartList.get(i).getLeftCount());
                        if (leftCount <= 0) {
                            cartList.get(i).setSelected(false);
                        } else {
                            cartList.get(i).setSelected(true);
                        }
                    } else {
                        cartList.get(i).setSelected(true);
                    }
                }
            }
        } else {
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).getGoodsType().equals("1")) {
                    cartList.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Applies the same stock rule as setAllSelected, but only to rows of goods type "0".
     */
    private void setSkuSelected(boolean selected) {
        if (selected) {
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).getGoodsType().equals("0")) {
                    if (stat == StatDisplay.NORMAL) {
                        int leftCount = Integer.parseInt(cartList.get(i).getLeftCount());
                        if (leftCount <= 0) {
                            cartList.get(i).setSelected(false);
                        } else {
                            cartList.get(i).setSelected(true);
                        }
                    } else {
                        cartList.get(i).setSelected(true);
                    }
                }
            }
        } else {
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).getGoodsType().equals("0")) {
                    cartList.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Bound as optional, so this handler is attached only when the layout has the back id. A tap
     * finishes the host activity.
     */
    @Optional
    @OnClick(R.id.toy_ui_title_back_layout)
    public void onBackLayout() {
        try {
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int type) {
            getCartList(true);
        }
    };

    public void calculateTotalPrice() {
        List<CartListEntity> datas = new ArrayList<CartListEntity>();
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isSelected()) {
                datas.add(cartList.get(i));
            }
        }

        // Only the first element of calculateUnitFee's array is used. It is formatted by
        // formatMoneyPoint and placed between the price prefix and unit strings.
        int[] fees = PublicTools.calculateUnitFee(datas);
        totalPrice = fees[0];
        totalPriceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(totalPrice + "") + getString(R.string.toy_pro_price_unit));
    }

    /**
     * Counts the selected rows and relabels the button. For example, two selected rows in normal
     * mode give the buy label followed by "(2)", while zero shows the bare label.
     */
    public void calculateSelectCount() {
        int count = 0;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isSelected()) {
                count++;
            }
        }
        selectCount = count;
        if (stat == StatDisplay.NORMAL) {
            if (selectCount > 0) {
                cartButton.setText(getString(R.string.toy_pro_buy2) + "(" + selectCount + ")");
            } else {
                cartButton.setText(getString(R.string.toy_pro_buy2));
            }
        } else if (stat == StatDisplay.EDIT) {
            if (selectCount > 0) {
                cartButton.setText(getString(R.string.toy_cart_delete) + "(" + selectCount + ")");
            } else {
                cartButton.setText(getString(R.string.toy_cart_delete));
            }
        }
    }
}
