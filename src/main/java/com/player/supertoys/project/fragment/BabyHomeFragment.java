/*
 * Shows the child home screen: a pager of baby entries with a page indicator, month and learning
 * tips, and up to two product cards. onCreateView inflates and binds the views once, then runs
 * initView and initData. initData either loads from the network or, when offline, parses the JSON
 * cached from the last good response. getBabyHomeInfo runs a ShowLoadTask whose background step
 * parses the reply into babyHomeDataEntity and caches the raw string. Its OK step then calls
 * updateInfo to push that data into the views. Retry, pull-to-refresh and page selection all go
 * through getBabyHomeInfo, and they share babyHomeDataEntity and babyListEntities with the pager
 * adapter.
 */
package com.player.supertoys.project.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.BabyPagerAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.baby.BabyHomeResultEntity;
import com.player.supertoys.project.model.baby.BabyListEntity;
import com.player.supertoys.project.model.product.ProductListEntity;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 孩子信息
 */
public class BabyHomeFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls, so the layout is inflated and bound only once for each
     * fragment instance.
     */
    public View rootView;

    @InjectView(R.id.toy_fragment_baby_home_swipe)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 宝贝信息
     */
    @InjectView(R.id.toy_fragment_baby_home_info_layout)
    public FrameLayout frameLayout;
    @InjectView(R.id.toy_fragment_baby_home_viewPager)
    public ViewPager viewPager;
    @InjectView(R.id.toy_fragment_baby_home_pageIndicatorView)
    public PageIndicatorView pageIndicatorView;
    @InjectView(R.id.toy_fragment_baby_home_month_tips)
    public TextView monthTipsText;
    @InjectView(R.id.toy_fragment_baby_home_learn_tips)
    public TextView learnTipsText;
    @InjectView(R.id.toy_fragment_baby_home_product_layout)
    public LinearLayout productLayout;
    /**
     * 顶部信息显示高度与屏幕宽度的比例
     */
    private float itemRate = 0.337f;

    private BabyPagerAdapter babyPagerAdapter;
    /**
     * Holds the last data that parsed successfully, from the network or the cache. It stays null
     * until one succeeds, and both updateInfo and page selection check for that.
     */
    private BabyHomeResultEntity.BabyHomeDataEntity babyHomeDataEntity;
    /**
     * This same list instance is handed to BabyPagerAdapter. updateInfo therefore refills it in
     * place with clear and add, then notifies the adapter; swapping in a new list would leave the
     * adapter showing the old one.
     */
    private List<BabyListEntity> babyListEntities = new ArrayList<BabyListEntity>();
    /**
     * Retry asks for the loading view (showLoad true) and for the default data, since it passes no
     * baby id.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int tag) {
            //加载和重试
            getBabyHomeInfo(true, "");
        }
    };
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh passes showLoad false, unlike retry and page selection. The spinner
            // is stopped later in getBabyHomeInfo's onDone.
            getBabyHomeInfo(false, "");
        }
    };
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            try {
                pageIndicatorView.setCurrentPage(position);
                // Checks the index against the current babyList before reading it; with 3 babies,
                // for example, position 3 is skipped. Selecting a page refetches data for that
                // baby, which replaces babyHomeDataEntity and refills the pager list.
                if (babyHomeDataEntity != null && babyHomeDataEntity.getBabyList() != null
                        && position < babyHomeDataEntity.getBabyList().size()) {
                    //重新获取育儿信息
                    getBabyHomeInfo(true, babyHomeDataEntity.getBabyList().get(position).getBabyId() + "");
                }
            } catch (Exception e) {
                // Failures while switching pages are only printed, so the indicator may have moved
                // even when no request was sent.
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tag is the simple class name, "BabyHomeFragment", and it is set before any task is
        // created; getBabyHomeInfo passes taskTag on to each ShowLoadTask.
        setTaskTag(this.getClass().getSimpleName());
        if (rootView == null) {
            // Inflated with a null parent, so the XML root's layout params are not resolved
            // against a container.
            rootView = inflater.inflate(R.layout.toy_fragment_baby_home, null);
            ButterKnife.inject(this, rootView);
            //初始化视图
            initView();
            //初始化数据
            initData();
        }
        // A cached rootView may still be attached to the container from an earlier call. Detaching
        // it here lets the framework add it again without an "already has a parent"
        // IllegalStateException.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {

        //轮播控件孩子信息显示的大小
        frameLayout.getLayoutParams().height = (int) (PublicTools.getScreenWidth(getActivity()) * itemRate);

        //重新设置加载布局的高度
        viewLoadLayout.getLayoutParams().height = PublicTools.getScreenHeight(getActivity())
                - PublicTools.getStatusBarHeight(getActivity())
                - 100
                - getResources().getDimensionPixelSize(R.dimen.navigation_bar_height_bottom)
                - getResources().getDimensionPixelSize(R.dimen.navigation_bar_height_top);
        //设置下拉刷新的色彩
        PublicTools.setSwipeRefreshColor(swipeRefreshLayout);

        //页面切换器
        viewPager.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 初始化data
     */
    @Override
    public void initData() {
        //孩子信息
        babyPagerAdapter = new BabyPagerAdapter(getActivity(), babyListEntities);
        // The adapter is attached while the list is still empty; updateInfo fills the list later
        // and notifies the adapter.
        viewPager.setAdapter(babyPagerAdapter);
        babyPagerAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int tag) {
            }
        });

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        // When online, the page loads with the loading view. When offline, the cached response
        // from the last successful load is shown if there is one, and the network tip toast
        // appears in both offline cases.
        if (HttpUtil.isnet(getActivity())) {
            //加载和重试
            getBabyHomeInfo(true, "");
        } else {
            String homeInfo = SharedUtil.getBabyHomeInfo(getActivity());
            if (StringUtils.isEmpty(homeInfo)) {
                // With nothing cached while offline, only the refresh spinner is started. It keeps
                // spinning until a later load's onDone finishes it.
                swipeRefreshLayout.setRefreshing(true);
            } else {
                JacksonUtil json = JacksonUtil.getInstance();
                BabyHomeResultEntity res = json.readValue(homeInfo, BabyHomeResultEntity.class);
                // The cached reply goes through the same judgeResult code check as a live reply
                // before it is displayed.
                if(res!=null && PublicTools.judgeResult(getActivity(), res.getCode())) {
                    //处理数据
                    babyHomeDataEntity = res.getData();
                    updateInfo();
                }
            }
            PublicTools.addToast(getActivity(), getActivity().getString(R.string.net_tip));
        }
    }

    @OnClick(R.id.toy_fragment_baby_home_item2_layout)
    public void intentToChoiceToy(){
    }

    /**
     * 更新信息
     */
    private void updateInfo() {
        // Any exception while filling the views is printed, and the rest of the update is skipped.
        try {
            if (babyHomeDataEntity != null) {
                //月份提示
                monthTipsText.setText(babyHomeDataEntity.getMonthTips());
                //学习提示
                learnTipsText.setText(babyHomeDataEntity.getLearnTips());
                // A null babyList leaves the previous pager pages and indicator count untouched.
                if (babyHomeDataEntity.getBabyList() != null) {
                    babyListEntities.clear();
                    for (int i = 0; i < babyHomeDataEntity.getBabyList().size(); i++) {
                        babyListEntities.add(babyHomeDataEntity.getBabyList().get(i));
                    }
                    // The indicator count is set from the refilled list before the adapter is
                    // notified, so both show the same number of pages.
                    pageIndicatorView.setTotalPage(babyListEntities.size());
                    babyPagerAdapter.notifyDataSetChanged();
                }

                //判断商品信息
                if(babyHomeDataEntity.getProductList() != null){

                    // The product area is rebuilt on every update: the old card is removed, and a
                    // fresh card is inflated and bound through a new ProductViewHolder.
                    productLayout.removeAllViews();
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toy_adapter_choice_double, null);
                    productLayout.addView(view);
                    ProductViewHolder courseViewHolder = new ProductViewHolder(view);
                    //隐藏中间间隔
                    courseViewHolder.imageLayoutCenter.getLayoutParams().width = 0;
                    //左边
                    if (babyHomeDataEntity.getProductList().size() > 0) {
                        final ProductListEntity productListEntity = babyHomeDataEntity.getProductList().get(0);
                        courseViewHolder.containLayoutLeft.setBackgroundResource(R.drawable.base_put_effect);
                        courseViewHolder.nameLeft.setText(productListEntity.getName());
                        courseViewHolder.descLeft.setText(productListEntity.getDesc());
                        courseViewHolder.saleCountLeft.setText(productListEntity.getSoldCount());

                        // A non-null discount price takes precedence over the regular price. The
                        // text is built as the prefix string, then the amount formatted by
                        // formatMoneyPoint, then the unit string.
                        if (productListEntity.getDiscountPrice() != null) {
                            //打折价格
                            courseViewHolder.priceLeft.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(productListEntity.getDiscountPrice()) + getString(R.string.toy_pro_price_unit));
                        } else {
                            courseViewHolder.priceLeft.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(productListEntity.getPrice()) + getString(R.string.toy_pro_price_unit));
                        }

                        //商品图片信息
                        FrescoUtils.displayImage(courseViewHolder.productImageViewLeft, PublicTools.judgeImageUrl(productListEntity.getThumbImage().getPath()));

                        //点击事件
                        courseViewHolder.containLayoutLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }

                    //右边
                    if (babyHomeDataEntity.getProductList().size() > 1) {
                        // The right column reads index 1, which the size > 1 check guarantees
                        // exists.
                        final ProductListEntity productListEntity = babyHomeDataEntity.getProductList().get(1);
                        courseViewHolder.productImageViewRight.setBackgroundResource(R.drawable.base_put_effect);
                        courseViewHolder.nameRight.setText(productListEntity.getName());
                        courseViewHolder.descRight.setText(productListEntity.getDesc());
                        courseViewHolder.saleCountRight.setText(productListEntity.getSoldCount());
                        if (productListEntity.getDiscountPrice() != null) {
                            //打折价格
                            courseViewHolder.priceRight.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(productListEntity.getDiscountPrice()) + getString(R.string.toy_pro_price_unit));
                        } else {
                            courseViewHolder.priceRight.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(productListEntity.getPrice()) + getString(R.string.toy_pro_price_unit));
                        }

                        //商品图片信息
                        FrescoUtils.displayImage(courseViewHolder.productImageViewRight, PublicTools.judgeImageUrl(productListEntity.getThumbImage().getPath()));

                        //点击事件
                        courseViewHolder.containLayoutRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        courseViewHolder.containLayoutRight.setVisibility(View.VISIBLE);
                    }else{
                        // Hiding the right column when there are fewer than two products means a
                        // single product shows only the left card.
                        courseViewHolder.containLayoutRight.setVisibility(View.GONE);
                    }


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取宝贝首页信息
     */
    public void getBabyHomeInfo(Boolean showLoad, final String badyId) {
        // All requests, with or without a baby id, go to BaseConstant.BANNERLIST.
        String httpUrl = BaseConstant.BANNERLIST;
        // 创建参数对象
        Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
        if (!StringUtils.isEmpty(badyId)) {
            argMap.put("badyId", badyId);
        }
        // taskTag, viewContainLayout and viewLoadLayout are inherited from BaseFragment. showLoad
        // and onTryClickListener control the loading view and its retry action.
        ShowLoadTask task = new ShowLoadTask(this.getActivity(), taskTag, viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);
        task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {

            @Override
            public BaseConstant.TaskResult onBackground(ShowLoadTask task) {
                // A reply that cannot be parsed yields CANCELLED. A reply that fails judgeResult
                // yields ERROR, carrying the server's msg. A passing reply yields OK.
                BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                // 获取返回结果
                JacksonUtil json = JacksonUtil.getInstance();
                BabyHomeResultEntity res = json.readValue(task.getResultsString(), BabyHomeResultEntity.class);
                if (res != null) {
                    if (PublicTools.judgeResult(getActivity(), res.getCode())) {
                        //处理数据
                        result = BaseConstant.TaskResult.OK;
                        // In the background step the shared field is replaced, and the raw reply
                        // string is saved as the cache that initData reads when offline.
                        babyHomeDataEntity = res.getData();
                        SharedUtil.saveBabyHomeInfo(getActivity(), task.getResultsString());
                    } else {
                        result = BaseConstant.TaskResult.ERROR;
                        task.setErrorMsg(res.getMsg());
                    }
                } else {
                    result = BaseConstant.TaskResult.CANCELLED;
                }
                return result;
            }


        });
        // Views are updated only through this OK step, so an ERROR or CANCELLED result leaves the
        // screen showing its previous data.
        task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
            @Override
            public void onOK(ShowLoadTask task) {
                //更新信息
                updateInfo();
            }
        });
        task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
            @Override
            public void onDone(ShowLoadTask task) {
                // Stops the pull-to-refresh spinner when the task finishes, which also ends the
                // spinner started offline in initData.
                PublicTools.setSwipeRefreshFinish(swipeRefreshLayout);
            }
        });
        task.execute();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the fragment. Its fields are
     * filled by the generated ProductViewHolder injector.
     */
    public class ProductViewHolder {

        @InjectView(R.id.toy_adapter_choice_double_center_layout)
        public LinearLayout imageLayoutCenter;

        @InjectView(R.id.toy_adapter_choice_double_left_layout)
        public LinearLayout containLayoutLeft;
        @InjectView(R.id.toy_adapter_choice_double_left_image)
        public LinearLayout imageLayoutLeft;
        @InjectView(R.id.toy_adapter_choice_double_left_name)
        public TextView nameLeft;
        @InjectView(R.id.toy_adapter_choice_double_left_desc)
        public TextView descLeft;
        @InjectView(R.id.toy_adapter_choice_double_left_sale)
        public TextView saleCountLeft;
        @InjectView(R.id.toy_adapter_choice_double_left_price)
        public TextView priceLeft;
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView productImageViewLeft;

        @InjectView(R.id.toy_adapter_choice_double_right_layout)
        public LinearLayout containLayoutRight;
        @InjectView(R.id.toy_adapter_choice_double_right_image)
        public LinearLayout imageLayoutRight;
        @InjectView(R.id.toy_adapter_choice_double_right_name)
        public TextView nameRight;
        @InjectView(R.id.toy_adapter_choice_double_right_desc)
        public TextView descRight;
        @InjectView(R.id.toy_adapter_choice_double_right_sale)
        public TextView saleCountRight;
        @InjectView(R.id.toy_adapter_choice_double_right_price)
        public TextView priceRight;
        @InjectView(R.id.base_fresco_centercrop2_imageView)
        public InstrumentedDraweeView productImageViewRight;

        public ProductViewHolder(View itemView) {
            // Binding happens in the constructor, so every field is set once construction returns.
            // A missing id in the item view throws here.
            ButterKnife.inject(this, itemView);
        }
    }

}
