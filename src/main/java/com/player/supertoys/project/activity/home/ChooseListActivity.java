/*
 * A screen for choosing filters, in one of two modes picked by the INTENT_TYPE extra. In the
 * default mode it loads the filter definitions from shared preferences, or from a raw JSON
 * resource on first use, resets them to "all", and submit opens ChoiceActivity. In the other mode
 * it takes a ChooseFilterEntity, a support string and a view number from the intent, and confirm
 * returns the edited model as the result. filters holds every filter, while filterList holds only
 * those whose support matches the selected goods type, and both lists hold the same FilterEntity
 * objects. initView must run before initData, which reads chooseFilterModel and expects the
 * adapter set up in initUltimate.
 */
package com.player.supertoys.project.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.ChooseListAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.fragment.ChooseFragment;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.choose.ChooseFilterEntity;
import com.player.supertoys.project.model.choose.FilterEntity;
import com.player.supertoys.project.tool.FileTools;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;
import com.player.supertoys.project.view.ultimate.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 超多筛选列表页
 */
public class ChooseListActivity extends BaseActivity {

    @InjectView(R.id.toy_ui_choose_list_type_left1)
    public TextView leftText1;
    @InjectView(R.id.toy_ui_choose_list_type_right1)
    public TextView rightText1;
    @InjectView(R.id.toy_ui_choose_list_type_layout1)
    public LinearLayout typeLayout1;
    @InjectView(R.id.toy_ui_choose_list_submit)
    public Button submitBtn;

    @InjectView(R.id.toy_ui_choose_list_type_left2)
    public TextView leftText2;
    @InjectView(R.id.toy_ui_choose_list_type_right2)
    public TextView rightText2;
    @InjectView(R.id.toy_ui_choose_list_type_layout2)
    public LinearLayout typeLayout2;
    @InjectView(R.id.toy_ui_choose_list_clear)
    public Button clearBtn;

