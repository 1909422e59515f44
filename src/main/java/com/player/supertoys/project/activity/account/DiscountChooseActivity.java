/*
 * Lists the discounts a user can apply to an order and returns the chosen one to the caller. The
 * three fees come from the launching intent and are sent with the page number to the DISCOUNTLIST
 * endpoint through a ShowLoadTask. The task's background callback parses each response into
 * discountDataEntity, and its OK callback calls updateInfo, which merges that page into
 * discountListEntities, the list behind the adapter. currentPage is the shared paging cursor:
 * refresh resets it to 1 and each applied page advances it. Tapping an item sets it as the result
 * with RESULT_OK and finishes the activity.
 */
package com.player.supertoys.project.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.order.SubmitOrderActivity;
import com.player.supertoys.project.adapter.DiscountAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.discount.DiscountListEntity;
import com.player.supertoys.project.model.discount.DiscountResultEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.DensityUtil;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscountChooseActivity extends BaseActivity {

    @InjectView(R.id.toy_ui_d_ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;

    private LinearLayoutManager linearLayoutManager;
    private DiscountAdapter discountAdapter;

    private String totalFee;
    private String pkgFee;
    private String skuFee;

    /**
     * Page number of the next request. It starts at 1 and is advanced only by updateInfo after a
     * page has been applied.
     */
    private int currentPage = 1;
    /**
     * Handed to the adapter at construction and never reassigned; updateInfo changes it in place
     * and then calls notifyDataSetChanged.
     */
    private List<DiscountListEntity> discountListEntities = new ArrayList<>();
    private int itemHeight;
    /**
     * Written by the task's background callback and read by updateInfo in the OK callback. It
     * holds the last successfully parsed page.
     */
    private DiscountResultEntity.DiscountDataEntity discountDataEntity;
    private float rate = 0.348F;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is passed as taskTag to every ShowLoadTask created here.
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_discount_choose);
    }

    @Override
    public void initView() {
        showTitleName();
        showBackLayout();
        setTitleText(getString(R.string.toy_discount_title2));
        initEmpty(getString(R.string.toy_empty_discount), R.drawable.toy_empty_discount,
                false);

        // Each item's height is the screen width minus a 24dp margin, scaled by rate. For example,
        // with a 1080 px screen and a margin of 72 px, (1080 - 72) * 0.348 = 350.784, which the
        // int cast truncates to 350.
        itemHeight = (int) ((PublicTools.getScreenWidth(this) - DensityUtil.dip2px(this, 24.0F))
                * rate);
    }

    @Override
    public void initData() {
        totalFee = getIntent().getStringExtra("totalFee");
        pkgFee = getIntent().getStringExtra("pkgFee");
        skuFee = getIntent().getStringExtra("skuFee");
        // initUltimate must run before refresh and before the listener below, because it creates
        // discountAdapter and passes it itemHeight from initView.
        initUltimate();
        refresh(true);

        discountAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(DiscountChooseActivity.this,
                        SubmitOrderActivity.class);
                // The intent only carries the result back to the caller's onActivityResult;
                // setResult does not start SubmitOrderActivity.
                intent.putExtra(BaseConstant.INTENT_CONTENT,
                        discountListEntities.get(position));
                setResult(RESULT_OK, intent);
                finishSelf();
            }
        });
    }

    private void initUltimate() {
        linearLayoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        discountAdapter = new DiscountAdapter(this, discountListEntities, itemHeight);
        ultimateRecyclerView.setAdapter(discountAdapter);

        //初始化
        ultimateRecyclerView.enableLoadmore(false);
        ultimateRecyclerView.enableSwipeRefresh(true);
        // Paging starts marked as finished; updateInfo reopens it once a full page arrives.
        ultimateRecyclerView.endFinish(true);
        PublicTools.setUltimate(ultimateRecyclerView);

        ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }
        });

        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Requests the page that currentPage already points at, without resetting it.
                getDiscountList(false);
            }
        });
    }

    private void refresh(boolean showLoad) {
        // getDiscountList reads currentPage when it builds the request, so the reset has to happen
        // first.
        currentPage = 1;
        getDiscountList(showLoad);
    }

    /**
     * 刷新信息
     */
    private void updateInfo() {
        try {
            // When the data entity or its list is null, the list, the page counter and the empty
            // view are all left as they were.
            if (discountDataEntity != null && discountDataEntity.getList() != null) {
                // Page 1 replaces the old entries so that a refresh does not duplicate them; later
                // pages are appended.
                if (currentPage == 1) {
                    discountListEntities.clear();
                }
                currentPage = currentPage + 1;
                for (int i = 0;i < discountDataEntity.getList().size();i++) {
                    discountListEntities.add(discountDataEntity.getList().get(i));
                }

                // A short page ends paging. If PAGER_COUNT were 10, a page of 7 items would mark
                // the list finished, while a page of 10 would leave it open for another request.
                if (discountDataEntity.getList().size() < BaseConstant.PAGER_COUNT) {
                    ultimateRecyclerView.endFinish(true);
                } else {
                    ultimateRecyclerView.endFinish(false);
                }
                discountAdapter.notifyDataSetChanged();
                // The empty layout is decided from the whole merged list, not from the last page
                // alone.
                if (discountListEntities.size() == 0) {
                    showEmptyLayout(true);
                } else {
                    showEmptyLayout(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDiscountList(Boolean showLoad) {
        String httpUrl = BaseConstant.DISCOUNTLIST;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("pageNo", currentPage + "");
        argMap.put("pageSize", BaseConstant.PAGER_COUNT);
        argMap.put("type", "1");
        argMap.put("totalPrice", totalFee + "");
        argMap.put("pkgPrice", pkgFee + "");
        argMap.put("skuPrice", skuFee + "");
        argMap.put("apiv", "3");

        ShowLoadTask task = new ShowLoadTask(this, taskTag, viewContainLayout,
                viewLoadLayout, "", showLoad, onTryClickListener, httpUrl,
                argMap, 1);
        task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowLoadTask task) {
                // A null parse gives CANCELLED, a code accepted by judgeResult gives OK, and any
                // other code gives ERROR. Only OK stores data.
                BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                JacksonUtil json = JacksonUtil.getInstance();
                DiscountResultEntity res = json.readValue(task.getResultsString(),
                        DiscountResultEntity.class);
                if (res != null) {
                    task.setErrorMsg("" + res.getMsg());
                    if (PublicTools.judgeResult(DiscountChooseActivity.this,
                            res.getCode())) {
                        result = BaseConstant.TaskResult.OK;
                        discountDataEntity = res.getData();
                    } else {
                        result = BaseConstant.TaskResult.ERROR;
                        task.setErrorMsg(res.getMsg());
                        // The code is passed on so that ShowLoadTask can check whether the login
                        // has expired.
                        task.judgeLoginInvalid(res.getCode() + "");
                    }
                } else {
                    result = BaseConstant.TaskResult.CANCELLED;
                }
                return result;
            }
        });
        task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
            @Override
            public void onOK(ShowLoadTask task) {
                updateInfo();
            }
        });
        task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
            @Override
            public void onDone(ShowLoadTask task) {
                // Stops the swipe-refresh indicator in the done callback, separately from the OK
                // path.
                ultimateRecyclerView.refreshFinish();
            }
        });
        task.execute();
    }

    /**
     * The retry action from the loading view reloads from page 1 and shows the loading layout
     * again.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int codeFlag) {
            refresh(true);
        }
    };
}
