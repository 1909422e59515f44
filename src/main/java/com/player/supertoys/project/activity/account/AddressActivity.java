/*
 * Shows the user's receiving addresses in a swipe-refreshable list and lets them pick, edit,
 * delete or mark one as default. The screen works in two modes set by an intent extra: opened from
 * the account area, or picking an address for SubmitOrderActivity, which gets the choice back
 * through setResult. getAddressList fetches a page on a background task and, when it is still the
 * newest request, hands the data to updateInfo. updateInfo rewrites the list that the adapter
 * shares. Delete and set-default each send their own request, then reload the list or flip the
 * flags locally.
 */
package com.player.supertoys.project.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.order.SubmitOrderActivity;
import com.player.supertoys.project.adapter.AddressAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnAddressListener;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.model.address.AddressListEntity;
import com.player.supertoys.project.model.address.AddressResultEntity;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;
import com.player.supertoys.project.view.ultimate.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收件地址
 */
public class AddressActivity extends BaseActivity {
    /**
     * True when opened from the account area; false in pick mode, where selecting a row or going
     * back returns an address to the caller.
     */
    private boolean fromMine=true;
    public @InjectView(R.id.toy_ui_d_ultimateRecyclerView)
    UltimateRecyclerView ultimateRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private AddressAdapter addressAdapter;
    /**
     * Id of the address already chosen by the caller; used to find backAddressListEntity when a
     * page loads.
     */
    private String chooseId="";
    /**
     * The same list instance is handed to the adapter, so it must be mutated in place (clear/add),
     * never reassigned.
     */
    private List<AddressListEntity> addressList= new ArrayList<>();
    /**
     * Page number for the next request; each successful load increments it, and every reload path
     * sets it back to 1 first.
     */
    private int currentPage=1;
    /**
     * Stays true until the first load finishes, so onResume does not send a second request on top
     * of the one started in initData.
     */
    private boolean isFirst = true;

    private AddressResultEntity.AddressDataEntity addressDataEntity;
    // 最近一次列表请求的编号
    private int addressRequestId;

    /**
     * Entry whose id equals chooseId in the latest loaded data; null if none matched. Returned to
     * the caller on back in pick mode.
     */
    private AddressListEntity backAddressListEntity;

