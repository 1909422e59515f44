/*
 * Shows a list of plans in an expandable list and opens a plan's detail screen when one of its
 * children is tapped. initData builds the adapter over listEntities and starts the first request.
 * getPlanList sends that request through ShowLoadTask: its background callback parses the reply
 * into planDataEntity, and its OK callback then runs updateInfo to copy the plan groups into
 * listEntities. currentPage decides whether a finished load replaces or extends the list, and
 * refresh() sets it back to 1.
 */
package com.player.supertoys.project.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.PlanExpandAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnRenewListener;
import com.player.supertoys.project.model.plan.PlanListEntity;
import com.player.supertoys.project.model.plan.PlanResultEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：方案
 */

public class PlanActivity extends BaseActivity {

    @InjectView(R.id.toy_ui_plan_expandableListView)
    public ExpandableListView expandableListView;

    private PlanExpandAdapter planExpandAdapter;
    /**
     * A value of 1 means the next successful load replaces listEntities. updateInfo raises it
     * after each successful load, so later loads append until refresh() resets it.
     */
    private int currentPage = 1;
    private PlanResultEntity.PlanDataEntity planDataEntity;
    /**
     * Passed to the adapter in initData; updateInfo edits it in place and then notifies the
     * adapter.
     */
    private List<PlanListEntity> listEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_plan);
    }

    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_plan0));
    }

    @Override
    public void initData() {
        planExpandAdapter = new PlanExpandAdapter(this, listEntities);
        expandableListView.setAdapter(planExpandAdapter);
        getPlanList(true);
        planExpandAdapter.setiOnRenewListener(new IOnRenewListener() {
            @Override
            public void onGroupClick(int groupPosition) {
                try {
                    // The expanded state lives on each PlanListEntity rather than in the list
                    // view, so the adapter redraws from this flag. An out-of-range position is
                    // caught and only printed.
                    if (listEntities.get(groupPosition).isExpanded()){
                        listEntities.get(groupPosition).setIsExpanded(false);
                    }else {
                        listEntities.get(groupPosition).setIsExpanded(true);
                    }
                    planExpandAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                try {
                    Intent intent = new Intent(PlanActivity.this, PlanDetailActivity.class);
                    // The chosen child entity travels under INTENT_CONTENT, where
                    // PlanDetailActivity reads it back as a serializable PlanChildEntity for its
                    // title and id.
                    intent.putExtra(BaseConstant.INTENT_CONTENT, listEntities.get(groupPosition).getChild().get(childPosition));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads from the first page without the loading view, so the reply replaces the current
     * groups instead of being appended.
     */
    public void refresh() {
        currentPage = 1;
        getPlanList(false);
    }

    private void updateInfo(){
        try {
            // Nothing changes unless both the stored data and its play list are non-null.
            if (planDataEntity != null && planDataEntity.getPlayList() != null){
                // For example, a first load of 5 groups finds currentPage at 1, clears the list,
                // leaves 5 entries and moves to page 2. A second load of 3 would then make 8.
                if(currentPage == 1){
                    listEntities.clear();
                }
                currentPage ++;
                for (int i = 0; i < planDataEntity.getPlayList().size() ; i++) {
                    listEntities.add(planDataEntity.getPlayList().get(i));
                }
                planExpandAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPlanList(Boolean showLoad) {
        try {
            String httpUrl = BaseConstant.PLANLIST;
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            ShowLoadTask task = new ShowLoadTask(this, taskTag, viewContainLayout, viewLoadLayout, "",
                    showLoad, onTryClickListener, httpUrl, argMap, 1);
            task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                    BaseConstant.TaskResult re = BaseConstant.TaskResult.NOTHING;
                    JacksonUtil json = JacksonUtil.getInstance();
                    PlanResultEntity res = json.readValue(showLoadTask.getResultsString(), PlanResultEntity.class);
                    if (res != null) {
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of passing null on.
                        showLoadTask.setErrorMsg("" + res.getMsg());
                        // judgeResult decides from the reply code whether the call succeeded. Only
                        // then is planDataEntity replaced, and the OK callback reads it in
                        // updateInfo.
                        if (PublicTools.judgeResult(PlanActivity.this, res.getCode())) {
                            re = BaseConstant.TaskResult.OK;
                            planDataEntity = res.getData();
                        } else {
                            re = BaseConstant.TaskResult.ERROR;
                            showLoadTask.setErrorMsg(res.getMsg());
                        }
                    } else {
                        // A reply that cannot be parsed is reported as CANCELLED, not ERROR.
                        re = BaseConstant.TaskResult.CANCELLED;
                    }
                    return re;
                }
            });
            task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
                @Override
                public void onOK(ShowLoadTask showLoadTask) {
                    updateInfo();
                }
            });
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int position) {
            getPlanList(true);
        }
    };

}