    @InjectView(R.id.toy_ui_choose_list_img)
    public ImageView introImg;
    @InjectView(R.id.toy_ui_choose_list_ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;

    private LinearLayoutManager linearLayoutManager;
    private List<FilterEntity> filters;
    private ChooseFilterEntity chooseFilterModel;
    private ChooseListAdapter chooseListAdapter;
    /**
     * Selects the mode. It is true unless the INTENT_TYPE extra says false.
     */
    private boolean isBetterChoose = true;
    /**
     * The selected goods type. true means the left texts, and filters whose support contains "0";
     * false means the right texts and support "1".
     */
    private boolean isSku = true;
    /**
     * Set to true once any value comes back from the picker, and to false by clear. It is copied
     * into the model that submit or confirm passes on.
     */
    private boolean filtering = false;
    /**
     * The adapter holds this exact list instance, so it is always cleared and refilled in place,
     * never reassigned.
     */
    private List<FilterEntity> filterList = new ArrayList<>();

    /**
     * The request code for ChooseCateActivity. onActivityResult only handles results with this
     * code.
     */
    private final int filterValueRequestCode = 101;
    /**
     * A string searched with contains for "0" and "1". The default "0,1" keeps both the left and
     * right type texts visible.
     */
    private String support = "0,1";
    /**
     * The intro image height as a fraction of screen width. For example, a 1080 px wide screen
     * gives (int)(1080 × 0.267) = 288 px.
     */
    private float rate = 0.267f;
    /**
     * Read from INTENT_ARG, defaulting to 5. In clear, a value from 7 to 11 keeps the filter with
     * id "3" from being reset.
     */
    private int fView = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_choose_list);
    }

    @Override
    public void initView() {
        isBetterChoose = getIntent().getBooleanExtra(BaseConstant.INTENT_TYPE, true);
        if (isBetterChoose) {
            // The image height is scaled from screen width by rate, so it must be set before
            // layout.
            introImg.getLayoutParams().height = (int) (PublicTools.getScreenWidth(this) * rate);
            chooseFilterModel = new ChooseFilterEntity();
            // updateMenuData writes filters into chooseFilterModel, so it needs the fresh model
            // created just above.
            updateMenuData();
            setTitleText(getString(R.string.toy_choose_title1));
            typeLayout2.setVisibility(View.GONE);
            clearBtn.setTextColor(getResources().getColor(R.color.text_red));
            clearBtn.setBackgroundColor(getResources().getColor(R.color.clear));
            menuRightLayout.setVisibility(View.GONE);
            // Every filter in the fresh model starts at "all". Type "1" filters get the value
            // "0#72" instead of the text.
            setDefaultFilter();
        } else {
            // In the second mode, the model and its filter list come straight from the caller
            // through the intent.
            support = getIntent().getStringExtra(BaseConstant.INTENT_CLASS);
            fView = getIntent().getIntExtra(BaseConstant.INTENT_ARG, 5);
            chooseFilterModel = (ChooseFilterEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
            filters = chooseFilterModel.getFilter();
            introImg.setVisibility(View.GONE);
            setTitleText(getString(R.string.toy_choose_title2));
            typeLayout1.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
            menuRightLayout.setVisibility(View.VISIBLE);
        }
        // In the first mode this reads the flag from the new model, in the second from the
        // caller's.
        filtering = chooseFilterModel.isFiltering();
        showBackLayout();
        showTitleName();
        // A plain substring test. For example, support "1" hides both left texts and keeps both
        // right ones.
        if (!support.contains("0")) {
            leftText1.setVisibility(View.GONE);
            leftText2.setVisibility(View.GONE);
        }
        if (!support.contains("1")) {
            rightText1.setVisibility(View.GONE);
            rightText2.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        initUltimate();
        chooseListAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An exception while opening the picker is printed and the tap is otherwise
                // ignored.
                try {
                    // Types "0" and "1" open the same picker screen. Any other type is ignored.
                    // The chosen value comes back through onActivityResult under filterValueRequestCode.
                    if (filterList.get(position).getType().equals("0")) {
                        Intent intent = new Intent(ChooseListActivity.this, ChooseCateActivity.class);
                        intent.putExtra(BaseConstant.INTENT_CONTENT, filterList.get(position));
                        startActivityForResult(intent, filterValueRequestCode);
                    } else if (filterList.get(position).getType().equals("1")) {
                        Intent intent = new Intent(ChooseListActivity.this, ChooseCateActivity.class);
                        intent.putExtra(BaseConstant.INTENT_CONTENT, filterList.get(position));
                        startActivityForResult(intent, filterValueRequestCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (chooseFilterModel.isSku()) {
            setGoodsType(true);
        } else {
            setGoodsType(false);
        }
        updateFilterList();
    }

    /**
     * 初始化超多列表view
     */
    private void initUltimate() {
        // The list is vertical with a 1 px divider in line_color between rows.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        ultimateRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.line_color))
                        .size(1).build());
        // The adapter gets the shared filterList instance, so later notifyDataSetChanged calls
        // reflect in-place edits.
        chooseListAdapter = new ChooseListAdapter(this, filterList);
        ultimateRecyclerView.setAdapter(chooseListAdapter);
        // Load-more and swipe-refresh are off. The list's height is set to fit its rows in
        // updateFilterList.
        ultimateRecyclerView.enableLoadmore(false);
        ultimateRecyclerView.enableSwipeRefresh(false);
        ultimateRecyclerView.endFinish(true);
        PublicTools.setUltimate(ultimateRecyclerView);
    }

    /**
     * 更新超多筛选
     */
    private void updateMenuData() {
        // The JSON string is cached in SharedUtil. On first use, when nothing is stored, the raw
        // resource is read and saved for later runs.
        String typeStr = null;
        if (StringUtils.isEmpty(SharedUtil.getProType(this))) {
            typeStr = FileTools.getString(this, R.raw.json2);
            SharedUtil.saveProType(this, typeStr);
        } else {
            typeStr = SharedUtil.getProType(this);
        }
        JacksonUtil json = JacksonUtil.getInstance();
        ChooseFilterEntity chooseFilter = json.readValue(typeStr, ChooseFilterEntity.class);
        // If parsing fails or yields no filter list, filters and the model keep their previous
        // values.
        if (chooseFilter != null && chooseFilter.getFilter() != null) {
            filters = chooseFilter.getFilter();
            chooseFilterModel.setFilter(filters);
        }
    }

    @OnClick({R.id.toy_ui_choose_list_type_left1, R.id.toy_ui_choose_list_type_left2, R.id.toy_ui_choose_list_type_right1, R.id.toy_ui_choose_list_type_right2})
    public void setGoodsType(View view) {
        switch (view.getId()) {
            case R.id.toy_ui_choose_list_type_left1:
            case R.id.toy_ui_choose_list_type_left2:
                setGoodsType(true);
                break;
            case R.id.toy_ui_choose_list_type_right1:
            case R.id.toy_ui_choose_list_type_right2:
                setGoodsType(false);
                break;
        }
        updateFilterList();
    }

    /**
     * Keeps the left and right texts of both rows in opposite selected states that match isSku.
     */
    private void setGoodsType(boolean type) {
        isSku = type;
        if (type) {
            leftText1.setSelected(true);
            leftText2.setSelected(true);
            rightText1.setSelected(false);
            rightText2.setSelected(false);
        } else {
            leftText1.setSelected(false);
            leftText2.setSelected(false);
            rightText1.setSelected(true);
            rightText2.setSelected(true);
        }
    }

    /**
     * 清空超多筛选内容
     */
    @OnClick(R.id.toy_ui_choose_list_clear)
    public void clear() {
        // Resets every filter to "all", with "0#72" as the value for type "1". The exception is
        // the filter with id "3" when fView is between 7 and 11; with fView 8, for example, it
        // keeps its value.
        for (FilterEntity filterModel : filterList) {
            if (!(filterModel.getId().equals("3") && fView >= 7 && fView <= 11)) {
                if (filterModel.getType().equals("1")) {
                    filterModel.setShow(this.getString(R.string.toy_all));
                    filterModel.setValue("0#72");
                } else {
                    filterModel.setShow(this.getString(R.string.toy_all));
                    filterModel.setValue(this.getString(R.string.toy_all));
                }
            }
        }
        for (FilterEntity filterModel : filters) {
            if (!(filterModel.getId().equals("3") && fView >= 7 && fView <= 11)) {
                if (filterModel.getType().equals("1")) {
                    filterModel.setShow(this.getString(R.string.toy_all));
                    filterModel.setValue("0#72");
                } else {
                    filterModel.setShow(this.getString(R.string.toy_all));
                    filterModel.setValue(this.getString(R.string.toy_all));
                }
            }
        }
        // The list is rebuilt afterwards, because the reset values must appear in the rows.
        updateFilterList();
        chooseListAdapter.notifyDataSetChanged();
        // After a clear, the passed-on model reports that no filter is active.
        filtering = false;
    }

    /**
     * 官网好价超多筛选数据提交
     */
    @OnClick(R.id.toy_ui_choose_list_submit)
    public void submit() {
        try {
            // A new model is built from the current state rather than from the one received.
            ChooseFilterEntity resultFilterModel = new ChooseFilterEntity();
            // The model carries the full filters list, including entries hidden for the current
            // type, which updateFilterList has reset to "all".
            resultFilterModel.setIsSku(isSku);
            resultFilterModel.setFilter(filters);
            resultFilterModel.setFiltering(filtering);
            Intent intent = new Intent(this, ChoiceActivity.class);
            // ChoiceActivity receives 6 for the left (sku) type and 5 otherwise.
            if (isSku) {
                intent.putExtra(BaseConstant.INTENT_TYPE, 6);
            } else {
                intent.putExtra(BaseConstant.INTENT_TYPE, 5);
            }
            intent.putExtra(BaseConstant.INTENT_CONTENT, resultFilterModel);
            startActivity(intent);
            finishSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finishSelf();
    }

    /**
     * 取消
     */
    @OnClick(R.id.toy_ui_title_text_left_layout)
    public void cancel() {
        finishSelf();
    }

    /**
     * 超多筛选数据提交
     */
    @OnClick(R.id.toy_ui_title_text_right_layout)
    public void confirm() {
        // Returns the model under INTENT_CONTENT with RESULT_OK. If building it throws, no result
        // is set and the screen stays open.
        try {
            ChooseFilterEntity resultFilterModel = new ChooseFilterEntity();
            resultFilterModel.setIsSku(isSku);
            resultFilterModel.setFilter(filters);
            resultFilterModel.setFiltering(filtering);
            // The result Intent only carries the extra back to the caller of
            // startActivityForResult.
            Intent intent = new Intent(this, ChooseFragment.class);
            intent.putExtra(BaseConstant.INTENT_CONTENT, resultFilterModel);
            this.setResult(Activity.RESULT_OK, intent);
            finishSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新超多筛选内容
     */
    private void updateFilterList() {
        // Does nothing while filters is null. Otherwise it rebuilds filterList with the filters
        // whose support contains "0" (when isSku) or "1". It resets each excluded filter to "all",
        // so values from the other type are not carried into the result. For example, a filter
        // with support "1" is hidden and reset while isSku is true.
        if (filters != null) {
            filterList.clear();
            for (int i = 0; i < filters.size(); i++) {
                if (isSku) { //官网好价
                    LogUtil.e("getSupport= " + filters.get(i).getSupport());
                    if (filters.get(i).getSupport().contains("0")) { //官方好价包含
                        filterList.add(filters.get(i));
                    } else {
                        if (filters.get(i).getType().equals("1")) {
                            filters.get(i).setShow(this.getString(R.string.toy_all));
                            filters.get(i).setValue("0#72");
                        } else {
                            filters.get(i).setShow(this.getString(R.string.toy_all));
                            filters.get(i).setValue(this.getString(R.string.toy_all));
                        }
                    }
                } else { //超多
                    if (filters.get(i).getSupport().contains("1")) { //超多包含
                        filterList.add(filters.get(i));
                    } else {
                        if (filters.get(i).getType().equals("1")) {
                            filters.get(i).setShow(this.getString(R.string.toy_all));
                            filters.get(i).setValue("0#72");
                        } else {
                            filters.get(i).setShow(this.getString(R.string.toy_all));
                            filters.get(i).setValue(this.getString(R.string.toy_all));
                        }
                    }
                }
            }
            // The list is sized to fit its rows exactly, at 50 dp each. Four filters, for example,
            // give the pixel equivalent of 200 dp.
            ultimateRecyclerView.getLayoutParams().height = ImageTools.dip2px(this, 50) * filterList.size();
            ultimateRecyclerView.endFinish(true);
            chooseListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears value and show on every filter, then copies them back from the filterList entry with
     * the same id. Filters not in filterList end with empty strings.
     */
    private void updatefilters() {
        for (FilterEntity filterModel : filters) {
            filterModel.setValue("");
            filterModel.setShow("");
            for (FilterEntity model : filterList) {
                if (model.getId().equals(filterModel.getId())) {
                    filterModel.setValue(model.getValue());
                    filterModel.setShow(model.getShow());
                }
            }
        }
    }

    /**
     * 设置默认筛选内容
     */
    private void setDefaultFilter() {
        // This covers only the filters in chooseFilterModel. Any exception, such as a null filter
        // list, is printed and skipped.
        try {
            if (chooseFilterModel != null) {
                for (FilterEntity filterModel : chooseFilterModel.getFilter()) {
                    if (filterModel.getType().equals("1")) {
                        filterModel.setShow(this.getString(R.string.toy_all));
                        filterModel.setValue("0#72");
                    } else {
                        filterModel.setShow(this.getString(R.string.toy_all));
                        filterModel.setValue(this.getString(R.string.toy_all));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks change nothing. A null data Intent throws inside the try and
        // is printed.
        if (resultCode == Activity.RESULT_OK) {
            //判断requestCode值，为请求Activity设置的值
            switch (requestCode) {
                case filterValueRequestCode:
                    try {
                        // Any returned pick marks the screen as filtering, even if the value
                        // equals the current one.
                        filtering = true;
                        FilterEntity filterModel = (FilterEntity) data.getSerializableExtra(BaseConstant.INTENT_CONTENT);
                        // Entries are matched by id in both lists. Since they share objects, the
                        // same entry may be written twice with the same values.
                        for (FilterEntity filter : filterList) {
                            if (filter.getId().equals(filterModel.getId())) {
                                filter.setShow(filterModel.getShow());
                                filter.setValue(filterModel.getValue());
                            }
                        }
                        for (FilterEntity filter : filters) {
                            if (filter.getId().equals(filterModel.getId())) {
                                filter.setShow(filterModel.getShow());
                                filter.setValue(filterModel.getValue());
                            }
                        }
                        chooseListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

}
