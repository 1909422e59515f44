/*
 * Shows the goods of one order, passed in as a serialized OrderListEntity extra, in a
 * pull-to-refresh list, and opens EvaluateEditActivity for a tapped item. initData registers a
 * receiver, reads the order, builds the list with initUltimate and fills it with updateInfo before
 * it attaches the click listener. The receiver and the list share orderListEntity: an
 * "EVALUATE_ACTION" broadcast marks one goods entry as commented and redraws the list. No network
 * request is made here; a refresh reloads the same goods from the extra.
 */
package com.player.supertoys.project.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.widget.TextView;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.OrderEvaluateAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.order.OrderListEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;
import com.player.supertoys.project.view.ultimate.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价
 */
public class OrderEvaluateActivity extends BaseActivity {
    /**
     * Page counter used by updateInfo. A value of 1 means the next fill replaces the list, and
     * each fill increments it.
     */
    private int currentPage = 1;
    @InjectView(R.id.toy_ui_order_eva_ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private OrderEvaluateAdapter adapter;
    /**
     * Backing list handed to the adapter in initUltimate. updateInfo and the click listener both
     * use this same instance, so it is cleared and refilled rather than replaced.
     */
    private List<CartListEntity> listEntities = new ArrayList<>();
    @InjectView(R.id.toy_ui_order_eva_order)
    public TextView orderText;
    private ReceiveBroadCast receiveBroadCast;

    private OrderListEntity orderListEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_order_evaluate);
    }

    @Override
    public void onDestroy() {
        // Any exception from unregistering is caught and logged so that super.onDestroy still
        // runs.
        try {
            unregisterReceiver(receiveBroadCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_eva_title));
    }

    @Override
    public void initData() {
        registerBroad();
        // The order may be absent from the intent; updateInfo and the receiver check it for null
        // before touching its goods list.
        orderListEntity = (OrderListEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
        initUltimate();
        updateInfo();
        // The listener is set after initUltimate because the adapter is created there.
        adapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    Intent intent = new Intent(OrderEvaluateActivity.this, EvaluateEditActivity.class);
                    intent.putExtra(BaseConstant.INTENT_ID, orderListEntity.getOrderId());
                    // The position indexes listEntities, the same list the adapter shows.
                    intent.putExtra(BaseConstant.INTENT_CONTENT, listEntities.get(position));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initUltimate() {
        linearLayoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new OrderEvaluateAdapter(this, listEntities);
        ultimateRecyclerView.setAdapter(adapter);
        // Load-more is off, so only swipe refresh calls updateInfo again. The refresh sets
        // currentPage back to 1 so the goods replace the list instead of being appended a second
        // time.
        ultimateRecyclerView.enableLoadmore(false);
        ultimateRecyclerView.endFinish(true);
        ultimateRecyclerView.enableSwipeRefresh(true);
        PublicTools.setUltimate(ultimateRecyclerView);
        ultimateRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.line_color)).size(1).build());
        ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                updateInfo();
            }
        });
    }

    private void updateInfo() {
        try {
            ultimateRecyclerView.setRefreshing(false);
            orderText.setText(orderListEntity.getOrderNum());
            // On the first page the list is cleared, then each goods entry is appended and
            // currentPage moves on. For example, after a refresh currentPage goes from 1 to 2 and
            // the list holds exactly the order's goods.
            if (orderListEntity != null && orderListEntity.getGoodsList() != null) {
                if (currentPage == 1) {
                    listEntities.clear();
                }
                currentPage++;
                for (int i = 0; i < orderListEntity.getGoodsList().size(); i++) {
                    listEntities.add(orderListEntity.getGoodsList().get(i));
                }
                // A goods list shorter than 15 calls endFinish(true); 15 or more calls
                // endFinish(false).
                if (orderListEntity.getGoodsList().size() < 15) {
                    ultimateRecyclerView.endFinish(true);
                } else {
                    ultimateRecyclerView.endFinish(false);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers only once per instance, because receiveBroadCast stays non-null after the first
     * call.
     */
    private void registerBroad() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter counterActionFilter = new IntentFilter();
            counterActionFilter.addAction("EVALUATE_ACTION");
            registerReceiver(receiveBroadCast, counterActionFilter);
        }
    }

    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String id = intent.getExtras().getString(BaseConstant.INTENT_ID);
                // Finds the first goods entry whose goodsId equals the broadcast INTENT_ID, sets
                // its comment state to "true" and redraws. An unknown id changes nothing but still
                // triggers a redraw. A missing extras bundle throws and is only logged.
                if (id != null && orderListEntity != null && orderListEntity.getGoodsList() != null) {
                    for (int i = 0; i < orderListEntity.getGoodsList().size(); i++) {
                        if (id.equals(orderListEntity.getGoodsList().get(i).getGoodsId())) {
                            orderListEntity.getGoodsList().get(i).setCommentStat("true");
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
