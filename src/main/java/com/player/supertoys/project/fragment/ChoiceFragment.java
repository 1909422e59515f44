/*
 * Shows a paged product list for one of seven catalogue views chosen by fView (0 to 6), with a
 * sort bar, a row of category filter tabs and a switch between single- and double-column adapters.
 * Title, sort and filter changes all end in refresh, which restarts at page 1 and calls
 * getProductList; the task's background step parses the reply, and its OK step passes the page to
 * updateInfo, which fills productList, shared by both adapters. menuList drives the filter popups,
 * filterArgList feeds the request and filterViewList draws the tabs, and the three are kept
 * index-aligned.
 */
package com.player.supertoys.project.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.ChoiceDoubleAdapter;
import com.player.supertoys.project.adapter.ChoiceSingleAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.FilterArgEntity;
import com.player.supertoys.project.model.cate.CateEntity;
import com.player.supertoys.project.model.cate.CatesEntity;
import com.player.supertoys.project.model.cate.FilterEntity;
import com.player.supertoys.project.model.cate.ListEntity;
import com.player.supertoys.project.model.product.ProductListEntity;
import com.player.supertoys.project.model.product.ProductListResultEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.AnimTools;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.FileTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.multilayer.FilterItemModel;
import com.player.supertoys.project.view.multilayer.FilterMenuModel;
import com.player.supertoys.project.view.multilayer.ISelectedListener;
import com.player.supertoys.project.view.multilayer.SelectItemAdapter;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceFragment extends BaseFragment {
    @InjectView(R.id.toy_fragment_choice_filter_contain)
    public FrameLayout filterContainLayout;
    @InjectView(R.id.toy_fragment_choice_filter_layout)
    public LinearLayout filterLayout;
    @InjectView(R.id.toy_fragment_choice_price)
    public TextView priceText;
    @InjectView(R.id.toy_fragment_choice_sale)
    public TextView saleText;
    @InjectView(R.id.toy_fragment_choice_sort)
    public TextView sortText;
    @InjectView(R.id.toy_fragment_choice_list)
    public ImageView choiceListImageView;
    @InjectView(R.id.toy_fragment_choice_price_icon)
    public ImageView priceIconImageView;
    @InjectView(R.id.toy_fragment_choice_ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;
    /**
     * Kept across view recreation, so the bound views, adapters and loaded list survive when the
     * fragment's view is rebuilt.
     */
    public View rootView;
    /**
     * Height of the intro header as a fraction of screen width: on a 1080-pixel-wide screen,
     * introHeight becomes (int)(1080 * 0.411) = 443.
     */
    private float introRate = 0.411f;
    private int introHeight = 0;
    private List<ProductListEntity> productList = new ArrayList<>();
    private ProductListResultEntity.ProductListDataEntity productListDataEntity;
    /**
     * Next page to request; 1 means the reply replaces the list. updateInfo increments it after
     * each applied page.
     */
    private int currentPage = 1;
    /**
     * Incremented by every refresh; a reply whose captured value no longer matches is discarded in
     * the OK listener.
     */
    private int requestSeq = 0;
    private List<FilterArgEntity> filterArgList = new ArrayList<>();
    private List<FilterViewHolder> filterViewList = new ArrayList<>();
    /**
     * The initial value "2" highlights sortText; "1" selects the sale tab, and "4" and "5" are the
     * two price states (see setSortSelected).
     */
    private String sortCode = "2";
    /**
     * fView is 5 when the arguments give no type; goodsType is set by initTitle from fView and
     * sent with every request.
     */
    private int fView = 5, goodsType = 1;
    /**
     * Retry from the load-failure view starts again at page 1 with the loading indicator shown.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int position) {
            refresh(true);
        }
    };
    private List<FilterMenuModel> menuList = new ArrayList<>();
    private List<TextView> menuTextViewList = new ArrayList<>();
    private Map<String, PopupWindow> menuPopupWindowMap = new HashMap<>();
    private boolean showPopupWindow = false;
    private ChoiceSingleAdapter choiceSingleAdapter;
    private ChoiceDoubleAdapter choiceDoubleAdapter;
    private int screenWidth, introResource;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setTaskTag(getClass().getSimpleName());
        // Only the first call inflates, binds and loads data; later calls return the same view
        // with its state intact.
        if (rootView == null) {
            // Inflated without a parent, so the layout params are set explicitly on the next line.
            rootView = inflater.inflate(R.layout.toy_fragment_choice, null);
            rootView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ButterKnife.inject(this, rootView);
            initView();
            initData();
        }
        // The cached rootView may still be attached to the container of an earlier view; Android
        // lets a view have only one parent, so it is detached before it is returned.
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
            // Binding again re-assigns the same fields and replaces the click listeners on the
            // same views; any failure is only logged, so resume carries on.
            ButterKnife.inject(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        try {
            // getArguments can be null or lack the key; in either case fView keeps its default of
            // 5.
            fView = getArguments().getInt(BaseConstant.INTENT_TYPE, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initTitle();
        initEmpty(getString(R.string.toy_empty_goods), R.drawable.toy_empty_goods, false);
    }

    @Override
    public void initData() {
        // introHeight must be set before the first page arrives, because updateInfo copies it into
        // the intro item.
        screenWidth = PublicTools.getScreenWidth(getActivity());
        introHeight = (int) (screenWidth * introRate);
        initUltimate();
        // Builds the filter tabs for the fView category and resets the sort to "2" before the
        // first request.
        resetMenu(fView);
        // The listener is attached here because initUltimate created the adapter without one; the
        // clicked position is used directly as an index into productList.
        choiceSingleAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentUtils.intent2ProDetail(getActivity(), productList.get(position).getGoodsId(), productList.get(position).getGoodsType());
            }
        });
        refresh(true);
    }

    private void initUltimate() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list instance that updateInfo mutates, so notifyDataSetChanged
        // is enough to show new pages.
        choiceSingleAdapter = new ChoiceSingleAdapter(getActivity(), productList);
        ultimateRecyclerView.setAdapter(choiceSingleAdapter);
        ultimateRecyclerView.enableLoadmore(true);
        ultimateRecyclerView.enableSwipeRefresh(true);
        ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads page 1 without the full loading overlay, since the
                // swipe indicator already shows progress.
                refresh(false);
            }
        });
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Load-more asks for currentPage without incrementing requestSeq, so a refresh
                // that starts while it runs causes its reply to be discarded.
                loadMoreRefresh();
            }
        });
    }

    private void initTitle() {
        // The pairs 0/1, 2/3 and 5/6 share their title text and differ only in which side is
        // selected; 4 shows a single title. Each case also sets goodsType (1 for 0, 1, 2 and 5; 0
        // for 3, 4 and 6) and the intro drawable. Any other value leaves both unchanged.
        switch (fView) {
            case 0:
                backLayout.setVisibility(View.VISIBLE);
                leftTitleText.setText(getString(R.string.toy_choice_title0));
                rightTitleText.setText(getString(R.string.toy_choice_title1));
                leftTitleText.setVisibility(View.VISIBLE);
                rightTitleText.setVisibility(View.VISIBLE);
                leftTitleText.setSelected(true);
                rightTitleText.setSelected(false);
                goodsType = 1;
                introResource = R.drawable.toy_fview0;
                break;
            case 1:
                backLayout.setVisibility(View.VISIBLE);
                leftTitleText.setText(getString(R.string.toy_choice_title0));
                rightTitleText.setText(getString(R.string.toy_choice_title1));
                leftTitleText.setVisibility(View.VISIBLE);
                rightTitleText.setVisibility(View.VISIBLE);
                leftTitleText.setSelected(false);
                rightTitleText.setSelected(true);
                goodsType = 1;
                introResource = R.drawable.toy_fview1;
                break;
            case 2:
                backLayout.setVisibility(View.VISIBLE);
                leftTitleText.setText(getString(R.string.toy_choice_title2));
                rightTitleText.setText(getString(R.string.toy_choice_title3));
                leftTitleText.setVisibility(View.VISIBLE);
                rightTitleText.setVisibility(View.VISIBLE);
                leftTitleText.setSelected(true);
                rightTitleText.setSelected(false);
                goodsType = 1;
                introResource = R.drawable.toy_fview2;
                break;
            case 3:
                backLayout.setVisibility(View.VISIBLE);
                leftTitleText.setText(getString(R.string.toy_choice_title2));
                rightTitleText.setText(getString(R.string.toy_choice_title3));
                leftTitleText.setVisibility(View.VISIBLE);
                rightTitleText.setVisibility(View.VISIBLE);
                leftTitleText.setSelected(false);
                rightTitleText.setSelected(true);
                goodsType = 0;
                introResource = R.drawable.toy_fview3;
                break;
            case 4:
                backLayout.setVisibility(View.VISIBLE);
                titleName.setVisibility(View.VISIBLE);
                titleName.setText(getString(R.string.toy_choice_title4));
                goodsType = 0;
                introResource = R.drawable.toy_fview4;
                break;
            case 5:
                // HOME_CHOOSE_INTRO decides between the back button and the search bar here; the
                // same flag decides whether views 5 and 6 get an intro item in the list.
                if (BaseConstant.HOME_CHOOSE_INTRO) {
                    backLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                }
                leftTitleText.setText(getString(R.string.toy_choice_title5));
                rightTitleText.setText(getString(R.string.toy_choice_title6));
                leftTitleText.setVisibility(View.VISIBLE);
                rightTitleText.setVisibility(View.VISIBLE);
                leftTitleText.setSelected(true);
                rightTitleText.setSelected(false);
                goodsType = 1;
                introResource = R.drawable.toy_fview5;
                break;
            case 6:
                if (BaseConstant.HOME_CHOOSE_INTRO) {
                    backLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                }
                leftTitleText.setText(getString(R.string.toy_choice_title5));
                rightTitleText.setText(getString(R.string.toy_choice_title6));
                leftTitleText.setVisibility(View.VISIBLE);
                rightTitleText.setVisibility(View.VISIBLE);
                leftTitleText.setSelected(false);
                rightTitleText.setSelected(true);
                goodsType = 0;
                introResource = R.drawable.toy_fview6;
                break;
            default:
                break;
        }
    }

    private void setMenu(boolean showLeft) {
        leftTitleText.setText(getString(R.string.toy_choice_title5));
        rightTitleText.setText(getString(R.string.toy_choice_title6));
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

    @OnClick(R.id.toy_ui_title_choice_left)
    public void changeLeft(View view) {
        // Does nothing when the left tab is already selected. Otherwise it moves fView from the
        // right member of its pair to the left one (1 to 0, 3 to 2, 6 to 5), then rebuilds the
        // title, filters and sort and reloads page 1.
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
                default:
                    break;
            }
            initTitle();
            resetMenu(fView);
            refresh(true);
        }
    }

    @OnClick(R.id.toy_ui_title_choice_right)
    public void changeRight(View view) {
        // Mirror of changeLeft: moves 0 to 1, 2 to 3 and 5 to 6, then rebuilds and reloads, and
        // does nothing when the right tab is already selected.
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
                default:
                    break;
            }
            initTitle();
            resetMenu(fView);
            refresh(true);
        }
    }

    @OnClick({R.id.toy_fragment_choice_list_layout})
    public void changeListStyle() {
        // The selected state of choiceListImageView records double-column mode, and each click
        // flips it. Both branches build a new adapter over the same productList and attach the
        // item listener again, so switching needs no network request.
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
            // hasIntro follows the same condition updateInfo uses to insert the intro item, so the
            // double adapter knows whether productList starts with that item.
            if ((fView == 5 || fView == 6) && !BaseConstant.HOME_CHOOSE_INTRO) {
                choiceDoubleAdapter.setHasIntro(false);
            } else {
                choiceDoubleAdapter.setHasIntro(true);
            }
            ultimateRecyclerView.setAdapter(choiceDoubleAdapter);
            choiceDoubleAdapter.notifyDataSetChanged();
        }
        // Load-more and swipe-refresh are turned on again after the adapter is replaced.
        ultimateRecyclerView.enableLoadmore(true);
        ultimateRecyclerView.enableSwipeRefresh(true);
    }

    @OnClick({R.id.toy_fragment_choice_sort_layout, R.id.toy_fragment_choice_sale_layout, R.id.toy_fragment_choice_price_layout})
    public void changeSort(View view) {
        switch (view.getId()) {
            case R.id.toy_fragment_choice_sort_layout:
                setSortSelected("2");
                break;
            case R.id.toy_fragment_choice_sale_layout:
                setSortSelected("1");
                break;
            case R.id.toy_fragment_choice_price_layout:
                // Price alternates between "4" and "5"; from "2" or "1" the first price tap gives
                // "4". For example, starting at "2", three price taps give "4", then "5", then
                // "4".
                if (sortCode.equals("4")) {
                    setSortSelected("5");
                } else if (sortCode.equals("5")) {
                    setSortSelected("4");
                } else {
                    setSortSelected("4");
                }
                break;
            default:
                break;
        }
        // Every tap reloads page 1, including a tap on the tab that is already selected.
        refresh(true);
    }

    @OnClick(R.id.toy_ui_title_back_layout)
    public void back() {
        try {
            // getActivity returns null once the fragment is detached, and the exception is caught
            // and logged.
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSortSelected(String sort) {
        sortCode = sort;
        // All three tabs are cleared and the price icon is reset to its neutral image before one
        // tab is selected; an unknown code leaves every tab unselected.
        sortText.setSelected(false);
        saleText.setSelected(false);
        priceText.setSelected(false);
        priceIconImageView.setImageResource(R.drawable.toy_choice_price_n);
        switch (sortCode) {
            case "2":
                sortText.setSelected(true);
                break;
            case "1":
                saleText.setSelected(true);
                break;
            case "4":
                priceIconImageView.setImageResource(R.drawable.toy_choice_price_down);
                priceText.setSelected(true);
                break;
            case "5":
                priceIconImageView.setImageResource(R.drawable.toy_choice_price_up);
                priceText.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void updateInfo() {
        try {
            // Nothing changes when the page or its list is null, so the previous list stays on
            // screen.
            if (productListDataEntity != null && productListDataEntity.getList() != null) {
                // Page 1 replaces the list and scrolls back to the top.
                if (currentPage == 1) {
                    productList.clear();
                    try {
                        ultimateRecyclerView.mRecyclerView.smoothScrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An item of type 6 carrying the intro drawable and height goes first in the
                    // list, except for views 5 and 6 when HOME_CHOOSE_INTRO is off.
                    if ((fView != 5 && fView != 6) || BaseConstant.HOME_CHOOSE_INTRO) {
                        ProductListEntity productListEntity = new ProductListEntity();
                        productListEntity.setType(6);
                        productListEntity.setIntroResource(introResource);
                        productListEntity.setIntroHeight(introHeight);
                        productList.add(productListEntity);
                    }
                }
                // Incremented before the items are appended, so the next load-more asks for the
                // following page.
                currentPage++;
                for (int i = 0; i < productListDataEntity.getList().size(); i++) {
                    productList.add(productListDataEntity.getList().get(i));
                }
                // A page shorter than PAGER_COUNT is treated as the last one: with a page size of
                // 10, a reply of 7 items turns load-more off and shows the end marker.
                if (productListDataEntity.getList().size() < BaseConstant.PAGER_COUNT) {
                    ultimateRecyclerView.enableLoadmore(false);
                    ultimateRecyclerView.endFinish(true);
                } else {
                    ultimateRecyclerView.enableLoadmore(true);
                    ultimateRecyclerView.endFinish(false);
                }
                // After a list-style switch both adapter fields can be set, and every adapter that
                // exists is notified.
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
                // When the intro item is added, the list is non-empty after page 1, so the empty
                // layout appears only for views 5 and 6 without HOME_CHOOSE_INTRO and an empty
                // reply.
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
        // Incrementing before the request makes any reply still in flight, including a load-more,
        // stale.
        requestSeq++;
        currentPage = 1;
        getProductList(showLoad);
    }

    private void loadMoreRefresh() {
        getProductList(false);
    }

    /**
     * Builds the request from the current page, sort, fView, goodsType and filters, then runs it.
     * A response is applied only if no refresh started after its request was sent.
     */
    public void getProductList(Boolean showLoad) {
        try {
            // The empty layout is hidden while a request runs; updateInfo decides again after the
            // reply.
            showEmptyLayout(false);
            // Captured so the OK listener can tell whether a newer refresh has started since this
            // request.
            final int seq = requestSeq;
            // A one-element array serves as a mutable holder: anonymous classes can capture only
            // effectively final locals, so the background listener writes the page here and the OK
            // listener reads it.
            final ProductListResultEntity.ProductListDataEntity[] data = new ProductListResultEntity.ProductListDataEntity[1];
            String httpUrl = BaseConstant.PRODUCTLIST;
            Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
            argMap.put("pageNo", "" + currentPage);
            argMap.put("pageSize", BaseConstant.PAGER_COUNT);
            argMap.put("sortCode", sortCode);
            argMap.put("f_view", fView);
            argMap.put("goodsType", goodsType);
            // For each filter, fCate1 goes under the first key. When only fCate2 is set, it goes
            // under the first key instead; when both are set and differ, fCate2 also goes under
            // the second key. For example, ("a", "b") sends key1=a and key2=b, ("", "b") sends
            // key1=b, and ("a", "a") sends only key1=a.
            for (int i = 0; i < filterArgList.size(); i++) {
                FilterArgEntity filterArgModel = filterArgList.get(i);
                if (!StringUtils.isEmpty(filterArgModel.getfCate1())) {
                    argMap.put(filterArgModel.getfCateKey1(), filterArgModel.getfCate1());
                }
                if (StringUtils.isEmpty(filterArgModel.getfCate1())
                        && !StringUtils.isEmpty(filterArgModel.getfCate2())) {
                    argMap.put(filterArgModel.getfCateKey1(), filterArgModel.getfCate2());
                } else if (!StringUtils.isEmpty(filterArgModel.getfCate1())
                        && !StringUtils.isEmpty(filterArgModel.getfCate2())
                        && !filterArgModel.getfCate1().equals(filterArgModel.getfCate2())) {
                    argMap.put(filterArgModel.getfCateKey2(), filterArgModel.getfCate2());
                }
            }
            ShowLoadTask task = new ShowLoadTask(getActivity(), taskTag, viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);
            task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                    // The result is OK when judgeResult accepts the code and ERROR with the server
                    // message when it does not. It is CANCELLED when parsing yields null, in which
                    // case no data is kept.
                    BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                    JacksonUtil json = JacksonUtil.getInstance();
                    ProductListResultEntity res = json.readValue(showLoadTask.getResultsString(), ProductListResultEntity.class);
                    if (res != null) {
                        showLoadTask.setErrorMsg("" + res.getMsg());
                        // Only an accepted code keeps the data; the OK callback hands it to
                        // updateInfo through productListDataEntity.
                        if (PublicTools.judgeResult(getActivity(), res.getCode())) {
                            result = BaseConstant.TaskResult.OK;
                            data[0] = res.getData();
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
                    // Discards the reply if a refresh has started since this request was built.
                    if (seq != requestSeq) {
                        return;
                    }
                    productListDataEntity = data[0];
                    updateInfo();
                }
            });
            task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
                @Override
                public void onDone(ShowLoadTask showLoadTask) {
                    // Runs after every attempt and stops the swipe or load-more indicator.
                    ultimateRecyclerView.refreshFinish();
                }
            });
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMenuData(final int index) {
        String typeStr;
        // The category JSON is cached through SharedUtil: the first time it is read from the raw
        // resource and saved, and later calls use the saved copy.
        if (StringUtils.isEmpty(SharedUtil.getProType(getActivity()))) {
            typeStr = FileTools.getString(getActivity(), R.raw.category);
            SharedUtil.saveProType(getActivity(), typeStr);
        } else {
            typeStr = SharedUtil.getProType(getActivity());
        }
        sortMenuData(typeStr, index);
    }

    private void sortMenuData(String typeStr, int index) {
        JacksonUtil json = JacksonUtil.getInstance();
        CatesEntity res = json.readValue(typeStr, CatesEntity.class);
        List<Integer> listViewBackgroundIdList = new ArrayList<>();
        listViewBackgroundIdList.add(R.color.white);
        listViewBackgroundIdList.add(R.color.toy_grey1);
        listViewBackgroundIdList.add(R.color.bg_grey);
        if (res != null) {
            CateEntity cateEntity = null;
            // The index is fView, and each of 0 to 6 picks one section of the category data; any
            // other value leaves cateEntity null.
            switch (index) {
                case 0:
                    cateEntity = res.getPkg_yx();
                    break;
                case 1:
                    cateEntity = res.getPkg_dyc();
                    break;
                case 2:
                    cateEntity = res.getEdu_pkg();
                    break;
                case 3:
                    cateEntity = res.getEdu_item();
                    break;
                case 4:
                    cateEntity = res.getPregnancy();
                    break;
                case 5:
                    cateEntity = res.getPkgs();
                    break;
                case 6:
                    cateEntity = res.getToys();
                    break;
                default:
                    break;
            }
            // menuList is cleared only here, so when the section or its filters are missing the
            // earlier menus remain in place.
            if (cateEntity != null && cateEntity.getFilter() != null) {
                List<FilterEntity> filterList = cateEntity.getFilter();
                menuList.clear();
                for (int i = 0; i < filterList.size(); i++) {
                    // One menu is built per filter, starting at one level; multiCount becomes 2 if
                    // any entry has a non-null child list, which gives the popup a second column.
                    FilterMenuModel menuModel = new FilterMenuModel(filterList.get(i).getName(),
                            filterList.get(i).getName(), "", "", 1, listViewBackgroundIdList);
                    for (int f = 0; f < filterList.get(i).getList().size(); f++) {
                        if (filterList.get(i).getList().get(f).getList() != null) {
                            menuModel.setMultiCount(2);
                        }
                    }
                    // Both keys start as the filter's key, and secondKey is then replaced by the
                    // key of the last entry that has one; getProductList sends a distinct second
                    // code under secondKey.
                    menuModel.setFirstKey(filterList.get(i).getKey());
                    menuModel.setSecondKey(filterList.get(i).getKey());
                    List<ListEntity> listEntities = filterList.get(i).getList();
                    List<FilterItemModel> itemList = new ArrayList<>();
                    for (int t = 0; t < listEntities.size(); t++) {
                        ListEntity entity = listEntities.get(t);
                        if (!StringUtils.isEmpty(entity.getKey())) {
                            menuModel.setSecondKey(entity.getKey());
                        }
                        // Each entry becomes a first-level item, and its children are built with
                        // the parent's item id as their first argument, which is read back as the
                        // parent id when a child is chosen.
                        FilterItemModel selectItemModel = new FilterItemModel("", entity.getCode(), entity.getName(), false, "", 0, R.drawable.toy_style_selector);
                        if (entity.getList() != null && entity.getList().size() > 0) {
                            List<FilterItemModel> itemChildList = new ArrayList<>();
                            for (int c = 0; c < entity.getList().size(); c++) {
                                ListEntity childListEntity = entity.getList().get(c);
                                FilterItemModel itemChild = new FilterItemModel(selectItemModel.getItemId(),
                                        childListEntity.getCode(), childListEntity.getName(), false, "", 0, R.drawable.toy_style_selector2);
                                itemChildList.add(itemChild);
                            }
                            selectItemModel.setSelectItemModelList(itemChildList);
                        }
                        itemList.add(selectItemModel);
                    }
                    menuModel.setSelectItemModelList(itemList);
                    menuList.add(menuModel);
                }
            }
        }
    }

    public void showChooseWindow(View view, int index) {
        PopupWindow popupWindow;
        // Popups are looked up by the menu index written as a string.
        if (menuPopupWindowMap.get("" + index) != null) { // 不为空即存在
            popupWindow = menuPopupWindowMap.get("" + index);
        } else {
            popupWindow = getChooseWindow(getActivity(), index);
        }
        // Acts as a toggle: tapping the tab of an open popup closes all popups, and any other tap
        // closes the rest before showing this one below the tab.
        if (popupWindow.isShowing()) {
            hideAllChooseWindow();
            showPopupWindow = false;
        } else {
            hideAllChooseWindow();
            popupWindow.showAsDropDown(view, 0, 0);
            showPopupWindow = true;
        }
    }

    public void hideAllChooseWindow() {
        for (String key : menuPopupWindowMap.keySet()) {
            if (menuPopupWindowMap.get(key).isShowing()) {
                menuPopupWindowMap.get(key).dismiss();
            }
        }
    }

    /**
     * After a choice, copies every menu's codes into the filter arguments and reloads page 1.
     */
    private ISelectedListener iSelectedListener = new ISelectedListener() {
        @Override
        public void onSelected(List<FilterMenuModel> selectMenuModelList) {
            setFilterData();
            refresh(true);
        }
    };

    public PopupWindow getChooseWindow(final Context context, final int index) {
        final List<ListView> listViewList = new ArrayList<>();
        final Map<String, List<FilterItemModel>> selectItemModelMap = new HashMap<>();
        final Map<String, SelectItemAdapter> selectItemAdapterMap = new HashMap<>();
        // Each level's ListView has width 0 and weight 1, so the levels share the width equally;
        // the 240-pixel bottom margin leaves a strip where a tap reaches the container and closes
        // the popup.
        LinearLayout.LayoutParams popLayoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT);
        popLayoutParams.weight = 1.0f;
        popLayoutParams.bottomMargin = 240;
        View view = LayoutInflater.from(context).inflate(R.layout.toy_pop_filter, null);
        LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.toy_pop_filter_layout);
        ImageView bgImageView = (ImageView) view.findViewById(R.id.toy_pop_filter_bg);
        AnimTools.startAnim(context, bgImageView, R.anim.base_alpha_in);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // An index outside menuList or a null menu gives a popup with no lists.
        if (index < menuList.size()) {
            if (menuList.get(index) != null) {
                final FilterMenuModel selectMenuModel = menuList.get(index);
                // One ListView per level; its background comes from the three-entry colour list by
                // level index, and sortMenuData sets multiCount to 1 or 2.
                for (int i = 0; i < selectMenuModel.getMultiCount(); i++) {
                    ListView listView = new ListView(context);
                    listViewList.add(listView);
                    listView.setLayoutParams(popLayoutParams);
                    listView.setBackgroundResource(selectMenuModel.getListViewBackgroundIdList().get(i));
                    listView.setDivider(context.getResources().getDrawable(R.color.line_color));
                    listView.setDividerHeight(0);
                    final int p = i;
                    {
                        // Only the first level gets an adapter now, and its selection flags are
                        // cleared each time a window is built; deeper levels are filled when a
                        // parent item is clicked.
                        if (i == 0) {
                            for (FilterItemModel sim : selectMenuModel.getSelectItemModelList()) {
                                sim.setSelected(false);
                            }
                            selectItemModelMap.put("" + i, selectMenuModel.getSelectItemModelList());
                            SelectItemAdapter selectItemAdapter = new SelectItemAdapter(context, selectItemModelMap.get("" + i));
                            listView.setAdapter(selectItemAdapter);
                            selectItemAdapterMap.put("" + i, selectItemAdapter);
                            selectItemAdapterMap.get("" + i).setiOnItemClickListener(new IOnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // If a deeper column exists and the clicked item has children,
                                    // the next column shows those children; otherwise the click
                                    // records the choice.
                                    if (p != listViewList.size() - 1
                                            && selectItemModelMap.get("" + p).get(position).getSelectItemModelList().size() != 0) { // 再设置下一层
                                        selectItemModelMap.put("" + (p + 1), selectItemModelMap.get("" + p).get(position).getSelectItemModelList());
                                        SelectItemAdapter selectItemAdapter = new SelectItemAdapter(context, selectItemModelMap.get("" + (p + 1)));
                                        listViewList.get(p + 1).setAdapter(selectItemAdapter);
                                        selectItemAdapterMap.put("" + (p + 1), selectItemAdapter);
                                        // Highlights the opened branch in the first column so the
                                        // user sees which parent the second column belongs to.
                                        if (p == 0) {
                                            setItemSelected(selectItemModelMap.get("" + p), position);
                                            selectItemAdapterMap.get("" + p).notifyDataSetChanged();
                                        }
                                        final int d = p + 1;
                                        selectItemAdapter.setiOnItemClickListener(new IOnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                // d is the level of the clicked column: a click in
                                                // the last column records the choice, while a click
                                                // in any other column fills column d + 1.
                                                if (d == listViewList.size() - 1) {
                                                    FilterItemModel childItem = selectItemModelMap.get("" + d).get(position);
                                                    if (d == 0) {
                                                        setItemSelected(selectItemModelMap.get("" + d), position);
                                                        selectItemAdapterMap.get("" + d).notifyDataSetChanged();
                                                    }
                                                    // The second code is the child's id and the first
                                                    // code its parent's id; getProductList then sends
                                                    // both when they differ. The "all" entry shows its
                                                    // id rather than its name.
                                                    menuList.get(index).setSecondCode(childItem.getItemId());
                                                    menuList.get(index).setFirstCode(childItem.getParentId());
                                                    if (childItem.getItemName().equals(getString(R.string.toy_all))) {
                                                        menuList.get(index).setShowText(childItem.getItemId());
                                                    } else {
                                                        menuList.get(index).setShowText(childItem.getItemName());
                                                    }
                                                    setMenuText();
                                                    // The popup is dismissed before onSelected runs; its
                                                    // dismiss listener also calls setFilterData, so the
                                                    // filter arguments match menuList either way.
                                                    popupWindow.dismiss();
                                                    if (iSelectedListener != null) {
                                                        iSelectedListener.onSelected(menuList);
                                                    }
                                                } else {
                                                    selectItemModelMap.put("" + (d + 1), selectItemModelMap.get("" + d).get(position).getSelectItemModelList());
                                                    SelectItemAdapter selectItemAdapter = new SelectItemAdapter(context, selectItemModelMap.get("" + (d + 1)));
                                                    listViewList.get(d + 1).setAdapter(selectItemAdapter);
                                                    selectItemAdapterMap.put("" + (d + 1), selectItemAdapter);
                                                    if (d == 0) {
                                                        setItemSelected(selectItemModelMap.get("" + d), position);
                                                        selectItemAdapterMap.get("" + d).notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        });
                                    } else { // 不存在下一层
                                        // A choice with no deeper level records this item
                                        // directly, using the same rules as a child choice.
                                        FilterItemModel selItem = selectItemModelMap.get("" + p).get(position);
                                        if (p == 0) {
                                            setItemSelected(selectItemModelMap.get("" + p), position);
                                            selectItemAdapterMap.get("" + p).notifyDataSetChanged();
                                        }
                                        menuList.get(index).setSecondCode(selItem.getItemId());
                                        menuList.get(index).setFirstCode(selItem.getParentId());
                                        if (selItem.getItemName().equals(getString(R.string.toy_all))) {
                                            menuList.get(index).setShowText(selItem.getItemId());
                                        } else {
                                            menuList.get(index).setShowText(selItem.getItemName());
                                        }
                                        setMenuText();
                                        popupWindow.dismiss();
                                        if (iSelectedListener != null) {
                                            iSelectedListener.onSelected(menuList);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    containerLayout.addView(listView);
                }
            }
        }
        // A non-null background drawable lets outside touches and the back key dismiss the window
        // on older platform versions.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.base_anim_shrink);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Recomputes the tab states from menuList, which turns the open state 1 into 0 or
                // 2, and restores full window brightness.
                showPopupWindow = false;
                setFilterData();
                AnimTools.setBackgroundAlpha(getActivity(), 1.0f);
            }
        });
        // A tap on the container outside the lists closes the popup.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    private void setMenuText() {
        // Index-aligned with menuList; menuTextViewList must not be longer than menuList.
        for (int i = 0; i < menuTextViewList.size(); i++) {
            menuTextViewList.get(i).setText(menuList.get(i).getShowText());
        }
    }

    /**
     * Keeps at most one item selected; a bad position or a null list is caught, and the flags
     * cleared so far stay cleared.
     */
    private void setItemSelected(List<FilterItemModel> list, int position) {
        try {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(false);
            }
            list.get(position).setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetFilter() {
        try {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The arguments, holders and tab views are rebuilt together, so index i in each
            // matches menuList index i.
            filterArgList.clear();
            filterViewList.clear();
            filterLayout.removeAllViews();
            for (int i = 0; i < menuList.size(); i++) {
                final FilterMenuModel filterMenuModel = menuList.get(i);
                // Each new argument starts with empty codes, the menu's default name and state 0,
                // with its request keys copied from the menu.
                final FilterArgEntity filterArgModel = new FilterArgEntity("", "", filterMenuModel.getDefaultName(), filterMenuModel.getMultiCount(), 0);
                filterArgModel.setfCateKey1(filterMenuModel.getFirstKey());
                filterArgModel.setfCateKey2(filterMenuModel.getSecondKey());
                filterArgList.add(filterArgModel);
                final int p = i;
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toy_include_filter, null);
                FilterViewHolder filterViewHolder = new FilterViewHolder(view);
                filterViewHolder.typeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab with a filter set is cleared on tap, in both menuList and its
                        // argument, and page 1 reloads. A tab with no filter opens its popup and
                        // is marked state 1.
                        if (!StringUtils.isEmpty(filterArgModel.getfCate1()) || !StringUtils.isEmpty(filterArgModel.getfCate2())) {
                            menuList.get(p).setShowText(filterMenuModel.getDefaultName());
                            menuList.get(p).setFirstCode("");
                            menuList.get(p).setSecondCode("");
                            filterArgModel.setShowText(filterMenuModel.getDefaultName());
                            filterArgModel.setfCate1("");
                            filterArgModel.setfCate2("");
                            filterArgModel.setState(0);
                            setFilterSelected();
                            refresh(true);
                        } else {
                            showChooseWindow(v, p);
                            filterArgModel.setState(1);
                            setFilterSelected();
                        }
                    }
                });
                filterViewList.add(filterViewHolder);
                filterLayout.addView(view, layoutParams);
            }
            // The filter bar is hidden when the category has no filters.
            if (filterViewList.size() == 0) {
                filterContainLayout.setVisibility(View.GONE);
            } else {
                filterContainLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFilterSelected() {
        try {
            for (int i = 0; i < filterArgList.size(); i++) {
                FilterViewHolder filterViewHolder = filterViewList.get(i);
                filterViewHolder.typeText.setText(filterArgList.get(i).getShowText());
                // State 0 is idle, 1 means the popup is open (item background on the outer
                // layout), and 2 means a filter is chosen (inner layout selected).
                switch (filterArgList.get(i).getState()) {
                    case 0:
                        filterViewHolder.typeLayout.setBackgroundResource(R.color.clear);
                        filterViewHolder.typeLayout2.setBackgroundResource(R.drawable.toy_choice_type);
                        filterViewHolder.typeLayout2.setSelected(false);
                        break;
                    case 1:
                        filterViewHolder.typeLayout.setBackgroundResource(R.drawable.toy_choice_item_bg);
                        filterViewHolder.typeLayout2.setBackgroundResource(R.color.clear);
                        filterViewHolder.typeLayout2.setSelected(false);
                        break;
                    case 2:
                        filterViewHolder.typeLayout.setBackgroundResource(R.color.clear);
                        filterViewHolder.typeLayout2.setBackgroundResource(R.drawable.toy_choice_type);
                        filterViewHolder.typeLayout2.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFilterData() {
        // Requires filterArgList to hold at least menuList.size() entries, which resetFilter
        // ensures.
        for (int i = 0; i < menuList.size(); i++) {
            final FilterMenuModel filterMenuModel = menuList.get(i);
            filterArgList.get(i).setShowText(filterMenuModel.getShowText());
            filterArgList.get(i).setfCate1(filterMenuModel.getFirstCode());
            filterArgList.get(i).setfCate2(filterMenuModel.getSecondCode());
            // The state comes from the codes: 0 when both are empty and 2 otherwise, so an open
            // popup's state 1 is replaced.
            if (StringUtils.isEmpty(filterArgList.get(i).getfCate1()) && StringUtils.isEmpty(filterArgList.get(i).getfCate2())) {
                filterArgList.get(i).setState(0);
            } else {
                filterArgList.get(i).setState(2);
            }
        }
        setFilterSelected();
    }

    private void resetMenu(int index) {
        // The order matters: the sort is reset, menus are built for index, tabs are rebuilt from
        // those menus, and only then are the states synced. No request is made here; callers
        // refresh afterwards.
        sortCode = "2";
        setSortSelected(sortCode);
        updateMenuData(index);
        resetFilter();
        setFilterData();
    }

    /**
     * Holds the views of one filter tab; resetFilter creates one per menu and stores it in
     * filterViewList.
     */
    public class FilterViewHolder {
        @InjectView(R.id.toy_fragment_choice_type_layout)
        public LinearLayout typeLayout;
        @InjectView(R.id.toy_fragment_choice_type_layout2)
        public LinearLayout typeLayout2;
        @InjectView(R.id.toy_fragment_choice_type_text)
        public TextView typeText;

        public FilterViewHolder(View itemView) {
            // Binds the tab's two layouts and its label from itemView, and fails if any of them is
            // missing.
            ButterKnife.inject(this, itemView);
        }
    }
}
