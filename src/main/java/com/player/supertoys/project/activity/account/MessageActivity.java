/*
 * Paged message list. refresh resets the page number to 1; getMessageList posts pageNo and
 * pageSize to the message list URL. The task's background callback parses the response into
 * messageDataEntity, and the OK callback calls updateInfo, which fills listEntities. The adapter
 * shares that list. Tapping a row toggles its expanded state; the first expansion of an unread
 * message marks it read both locally and on the server.
 */
package com.player.supertoys.project.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.BaseHomeTabActivity;
import com.player.supertoys.project.adapter.MessageAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.message.MessageListEntity;
import com.player.supertoys.project.model.message.MessageResultEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;
import com.player.supertoys.project.view.ultimate.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity {

    @InjectView(R.id.toy_ui_message_ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;

    private LinearLayoutManager linearLayoutManager;
    /**
     * The page number to request next. When it is 1, the next successful load replaces the list;
     * every successful load then increments it.
     */
    private int currentPage = 1;
    /**
     * This same list instance is given to the adapter, so changing it and then calling
     * notifyDataSetChanged redraws the rows.
     */
    private List<MessageListEntity> listEntities = new ArrayList<>();
    /**
     * Written in the task's background callback and read by updateInfo from the OK callback.
     */
    private MessageResultEntity.MessageDataEntity messageDataEntity;
    private MessageAdapter messageAdapter;

    /**
     * Retry action for the load-failure view: it reloads the current page with showLoad set to
     * true. The position argument is not used.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {

        @Override
        public void onClick(int position) {
            MessageActivity.this.getMessageList(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_message);
    }

    @Override
    public void initView() {
        this.showBackLayout();
        this.showTitleName();
        this.setTitleText(this.getString(R.string.toy_meassge));
        this.initEmpty(this.getString(R.string.toy_empty_msg), R.drawable.toy_empty_message, false);
    }

    @Override
    public void initData() {
        try {
            Intent intent=getIntent();
            if(intent!=null) {
                // If the intent has no extras, bundle is null. The resulting NullPointerException
                // is caught, so initUltimate and refresh still run.
                Bundle bundle = getIntent().getExtras();
                bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);//标题
                bundle.getString(JPushInterface.EXTRA_ALERT);//内容
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // initUltimate creates messageAdapter, so it must run before refresh and before the click
        // listener is set on the adapter.
        this.initUltimate();
        this.refresh(true);
        this.messageAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap toggles the row. Only expanding a row whose readFlag is "0" sets it to
                // "1" and sends the read request, so later taps on that row send nothing.
                if (listEntities.get(position).isShowAll()) {
                    listEntities.get(position).setShowAll(false);
                } else {
                    listEntities.get(position).setShowAll(true);
                    if (listEntities.get(position).getReadFlag().equals("0")) {
                        listEntities.get(position).setReadFlag("1");
                        MessageActivity.this.setReadState(position);
                    }
                }
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 创建列表
     */
    private void initUltimate() {
        linearLayoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageAdapter = new MessageAdapter(this, listEntities);
        ultimateRecyclerView.setAdapter(messageAdapter);
        // Turns on both load-more and pull-to-refresh. Their listeners below share getMessageList
        // and currentPage.
        ultimateRecyclerView.enableLoadmore(true);
        ultimateRecyclerView.enableSwipeRefresh(true);
        PublicTools.setUltimate(ultimateRecyclerView);
        //添加间距
        ultimateRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration
                        .Builder(this)
                        .color(this.getResources().getColor(R.color.bg_grey))
                        .size(this.getResources().getDimensionPixelSize(R.dimen.devider_width5))
                        .build());

        //下拉刷新
        ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from page 1 with showLoad set to false.
                refresh(false);
            }
        });
        //上拉加载
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // No page reset here: currentPage already points one past the last loaded page.
                getMessageList(false);
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh(boolean showLoad) {
        // Setting the page back to 1 makes the next updateInfo clear the list before adding rows.
        this.currentPage = 1;
        this.getMessageList(showLoad);
    }

    /**
     * 更新消息列表
     */
    private void updateInfo() {
        try {
            if (messageDataEntity != null && messageDataEntity.getList() != null) {
                // Only the first page clears the list. Later pages append, so load-more adds rows
                // below the existing ones.
                if (currentPage == 1) {
                    listEntities.clear();
                }
                // Incremented after every successful response, even when the page comes back
                // empty.
                currentPage++;
                for (int i = 0; i < messageDataEntity.getList().size(); i++) {
                    listEntities.add(messageDataEntity.getList().get(i));
                }
                // A page with fewer items than PAGER_COUNT is treated as the last one, so
                // endFinish receives true; a full page passes false.
                if (messageDataEntity.getList().size() < BaseConstant.PAGER_COUNT) {
                    ultimateRecyclerView.endFinish(true);
                } else {
                    ultimateRecyclerView.endFinish(false);
                }

                // Shows the empty layout from initView only when no messages have been collected
                // across all pages.
                if (listEntities.size() == 0) {
                    showEmptyLayout(true);
                } else {
                    showEmptyLayout(false);
                }
                messageAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息列表
     */
    public void getMessageList(Boolean showLoad) {
        try {
            String httpUrl = BaseConstant.MESSAGELIST;
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            // pageNo is sent as a string, while pageSize is put in as the constant's own value.
            argMap.put("pageNo", currentPage + "");
            argMap.put("pageSize", BaseConstant.PAGER_COUNT);
            ShowLoadTask showLoadTask = new ShowLoadTask(this, taskTag, viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);
            showLoadTask.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                    // Starts as NOTHING and is always replaced: OK or ERROR when the response
                    // parses, and CANCELLED when it does not.
                    BaseConstant.TaskResult taskResult = BaseConstant.TaskResult.NOTHING;
                    JacksonUtil json = JacksonUtil.getInstance();
                    MessageResultEntity messageResultEntity = json.readValue(showLoadTask.getResultsString(), MessageResultEntity.class);
                    if (messageResultEntity != null) {
                        // Adding "" turns a null message into the text "null". The failure branch
                        // below overwrites this with the raw message.
                        showLoadTask.setErrorMsg(messageResultEntity.getMsg() + "");
                        if (PublicTools.judgeResult(MessageActivity.this, messageResultEntity.getCode())) {
                            taskResult = BaseConstant.TaskResult.OK;
                            messageDataEntity = messageResultEntity.getData();
                        } else {
                            taskResult = BaseConstant.TaskResult.ERROR;
                            showLoadTask.setErrorMsg(messageResultEntity.getMsg());
                            // The response code is passed as a string so the task can check it for
                            // an expired login.
                            showLoadTask.judgeLoginInvalid(messageResultEntity.getCode() + "");
                        }
                    } else {
                        taskResult = BaseConstant.TaskResult.CANCELLED;
                    }
                    return taskResult;
                }
            });
            showLoadTask.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
                @Override
                public void onOK(ShowLoadTask showLoadTask) {
                    MessageActivity.this.updateInfo();
                }
            });
            showLoadTask.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
                @Override
                public void onDone(ShowLoadTask showLoadTask) {
                    // Registered apart from the OK callback, so stopping the refresh state does
                    // not depend on updateInfo running.
                    ultimateRecyclerView.refreshFinish();
                }
            });
            showLoadTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将消息设置标记为已读
     */
    public void setReadState(int postion) {
        // Sends the id of the message at this position to the read URL. The local readFlag has
        // already been set by the click handler.
        String httpUrl = BaseConstant.MESSAGEREAD;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("id", listEntities.get(postion).getId() + "");
        ShowDialogTask dialogTask = new ShowDialogTask(this, taskTag, ultimateRecyclerView, getString(R.string.task_item3), false, httpUrl, argMap, 1);
        dialogTask.execute();
    }

    @Override
    public void onBackPressed() {
        // If the screen manager holds no home tab activity, one is started before this screen
        // finishes, so backing out lands on the home tabs.
        if (!screenManager.existClass(BaseHomeTabActivity.class)) {
            Intent intent = new Intent(this, BaseHomeTabActivity.class);
            startActivity(intent);
        }
        this.finishSelf();
    }
}
