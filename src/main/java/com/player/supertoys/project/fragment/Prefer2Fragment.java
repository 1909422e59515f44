/*
 * Shows a pull-to-refresh product list for one goods type taken from the fragment arguments. The
 * root view is inflated and wired once, then reused on later onCreateView calls. initData sets up
 * the list and calls refresh, which resets the page and calls getPreferList. getPreferList runs a
 * ShowLoadTask whose background callback parses the response into preferDataEntity, and on success
 * onOK calls updateInfo. updateInfo copies the rows into listEntities, the list the adapter holds,
 * and advances currentPage. Pull-up load more does nothing, so only what refresh fetches is shown.
 */
package com.player.supertoys.project.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.PreferAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.prefer.PreferResultEntity;
import com.player.supertoys.project.model.product.ProductListEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.view.ultimate.divideritemdecoration.HorizontalDividerItemDecoration;
import com.widget.pullview.PullToRefreshLayout;
import com.widget.pullview.PullableRecycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 以pull为标准
 *
 * 商品列表
 */
public class Prefer2Fragment extends BaseFragment {
    /**
     * Sent as pageNo. refresh sets it to 1 and each successful updateInfo adds one, so after the
     * first page arrives it holds 2.
     */
    private int currentPage = 1;//起始页为1

    /**
     * Kept across onCreateView calls so the views and loaded rows survive when the fragment's view
     * is rebuilt.
     */
    public View rootView;
    private LinearLayoutManager linearLayoutManager;
    @InjectView(R.id.toy_sample_pull_refresh_layout)
    public PullToRefreshLayout refreshLayout;
    @InjectView(R.id.toy_sample_pull_recycle)
    public PullableRecycleView recyclerView;

    /**
     * The same instance is handed to the adapter in initUltimate, so updateInfo must change it in
     * place and never replace it.
     */
    private List<ProductListEntity> listEntities = new ArrayList<ProductListEntity>();//数据集合
    private PreferAdapter preferAdapter;
    /**
     * Written by the background callback and read by updateInfo from onOK; it holds only the
     * latest page.
     */
    private PreferResultEntity.PreferDataEntity preferDataEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaced in initData by the argument value, which can be null if the key is missing, and
     * sent as goodsType in every request.
     */
    private String goodsType = "0";

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setTaskTag(getClass().getSimpleName());
        // Inflation, injection and the first request happen only the first time; injection must
        // come before initView and initData, which use the injected views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.toy_sample_pull, null);
            ButterKnife.inject(this, rootView);
            initView();
            initData();
        }
        // 缓存的Path相同加载一次即可，不用每次都新加载
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // The reused view may still be attached to its old container, and Android refuses to add a
        // view that already has a parent.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Binds again on each resume; any exception is printed and swallowed so resuming goes
            // on.
            ButterKnife.inject(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        initEmpty(getString(R.string.toy_empty_goods), R.drawable.toy_empty_goods, false);
    }

    @Override
    public void initData() {
        // getArguments() must not be null here or this line throws.
        goodsType = getArguments().getString(BaseConstant.INTENT_TYPE);

        // initUltimate creates preferAdapter, so it must run before the click listener is set
        // below.
        initUltimate();
        refresh(true);

        preferAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail page only when selfCount parses to more than zero, e.g. "3"
                // opens and "0" does nothing; a value parseInt cannot read throws from this
                // handler.
                if (Integer.parseInt(listEntities.get(position).getSelfCount()) > 0)
                    IntentUtils.intent2ProDetail(getActivity(), listEntities.get(position).getGoodsId(), listEntities.get(position).getGoodsType());
            }
        });
    }

    private void initUltimate() {
        linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        preferAdapter = new PreferAdapter(getActivity(), listEntities);
        recyclerView.setAdapter(preferAdapter);

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.line_color)).size(1).build());

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pulling down always restarts at page 1 with the loading layout shown.
                refresh(true);
            }

            // Left empty, so pulling up fetches no further pages.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * 刷新
     *
     * @param showLoad 是否显示加载界面
     */
    public void refresh(boolean showLoad) {
        // Resetting before the request makes pageNo 1 and makes updateInfo clear the old rows.
        currentPage = 1;
        getPreferList(showLoad);
    }

    /**
     * 数据适配
     */
    @SuppressWarnings("unchecked")
    private void updateInfo() {
        try {
            // If the data or its list is null, the rows, the page and the empty layout all stay as
            // they were.
            if (preferDataEntity != null && preferDataEntity.getList() != null) {
                // Only page 1 clears; e.g. refresh sends page 1, 10 rows arrive, the list is
                // cleared and refilled with them, and currentPage becomes 2.
                if (currentPage == 1)
                    listEntities.clear();
                currentPage++;
                for (int i = 0; i < preferDataEntity.getList().size(); i++) {
                    listEntities.add(preferDataEntity.getList().get(i));
                }

                // Checks the whole list, not just this page, so the empty layout shows only when
                // nothing is loaded at all.
                if (listEntities.size() == 0) {
                    showEmptyLayout(true);
                } else {
                    showEmptyLayout(false);
                }

                preferAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求列表数据
     */
    public void getPreferList(Boolean showLoad) {
        try {
            String httpUrl = BaseConstant.PREFERLIST;
            Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
            // The page number goes as a string; pageSize and the fixed type "0" go with the goods
            // type.
            argMap.put("pageNo", "" + currentPage);
            argMap.put("pageSize", BaseConstant.PAGER_COUNT);
            argMap.put("goodsType", goodsType);
            argMap.put("type", "0");

            // showLoad decides whether the loading layout is shown, and onTryClickListener is
            // passed for retries.
            ShowLoadTask task = new ShowLoadTask(getActivity(), taskTag, viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);
            task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowLoadTask task) {
                    BaseConstant.TaskResult taskResult = BaseConstant.TaskResult.NOTHING;

                    JacksonUtil json = JacksonUtil.getInstance();
                    PreferResultEntity resultEntity = json.readValue(task.getResultsString(), PreferResultEntity.class);
                    if (resultEntity != null) {
                        // Set before the code check so the message is on the task in either
                        // branch.
                        task.setErrorMsg("" + resultEntity.getMsg());
                        if (PublicTools.judgeResult(getActivity(), resultEntity.getCode())) {
                            taskResult = BaseConstant.TaskResult.OK;
                            // Stored only on success; onOK then consumes it through updateInfo.
                            preferDataEntity = resultEntity.getData();
                        } else {
                            taskResult = BaseConstant.TaskResult.ERROR;
                            task.setErrorMsg(resultEntity.getMsg());
                            task.judgeLoginInvalid("" + resultEntity.getCode());
                        }
                    } else {
                        taskResult = BaseConstant.TaskResult.CANCELLED;
                    }
                    return taskResult;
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
                }
            });
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retry keeps currentPage, so it asks again for the same page, with the loading layout shown.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int index) {
            getPreferList(true);
        }
    };
}
