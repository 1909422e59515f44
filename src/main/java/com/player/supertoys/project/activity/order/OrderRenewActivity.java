/*
 * Shows the goods of one order so the user can pick which to renew, then hands the picks to
 * SubmitOrderActivity. getOrderGoodsList sends the order id through a ShowLoadTask; its background
 * callback parses the reply into renewDataEntity, and on success updateInfo copies the list into
 * listEntities for the adapter. Group and child clicks from the adapter flip selection flags on
 * those entities. updateSelect then rebuilds cartList and selectCount from the flags, and
 * changeSubmitBtnState enables the button only while something is picked. submit rebuilds the cart
 * once more and passes it on with type "2".
 */
package com.player.supertoys.project.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.RenewExpandAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnRenewListener;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.cart.CartsDataEntity;
import com.player.supertoys.project.model.renew.RenewListEntity;
import com.player.supertoys.project.model.renew.RenewResultEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderRenewActivity extends BaseActivity {
    @InjectView(R.id.toy_ui_renew_expandableListView)
    public ExpandableListView expandableListView;
    @InjectView(R.id.toy_ui_renew_submit)
    public Button submitBtn;
    /**
     * selectCount always equals cartList.size() as of the last updateSelect call, and it drives
     * both the button state and submit.
     */
    private RenewExpandAdapter renewExpandAdapter;
    private String orderId;
    private int selectCount = 0;
    /**
     * A value of 1 makes the next successful load replace listEntities instead of appending to it;
     * each successful load raises it by one.
     */
    private int currentPage = 1;
    /**
     * Set by the background callback of getOrderGoodsList and read afterwards by updateInfo.
     */
    private RenewResultEntity.RenewDataEntity renewDataEntity;
    private List<RenewListEntity> listEntities = new ArrayList<>();
    private List<CartListEntity> cartList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_renew);
    }

    @Override
    public void initView() {
        showCallLayout();
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_order_opt2));

        // The button starts disabled, because nothing is selected until the user clicks a group or
        // child.
        submitBtn.setEnabled(false);
    }

    @Override
    public void initData() {
        // If the extra is absent, orderId stays null and is still put into the request map.
        orderId = getIntent().getStringExtra(BaseConstant.INTENT_ID);

        // The adapter is built on listEntities, and every later change to that list is followed by
        // notifyDataSetChanged.
        renewExpandAdapter = new RenewExpandAdapter(this, listEntities);
        expandableListView.setAdapter(renewExpandAdapter);
        getOrderGoodsList(true);
        renewExpandAdapter.setiOnRenewListener(new IOnRenewListener() {
            @Override
            public void onGroupClick(int groupPosition) {
                try {
                    if (listEntities.get(groupPosition).isSelect()) {
                        listEntities.get(groupPosition).setSelect(false);
                        if (listEntities.get(groupPosition).getGoodsType().equals("1")) {
                            for (int i = 0; i < listEntities.get(groupPosition).getToysList().size(); i++) {
                                listEntities.get(groupPosition).getToysList().get(i).setSelect(false);
                            }
                        }
                    } else {
                        listEntities.get(groupPosition).setSelect(true);
                        if (listEntities.get(groupPosition).getGoodsType().equals("1")) {
                            for (int i = 0; i < listEntities.get(groupPosition).getToysList().size(); i++) {
                                listEntities.get(groupPosition).getToysList().get(i).setSelect(true);
                            }
                        }
                    }
                    // The order matters: updateSelect must recount before changeSubmitBtnState
                    // reads selectCount.
                    renewExpandAdapter.notifyDataSetChanged();
                    updateSelect();
                    changeSubmitBtnState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                try {
                    if (listEntities.get(groupPosition).getToysList().get(childPosition).isSelect()) {
                        listEntities.get(groupPosition).setSelect(false);
                        listEntities.get(groupPosition).getToysList().get(childPosition).setSelect(false);
                    } else {
                        listEntities.get(groupPosition).getToysList().get(childPosition).setSelect(true);
                        boolean isAll = true;
                        for (int i = 0; i < listEntities.get(groupPosition).getToysList().size(); i++) {
                            if (!listEntities.get(groupPosition).getToysList().get(i).isSelect())
                                isAll = false;
                        }
                        listEntities.get(groupPosition).setSelect(isAll);
                    }

                    renewExpandAdapter.notifyDataSetChanged();
                    updateSelect();
                    changeSubmitBtnState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Disables the button when selectCount is 0 or less and enables it otherwise; for example, 0
     * gives disabled and 2 gives enabled.
     */
    private void changeSubmitBtnState() {
        boolean ret = false;
        if (selectCount <= 0) ret = true;
        if (ret) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(true);
        }
    }

    @OnClick(R.id.toy_ui_renew_submit)
    public void submit() {
        try {
            // The cart is rebuilt again before the count is checked, so the order page gets the
            // current selection even if a list reload changed the entities.
            updateSelect();
            if (selectCount > 0) {
                // The cart list is wrapped in a CartsDataEntity and sent as an extra together with
                // type "2".
                CartsDataEntity cartsData = new CartsDataEntity();
                cartsData.setList(cartList);
                Intent intent = new Intent(this, SubmitOrderActivity.class);
                intent.putExtra(BaseConstant.INTENT_TYPE, "2");
                intent.putExtra(BaseConstant.INTENT_CONTENT, cartsData);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears cartList and refills it from the current flags, so repeated calls never duplicate
     * items. Example: a type "1" group that is not selected but has 2 of 3 toys selected adds 2
     * items, a selected group of another type adds 1, and an unselected one adds 0, giving
     * selectCount 3. If a step throws, the catch leaves selectCount at its previous value.
     */
    private void updateSelect() {
        try {
            cartList.clear();
            for (int i = 0; i < listEntities.size(); i++) {
                // Type "1" goods hold child toys: a selected group goes in whole, otherwise only its selected children
                if (listEntities.get(i).getGoodsType().equals("1")) {
                    RenewListEntity renewListEntity = listEntities.get(i);
                    if (renewListEntity.isSelect()) {
                        CartListEntity cartListEntity = new CartListEntity(renewListEntity.getGoodsId(), renewListEntity.getDiscountPrice(),
                                "", renewListEntity.getThumbImg(), renewListEntity.getMinDays(), renewListEntity.getName(),
                                renewListEntity.getGoodsType(), "", "", renewListEntity.getMaxDays(),
                                renewListEntity.getPrice(), renewListEntity.getShopCount(),
                                renewListEntity.getDesc());
                        cartList.add(cartListEntity);
                    } else {
                        // Each child toy that goes in is built from its own fields, not the
                        // group's.
                        for (int r = 0; r < listEntities.get(i).getToysList().size(); r++) {
                            RenewListEntity renewListEntity2 = listEntities.get(i).getToysList().get(r);
                            if (renewListEntity2.isSelect()) {
                                CartListEntity cartListEntity = new CartListEntity(renewListEntity2.getGoodsId(), renewListEntity2.getDiscountPrice(),
                                        "", renewListEntity2.getThumbImg(), renewListEntity2.getMinDays(), renewListEntity2.getName(),
                                        renewListEntity2.getGoodsType(), "", "", renewListEntity2.getMaxDays(),
                                        renewListEntity2.getPrice(), renewListEntity2.getShopCount(),
                                        renewListEntity2.getDesc());
                                cartList.add(cartListEntity);
                            }
                        }
                    }
                } else {
                    // Goods that are not type "1" have no child handling here; only the group flag
                    // counts.
                    if (listEntities.get(i).isSelect()) {
                        RenewListEntity renewListEntity = listEntities.get(i);
                        CartListEntity cartListEntity = new CartListEntity(renewListEntity.getGoodsId(), renewListEntity.getDiscountPrice(),
                                "", renewListEntity.getThumbImg(), renewListEntity.getMinDays(), renewListEntity.getName(),
                                renewListEntity.getGoodsType(), "", "", renewListEntity.getMaxDays(),
                                renewListEntity.getPrice(), renewListEntity.getShopCount(),
                                renewListEntity.getDesc());
                        cartList.add(cartListEntity);
                    }
                }
            }

            selectCount = cartList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The retry action from the load task's error view reloads with the loading view shown and
     * leaves currentPage as it is.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int position) {
            getOrderGoodsList(true);
        }
    };

    /**
     * Resetting currentPage to 1 makes updateInfo replace the list. The new entities carry only
     * the flags from the reply, and cartList is not rebuilt until the next click or submit.
     */
    public void refresh () {
        currentPage = 1;
        getOrderGoodsList(false);
    }

    /**
     * Does nothing when no data or no list has arrived. Trace: on the first success, currentPage
     * is 1, so the list is cleared and filled, and currentPage becomes 2. A later load made
     * without refresh, such as a retry, then appends to the list instead of replacing it. The
     * request itself sends no page value.
     */
    private void updateInfo() {
        try {
            if (renewDataEntity != null && renewDataEntity.getList() != null) {
                if (currentPage == 1) listEntities.clear();
                currentPage++;
                for (int i = 0; i < renewDataEntity.getList().size(); i++) {
                    listEntities.add(renewDataEntity.getList().get(i));
                }

                renewExpandAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loadShow decides whether the task shows its loading view. The request map starts from
     * EncryTools.getEncryMap and adds only orderId.
     */
    public void getOrderGoodsList(Boolean loadShow) {
        try {
            String httpUrl = BaseConstant.ORDERRENEW1;
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            argMap.put("orderId", orderId);

            ShowLoadTask task = new ShowLoadTask(this,
                    taskTag,
                    viewContainLayout,
                    viewLoadLayout,
                    "",
                    loadShow,
                    onTryClickListener,
                    httpUrl,
                    argMap,
                    1);

            task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                    BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                    JacksonUtil json = JacksonUtil.getInstance();
                    // A null parse result is reported as CANCELLED. Otherwise the reply code
                    // decides between OK and ERROR, and the reply message is set as the task's
                    // error message in both cases.
                    RenewResultEntity res = json.readValue(showLoadTask.getResultsString(), RenewResultEntity.class);

                    if (res != null) {
                        showLoadTask.setErrorMsg("" + res.getMsg());
                        if (PublicTools.judgeResult(OrderRenewActivity.this, res.getCode())) {
                            result = BaseConstant.TaskResult.OK;
                            // Only stored on a successful code, so updateInfo never sees data from
                            // a failed reply.
                            renewDataEntity = res.getData();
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
                    // Runs only for an OK result, so failed or cancelled loads leave listEntities
                    // unchanged.
                    updateInfo();
                }
            });

            // The data arrives later through the callbacks set above, not by the time this
            // returns.
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