    /**
     * Retry from the load/error view restarts from page 1 with the loading view shown.
     */
    private ViewTool.OnTryClickListener onTryClickListener= new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int position) {
            currentPage=1;
            getAddressList(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_receive_address);
    }

    /**
     * Coming back from AddressEditActivity lands here, so the list is reloaded quietly from page
     * 1, but only when the network is available.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(HttpUtil.isnet(this)) {
            if(!isFirst) {
                currentPage = 1;
                getAddressList(false);
            }
        }
    }

    @Override
    public void initView() {
        showTitleName();
        showBackLayout();
        setTitleText(getString(R.string.toy_address_choose));
        initEmpty(getString(R.string.toy_empty_receive), R.drawable.toy_empty_receive,false);
    }

    @Override
    public void initData() {
        // Missing extras give pick-mode false (account mode) and a null chooseId.
        fromMine=getIntent().getBooleanExtra(BaseConstant.INTENT_TYPE, true);
        chooseId= getIntent().getStringExtra(BaseConstant.INTENT_ID);
        initUltimate();
        // initUltimate must run before the listener is set, because it creates addressAdapter.
        getAddressList(true);
        addressAdapter.setiOnAddressListener(new IOnAddressListener() {
            @Override
            public void onItemClick(int position) {
                // In pick mode an address without a latitude goes to the edit screen first; one
                // with a latitude is returned as the result and the screen closes. In account mode
                // only latitude-less rows react, again by opening the editor.
                if(!fromMine){
                    if (StringUtils.isEmpty(addressList.get(position).getLat())) {
                        Intent intent = new Intent(AddressActivity.this, AddressEditActivity.class);
                        intent.putExtra(BaseConstant.INTENT_CONTENT, addressList.get(position));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(AddressActivity.this, SubmitOrderActivity.class);
                        intent.putExtra(BaseConstant.INTENT_CONTENT, addressList.get(position));
                        setResult(RESULT_OK, intent);
                        finishSelf();
                    }
                }else{
                    if(StringUtils.isEmpty(addressList.get(position).getLat())){
                        Intent intent = new Intent(AddressActivity.this, AddressEditActivity.class);
                        intent.putExtra(BaseConstant.INTENT_CONTENT, addressList.get(position));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onDefaultClick(int position) {
                // Setting a default likewise requires a latitude; otherwise the user is sent to
                // complete the address.
                if(StringUtils.isEmpty(addressList.get(position).getLat())){
                    Intent intent = new Intent(AddressActivity.this, AddressEditActivity.class);
                    intent.putExtra(BaseConstant.INTENT_CONTENT, addressList.get(position));
                    startActivity(intent);
                }else {
                    setDefaultAddress(addressList.get(position));
                }
            }

            @Override
            public void onEditClick(int position) {
                Intent intent= new Intent(AddressActivity.this, AddressEditActivity.class);
                intent.putExtra(BaseConstant.INTENT_CONTENT, addressList.get(position));
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(int position) {
                PopupwindowTool popupwindowTool= new PopupwindowTool(AddressActivity.this);
                // The address is deleted only after the user confirms in the popup.
                popupwindowTool.showSureWindow(AddressActivity.this, titleText,AddressActivity.this.getString(R.string.dialog_item0),""+AddressActivity.this.getString(R.string.toy_tip_delete_address),true,true,false,0);
                popupwindowTool.setiOnSureListener(new IOnSureListener() {
                    @Override
                    public void onSureClick() {
                        // addressList is read again at confirm time, so the index must still match
                        // the row the user tapped.
                        deleteAddress(addressList.get(position).getId());
                    }
                });
            }
        });
    }

    @Override
    @OnClick({R.id.toy_ui_title_back_layout})
    public void onBackLayout(){
        // In pick mode the result is always RESULT_OK, even when backAddressListEntity is null
        // because the chosen id was not in the loaded list.
        if (!fromMine) {
            Intent intent = new Intent(this, SubmitOrderActivity.class);
            intent.putExtra(BaseConstant.INTENT_CONTENT,  backAddressListEntity);
            setResult(RESULT_OK, intent);
        }
        finishSelf();
    }

    @OnClick({R.id.toy_ui_receive_address_add})
    public void intent2Add(){
        startActivity(new Intent(this, AddressEditActivity.class));
    }

    private void initUltimate(){
        linearLayoutManager= new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);

        // Adapter receives chooseId and fromMine once; later changes to these fields do not reach
        // it.
        addressAdapter= new AddressAdapter(this,addressList,chooseId,fromMine);
        ultimateRecyclerView.setAdapter(addressAdapter);
        ultimateRecyclerView.enableLoadmore(false);
        ultimateRecyclerView.enableSwipeRefresh(true);

        // Account mode draws thick grey gaps between cards; pick mode draws 1px lines.
        PublicTools.setUltimate(ultimateRecyclerView);
        if(fromMine){
            ultimateRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.bg_grey)).size(getResources().getDimensionPixelSize(R.dimen.devider_width5)).build());
        }else{
            ultimateRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.line_color)).size(1).build());
        }

        ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 without the full loading view; onDone stops the
                // spinner.
                currentPage = 1;
                getAddressList(false);
            }
        });
    }

    private void updateInfo(){
        try {
            if (addressDataEntity != null) {
                if (addressDataEntity.getList() != null) {
                    // Page 1 replaces everything, so the previous selection is cleared too and
                    // found again in the new data.
                    if (currentPage == 1) {
                        addressList.clear();
                        backAddressListEntity = null;
                    }
                    // The increment happens whenever a list is present, even an empty one.
                    currentPage++;
                    for (int i = 0; i < addressDataEntity.getList().size(); i++) {
                        addressList.add(addressDataEntity.getList().get(i));
                        // An empty chooseId skips matching, so nothing is selected. If the id
                        // appears more than once, the last match wins.
                        if (!StringUtils.isEmpty(chooseId) && chooseId.equals(addressDataEntity.getList().get(i).getId())) {
                            backAddressListEntity=addressDataEntity.getList().get(i);
                        }
                    }
                    // A short page tells the view there is nothing more. With 12 items, 12 < 15
                    // gives endFinish(true); with 20, endFinish(false).
                    if (addressDataEntity.getList().size() < 15) {// 返回数量少于15时，结束加载更多
                        ultimateRecyclerView.endFinish(true);
                    } else {
                        ultimateRecyclerView.endFinish(false);
                    }
                    // Empty layout shows only when the whole accumulated list is empty, not just
                    // the latest page.
                    if (addressList.size() == 0) {
                        showEmptyLayout(true);
                    } else {
                        showEmptyLayout(false);
                    }
                    // Exceptions here are only printed, so a failure leaves the list partly
                    // updated without a message.
                    addressAdapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取地址列表
     * @param showLoad
     */
    public void getAddressList(Boolean showLoad) {
        // Hides the empty view while a request is in flight; updateInfo decides again when the
        // data arrives.
        showEmptyLayout(false);
        String httpUrl= BaseConstant.ADDRESSLIST;
        Map<String, Object> argMap= EncryTools.getEncryMap(this);
        argMap.put("pageNo", "" + currentPage);
        // Each call takes a new number. If a refresh (id 3) starts before an older load (id 2)
        // returns, the older result is ignored in onOK.
        final int requestId = ++addressRequestId;
        // One-slot array carries the parsed data from the background callback to onOK, since a
        // captured local cannot be reassigned inside the anonymous class.
        final AddressResultEntity.AddressDataEntity[] data = new AddressResultEntity.AddressDataEntity[1];
        argMap.put("pageSize", 50);
        ShowLoadTask task = new ShowLoadTask(this, taskTag, viewContainLayout, viewLoadLayout,"",showLoad, onTryClickListener, httpUrl,argMap, 1);
        task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                BaseConstant.TaskResult taskResult = BaseConstant.TaskResult.NOTHING;
                /** json转化为对象 **/
                JacksonUtil json = JacksonUtil.getInstance();
                // Parsing happens off the UI thread; only onOK touches views and the list.
                AddressResultEntity res= json.readValue(showLoadTask.getResultsString(), AddressResultEntity.class);
                if(res!=null){
                    showLoadTask.setErrorMsg(""+res.getMsg());
                    // A failed server code sets ERROR with the server message and lets the task
                    // check whether the login has expired.
                    if(PublicTools.judgeResult(AddressActivity.this,res.getCode())){
                        taskResult = BaseConstant.TaskResult.OK;
                        /** 请求成功**/
                        data[0] = res.getData();
                    } else {
                        taskResult = BaseConstant.TaskResult.ERROR;
                        showLoadTask.setErrorMsg(res.getMsg());
                        showLoadTask.judgeLoginInvalid("" + res.getCode());
                    }
                } else {
                    // Unparseable or empty responses are reported as CANCELLED rather than as
                    // errors.
                    taskResult = BaseConstant.TaskResult.CANCELLED;
                }
                return taskResult;
            }
        });
        task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
            @Override
            public void onOK(ShowLoadTask showLoadTask) {
                if (requestId == addressRequestId) {
                    addressDataEntity = data[0];
                    updateInfo();
                }
            }
        });
        task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
            @Override
            public void onDone(ShowLoadTask showLoadTask) {
                // Runs after every outcome, so the refresh spinner stops and isFirst turns false
                // even when the first load fails.
                ultimateRecyclerView.refreshFinish();
                isFirst = false;
            }
        });
        task.execute();
    }

    /**
     * 删除地址
     * @param id
     */
    public void deleteAddress(String id) {
        String httpUrl= BaseConstant.ADDRESSDELETE;
        Map<String, Object> argMap= EncryTools.getEncryMap(this);
        argMap.put("id", "" + id);
        ShowDialogTask task = new ShowDialogTask(this, taskTag,titleText,getString(R.string.task_item3), true, httpUrl,argMap, 1);
        task.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                // After a delete, the whole list is reloaded from page 1 rather than removing the
                // row locally.
                currentPage = 1;
                getAddressList(false);
            }
        });
        task.execute();
    }

    /**
     * 设置默认地址
     * @param addressListEntity
     */
    public void setDefaultAddress(AddressListEntity addressListEntity) {
        String httpUrl= BaseConstant.ADDRESSDEFAULT;
        Map<String, Object> argMap= EncryTools.getEncryMap(this);
        argMap.put("id", "" + addressListEntity.getId());
        ShowDialogTask task = new ShowDialogTask(this, taskTag,titleText,getString(R.string.task_item3), true, httpUrl,argMap, 1);
        task.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                // No reload here; the flags are updated in memory to match the server's new
                // default.
                setDefault(addressListEntity);
                PublicTools.addToast(AddressActivity.this,AddressActivity.this.getString(R.string.toy_tip_success2));
            }
        });
        task.execute();
    }

    /**
     * Marks exactly the entries whose id equals the given one as "true" and all others "false", so
     * only that address shows as default.
     */
    private void setDefault(AddressListEntity addressListEntity){
        for(AddressListEntity entity:addressList){
            entity.setIsDefault("false");
            if(entity.getId().equals(addressListEntity.getId())){
                entity.setIsDefault("true");
            }
        }
        addressAdapter.notifyDataSetChanged();
    }
}
