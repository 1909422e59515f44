/*
 * Shows a paged, sortable and filterable product list whose mode comes from an integer entry type,
 * fView, read from the fragment arguments. onCreateView inflates the layout once. It then runs
 * initView, which loads or receives the filter model, resets the sort and sets the title tabs, and
 * initData, which wires the recycler list and starts the first request. Sort buttons, title tabs,
 * the filter screen's result and pull-to-refresh all end in refresh, which returns to page one,
 * while load-more requests the next page. Each parsed page is appended by updateInfo to the shared
 * productList that both list adapters read.
 */
package com.player.supertoys.project.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.home.ChooseListActivity;
import com.player.supertoys.project.adapter.ChoiceDoubleAdapter;
import com.player.supertoys.project.adapter.ChoiceSingleAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.choose.ChooseFilterEntity;
import com.player.supertoys.project.model.choose.FilterEntity;
import com.player.supertoys.project.model.product.ProductListEntity;
import com.player.supertoys.project.model.product.ProductListResultEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.FileTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseFragment extends BaseFragment {

    public View rootView;
    //精选的引言图
    private float introRate = 0.411f;
    private int introHeight = 0;
    /**
     * Filter state shared with ChooseListActivity: it is sent there in setFiler and replaced as a
     * whole in onActivityResult.
     */
    private ChooseFilterEntity chooseFilterModel;
    /**
     * Final with a constant initializer, which is what lets it serve as a case label in
     * onActivityResult.
     */
    private final int filterRequestCode = 102;
    @InjectView(R.id.toy_fragment_choice_ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;
    @InjectView(R.id.toy_fragment_choice_price)
    public TextView priceText;
    @InjectView(R.id.toy_fragment_choice_sale)
    public TextView saleText;
    @InjectView(R.id.toy_fragment_choice_sort)
    public TextView sortText;
    @InjectView(R.id.toy_fragment_choice_list)
    public ImageView choiceListImageView;
    @InjectView(R.id.toy_fragment_choice_list_layout)
    public LinearLayout choiceListLayout;
    @InjectView(R.id.toy_fragment_choice_choose)
    public TextView filterText;
    @InjectView(R.id.toy_fragment_choice_price_icon)
    public ImageView priceIconImageView;
    /**
     * The single list that both adapters display, so switching list style needs no reload. Unless
     * fView is 5 or 6, index 0 holds the intro header row that updateInfo inserts.
     */
    private List<ProductListEntity> productList = new ArrayList<ProductListEntity>();
    private List<FilterEntity> filters;
    private int screenWidth;
    private ChoiceSingleAdapter choiceSingleAdapter;
    private ChoiceDoubleAdapter choiceDoubleAdapter;
    /**
     * Page number of the next request. refresh sets it to 1, and updateInfo increments it after
     * each successful page, so load-more asks for the following page.
     */
    private int currentPage = 1;
    /**
     * Current sort code sent with each request. setSortSelected highlights saleText for "1",
     * sortText for "2", and priceText with a down or up icon for "4" or "5".
     */
    private String sortCode = "2";
    //精选的入口类型
    private int fView = 5;
    //商品类型
    private int goodsType = 1;
    //传给筛选页的可选商品类型
    private String support = "0,1";
    //封面
    private int introResource;
    /**
     * Last parsed page, written by the task's onBackground callback and read by updateInfo when
     * the task reports OK.
     */
    private ProductListResultEntity.ProductListDataEntity productListDataEntity;
    /**
     * The retry action of the load task reloads page one with the loading overlay and ignores the
     * position it receives.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int position) {
            refresh(true);
        }
    };
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Names this fragment's tasks after its class; the same taskTag is handed to each
        // ShowLoadTask and to cancelLimitTasks in getProductList.
        this.setTaskTag(this.getClass().getSimpleName());
        // rootView outlives view recreation, so inflation, injection, initView and initData run
        // once per fragment instance, and later calls reuse the same views, list and filter state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.toy_fragment_choose, null);
            rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ButterKnife.inject(this, rootView);
            initView();
            initData();
        }
        // A reused rootView can still be attached to its previous container, and Android refuses
        // to add a view that already has a parent, so it is detached before being returned.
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
            // Binds the fields again against the kept rootView on every resume.
            ButterKnife.inject(this, rootView);
            // The filter label is highlighted while the model reports active filtering, for
            // example after returning from the filter screen.
            if (chooseFilterModel != null) {
                if (chooseFilterModel.isFiltering()) {
                    filterText.setSelected(true);
                } else {
                    filterText.setSelected(false);
                }
            }
            // For modes 5 and 6, BaseConstant.CHOOSE_GOODS_TYPE is a one-shot request: 1 switches
            // to the left tab, 2 to the right tab and 0 does nothing. It is set back to 0
            // afterward, so the switch happens once.
            if (fView == 5 || fView == 6) {
                switch (BaseConstant.CHOOSE_GOODS_TYPE) {
                    case 0:
                        break;
                    case 1:
                        changeLeft();
                        break;
                    case 2:
                        changeRight();
                        break;
                }
                BaseConstant.CHOOSE_GOODS_TYPE = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        try {
            // Falls back to mode 5 when the argument is absent. If getArguments() itself is null,
            // the caught exception leaves fView at 5 and chooseFilterModel null, and the branch
            // below builds a fresh model.
            fView = getArguments().getInt(BaseConstant.INTENT_TYPE, 5);
            chooseFilterModel = (ChooseFilterEntity) getArguments().getSerializable(BaseConstant.INTENT_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("chooseFilterModel2= ************  " + chooseFilterModel);
        // Without a passed model, a new one is built from the menu data and every entry is set to
        // "all". updateMenuData must run before setDefaultFilter because it supplies the filter
        // list that setDefaultFilter walks. A passed model is kept unchanged, and only the sort is
        // reset.
        if (chooseFilterModel == null) {
            chooseFilterModel = new ChooseFilterEntity();
            resetSort();
            updateMenuData();
            setDefaultFilter();
        } else {
            resetSort();
        }
        choiceListLayout.setVisibility(View.VISIBLE);
        // Runs after chooseFilterModel is guaranteed non-null, since initTitle ends by writing
        // isSku into it.
        initTitle();
        initEmpty(getString(R.string.toy_empty_goods), R.drawable.toy_empty_goods, false);
    }

    @Override
    public void initData() {
        screenWidth = PublicTools.getScreenWidth(getActivity());
        // Header height follows screen width, for example 1080 * 0.411 = 443.88, which the int
        // cast truncates to 443.
        introHeight = (int) (screenWidth * introRate);
        // initUltimate creates choiceSingleAdapter, so it must come before the listener is set on
        // it.
        initUltimate();
        choiceSingleAdapter.setiOnItemClickListener(new IOnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The click position indexes productList directly, so adapter positions and list
                // indices have to stay aligned, including the header row at index 0.
                IntentUtils.intent2ProDetail(getActivity(), productList.get(position).getGoodsId(), productList.get(position).getGoodsType());
            }
        });
        // On the 5/6 screen with a pending switch to the unselected tab, the first load is left to
        // onResume(). There changeLeft() or changeRight() refreshes only when the chosen tab is not
        // already selected.
        if (fView == 5 || fView == 6) {
            switch (BaseConstant.CHOOSE_GOODS_TYPE) {
                case 0:
                    refresh(true);
                    break;
                case 1:
                    if (leftTitleText.isSelected()) {
                        refresh(true);
                    }
                    break;
                case 2:
                    if (rightTitleText.isSelected()) {
                        refresh(true);
                    }
                    break;
            }
        } else {
            refresh(true);
        }
    }

    private void initUltimate() {
        // Starts in single-column mode, which matches choiceListImageView being unselected.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        choiceSingleAdapter = new ChoiceSingleAdapter(getActivity(), productList);
        ultimateRecyclerView.setAdapter(choiceSingleAdapter);
        ultimateRecyclerView.enableLoadmore(true);
        ultimateRecyclerView.enableSwipeRefresh(true);
        PublicTools.setUltimate(ultimateRecyclerView);
        // Pull-to-refresh reloads page one without the loading overlay.
        ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }
        });
        // The counts passed in are ignored; the next page number comes from currentPage as
        // updateInfo left it.
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                loadMoreRefresh();
            }
        });
    }

    private void initTitle() {
        // Maps fView to the back button or search box, tab labels and selection, goodsType, header
        // image, support string and theme or category presets. The pairs 0/1, 2/3 and 5/6 are the
        // left and right tabs of one screen and are swapped by changeLeft and changeRight. Modes 4
        // and 7 to 11 show a plain title instead. A value outside 0 to 11 changes nothing except
        // isSku.
        switch (fView) {
            case 0:
                backLayout.setVisibility(View.VISIBLE);
                goodsType = 1;
                introResource = R.drawable.toy_fview0;
                leftTitleText.setText(getString(R.string.toy_choice_title0));
                rightTitleText.setText(getString(R.string.toy_choice_title1));
                setMenu(true);
                support = "1";
                setPackageTheme(getString(R.string.toy_choice_title0));
                break;
            case 1:
                backLayout.setVisibility(View.VISIBLE);
                goodsType = 1;
                introResource = R.drawable.toy_fview1;
                leftTitleText.setText(getString(R.string.toy_choice_title0));
                rightTitleText.setText(getString(R.string.toy_choice_title1));
                setMenu(false);
                support = "1";
                setPackageTheme(getString(R.string.toy_choice_title1));
                break;
            // Cases 2, 3, 5 and 6 do not assign support, so it keeps its previous value: the
            // default "0,1" unless an earlier call set it.
            case 2:
                backLayout.setVisibility(View.VISIBLE);
                goodsType = 1;
                introResource = R.drawable.toy_fview2;
                leftTitleText.setText(getString(R.string.toy_choice_title2));
                rightTitleText.setText(getString(R.string.toy_choice_title3));
                setPackageTheme(getString(R.string.toy_choice_pre1));
                setMenu(true);
                break;
            case 3:
                backLayout.setVisibility(View.VISIBLE);
                goodsType = 0;
                introResource = R.drawable.toy_fview3;
                leftTitleText.setText(getString(R.string.toy_choice_title2));
                rightTitleText.setText(getString(R.string.toy_choice_title3));
                setMenu(false);
                setSkuToy(getString(R.string.toy_choice_pre2));
                break;
            case 4:
                backLayout.setVisibility(View.VISIBLE);
                titleName.setVisibility(View.VISIBLE);
                titleName.setText(getString(R.string.toy_choice_title4));
                goodsType = 0;
                introResource = R.drawable.toy_fview4;
                support = "0";
                break;
            case 5:
                // The global HOME_CHOOSE_INTRO flag decides between a back button and the search
                // box for modes 5 and 6.
                if (BaseConstant.HOME_CHOOSE_INTRO) {
                    backLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                }
                goodsType = 1;
                introResource = R.drawable.toy_fview5;
                leftTitleText.setText(getString(R.string.toy_choice_title5));
                rightTitleText.setText(getString(R.string.toy_choice_title6));
                setMenu(true);
                break;
            case 6:
                if (BaseConstant.HOME_CHOOSE_INTRO) {
                    backLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                }
                goodsType = 0;
                introResource = R.drawable.toy_fview6;
                leftTitleText.setText(getString(R.string.toy_choice_title5));
                rightTitleText.setText(getString(R.string.toy_choice_title6));
                setMenu(false);
                break;
            case 7:
                backLayout.setVisibility(View.VISIBLE);
                goodsType = 1;
                support = "1";
                introResource = R.drawable.toy_fview0;
                titleName.setVisibility(View.VISIBLE);
                titleName.setText(getString(R.string.toy_choice_title0));
                setPackageTheme(getString(R.string.toy_choice_title0));
                break;
            case 8:
                backLayout.setVisibility(View.VISIBLE);
                goodsType = 1;
                support = "1";
                introResource = R.drawable.toy_fview1;
                titleName.setVisibility(View.VISIBLE);
                titleName.setText(getString(R.string.toy_choice_title1));
                setPackageTheme(getString(R.string.toy_choice_title1));
                break;
            case 9:
                backLayout.setVisibility(View.VISIBLE);
                goodsType = 1;
                support = "1";
                introResource = R.drawable.toy_fview5;
                titleName.setVisibility(View.VISIBLE);
                titleName.setText(getString(R.string.toy_choice_title7));
                setPackageTheme(getString(R.string.toy_choice_title7));
                break;
            case 10:
                backLayout.setVisibility(View.VISIBLE);
                goodsType = 1;
                support = "1";
                introResource = R.drawable.toy_fview2;
                titleName.setVisibility(View.VISIBLE);
                titleName.setText(getString(R.string.toy_choice_title8));
                setPackageTheme(getString(R.string.toy_choice_title8));
                break;
            case 11:
                backLayout.setVisibility(View.VISIBLE);
                goodsType = 1;
                support = "1";
                introResource = R.drawable.toy_fview5;
                titleName.setVisibility(View.VISIBLE);
                titleName.setText(getString(R.string.toy_all));
                setPackageTheme(getString(R.string.toy_all));
                break;
        }
        // isSku mirrors goodsType, with 0 mapped to true, so the filter screen and updateFilter
        // read a value that agrees with the current mode.
        if (goodsType == 0) {
            chooseFilterModel.setIsSku(true);
        } else {
            chooseFilterModel.setIsSku(false);
        }
    }

    // 所有筛选项重置为全部
    private void setDefaultFilter() {
        try {
            if (chooseFilterModel != null) {
                // Entries of type "1" get the value "0#72", which getProductList would split into
                // begin "0" and end "72". Every other entry gets the "all" string as both show and
                // value.
                for (FilterEntity filterModel : chooseFilterModel.getFilter()) {
                    if (filterModel.getType().equals("1")) {
                        filterModel.setShow(getString(R.string.toy_all));
                        filterModel.setValue("0#72");
                    } else {
                        filterModel.setShow(getString(R.string.toy_all));
                        filterModel.setValue(getString(R.string.toy_all));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置id为3的主题筛选项
    private void setPackageTheme(String theme) {
        try {
            if (chooseFilterModel != null) {
                // Only the first entry with id "3" is changed; if none exists, the model is left
                // as it was.
                for (FilterEntity filterModel : chooseFilterModel.getFilter()) {
                    if (filterModel.getId().equals("3")) {
                        filterModel.setShow(theme);
                        filterModel.setValue(theme);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置id为0的分类筛选项
    private void setSkuToy(String cate) {
        try {
            if (chooseFilterModel != null) {
                // Only the first entry with id "0" is changed; if none exists, the model is left
                // as it was.
                for (FilterEntity filterModel : chooseFilterModel.getFilter()) {
                    if (filterModel.getId().equals("0")) {
                        filterModel.setShow(cate);
                        filterModel.setValue(cate);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMenu(boolean showLeft) {
        // Both tabs become visible and exactly one is selected. That selection is what changeLeft,
        // changeRight and initData test.
        leftTitleText.setVisibility(View.VISIBLE);
        rightTitleText.setVisibility(View.VISIBLE);
        if (showLeft) {
            leftTitleText.setSelected(true);
            rightTitleText.setSelected(false);
        } else {
            leftTitleText.setSelected(false);
            rightTitleText.setSelected(true);
        }
    }

    /**
     * 左侧按钮单击，未选中时切换到左侧对应的类型并刷新列表
     */
    @OnClick(R.id.toy_ui_title_choice_left)
    public void changeLeft() {
        // Tapping the tab that is already selected does nothing. Otherwise each right-hand mode
        // maps to its left partner (1 to 0, 3 to 2, 6 to 5), initTitle reselects the left tab, and
        // page one is reloaded.
        if (!leftTitleText.isSelected()) {
            switch (fView) {
                case 1:
                    fView = 0;
                    break;
                case 3:
                    fView = 2;
                    break;
                case 6:
                    fView = 5;
                    break;
            }
            initTitle();
            refresh(true);
        }
    }

    /**
     * 右侧按钮单击，未选中时切换到右侧对应的类型并刷新列表
     */
    @OnClick(R.id.toy_ui_title_choice_right)
    public void changeRight() {
        // Tapping the tab that is already selected does nothing. Otherwise each left-hand mode
        // maps to its right partner (0 to 1, 2 to 3, 5 to 6), initTitle reselects the right tab,
        // and page one is reloaded.
        if (!rightTitleText.isSelected()) {
            switch (fView) {
                case 0:
                    fView = 1;
                    break;
                case 2:
                    fView = 3;
                    break;
                case 5:
                    fView = 6;
                    break;
            }
            initTitle();
            refresh(true);
        }
    }

    private void resetSort() {
        // Needs the injected sort views, since setSortSelected changes their selection state.
        sortCode = "2";
        setSortSelected(sortCode);
    }

    @OnClick(R.id.toy_fragment_choice_list_layout)
    public void changeListStyle() {
        // Each toggle builds a fresh adapter, with its own item listener, over the same
        // productList, so the data stays and only the layout changes. The double adapter is told
        // whether a header row exists: not for modes 5 and 6, matching updateInfo, which inserts
        // the intro entry only for the other modes.
        if (choiceListImageView.isSelected()) {
            choiceListImageView.setSelected(false);
            choiceSingleAdapter = null;
            choiceSingleAdapter = new ChoiceSingleAdapter(getActivity(), productList);
            choiceSingleAdapter.setiOnItemClickListener(new IOnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    IntentUtils.intent2ProDetail(getActivity(), productList.get(position).getGoodsId(), productList.get(position).getGoodsType());
                }
            });
            ultimateRecyclerView.setAdapter(choiceSingleAdapter);
            choiceSingleAdapter.notifyDataSetChanged();
        } else {
            choiceListImageView.setSelected(true);
            choiceDoubleAdapter = null;
            choiceDoubleAdapter = new ChoiceDoubleAdapter(getActivity(), productList, screenWidth);
            choiceDoubleAdapter.setiOnItemClickListener(new IOnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    IntentUtils.intent2ProDetail(getActivity(), productList.get(position).getGoodsId(), productList.get(position).getGoodsType());
                }
            });
            if (fView == 5 || fView == 6) {
                choiceDoubleAdapter.setHasIntro(false);
            } else {
                choiceDoubleAdapter.setHasIntro(true);
            }
            ultimateRecyclerView.setAdapter(choiceDoubleAdapter);
            choiceDoubleAdapter.notifyDataSetChanged();
        }
        // Load-more is switched back on here even if updateInfo had switched it off after a short
        // page.
        ultimateRecyclerView.hideBackToTopView();
        ultimateRecyclerView.enableLoadmore(true);
        ultimateRecyclerView.enableSwipeRefresh(true);
    }

    @OnClick({R.id.toy_fragment_choice_sort_layout, R.id.toy_fragment_choice_sale_layout, R.id.toy_fragment_choice_price_layout})
    public void changeSort(View view) {
        // Every tap reloads page one, even a tap on the sort that is already active.
        switch (view.getId()) {
            case R.id.toy_fragment_choice_sort_layout:
                setSortSelected("2");
                break;
            case R.id.toy_fragment_choice_sale_layout:
                setSortSelected("1");
                break;
            case R.id.toy_fragment_choice_price_layout:
                // Price taps alternate between codes: "4" becomes "5", "5" becomes "4", and any
                // other code becomes "4". So the first price tap sorts with the down icon, and
                // later taps flip between down and up.
                if (sortCode.equals("4")) {
                    setSortSelected("5");
                } else if (sortCode.equals("5")) {
                    setSortSelected("4");
                } else {
                    setSortSelected("4");
                }
                break;
        }
        refresh(true);
    }

    @OnClick(R.id.toy_ui_title_back_layout)
    public void back() {
        try {
            // When the fragment is detached, getActivity() is null and the resulting exception is
            // caught.
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.toy_fragment_choice_choose_layout)
    public void setFiler() {
        // Sends the current model, the allowed goods types (support) and fView to the filter
        // screen. isSku is resynced from goodsType just before sending. The result comes back to
        // onActivityResult under filterRequestCode.
        Intent intent = new Intent(getActivity(), ChooseListActivity.class);
        intent.putExtra(BaseConstant.INTENT_TYPE, false);
        intent.putExtra(BaseConstant.INTENT_CLASS, support);
        intent.putExtra(BaseConstant.INTENT_ARG, fView);
        if (chooseFilterModel != null) {
            if (goodsType == 0) {
                chooseFilterModel.setIsSku(true);
            } else {
                chooseFilterModel.setIsSku(false);
            }
            intent.putExtra(BaseConstant.INTENT_CONTENT, chooseFilterModel);
        }
        startActivityForResult(intent, filterRequestCode);
    }


    /**
     * 设置sort标签选中状态
     *
     * @param sort
     */
    private void setSortSelected(String sort) {
        // Clears all three highlights and resets the price icon before applying the new code; a
        // code other than 1, 2, 4 or 5 leaves nothing highlighted. The stored sortCode is what the
        // next request sends.
        this.sortCode = sort;
        sortText.setSelected(false);
        saleText.setSelected(false);
        priceText.setSelected(false);
        priceIconImageView.setImageResource(R.drawable.toy_choice_price_n);
        switch (sortCode) {
            case "1":
                saleText.setSelected(true);
                break;
            case "2":
                sortText.setSelected(true);
                break;
            case "4":
                priceIconImageView.setImageResource(R.drawable.toy_choice_price_down);
                priceText.setSelected(true);
                break;
            case "5":
                priceIconImageView.setImageResource(R.drawable.toy_choice_price_up);
                priceText.setSelected(true);
                break;
        }
    }

    private void updateFilter() {
        try {
            if (chooseFilterModel != null) {
                // support "0,1" (modes that never set it) lets the returned isSku pick goodsType
                // and the tab. Modes 0 and 1 only move the tab selection to match the theme
                // entry's value. Modes 7 to 11 pick a new fView from the theme entry's shown text,
                // with anything unrecognised giving 11. Any other mode, such as 4 with support
                // "0", goes straight to the reload.
                if (support.contains("0") && support.contains("1")) {
                    if (chooseFilterModel.isSku()) {
                        goodsType = 0;
                        setMenu(false);
                    } else {
                        goodsType = 1;
                        setMenu(true);
                    }
                } else if (fView == 0 || fView == 1) {
                    for (FilterEntity filterModel : chooseFilterModel.getFilter()) {
                        if (filterModel.getId().equals("3")) {
                            if (filterModel.getValue().equals(getString(R.string.toy_choice_title0))) {
                                setMenu(true);
                            } else if (filterModel.getValue().equals(getString(R.string.toy_choice_title1))) {
                                setMenu(false);
                            }
                            break;
                        }
                    }
                } else if (fView == 7 || fView == 8 || fView == 9 || fView == 10 || fView == 11) {
                    for (FilterEntity filterModel : chooseFilterModel.getFilter()) {
                        if (filterModel.getId().equals("3")) {
                            if (filterModel.getShow().equals(getString(R.string.toy_choice_title0))) {
                                fView = 7;
                                // initTitle rebuilds the plain title and reapplies the theme
                                // preset for the chosen mode.
                                initTitle();
                            } else if (filterModel.getShow().equals(getString(R.string.toy_choice_title1))) {
                                fView = 8;
                                initTitle();
                            } else if (filterModel.getShow().equals(getString(R.string.toy_choice_title7))) {
                                fView = 9;
                                initTitle();
                            } else if (filterModel.getShow().equals(getString(R.string.toy_choice_title8))) {
                                fView = 10;
                                initTitle();
                            } else {
                                fView = 11;
                                initTitle();
                            }
                            break;
                        }
                    }
                }
                refresh(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateInfo() {
        try {
            // Runs only after a successful parse. A missing page or list leaves productList and
            // currentPage untouched.
            if (productListDataEntity != null && productListDataEntity.getList() != null) {
                // Page one replaces the list: it is cleared, scrolled to the top, and for modes
                // other than 5 and 6 given a type-6 header entry at index 0 that carries the
                // header image and height.
                if (currentPage == 1) {
                    productList.clear();
                    try {
                        ultimateRecyclerView.mRecyclerView.smoothScrollToPosition(0);
                        ultimateRecyclerView.hideBackToTopView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (fView != 5 && fView != 6) {
                        ProductListEntity productListEntity = new ProductListEntity();
                        productListEntity.setType(6);
                        productListEntity.setIntroResource(introResource);
                        productListEntity.setIntroHeight(introHeight);
                        productList.add(productListEntity);
                    }
                }
                // Advanced after every successful page, so the next loadMoreRefresh asks for the
                // page after this one.
                currentPage++;
                for (int i = 0; i < productListDataEntity.getList().size(); i++) {
                    productList.add(productListDataEntity.getList().get(i));
                }
                // A page with fewer items than PAGER_COUNT is treated as the last one: load-more
                // is disabled and the list is marked finished. A full page keeps load-more
                // enabled.
                if (productListDataEntity.getList().size() < BaseConstant.PAGER_COUNT) {
                    ultimateRecyclerView.enableLoadmore(false);
                    ultimateRecyclerView.endFinish(true);
                } else {
                    ultimateRecyclerView.enableLoadmore(true);
                    ultimateRecyclerView.endFinish(false);
                }
                // Both adapters share productList, so whichever ones exist are notified.
                if (choiceSingleAdapter != null) {
                    choiceSingleAdapter.notifyDataSetChanged();
                }
                if (choiceDoubleAdapter != null) {
                    choiceDoubleAdapter.notifyDataSetChanged();
                }
                try {
                    ultimateRecyclerView.mRecyclerView.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With the header row present, the list can only be empty in modes 5 and 6 after
                // an empty first page.
                if (productList.size() == 0) {
                    showEmptyLayout(true);
                } else {
                    showEmptyLayout(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh(boolean showLoad) {
        // Must be reset before the request, because getProductList sends it as pageNo and
        // updateInfo clears the list only on page one.
        currentPage = 1;
        getProductList(showLoad);
    }

    private void loadMoreRefresh() {
        // Keeps currentPage as updateInfo advanced it and shows no loading overlay.
        getProductList(false);
    }

    public void getProductList(Boolean showLoad) {
        try {
            taskManager.cancelLimitTasks(taskTag);
            showEmptyLayout(false);
            String httpUrl = BaseConstant.PRODUCTLIST;
            // Starts from the map EncryTools provides, then adds paging, sort, mode and goods
            // type.
            Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
            argMap.put("pageNo", "" + currentPage);
            argMap.put("pageSize", BaseConstant.PAGER_COUNT);
            argMap.put("sortCode", sortCode);
            argMap.put("f_view", fView);
            argMap.put("goodsType", goodsType);
            List<FilterEntity> filterModels = chooseFilterModel.getFilter();
            for (int i = 0; i < filterModels.size(); i++) {
                // Entries that PublicTools.emptyOrAll flags by value or shown text are left out of
                // the request.
                if (PublicTools.emptyOrAll(getActivity(), filterModels.get(i).getValue()) || PublicTools.emptyOrAll(getActivity(), filterModels.get(i).getShow())) {
                    continue;
                }
                // Type "1" values are split on "#" into key.begin and key.end: a hypothetical key
                // k with value "10#50" sends k.begin=10 and k.end=50. Every other type sends its
                // whole value as key.begin.
                if (filterModels.get(i).getType().equals("1")) {
                    String[] range = filterModels.get(i).getValue().split("#");
                    argMap.put(filterModels.get(i).getKey() + ".begin", range[0]);
                    argMap.put(filterModels.get(i).getKey() + ".end", range[1]);
                } else if (filterModels.get(i).getType().equals("0")) {
                    argMap.put(filterModels.get(i).getKey() + ".begin", filterModels.get(i).getValue());
                } else {
                    argMap.put(filterModels.get(i).getKey() + ".begin", filterModels.get(i).getValue());
                }
            }
            LogUtil.e("filterModels= ************  " + filterModels.size());
            // showLoad decides whether the loading overlay appears, and onTryClickListener is the
            // retry action the task offers.
            ShowLoadTask task = new ShowLoadTask(getActivity(), taskTag, viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);
            task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {

                @Override
                public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                    // An unparsable response yields CANCELLED. A code accepted by judgeResult
                    // yields OK and stores the page for updateInfo. Any other code yields ERROR
                    // with the server message.
                    BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                    JacksonUtil json = JacksonUtil.getInstance();
                    ProductListResultEntity res = json.readValue(showLoadTask.getResultsString(), ProductListResultEntity.class);
                    if (res != null) {
                        showLoadTask.setErrorMsg("" + res.getMsg());
                        if (PublicTools.judgeResult(getActivity(), res.getCode())) {
                            result = BaseConstant.TaskResult.OK;
                            productListDataEntity = res.getData();
                        } else {
                            result = BaseConstant.TaskResult.ERROR;
                            showLoadTask.setErrorMsg(res.getMsg());
                        }
                    } else {
                        result = BaseConstant.TaskResult.CANCELLED;
                    }
                    return result;
                }
            });
            task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {

                @Override
                public void onOK(ShowLoadTask showLoadTask) {
                    updateInfo();
                }
            });
            // Stops the list's refresh indicator when the task reports done.
            task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {

                @Override
                public void onDone(ShowLoadTask showLoadTask) {
                    ultimateRecyclerView.refreshFinish();
                }
            });
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取筛选菜单数据，本地没有缓存时从raw资源加载并保存
     */
    private void updateMenuData() {
        String typeStr = "";
        // The first run caches the bundled raw JSON through SharedUtil, and later runs read that
        // cached copy instead.
        if (StringUtils.isEmpty(SharedUtil.getProType(getActivity()))) {
            typeStr = FileTools.getString(getActivity(), R.raw.json2);
            SharedUtil.saveProType(getActivity(), typeStr);
        } else {
            typeStr = SharedUtil.getProType(getActivity());
        }
        JacksonUtil json = JacksonUtil.getInstance();
        ChooseFilterEntity chooseFilter = json.readValue(typeStr, ChooseFilterEntity.class);
        // Only the filter list is copied into chooseFilterModel. If parsing fails or yields no
        // filters, this call leaves the model's filters untouched.
        if (chooseFilter != null && chooseFilter.getFilter() != null) {
            filters = chooseFilter.getFilter();
            chooseFilterModel.setFilter(filters);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            getActivity();
            // Only an OK result for filterRequestCode is handled, so cancelling the filter screen
            // keeps the old filters and list.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case filterRequestCode:
                        // The returned model replaces the old one completely; updateFilter then
                        // adjusts the mode and tabs and reloads page one.
                        chooseFilterModel = (ChooseFilterEntity) data.getSerializableExtra(BaseConstant.INTENT_CONTENT);
                        updateFilter();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
