/*
 * Shows a paged list of bills of one type, fetched from the server and accumulated in a list that
 * the adapter renders. The view is inflated once and kept in rootView. initData reads the "type"
 * argument, wires the recycler and starts the first load. getBillList sends pageNo, pageSize and
 * type through a ShowLoadTask, whose background callback parses the JSON into billDataEntity. The
 * OK callback then runs updateInfo, which merges that page into listEntities and advances
 * currentPage. Pull-to-refresh restarts at page 1, load-more asks for the current page, and the
 * retry listener reloads with the loading view shown.
 */
package com.player.supertoys.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.account.BillDetailActivity;
import com.player.supertoys.project.adapter.BillAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.bill.BillListEntity;
import com.player.supertoys.project.model.bill.BillResultEntity;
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

public class BillFragment extends BaseFragment {

	@InjectView(R.id.toy_ui_d_ultimateRecyclerView)
	public UltimateRecyclerView ultimateRecyclerView;

	private BillAdapter billAdapter;
	/**
	 * Next page to request; starts at 1 and is incremented by updateInfo after each page whose
	 * list is non-null.
	 */
	private int currentPage=1;
	private LinearLayoutManager linearLayoutManager;
	/**
	 * The same instance is handed to BillAdapter and is only cleared and appended to; the item
	 * click handler indexes into it by adapter position.
	 */
	private List<BillListEntity> listEntities=new ArrayList<>();

	/**
	 * Sent as the "type" request parameter; overwritten from the fragment arguments in initData.
	 */
	private String type="0";

	/**
	 * Passed to every ShowLoadTask; a retry reloads the current page with the loading view shown.
	 */
	private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
		@Override
		public void onClick(int position) {
			getBillList(true);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setTaskTag(getClass().getSimpleName());
		// Inflating only when rootView is null keeps the existing view and its loaded rows when
		// the fragment's view is created again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.toy_fragment_discount, null);
			ButterKnife.inject(this, rootView);
			initView();
			initData();
		}
		// A reused rootView may still be attached to its old parent; detaching it avoids the
		// "child already has a parent" error when the new container adds it.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Rebinds the injected fields to rootView on every resume; any failure is only logged.
			ButterKnife.inject(this, rootView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		initEmpty(getString(R.string.toy_empty_bill), R.drawable.toy_empty_bill, false);
	}

	@Override
	public void initData() {
		// getArguments() must be non-null here; a missing "type" key leaves type null.
		type=getArguments().getString("type");
		initUltimate();
		refresh(true);
		billAdapter.setiOnItemClickListener(new IOnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Intent intent=new Intent(getActivity(),BillDetailActivity.class);
				// The entity at the clicked position is passed to the detail screen as the
				// INTENT_CONTENT extra.
				intent.putExtra(BaseConstant.INTENT_CONTENT,listEntities.get(position));
				startActivity(intent);
			}
		});
	}

	private void initUltimate(){

		linearLayoutManager = new LinearLayoutManager(getActivity());
		ultimateRecyclerView.setLayoutManager(linearLayoutManager);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		billAdapter = new BillAdapter(getActivity(),listEntities);
		ultimateRecyclerView.setAdapter(billAdapter);
		ultimateRecyclerView.enableLoadmore(true);
		ultimateRecyclerView.enableSwipeRefresh(true);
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
				// After a successful load currentPage already points at the next page, so this
				// asks for the following page.
				getBillList(false);
			}
		});
	}

	public void refresh(boolean showLoad){
		// The list is not cleared here; updateInfo clears it when page 1 arrives, so the old rows
		// stay visible until then.
		currentPage=1;
		getBillList(showLoad);
	}

	/**
	 * Written by the task's background callback and read by updateInfo; holds only the most recent
	 * successful response.
	 */
	private BillResultEntity.BillDataEntity billDataEntity;
	private void updateInfo(){

		try{

			if(billDataEntity != null){

				if(billDataEntity.getList() != null){

					// Page 1 replaces the rows and later pages append: after a refresh returning
					// 10 rows the list holds 10 and currentPage is 2, and the next load-more
					// appends page 2.
					if(currentPage==1)
					{
						listEntities.clear();
					}
					currentPage++;
					for(int i=0;i<billDataEntity.getList().size();i++)
					{
						listEntities.add(billDataEntity.getList().get(i));
					}

					// A page with fewer than PAGER_COUNT rows, including zero, passes true to
					// endFinish and a full page passes false, so a total that is an exact multiple
					// of PAGER_COUNT needs one more empty request before true is passed.
					if(billDataEntity.getList().size() < BaseConstant.PAGER_COUNT)
					{
						ultimateRecyclerView.endFinish(true);
					}
					else
					{
						ultimateRecyclerView.endFinish(false);
					}

					// The empty layout depends on the accumulated list, not on the size of this
					// page.
					if(listEntities.size()==0)
					{
						showEmptyLayout(true);
					}
					else
					{
						showEmptyLayout(false);
					}
					billAdapter.notifyDataSetChanged();

				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void getBillList(Boolean showLoad){
		try {

			final String httpUrl =BaseConstant.BILLLIST;

			// Starts from the encrypted base parameter map and adds paging; pageNo is sent as a
			// string, pageSize as the constant itself.
			Map<String,Object> argMap= EncryTools.getEncryMap(getActivity());
			argMap.put("pageNo", ""+currentPage);
			argMap.put("pageSize", BaseConstant.PAGER_COUNT);
			argMap.put("type", type);

			ShowLoadTask task = new ShowLoadTask(getActivity(), taskTag,viewContainLayout,viewLoadLayout,"",showLoad,onTryClickListener,httpUrl,argMap, 1);

			task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
				@Override
				public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
					// NOTHING never survives: each path below sets OK, ERROR or CANCELLED.
					BaseConstant.TaskResult result= BaseConstant.TaskResult.NOTHING;
					JacksonUtil json= JacksonUtil.getInstance();
					BillResultEntity res=json.readValue(showLoadTask.getResultsString(), BillResultEntity.class);

					if(res != null){
						showLoadTask.setErrorMsg(""+res.getMsg());
						// The message is recorded even on success, and a page is stored only when
						// judgeResult accepts the code.
						if(PublicTools.judgeResult(getActivity(),res.getCode())){
							result= BaseConstant.TaskResult.OK;
							billDataEntity = res.getData();
						}else{
							result= BaseConstant.TaskResult.ERROR;
							showLoadTask.setErrorMsg(res.getMsg());
							// A rejected code is also handed to judgeLoginInvalid as a string.
							showLoadTask.judgeLoginInvalid(""+res.getCode());
						}
					}else{
						// A response that parses to null is reported as CANCELLED rather than
						// ERROR.
						result= BaseConstant.TaskResult.CANCELLED;
					}
					return result;
				}
			});

			task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
				@Override
				public void onOK(ShowLoadTask showLoadTask) {
					// Registered as the OK callback; it reads billDataEntity set by the background
					// callback above.
					updateInfo();
				}
			});

			task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
				@Override
				public void onDone(ShowLoadTask result) {
					// Calls refreshFinish on the list when the task reports done.
					ultimateRecyclerView.refreshFinish();
				}
			});
			task.execute();
		} catch (Exception e) {
			// An exception while building or starting the task is only logged, so no request is
			// sent and no callback runs.
			e.printStackTrace();
		}
	}
}
