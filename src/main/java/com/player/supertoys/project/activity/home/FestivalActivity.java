/*
 * Shows a festival promotion: an ActEntity from the intent drives a header with a background
 * colour, a countdown and a sale image, above a paged product list. refresh sets the page back to
 * 1 and calls getPreferList. That sends pageNo, pageSize, goodsType and type through a
 * ShowLoadTask, whose background callback parses the reply into the shared preferDataEntity field.
 * On success, updateInfo appends that page to listEntities and advances currentPage. The left and
 * right title choices switch goodsType between "1" and "0" and reload. A countdown Timer lowers
 * festivalTimeLeft on each tick. When it ends, a popup broadcasts a home refresh and closes the
 * activity.
 */
package com.player.supertoys.project.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.PreferAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.listener.IOnTimerListener;
import com.player.supertoys.project.model.home2.ActEntity;
import com.player.supertoys.project.model.prefer.PreferResultEntity;
import com.player.supertoys.project.model.product.ProductListEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BaseConstant.TaskResult;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.CountDownView;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;
import com.player.supertoys.project.view.ultimate.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 首页活动
 */
public class FestivalActivity extends BaseActivity{

    /**
     * Filled in by the generated injector and set back to null by its reset.
     */
    @InjectView(R.id.toy_ui_festival_ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_festival);
    }

    @Override
    public void onDestroy(){
        // The countdown timer is cancelled before the base teardown, so no further ticks change
        // festivalTimeLeft or open the end popup after the activity is destroyed.
        stopTimer();
        super.onDestroy();
    }
    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        initEmpty(getString(R.string.toy_empty_goods),R.drawable.toy_empty_goods,false);
    }

    @Override
    public void initData() {
        // The ActEntity must be present in the intent; if it is missing, getTitle on the next line
        // throws a NullPointerException.
        festivalActEntity = (ActEntity) getIntent().getSerializableExtra(
                BaseConstant.INTENT_CONTENT);
        setTitleText(festivalActEntity.getTitle());

        // Order matters: initUltimate creates preferAdapter, which the listener call below needs,
        // and setHeaderView attaches its header to the recycler view that initUltimate has
        // configured.
        initUltimate();
        setHeaderView();
        refresh(true);
        preferAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position indexes listEntities directly, the same list the adapter
                // was built with.
                IntentUtils.intent2ProDetail(FestivalActivity.this,listEntities.get(position).getGoodsId(),listEntities.get(position).getGoodsType());
            }
        });
    }

    private void initUltimate(){
        linearLayoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter shares the listEntities reference, so updateInfo changes that list in place
        // and only has to call notifyDataSetChanged.
        preferAdapter = new PreferAdapter(this,listEntities);
        ultimateRecyclerView.setAdapter(preferAdapter);

        ultimateRecyclerView.enableLoadmore(true);
        ultimateRecyclerView.enableSwipeRefresh(true);
        PublicTools.setUltimate(ultimateRecyclerView);
        ultimateRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.line_color)).size(1).build());
        ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 without the full loading overlay.
                refresh(false);
            }
        });
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Load-more keeps currentPage, which updateInfo already moved past the last page
                // it received.
                getPreferList(false);
            }
        });
    }

    /**
     * Left selects goodsType "1" and right selects "0". The field starts as "0", but neither title
     * is marked selected until the first click reaches this method.
     */
    private void setMenu(boolean selectLeft) {
        leftTitleText.setVisibility(View.VISIBLE);
        rightTitleText.setVisibility(View.VISIBLE);

        if (selectLeft) {
            goodsType = "1";
            leftTitleText.setSelected(true);
            rightTitleText.setSelected(false);
        } else {
            goodsType = "0";
            leftTitleText.setSelected(false);
            rightTitleText.setSelected(true);
        }
    }


    @OnClick(R.id.toy_ui_title_choice_left)
    public void changeLeft(View view) {
        // The isSelected check skips the reload when the tapped choice is already active.
        if (!leftTitleText.isSelected()) {
            setMenu(true);
            refresh(true);
        }
    }

    @OnClick(R.id.toy_ui_title_choice_right)
    public void changeRight(View view) {
        if (!rightTitleText.isSelected()) {
            setMenu(false);
            refresh(true);
        }
    }


    /**
     * The next page to request; while it is 1, the next successful reply replaces the list instead
     * of extending it.
     */
    private int currentPage=1;
    private List<ProductListEntity> listEntities = new ArrayList<>();
    private PreferAdapter preferAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String goodsType="0";

    public void refresh(boolean isShow) {
        // Setting the page back to 1 is what makes updateInfo clear the old items when the reply
        // arrives.
        currentPage=1;
        getPreferList(isShow);
    }

    /**
     * 更新列表
     */
    private void updateInfo(){
        try {
            if(preferDataEntity!=null&&preferDataEntity.getList()!=null){
                if(currentPage==1){
                    listEntities.clear();
                }
                // Example: refresh sets page 1; the first reply clears the list, appends its items
                // and moves the page to 2, so the next load-more sends pageNo "2".
                currentPage ++;
                for (int i=0;i< preferDataEntity.getList().size();i++){
                    listEntities.add(preferDataEntity.getList().get(i));
                }

                // A page shorter than PAGER_COUNT is treated as the last one and endFinish gets
                // true. An exactly full last page passes false, so one more request is made, which
                // returns fewer items or none.
                if(preferDataEntity.getList().size()< BaseConstant.PAGER_COUNT){
                    ultimateRecyclerView.endFinish(true);
                }else{
                    ultimateRecyclerView.endFinish(false);
                }

                // The empty view depends on the whole accumulated list, so it only shows when page
                // 1 brings no items.
                if(listEntities.size()==0){
                    showEmptyLayout(true);
                }else{
                    showEmptyLayout(false);
                }

                preferAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private TextView countDownText;
    private CountDownView countDownView;
    private LinearLayout imgLayout;
    private InstrumentedDraweeView instrumentedDraweeView;
    /**
     * Seeded from the entity's timeLeft string in setHeaderView and lowered by one on each timer
     * tick.
     */
    private long festivalTimeLeft = 0;//当前活动剩余时间
    /**
     * Header image height as a fraction of screen width; for example, a 1080 px wide screen gives
     * (int)(1080 × 0.49) = 529 px.
     */
    private float rate = 0.49f;
    private ActEntity festivalActEntity;
    /**
     * 设置头部信息
     */
    private void setHeaderView() {
        if(festivalActEntity != null) {
            // getBackgroundInfo must be non-null, and Color.parseColor throws
            // IllegalArgumentException for a colour string it cannot parse.
            viewContainLayout.setBackgroundColor(Color.parseColor(festivalActEntity
                    .getBackgroundInfo().getBackgroundColor()));

            // The remaining time must be a plain integer string; Long.parseLong throws
            // NumberFormatException otherwise. It is counted down one unit per tick by
            // setFestivalTimeLeft.
            festivalTimeLeft = Long.parseLong(festivalActEntity.getTimeLeft());
            // Inflated with no parent because the view is handed to setHeadView below instead of
            // being attached here.
            View view = LayoutInflater.from(this).inflate(R.layout.toy_ui_festival_header, null);

            countDownView = (CountDownView) view
                    .findViewById(R.id.toy_ui_festival_header_countDownView);
            countDownText = (TextView) view.findViewById(R.id.toy_ui_festival_header_tip);
            imgLayout = (LinearLayout) view.findViewById(R.id.toy_ui_festival_header_img_layout);
            instrumentedDraweeView = (InstrumentedDraweeView) view
                    .findViewById(R.id.base_fresco_centercrop5_imageView);
            countDownView.setiOnTimerListener(timerListener);

            // Any earlier timer is cancelled before a new one is started, so only one countdown
            // ticks into festivalTimeLeft.
            stopTimer();
            festivalTimer = countDownView.startCountDownTimer(festivalActEntity.getTimeLeft());
            //设置图片
            imgLayout.getLayoutParams().height = (int) (PublicTools.getScreenWidth(this) * rate);
            FrescoUtils.displayImage(instrumentedDraweeView, festivalActEntity
                    .getBackgroundInfo().getSaleImage().getPath());
            ultimateRecyclerView.setHeadView(view);
        }
    }


    /**
     * Written by the task's background callback and read by updateInfo in the OK callback; a reply
     * that is not OK leaves the earlier value in place.
     */
    private PreferResultEntity.PreferDataEntity preferDataEntity;
    public void getPreferList(final Boolean isShow) {
        try {
            String httpUrl = BaseConstant.PREFERLIST;
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            // The page number is sent as a string; type is always "1" and goodsType follows the
            // current title choice.
            argMap.put("pageNo",currentPage+"");
            argMap.put("pageSize",BaseConstant.PAGER_COUNT);
            argMap.put("goodsType",goodsType);
            argMap.put("type","1");

            ShowLoadTask task = new ShowLoadTask(this, taskTag, viewContainLayout,
                    viewLoadLayout, "", isShow,
                    onTryClickListener, httpUrl, argMap, 1);

            task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                    // Result mapping: an unparsable reply gives CANCELLED; a code accepted by
                    // judgeResult gives OK and stores the data; any other code gives ERROR, with
                    // the message and a login-invalid check on the code.
                    TaskResult taskResult = TaskResult.NOTHING;
                    JacksonUtil json = JacksonUtil.getInstance();
                    PreferResultEntity res = json.readValue(
                            showLoadTask.getResultsString(), PreferResultEntity.class);

                    if (res != null) {
                        // Appending "" turns a null message into the text "null"; the failure
                        // branch below overwrites it with the raw message.
                        showLoadTask.setErrorMsg(res.getMsg() + "");
                        if (PublicTools.judgeResult(FestivalActivity.this,res.getCode())) {
                            taskResult = TaskResult.OK;
                            preferDataEntity = res.getData();
                        } else {
                            taskResult = TaskResult.ERROR;
                            showLoadTask.setErrorMsg(res.getMsg());
                            showLoadTask.judgeLoginInvalid(res.getCode() + "");
                        }
                    } else {
                        taskResult = TaskResult.CANCELLED;
                    }
                    return taskResult;
                }
            });

            task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
                @Override
                public void onOK(ShowLoadTask showLoadTask) {
                    // The list only changes on the OK path; error and cancelled replies leave
                    // listEntities and currentPage as they were.
                    updateInfo();
                }
            });

            task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
                @Override
                public void onDone(ShowLoadTask showLoadTask) {
                    // Registered as the done listener so the recycler's refresh state is ended
                    // once the task finishes.
                    ultimateRecyclerView.refreshFinish();
                }
            });

            task.execute();
        } catch (Exception e) {
            // An exception while building or starting the task is only printed, and the request is
            // dropped.
            e.printStackTrace();
        }
    }
    /**
     * 点击重试
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int type) {
            // Retry reloads the current page with the loading view shown; currentPage is not
            // reset.
            getPreferList(true);
        }
    };

    /**
     * 设置优惠相关时间
     */
    private void setFestivalTimeLeft() {
        // The count is clamped at 0, so ticks after the end keep it at 0. The value is copied back
        // into the entity's timeLeft so the entity follows the countdown.
        festivalTimeLeft -= 1;
        if (festivalTimeLeft < 0) {
            festivalTimeLeft = 0;
        }
        if(festivalActEntity != null) {
            festivalActEntity.setTimeLeft(festivalTimeLeft + "");
        }
    }

    private Timer festivalTimer;// 优惠活动计时器

    /**
     * 关闭计时器
     */
    private void stopTimer() {
        try {
            // The null check and the reset to null let this run more than once; it is called from
            // onDestroy, setHeaderView and timeEnd.
            if(festivalTimer != null) {
                festivalTimer.cancel();
                festivalTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 计时器
     */
    private IOnTimerListener timerListener = new IOnTimerListener() {
        @Override
        public void timeEnd() {
            // The timer is stopped before the popup is shown so no more ticks arrive while it is
            // open; remainFiveMinutes below does nothing.
            stopTimer();
            showEndWindow();

        }
        @Override
        public void remainFiveMinutes() {

        }

        @Override
        public void timeOneSecond(String time) {
            // The formatted time string is ignored; only the number of ticks matters here.
            setFestivalTimeLeft();
        }
    };

    /**
     * 结束提醒
     */
    private void showEndWindow() {
        PopupwindowTool popupwindowTool = new PopupwindowTool(this);
        popupwindowTool.showHomeTipWindow(this, titleText,
                getString(R.string.toy_prefer10), getString(R.string.toy_tip_home), true);
        popupwindowTool.setiOnSureListener(new IOnSureListener() {
            @Override
            public void onSureClick() {
                // Confirming the popup sends the home refresh broadcast first and then closes this
                // activity.
                BroadCastUtils.sendHomeRefreshBroad(FestivalActivity.this);
                finishSelf();
            }
        });
    }
}
