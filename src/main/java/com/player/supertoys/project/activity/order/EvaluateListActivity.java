/*
 * Shows a product's comments as a paged list filtered by five type tabs. setTypeState marks the
 * tapped tab, stores its index as the filter, empties the list and reloads page 1; pull-to-refresh
 * also reloads page 1, and load-more asks for currentPage. getCommentList sends the goods id,
 * goods type, filter and page through ShowLoadTask. The task's parse callback keeps the response
 * data in commentDataEntity, and its OK callback runs updateInfo, which merges that data into
 * listEntities, the list the adapter also holds. Tapping a comment image opens a preview of that
 * comment's pictures.
 */
package com.player.supertoys.project.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.CommentsAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnCommentListener;
import com.player.supertoys.project.model.product.CommentsEntity;
import com.player.supertoys.project.model.product.CommentsResultEntity;
import com.player.supertoys.project.model.product.ImgsEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EvaluateListActivity extends BaseActivity {
    @InjectView(R.id.toy_ui_comment_ultimateRecyclerView) public UltimateRecyclerView ultimateRecyclerView;

    private LinearLayoutManager linearLayoutManager;
    private CommentsAdapter commentsAdapter;

    /**
     * The binder fills this in order type1 to type5, so the index into this list equals the type
     * value sent to the server.
     */
    @InjectViews({R.id.toy_ui_comment_type1, R.id.toy_ui_comment_type2, R.id.toy_ui_comment_type3, R.id.toy_ui_comment_type4, R.id.toy_ui_comment_type5}) public List<TextView> typeTexts = new ArrayList<>();

    /**
     * Next page to request, counted from 1; refresh sets it back to 1, and each successful
     * updateInfo advances it.
     */
    private int currentPage = 1;
    /**
     * The same list object is handed to CommentsAdapter, so it is changed in place with clear and
     * add and never reassigned.
     */
    private List<CommentsEntity> listEntities = new ArrayList<>();
    /**
     * Data from the latest successful response; the parse callback writes it and updateInfo reads
     * it.
     */
    private CommentsResultEntity.CommentDataEntity commentDataEntity;

    private int commentWidth = 0;
    private int commentHeight = 0;
    private float thumbRate = 1f;
    private int screenWidth = 0;

    private String goodsId;// 商品id
    private String goodsType;// 商品类型
    /**
     * The filter sent as the type parameter: the selected tab index as a string, "0" to "4".
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取任务标识
        setTaskTag(getClass().getSimpleName());

        setContentView(R.layout.toy_ui_comment);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_eva_to));

        initEmpty(getString(R.string.toy_empty_eva), R.drawable.toy_empty_eva, false);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // 获取商品ID
        goodsId = getIntent().getStringExtra(BaseConstant.INTENT_ID);

        // 获取商品类型
        goodsType = getIntent().getStringExtra(BaseConstant.INTENT_TYPE);

        // 获取屏幕宽度高度
        screenWidth = PublicTools.getScreenWidth(this);
        // Three thumbnails share the screen width minus 50dp. For example, on a 1080px-wide screen
        // where 50dp converts to 150px, each thumbnail is (1080 - 150) / 3 = 310px wide.
        commentWidth = (screenWidth - ImageTools.dip2px(this, 50)) / 3;
        // With thumbRate at 1 the thumbnails are square, 310x310 in the example above.
        commentHeight = (int) (commentWidth * thumbRate);

        // 初始化ultimate
        initUltimate();

        // 默认选中第一项
        setTypeState(0);

        // initUltimate creates the adapter, and setTypeState(0) already uses it and starts the
        // first request, so both calls must come before this line.
        commentsAdapter.setiOnCommentListener(new IOnCommentListener() {
            @Override
            public void onImageClick(int position, int imgPosition) {
                // position indexes listEntities, the same list the adapter shows; imgPosition
                // becomes the image the preview starts on.
                showCommentImagePreview(listEntities.get(position).getImages(), imgPosition);
            }
        });
    }

    /**
     * 初始化ultimaterecyclerview
     */
    private void initUltimate() {
        linearLayoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter receives the thumbnail size, so commentWidth and commentHeight must be
        // computed before initUltimate runs.
        commentsAdapter = new CommentsAdapter(this, listEntities, commentWidth, commentHeight);
        ultimateRecyclerView.setAdapter(commentsAdapter);

        ultimateRecyclerView.enableLoadmore(true);
        ultimateRecyclerView.enableSwipeRefresh(true);

        PublicTools.setUltimate(ultimateRecyclerView);

        ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 without the loading view; the old rows stay until
                // updateInfo clears them when the new page 1 arrives.
                refresh(false);
            }
        });

        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int totalItemsCount, final int maxLastVisiblePosition) {
                // Load-more requests currentPage, which updateInfo has already moved past the last
                // page received.
                getCommentList(false);
            }
        });
    }

    @OnClick({R.id.toy_ui_comment_type1, R.id.toy_ui_comment_type2, R.id.toy_ui_comment_type3, R.id.toy_ui_comment_type4, R.id.toy_ui_comment_type5})
    public void onTypeClick(View view) {
        // Maps each tab id to its position 0 to 4; an id that matches none of them does nothing.
        switch (view.getId()) {
            case R.id.toy_ui_comment_type1:
                setTypeState(0);
                break;
            case R.id.toy_ui_comment_type2:
                setTypeState(1);
                break;
            case R.id.toy_ui_comment_type3:
                setTypeState(2);
                break;
            case R.id.toy_ui_comment_type4:
                setTypeState(3);
                break;
            case R.id.toy_ui_comment_type5:
                setTypeState(4);
                break;
        }
    }

    /**
     * 设置状态
     *
     * @param index --
     */
    private void setTypeState(int index) {
        // Every tab is deselected first, so only the chosen tab is left selected.
        for (int i = 0; i < typeTexts.size(); i++) {
            typeTexts.get(i).setSelected(false);
        }

        // index must lie between 0 and typeTexts.size() - 1, or get throws.
        typeTexts.get(index).setSelected(true);

        type = index + "";

        // The old filter's rows are removed at once, so they don't show under the new tab while
        // the request is running.
        listEntities.clear();
        commentsAdapter.notifyDataSetChanged();

        // showLoad is true here, so the loading view appears for the first page of the new filter.
        refresh(true);
    }

    /**
     * 刷新
     */
    public void refresh(boolean showLoad) {
        // Restarting at page 1 makes updateInfo replace the rows rather than append to them.
        currentPage = 1;
        getCommentList(showLoad);
    }

    public void showCommentImagePreview(List<ImgsEntity> proImages, int position) {
        try {
            // A null or empty image list shows nothing; any exception while reading paths or
            // opening the window is printed and ignored.
            if (proImages != null && proImages.size() > 0) {
                // 转换原数据
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < proImages.size(); i++) {
                    // Only each image's normal path is passed, in list order, so position still
                    // points at the tapped image.
                    imgList.add(proImages.get(i).getNormal().getPath());
                }

                PopupwindowTool popupwindowTool = new PopupwindowTool(this);
                popupwindowTool.showPreviewWindow(this, titleText, position, imgList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新界面
     */
    private void updateInfo() {
        try {
            if (commentDataEntity != null && commentDataEntity.getList() != null) {

                // On page 1 the old rows are cleared only now that the response has arrived, so a
                // refresh that never reaches updateInfo leaves them in place.
                if (currentPage == 1) {
                    listEntities.clear();
                    commentsAdapter.notifyDataSetChanged();
                }

                // ++当前页
                currentPage++;

                // 添加数据
                for (int i = 0; i < commentDataEntity.getList().size(); i++) {
                    listEntities.add(commentDataEntity.getList().get(i));
                }

                // 设置是否结尾
                if (commentDataEntity.getList().size() < BaseConstant.PAGER_COUNT) {
                    // A page shorter than PAGER_COUNT means there is no later page, so load-more
                    // is ended. A full page leaves it open, even if the next page then comes back
                    // empty.
                    ultimateRecyclerView.endFinish(true);
                } else {
                    ultimateRecyclerView.endFinish(false);
                }

                // The empty layout shows only when the combined list is empty, for example when
                // page 1 comes back with no items.
                if (listEntities.size() == 0) {
                    showEmptyLayout(true);
                } else {
                    showEmptyLayout(false);
                }

                // 更新数据
                commentsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(Boolean showLoad) {
        try {
            String httpUrl = BaseConstant.PRODUCTCOMMENTS;
            // Starts from the map EncryTools builds for this activity and adds the paging and
            // filter values to it.
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            argMap.put("pageNo", currentPage + "");
            argMap.put("pageSize", BaseConstant.PAGER_COUNT);
            argMap.put("goodsId", goodsId);
            argMap.put("goodsType", goodsType);
            argMap.put("type", type);

            ShowLoadTask task = new ShowLoadTask(this, taskTag, viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);
            task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                    BaseConstant.TaskResult taskResult = BaseConstant.TaskResult.NOTHING;

                    // 解析json
                    JacksonUtil json = JacksonUtil.getInstance();
                    // The raw response text is parsed into CommentsResultEntity; a null result is
                    // marked CANCELLED rather than ERROR.
                    CommentsResultEntity res = json.readValue(showLoadTask.getResultsString(), CommentsResultEntity.class);

                    if (res != null) {
                        showLoadTask.setErrorMsg("" + res.getMsg());
                        // judgeResult decides from the response code whether the call succeeded;
                        // only then is the data stored for updateInfo.
                        if (PublicTools.judgeResult(EvaluateListActivity.this, res.getCode())) {
                            taskResult = BaseConstant.TaskResult.OK;

                            commentDataEntity = res.getData();
                        } else {
                            taskResult = BaseConstant.TaskResult.ERROR;
                            showLoadTask.setErrorMsg(res.getMsg());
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
                    // updateInfo merges the commentDataEntity stored by the parse callback into
                    // the list.
                    updateInfo();
                }
            });
            task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
                @Override
                public void onDone(ShowLoadTask showLoadTask) {
                    // Stops the refresh indicator started by pull-to-refresh or load-more.
                    ultimateRecyclerView.refreshFinish();
                }
            });
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Retry requests currentPage again with the loading view shown; it does not reset to page 1.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int tag) {
            getCommentList(true);
        }
    };
}
