/*
 * Shows a fixed list of cart goods handed over in the intent, with no paging or refresh. initData
 * reads the list and a type flag, then sets up the recycler view and adapter. updateInfo then
 * copies the goods into cartList, which the adapter shares, and shows the total count in the title
 * bar. Tapping a row opens the product detail only when type is 1.
 */
package com.player.supertoys.project.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.GoodsListAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.cart.CartsDataEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity {
    @InjectView(R.id.toy_ui_collect_ultimateRecyclerView) public UltimateRecyclerView ultimateRecyclerView;
    @Optional @InjectView(R.id.toy_ui_title_text_right_text) public TextView totalText;

    // 数据信息
    private LinearLayoutManager linearLayoutManager;
    private GoodsListAdapter goodsListAdapter;

    /**
     * The whole data set arrives once from the intent and is never reloaded.
     */
    private CartsDataEntity cartsDataEntity;
    /**
     * The same list object the adapter displays, so rows are added to it in place.
     */
    private List<CartListEntity> cartList = new ArrayList<>();
    /**
     * Read from the intent with a default of 0; only the value 1 makes rows open product detail.
     */
    private int type = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取任务标识
        setTaskTag(getClass().getSimpleName());

        setContentView(R.layout.toy_ui_collect);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_goods_title));
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // A missing extra gives null, and updateInfo then adds no rows and leaves the right menu
        // unchanged.
        cartsDataEntity = (CartsDataEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
        type = getIntent().getIntExtra(BaseConstant.INTENT_TYPE, 0);

        initUltimate();

        // Set after initUltimate, because the adapter is created there.
        goodsListAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (type == 1) {
                    // position indexes cartList, the list the adapter displays.
                    IntentUtils.intent2ProDetail(GoodsListActivity.this, cartList.get(position).getGoodsId(), cartList.get(position).getGoodsType());
                }
            }
        });

        updateInfo();
    }

    /**
     * 初始化ultimateRecyclerView
     */
    private void initUltimate() {
        linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);

        goodsListAdapter = new GoodsListAdapter(this, cartList);
        ultimateRecyclerView.setAdapter(goodsListAdapter);

        // Paging and pull-to-refresh are switched off and the end is marked at once, because every
        // item comes from the intent.
        ultimateRecyclerView.enableLoadmore(false);
        ultimateRecyclerView.enableSwipeRefresh(false);

        ultimateRecyclerView.endFinish(true);

        PublicTools.setUltimate(ultimateRecyclerView);
    }

    /**
     * 更新界面
     */
    private void updateInfo() {
        try {
            if (cartsDataEntity != null && cartsDataEntity.getList() != null) {
                // The count appears only when a list exists; for example, 3 goods show toy_total,
                // then 3, then toy_prefer9.
                menuRightLayout.setVisibility(View.VISIBLE);
                totalText.setText(getString(R.string.toy_total) + cartsDataEntity.getList().size() + getString(R.string.toy_prefer9));

                // Items are appended without clearing first, so this depends on updateInfo running
                // only once, from initData.
                for (int i = 0; i < cartsDataEntity.getList().size(); i++) {
                    cartList.add(cartsDataEntity.getList().get(i));
                }
                goodsListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception while filling the list or the count is printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}
