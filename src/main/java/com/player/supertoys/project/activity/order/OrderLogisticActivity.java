/*
 * Shows the paged logistics trail of one order. initData reads the order id and number from the
 * intent, sets up the list and requests the first page with the loading overlay. getOrderLogiList
 * runs a ShowLoadTask with three steps. Its background step parses the reply into
 * logisticDataEntity, its OK step lets updateInfo merge that page into listEntities, and its done
 * step ends the refresh indicator. currentPage is shared by all paths: refresh resets it to 1,
 * while load-more and retry reuse whatever value the last merged page left.
 */
package com.player.supertoys.project.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.widget.TextView;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.LogisticAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.model.order.LogisticResultEntity;
import com.player.supertoys.project.model.order.LogisticsEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 物流信息
 */
public class OrderLogisticActivity extends BaseActivity {
    /**
     * Next page to request. It starts at 1 and only updateInfo advances it, so a request that
     * never reaches updateInfo is repeated with the same page number.
     */
    private int currentPage = 1;
    @InjectView(R.id.toy_ui_logistic_ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private LogisticAdapter logisticAdapter;
    @InjectView(R.id.toy_ui_logistic_order)
    public TextView orderText;
    private List<LogisticsEntity> listEntities = new ArrayList<>();
    /**
     * Written by the task's background step and read by updateInfo in its OK step. It holds only
     * the latest page.
     */
    private LogisticResultEntity.LogisticDataEntity logisticDataEntity;
    private String orderId = "";
    private String orderNum = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_logistic);
    }

    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_logistic_title));
        initEmpty(getString(R.string.toy_empty_logistic), R.drawable.toy_empty_logistic, false);
    }

    @Override
    public void initData() {
        try {
            // The order number is only displayed, while the order id is sent with each request.
            orderId = getIntent().getStringExtra(BaseConstant.INTENT_ID);
            orderNum = getIntent().getStringExtra(BaseConstant.INTENT_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initUltimate();
        getOrderLogiList(true);
    }

    private void initUltimate() {
        linearLayoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        logisticAdapter = new LogisticAdapter(this, listEntities);
        ultimateRecyclerView.setAdapter(logisticAdapter);
        // Both load-more and swipe refresh are on. Load-more requests the page in currentPage
        // without the loading overlay.
        ultimateRecyclerView.enableLoadmore(true);
        ultimateRecyclerView.enableSwipeRefresh(true);
        ultimateRecyclerView.endFinish(true);
        PublicTools.setUltimate(ultimateRecyclerView);
        ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getOrderLogiList(false);
            }
        });
    }

    /**
     * Resetting to 1 makes updateInfo clear the list before it adds the first page again.
     */
    public void refresh() {
        currentPage = 1;
        getOrderLogiList(false);
    }


    private void updateInfo() {
        try {
            orderText.setText(orderNum);
            if (logisticDataEntity != null && logisticDataEntity.getLogistics() != null) {
                // Worked example: the first load sends pageNo 1, appends the page and sets
                // currentPage to 2. A full page of PAGER_COUNT items calls endFinish(false), so
                // load-more then asks for pageNo 2; a shorter page calls endFinish(true).
                if (currentPage == 1) {
                    listEntities.clear();
                }
                currentPage++;
                for (int i = 0; i < logisticDataEntity.getLogistics().size(); i++) {
                    listEntities.add(logisticDataEntity.getLogistics().get(i));
                }
                if (logisticDataEntity.getLogistics().size() < BaseConstant.PAGER_COUNT) {
                    ultimateRecyclerView.endFinish(true);
                } else {
                    ultimateRecyclerView.endFinish(false);
                }
                // The empty layout is shown only when the list is still empty after merging. A
                // reply without logistics leaves the list, page counter and empty layout
                // untouched.
                if (listEntities.size() == 0) {
                    showEmptyLayout(true);
                } else {
                    showEmptyLayout(false);
                }
                logisticAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retry repeats the request with the loading overlay and the current page number.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int position) {
            getOrderLogiList(true);
        }
    };

    public void getOrderLogiList(Boolean showLoad) {
        try {
            String httpUrl = BaseConstant.ORDERLOGISTIC;
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            // pageNo is sent as a string, while pageSize is put as the PAGER_COUNT value itself.
            argMap.put("pageNo", "" + currentPage);
            argMap.put("pageSize", BaseConstant.PAGER_COUNT);
            argMap.put("orderId", "" + orderId);
            ShowLoadTask task = new ShowLoadTask(this, taskTag, viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);
            task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                    // Starts as NOTHING. An unparsable reply yields CANCELLED, a code accepted by
                    // judgeResult yields OK and stores the data, and any other code yields ERROR
                    // with the server message.
                    BaseConstant.TaskResult taskResult = BaseConstant.TaskResult.NOTHING;
                    JacksonUtil json = JacksonUtil.getInstance();
                    LogisticResultEntity result = json.readValue(showLoadTask.getResultsString(), LogisticResultEntity.class);
                    if (result != null) {
                        showLoadTask.setErrorMsg(result.getMsg() + "");
                        if (PublicTools.judgeResult(OrderLogisticActivity.this, result.getCode())) {
                            taskResult = BaseConstant.TaskResult.OK;
                            logisticDataEntity = result.getData();
                        } else {
                            taskResult = BaseConstant.TaskResult.ERROR;
                            showLoadTask.setErrorMsg(result.getMsg());
                        }
                    } else {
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
            // The refresh indicator is ended from this listener, not from updateInfo, so
            // updateInfo never touches it.
            task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
                @Override
                public void onDone(ShowLoadTask showLoadTask) {
                    ultimateRecyclerView.refreshFinish();
                }
            });
            // The surrounding handler only logs, so a failure while building the request leaves
            // the list as it was.
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
