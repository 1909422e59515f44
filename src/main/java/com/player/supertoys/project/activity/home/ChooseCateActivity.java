/*
 * Edits one filter, a FilterEntity received under INTENT_CONTENT, and returns it as the RESULT_OK
 * data. Type "1" is a month range: the user types start and end months or taps a preset item whose
 * code is "start#end". For other types, check "1" allows several items with an all item that
 * excludes the rest, and any other check allows one choice. initView reads the entity and sets
 * isMonth, setInitData marks the items matching its current value, and confirm validates, writes
 * value and show text back and finishes.
 */
package com.player.supertoys.project.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.ChooseCateAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.choose.FilterEntity;
import com.player.supertoys.project.model.choose.FilterItemEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;
import com.player.supertoys.project.view.ultimate.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择分类
 * 
 */
public class ChooseCateActivity extends BaseActivity {
	private FilterEntity filterModel;
	@InjectView(R.id.toy_ui_choose_cate_ultimateRecyclerView)
	public UltimateRecyclerView ultimateRecyclerView;
	private LinearLayoutManager linearLayoutManager;
	private ChooseCateAdapter chooseCateAdapter;
	private List<FilterItemEntity> itemList = new ArrayList<FilterItemEntity>();
	@InjectView(R.id.toy_ui_choose_cate_month_layout)
	public LinearLayout monthLayout;
	@InjectView(R.id.toy_ui_choose_cate_start)
	public EditText startMonthText;
	@InjectView(R.id.toy_ui_choose_cate_end)
	public EditText endMonthText;
	/**
	 * True when the entity's type is "1". It switches setInitData, the item click handler and
	 * confirm to the month-range path.
	 */
	private boolean isMonth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTaskTag(getClass().getSimpleName());
		setContentView(R.layout.toy_ui_choose_cate);
	}

	@Override
	public void initView() {
		try {
			// If the extra is missing, filterModel.getName() throws and the catch prints it,
			// leaving isMonth false.
			filterModel = (FilterEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
			showBackLayout();
			showTitleName();
			setTitleText(filterModel.getName());
			menuRightLayout.setVisibility(View.VISIBLE);
			if (filterModel.getType().equals("1")){
				isMonth=true;
				monthLayout.setVisibility(View.VISIBLE);
			}else{
				isMonth=false;
				monthLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void initData() {
		// Order matters here. setInitData reads isMonth and replaces itemList before initUltimate
		// builds the adapter on it, and the listener can only be attached once the adapter exists.
		setInitData();
		initUltimate();
		chooseCateAdapter.setiOnItemClickListener(new IOnItemClickListener() {
			
			@Override
			public void onItemClick(int position) {
				try {
					FilterItemEntity filterItemModel = itemList.get(position);
					// Month mode: a preset coded "6#12" fills start 6 and end 12, only that item
					// stays marked, and confirm returns at once.
					if (isMonth){
						String[] months = filterItemModel.getCode().split("#");
						startMonthText.setText(months[0]);
						endMonthText.setText(months[1]);
						PublicTools.setCursor2Last(startMonthText);
						PublicTools.setCursor2Last(endMonthText);
						resetData();
						filterItemModel.setIsSelected(true);
						chooseCateAdapter.notifyDataSetChanged();
						confirm();
					}else{
						if (filterModel.getCheck().equals("1")) {
							// Tapping the all item clears every item and then marks it. If it was
							// already marked, nothing stays marked.
							if (filterItemModel.getCode().equals(getString(R.string.toy_all))){
								if (filterItemModel.isSelected()){
									chooseItem(false);
								}else{
									chooseItem(false);
									filterItemModel.setIsSelected(true);
								}
								
							}else{
								// Tapping another item toggles it and unmarks all. If unmarking
								// leaves nothing marked, judgeChooseNoneItem marks all again. The
								// user then confirms with the title button.
								if (filterItemModel.isSelected()){
									filterItemModel.setIsSelected(false);
									setAllItemSelected(false);
									judgeChooseNoneItem();
								}else{
									filterItemModel.setIsSelected(true);
									setAllItemSelected(false);
								}
							}
							chooseCateAdapter.notifyDataSetChanged();
						}else{
							// Single choice: only the tapped item is marked and the result returns
							// at once.
							resetData();
							filterItemModel.setIsSelected(true);
							chooseCateAdapter.notifyDataSetChanged();
							confirm();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void resetData(){
		for (FilterItemEntity filterItemModel: itemList) {
			filterItemModel.setIsSelected(false);
		}
	}
	private void chooseItem(boolean chooseAll){
		for (FilterItemEntity filterItemModel: itemList) {
			filterItemModel.setIsSelected(chooseAll);
		}
	}
	/**
	 * Sets the flag only on the first item whose code equals the toy_all string. If no item has
	 * that code, nothing changes.
	 */
	private void setAllItemSelected(boolean selected){
		for (FilterItemEntity filterItemModel: itemList) {
			if (filterItemModel.getCode().equals(getString(R.string.toy_all))){
				filterItemModel.setIsSelected(selected);
				break;
			}
		}
	}
	/**
	 * Marks the all item when no item is marked, so deselecting the last ordinary item leaves all
	 * marked instead of nothing.
	 */
	private void judgeChooseNoneItem(){
		boolean isNoneSelect=true;
		for (FilterItemEntity filterItemModel: itemList) {
			if (filterItemModel.isSelected()){
				isNoneSelect=false;
			}
		}
		if (isNoneSelect){
			//未选择的情况下，需要选择全部
			setAllItemSelected(true);
		}
	}
	/**
	 * Builds a vertical list with a size-1 line_color divider. Load-more and swipe refresh are off
	 * because every item comes with the entity.
	 */
	private void initUltimate() {
		linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		ultimateRecyclerView.setLayoutManager(linearLayoutManager);
		ultimateRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.line_color)).size(1).build());

		chooseCateAdapter = new ChooseCateAdapter(this,itemList);
		ultimateRecyclerView.setAdapter(chooseCateAdapter);
		ultimateRecyclerView.enableLoadmore(false);
		ultimateRecyclerView.enableSwipeRefresh(false);
		ultimateRecyclerView.endFinish(true);
		PublicTools.setUltimate(ultimateRecyclerView);
		
	}
	/**
	 * 设置初始数据
	 */
	private void setInitData() {
		try {
			// A month value "6#12" gives start 6 and end 12, and only items coded exactly "6#12"
			// stay marked. A value without "#" makes months[1] throw, so the catch skips the
			// itemList assignment and the list shown is empty. An empty value leaves the items'
			// flags as they arrived.
			if (isMonth){
				if (!StringUtils.isEmpty(filterModel.getValue())){
					String[] months = filterModel.getValue().split("#");
					startMonthText.setText(months[0]);
					endMonthText.setText(months[1]);
					PublicTools.setCursor2Last(startMonthText);
					PublicTools.setCursor2Last(endMonthText);
					for (FilterItemEntity filterItemModel : filterModel.getList()) {
						if (filterModel.getValue().equals(filterItemModel.getCode())) {
							filterItemModel.setIsSelected(true);
						} else {
							filterItemModel.setIsSelected(false);
						}
					}
				}
			}else{
				if (!StringUtils.isEmpty(filterModel.getValue())) {
					if (filterModel.getCheck().equals("1")) {
						for (FilterItemEntity filterItemModel : filterModel.getList()) {
							// A multi-select value "a,b" marks the items coded a or b and unmarks
							// the rest.
							String[] valuss = filterModel.getValue().split(",");
							if (isContainItem(valuss, filterItemModel.getCode())) {
								filterItemModel.setIsSelected(true);
							} else {
								filterItemModel.setIsSelected(false);
							}
						}
					} else {
						for (FilterItemEntity filterItemModel : filterModel.getList()) {
							if (filterModel.getValue().equals(filterItemModel.getCode())) {
								filterItemModel.setIsSelected(true);
							} else {
								filterItemModel.setIsSelected(false);
							}
						}
					}
				}
			}
			// itemList now refers to the entity's own list, so later flag changes act on the same
			// items the returned entity holds.
			itemList=filterModel.getList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
  /**
   * 确定选择分类
   */
	@OnClick(R.id.toy_ui_title_text_right_layout)
	public void confirm() {
		try {
			PublicTools.closeKeyBoard(this);
			if (isMonth){
				String startStr = startMonthText.getText().toString();
				String endStr = endMonthText.getText().toString();
				// Month path: both fields must be non-empty. parseInt then throws on non-numeric
				// text, which the catch prints without returning a result.
				if (StringUtils.isEmpty(startStr)) {
					PublicTools.addToast(this, getString(R.string.toy_choose_tip1));
					return;
				}
				if (StringUtils.isEmpty(endStr)) {
					PublicTools.addToast(this, getString(R.string.toy_choose_tip2));
					return;
				}
				int start=Integer.parseInt(startStr);
				int end=Integer.parseInt(endStr);
				// Rejects a start that is not below the end (for example 12 to 6) and an end above
				// 72 (for example 0 to 80).
				if (start>=end) {
					PublicTools.addToast(this, getString(R.string.toy_choose_tip3));
					return;
				}
				if (end>72){
					PublicTools.addToast(this, getString(R.string.toy_choose_tip4));
					return;
				}
				
				filterModel.setValue(startStr + "#" +endStr);
				// The range 0 to 72 shows as the all string. Any other range shows as "6-12" plus
				// the month suffix, unless a preset item has the same "6#12" code, in which case
				// its name is used.
				if (start==0&&end==72){
					filterModel.setShow(getString(R.string.toy_all));
				}else{
					filterModel.setShow(startStr + "-" +endStr + getString(R.string.toy_baby_home_month));
					for (FilterItemEntity filterItemModel : itemList) {
						if (filterModel.getValue().equals(filterItemModel.getCode())) {
							filterModel.setShow(filterItemModel.getName());
						} 
					}
				}
			}else{
				if (filterModel.getCheck().equals("1")) {
					// Multi-select: marked items A and B with codes a and b give names "A,B" and
					// codes "a,b". Reaching a marked all item replaces whatever was gathered with
					// that item alone and ends the scan. If nothing is marked, codes stays empty
					// and the toast blocks the return.
					String names = "";
					String codes = "";
					for (FilterItemEntity filterItemModel : itemList) {
						if (filterItemModel.isSelected()) {
							if (filterItemModel.getCode().equals(getString(R.string.toy_all))) {
								names = filterItemModel.getName();
								codes = filterItemModel.getCode();
								break;
							}
							if (StringUtils.isEmpty(codes)) {
								names = names + filterItemModel.getName();
								codes = codes + filterItemModel.getCode();
							} else {
								names = names + "," + filterItemModel.getName();
								codes = codes + "," + filterItemModel.getCode();
							}
						}
					}
					if (StringUtils.isEmpty(codes)) {
						PublicTools.addToast(this, getString(R.string.toy_choose_tip5));
						return;
					}
					filterModel.setShow(names);
					filterModel.setValue(codes);
				} else {
					// Single choice: the last marked item wins. With none marked, the entity keeps
					// the value it arrived with, so only an empty value stops the return here.
					for (FilterItemEntity filterItemModel : itemList) {
						if (filterItemModel.isSelected()) {
							filterModel.setShow(filterItemModel.getName());
							filterModel.setValue(filterItemModel.getCode());
						}
					}
					if (StringUtils.isEmpty(filterModel.getValue())) {
						PublicTools.addToast(this, getString(R.string.toy_choose_tip5));
						return;
					}
				}
			}
			
			// The result data carries the edited entity under INTENT_CONTENT back to the activity
			// that started this one.
			Intent intent = new Intent(this, ChooseListActivity.class);
			intent.putExtra(BaseConstant.INTENT_CONTENT, filterModel);
			this.setResult(RESULT_OK, intent);
			finishSelf();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses an exact equals match against every element. The scan goes on after a hit, and an empty
	 * array yields false.
	 */
	private boolean isContainItem(String[] array, String name) {
		boolean isFind = false;
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(name)) {
				isFind = true;
			}
		}
		return isFind;
	}
}
