/*
 * Shows the home screen: it inflates and caches one root view, sizes its sections from the screen
 * width, and fills a banner pager, two goods pagers and two activity tiles from one home response.
 * getHomeInfo runs a ShowLoadTask. Its background step parses the JSON into data and saves the raw
 * string, and its OK step calls updateInfo. updateInfo refills the adapter-backed lists in place
 * and toggles the activity tiles. When there is no network, initData reads the saved string
 * instead. Swipe, the retry button and a broadcast all trigger a reload. Clicks go through intent
 * and intent2Package to other screens, and some of those screens need a login token.
 */
package com.player.supertoys.project.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.account.Discount2Activity;
import com.player.supertoys.project.activity.account.MemberActivity;
import com.player.supertoys.project.activity.home.ChoiceActivity;
import com.player.supertoys.project.activity.home.ChooseListActivity;
import com.player.supertoys.project.activity.home.FestivalActivity;
import com.player.supertoys.project.activity.home.HotActivity;
import com.player.supertoys.project.activity.home.PreferActivity;
import com.player.supertoys.project.activity.order.OrderListActivity;
import com.player.supertoys.project.adapter.BannerPagerAdapter;
import com.player.supertoys.project.adapter.GoodsPagerAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.listener.IOnTimerListener;
import com.player.supertoys.project.model.home2.ActEntity;
import com.player.supertoys.project.model.home2.BannerListEntity;
import com.player.supertoys.project.model.home2.HomeResultEntity;
import com.player.supertoys.project.model.product.ProductListEntity;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.DensityUtil;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.MechatUtils;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.UmengUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.CountDownView;
import com.player.supertoys.project.view.PageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 首页
 */
public class HomeFragment2 extends BaseFragment {

    /**
     * These fields are public because HomeFragment2$$ViewInjector assigns them directly, and they
     * are null after its reset.
     */
    @InjectView(R.id.toy_fragment_home_pageView)
    public PageView autoPageView;
    @InjectView(R.id.toy_fragment_home_item2_pageView)
    public PageView skuPageView;
    @InjectView(R.id.toy_fragment_home_item3_pageView)
    public PageView pkgPageView;
    @InjectView(R.id.toy_fragment_home_swipe)
    public SwipeRefreshLayout swipeRefreshLayout;
    //第一行高度
    @InjectView(R.id.toy_fragment_home_item1_layout)
    public LinearLayout itemLayout;
    //优惠购
    @InjectView(R.id.toy_fragment_home_item1_prefer_img)
    public ImageView preferImg;
    /**
     * Shown only while the offer activity has show "0"; it holds the countdown view and its
     * end-of-time text.
     */
    @InjectView(R.id.toy_fragment_home_item1_countdown_layout)
    public LinearLayout preferLayout;
    @InjectView(R.id.toy_fragment_home_item1_countDownView)
    public CountDownView preferCountDownView;
    /**
     * timeEnd makes this text visible and each one-second tick hides it again.
     */
    @InjectView(R.id.toy_fragment_home_item1_tip)
    public TextView preferCountDownText;
    @InjectView(R.id.toy_fragment_home_item1_layout3)
    public FrameLayout partyItemLayout;
    /**
     * Shown or hidden by the festival activity's show flag in updateInfo.
     */
    @InjectView(R.id.toy_fragment_home_item1_layout4)
    public LinearLayout festivalItemLayout;
    //节日
    @InjectView(R.id.base_fresco_centercrop_fit_img)
    public InstrumentedDraweeView festivalImg;
    //鲜花
    @InjectViews({R.id.toy_fragment_home_item4_layout1, R.id.toy_fragment_home_item4_layout2, R.id.toy_fragment_home_item4_layout3, R.id.toy_fragment_home_item4_layout4})
    public List<FrameLayout> frameLayouts = new ArrayList<FrameLayout>();

    /**
     * Inflated once and reused by later onCreateView calls, so bound views and adapters survive
     * when the fragment's view is recreated.
     */
    public View rootView;
    /**
     * Set from the network task's background step or from the saved JSON in initData. updateInfo
     * reads it, and the offer and festival clicks require it to be non-null.
     */
    private HomeResultEntity.HomeDataEntity data;//最总返回的数据
    /**
     * Each rate is multiplied by screenWidth in initView and truncated to int. For a width of 1080
     * that gives 432 for the first row, 262 for the category tiles, 302 for the party tile, 319
     * for the festival tile and 518 for the banner.
     */
    private float item1Rate = 0.4f; //第一行高度
    private float item2Rate = 0.243f; //SKU
    private float item3Rate = 0.28f; //组合
    private float item4Rate = 0.296f; //节日
    private float autoPageRate = 0.48f; //banner页
    /**
     * Stays 0 until initView runs. initView must come before initData, because the goods adapters
     * receive this width when they are created.
     */
    private int screenWidth = 0; //屏幕宽度
    /**
     * Height of a goods pager page. It is computed once in initView and applied to both goods
     * pagers in updateInfo.
     */
    private int itemHeight; //商品高度

    /**
     * updateInfo clears and refills these same list objects rather than assigning new ones. The
     * adapters were built with them, and notifyDataSetChanged then follows the refill.
     */
    private List<BannerListEntity> bannerList = new ArrayList<BannerListEntity>();
    private BannerPagerAdapter bannerPagerAdapter;
    private List<ProductListEntity> skuList = new ArrayList<ProductListEntity>();
    private GoodsPagerAdapter skuGoodsPagerAdapter;//sku商品
    private List<ProductListEntity> pkgList = new ArrayList<ProductListEntity>();
    private GoodsPagerAdapter pkgGoodsPagerAdapter;//组合商品
    /**
     * Created and registered once, from initData, and unregistered in onDestroy.
     */
    private ReceiveBroadCast receiveBroadCast;
    private ActEntity preferActEntity;
    private ActEntity festivalActEntity;
    /**
     * Remaining offer time in milliseconds. It is set from the server's timeLeft and reduced by
     * 1000 on each one-second tick; the offer click needs it above zero.
     */
    private long preferTimeLeft = 0;
    /**
     * Timer returned by the countdown view. stopTimer cancels it and clears this field so that
     * only one runs at a time.
     */
    private Timer preferTimeTimer;
    /**
     * Loaded in initView from R.array.event. intent indexes it at 4 to 8 and at 12, so the array
     * needs at least 13 entries.
     */
    private String[] eventIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tag set here becomes the taskTag handed to ShowLoadTask in getHomeInfo.
        setTaskTag(getClass().getSimpleName());
        // Inflation, injection and setup run only on the first call. Later calls reuse the cached
        // view and skip initView and initData, so the receiver and adapters are not created twice.
        if (rootView == null) {
            // Inflated without a parent, so the layout params are set explicitly on the next line.
            rootView = inflater.inflate(R.layout.toy_fragment_home2, null);
            rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Must come before initView, which uses the injected fields at once.
            ButterKnife.inject(this, rootView);
            initView(); //初始化空间
            initData();//初始化数据
        }
        // A view can have only one parent, so the cached root is detached from its previous
        // container before being returned; otherwise adding it again would throw.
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
            // Injects again into the same rootView, which reassigns any fields that reset cleared
            // and sets the click listeners once more. Failures are only logged.
            ButterKnife.inject(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The countdown timer is cancelled before the fragment goes away. Unregistering is wrapped
        // because it throws if the receiver was never registered.
        stopTimer();
        try {
            getActivity().unregisterReceiver(receiveBroadCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        searchLayout.setVisibility(View.VISIBLE);
        titleName.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.app_name));
        screenWidth = PublicTools.getScreenWidth(getActivity());

        // Page height of the goods pagers. If dip2px returns 186 for 62 and 201 for 67 on a
        // 1080-wide screen, the result is (1080 − 186) / 3 = 298 by integer division, plus 201,
        // giving 499.
        itemHeight = (screenWidth - DensityUtil.dip2px(getActivity(), 62)) / 3 + DensityUtil.dip2px(getActivity(), 67);

        autoPageView.setLayoutHeight((int) (screenWidth * autoPageRate));//banner页设置高度
        //设置第一行高度
        itemLayout.getLayoutParams().height = (int) (screenWidth * item1Rate);
        partyItemLayout.getLayoutParams().height = (int) (screenWidth * item3Rate);
        festivalItemLayout.getLayoutParams().height = (int) (screenWidth * item4Rate);//节日高度
        // Height of the four category tiles, a fixed share of the screen width.
        int tileHeight = (int) (screenWidth * item2Rate);
        // All four category tiles share the one tileHeight computed above.
        for (FrameLayout frameLayout : frameLayouts) {//鲜花商品
            frameLayout.getLayoutParams().height = tileHeight;
        }
        // The loading area gets the screen height minus the status bar, a fixed 100 px, and the
        // top and bottom navigation bar dimensions.
        viewLoadLayout.getLayoutParams().height = PublicTools.getScreenHeight(getActivity()) - PublicTools.getStatusBarHeight(getActivity()) - 100 - getResources().getDimensionPixelSize(R.dimen.navigation_bar_height_bottom) - getResources().getDimensionPixelSize(R.dimen.navigation_bar_height_top);
        PublicTools.setSwipeRefreshColor(swipeRefreshLayout);
        eventIds = getResources().getStringArray(R.array.event);
    }

    @Override
    public void initData() {
        // Registered before any data loads. The null check in registerBroad keeps it to a single
        // registration.
        registerBroad();
        bannerPagerAdapter = new BannerPagerAdapter(getActivity(), bannerList);
        autoPageView.setAdapter(bannerPagerAdapter);

        skuGoodsPagerAdapter = new GoodsPagerAdapter(getActivity(), skuList, screenWidth);
        skuPageView.setAdapter(skuGoodsPagerAdapter);

        pkgGoodsPagerAdapter = new GoodsPagerAdapter(getActivity(), pkgList, screenWidth);
        pkgPageView.setAdapter(pkgGoodsPagerAdapter);

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // When online, the request is made with the loading layout shown. When offline, the last
        // saved response is shown if there is one, and the network toast appears either way.
        if (HttpUtil.isnet(getActivity())) {
            getHomeInfo(true);
        } else {
            String homeInfo = SharedUtil.getHomeInfo(getActivity());
            if (StringUtils.isEmpty(homeInfo)) {
                // With nothing saved and no network, only the refresh spinner is switched on and
                // no request is started.
                swipeRefreshLayout.setRefreshing(true);
            } else {
                JacksonUtil json = JacksonUtil.getInstance();
                HomeResultEntity res = json.readValue(homeInfo, HomeResultEntity.class);
                // The saved response still goes through the same code check as a live one before
                // data is replaced.
                if (res != null && PublicTools.judgeResult(getActivity(), res.getCode())) {
                    data = res.getData();
                    updateInfo();
                }
            }
            PublicTools.addToast(getActivity(), getActivity().getString(R.string.net_tip));
        }
        bannerPagerAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // A banner of type "web" opens its web URL with the banner title, and any
                    // other type opens the product detail screen. A null type throws and the outer
                    // catch logs it.
                    if (bannerList.get(position).getType().equals("web")) {
                        try {
                            IntentUtils.intent2Agreement(getActivity(), "" + bannerList.get(position).getTitle(), PublicTools.judgeWebUrl(bannerList.get(position).getWebUrl()), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        IntentUtils.intent2ProDetail(getActivity(), bannerList.get(position).getGoodsId(), bannerList.get(position).getGoodsType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // One shared listener on all three pagers, so a drag in any of them pauses swipe refresh.
        autoPageView.setOnTouchListener(onTouchListener);
        skuPageView.setOnTouchListener(onTouchListener);
        pkgPageView.setOnTouchListener(onTouchListener);
        skuGoodsPagerAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes skuList directly, which updateInfo keeps in step with the
                // adapter.
                IntentUtils.intent2ProDetail(getActivity(), skuList.get(position).getGoodsId(), skuList.get(position).getGoodsType());
            }
        });
        pkgGoodsPagerAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentUtils.intent2ProDetail(getActivity(), pkgList.get(position).getGoodsId(), pkgList.get(position).getGoodsType());
            }
        });
    }

    /**
     * Each section is replaced only when its list in data is non-null; a null list keeps the
     * previous content. Everything runs in one try, so an exception partway through leaves the
     * earlier sections updated and the later ones unchanged.
     */
    private void updateInfo() {
        try {
            if (data != null) {
                if (data.getBannerList() != null) {
                    bannerList.clear();
                    for (BannerListEntity entity : data.getBannerList()) {
                        bannerList.add(entity);
                    }
                    bannerPagerAdapter.notifyDataSetChanged();
                    // The banner page count is the list size, and the auto-scroll timer is then
                    // started with that count.
                    autoPageView.setTotalPage(bannerList.size());
                    autoPageView.setAutoTimer();
                }
                if (data.getSkuList() != null) {
                    skuList.clear();
                    for (ProductListEntity entity : data.getSkuList()) {
                        skuList.add(entity);
                    }
                    skuGoodsPagerAdapter.notifyDataSetChanged();
                    // Unlike the banner, the page count here comes from the adapter's getCount
                    // rather than skuList.size().
                    skuPageView.setTotalPage(skuGoodsPagerAdapter.getCount());
                    // Both the layout params and PageView's own setLayoutHeight receive
                    // itemHeight.
                    skuPageView.getLayoutParams().height = itemHeight;
                    skuPageView.setLayoutHeight(itemHeight);
                }
                if (data.getPacList() != null) {
                    pkgList.clear();
                    for (ProductListEntity entity : data.getPacList()) {
                        pkgList.add(entity);
                    }
                    pkgGoodsPagerAdapter.notifyDataSetChanged();
                    pkgPageView.setTotalPage(pkgGoodsPagerAdapter.getCount());
                    pkgPageView.getLayoutParams().height = itemHeight;
                    pkgPageView.setLayoutHeight(itemHeight);
                }
                if (data.getActList() != null) {
                    for (ActEntity actEntity : data.getActList()) {
                        // Type "0" is the offer and "1" the festival. Show "0" displays the tile
                        // and "1" hides it, and any other value leaves the views unchanged.
                        if (actEntity.getType().equals("0")) {//优惠购
                            if (actEntity.getShow().equals("0")) {//可以显示
                                preferImg.setBackgroundResource(R.drawable.toy_home_time_limit_on);
                                preferLayout.setVisibility(View.VISIBLE);
                                // A timeLeft that is not numeric throws here, which ends the loop
                                // through the outer catch.
                                preferTimeLeft = Long.parseLong(actEntity.getTimeLeft());
                                preferActEntity = actEntity;
                                preferCountDownView.setiOnTimerListener(timerListener);
                                // The previous timer is cancelled before a new one starts, so a
                                // refresh never leaves two timers each reducing preferTimeLeft.
                                stopTimer();
                                preferTimeTimer = preferCountDownView.startCountDownTimer(actEntity.getTimeLeft());
                            } else if (actEntity.getShow().equals("1")) {
                                preferImg.setBackgroundResource(R.drawable.toy_home_open_on);
                                preferLayout.setVisibility(View.GONE);
                            }
                        } else if (actEntity.getType().equals("1")) {//节日
                            if (actEntity.getShow().equals("0")) {
                                festivalActEntity = actEntity;
                                FrescoUtils.displayImage(festivalImg, PublicTools.judgeImageUrl(actEntity.getImage().getPath()));
                                festivalItemLayout.setVisibility(View.VISIBLE);
                            } else if (actEntity.getShow().equals("1")) {
                                festivalItemLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取首页信息
     *
     * @param showLoad
     */
    public void getHomeInfo(Boolean showLoad) {
        // With showLoad true the task shows the loading layout; the swipe and broadcast paths pass
        // false.
        String httpUrl = BaseConstant.BANNER;
        Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
        ShowLoadTask task = new ShowLoadTask(getActivity(), taskTag, viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);
        task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                // A response that does not parse gives CANCELLED. A passing code gives OK,
                // replaces data and saves the raw JSON for offline start. Any other code gives
                // ERROR with the server message.
                BaseConstant.TaskResult taskResult = BaseConstant.TaskResult.NOTHING;
                JacksonUtil json = JacksonUtil.getInstance();
                HomeResultEntity res = json.readValue(showLoadTask.getResultsString(), HomeResultEntity.class);
                if (res != null) {
                    showLoadTask.setErrorMsg("" + res.getMsg());
                    if (PublicTools.judgeResult(getActivity(), res.getCode())) {
                        taskResult = BaseConstant.TaskResult.OK;
                        // data is assigned in the background step, and updateInfo reads it
                        // afterwards in onOK.
                        data = res.getData();
                        SharedUtil.saveHomeInfo(getActivity(), showLoadTask.getResultsString());
                    } else {
                        taskResult = BaseConstant.TaskResult.ERROR;
                        showLoadTask.setErrorMsg(res.getMsg());
                    }
                } else {
                    taskResult = BaseConstant.TaskResult.CANCELLED;
                }
                return taskResult;
            }
        });
        task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
            @Override
            public void onOK(ShowLoadTask showLoadTask) {
                updateInfo();
            }
        });
        task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
            @Override
            public void onDone(ShowLoadTask showLoadTask) {
                // Ends the swipe spinner that a pull-to-refresh started.
                PublicTools.setSwipeRefreshFinish(swipeRefreshLayout);
            }

        });
        task.execute();
    }


    @OnClick({R.id.toy_fragment_home_invite_layout, R.id.toy_fragment_home_order_layout, R.id.toy_fragment_home_discount_layout, R.id.toy_fragment_home_vip_layout, R.id.toy_fragment_home_call_layout, R.id.toy_fragment_home_item1_layout1, R.id.toy_fragment_home_item1_layout2, R.id.toy_fragment_home_item1_layout3, R.id.toy_fragment_home_item1_layout4})
    public void intent(View view) {
        // Orders, discounts and membership open only when a token is saved; without a token the
        // login screen opens instead. The indexes into eventIds pick the analytics event for each
        // destination.
        switch (view.getId()) {
            case R.id.toy_fragment_home_invite_layout:
                try {
                    IntentUtils.intent2Agreement(getActivity(), "" + getString(R.string.toy_agree_help3), BaseConstant.toy_agree_help);
                    UmengUtils.onEvent(getActivity(), eventIds[4]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.toy_fragment_home_order_layout:
                if (!StringUtils.isEmpty(SharedUtil.getToken(getActivity()))) {
                    try {
                        Intent intent = new Intent(getActivity(), OrderListActivity.class);
                        intent.putExtra(BaseConstant.INTENT_TYPE, 0);
                        startActivity(intent);
                        //5个页面
                        UmengUtils.onEvent(getActivity(), eventIds[5]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    IntentUtils.intent2Login(getActivity(), titleName);
                }
                break;
            case R.id.toy_fragment_home_discount_layout:
                try {
                    if (!StringUtils.isEmpty(SharedUtil.getToken(getActivity()))) {
                        Intent intent = new Intent(getActivity(), Discount2Activity.class);
                        startActivity(intent);
                        //6个页面
                        UmengUtils.onEvent(getActivity(), eventIds[6]);
                    } else {
                        IntentUtils.intent2Login(getActivity(), titleName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.toy_fragment_home_vip_layout:
                if (!StringUtils.isEmpty(SharedUtil.getToken(getActivity()))) {
                    try {
                        Intent intent = new Intent(getActivity(), MemberActivity.class);
                        startActivity(intent);
                        //7个页面
                        UmengUtils.onEvent(getActivity(), eventIds[7]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    IntentUtils.intent2Login(getActivity(), titleName);
                }
                break;
            case R.id.toy_fragment_home_call_layout:
                try {
                    MechatUtils.startConversation(getActivity());
                    //8个页面
                    UmengUtils.onEvent(getActivity(), eventIds[8]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.toy_fragment_home_item1_layout1://优惠购
                // The offer screen opens only while preferTimeLeft is positive, so after the
                // countdown reaches zero the tap does nothing.
                if (data != null && data.getActList() != null && preferActEntity != null) {
                    if (preferTimeLeft > 0) {//时间未结束
                        Intent intent = new Intent(getActivity(), PreferActivity.class);
                        intent.putExtra(BaseConstant.INTENT_CONTENT, preferActEntity);
                        intent.putExtra(BaseConstant.INTENT_TYPE, 0);
                        startActivity(intent);//优惠
                    }
                }
                break;
            case R.id.toy_fragment_home_item1_layout2://选一选
                Intent intent = new Intent(getActivity(), ChooseListActivity.class);
                intent.putExtra(BaseConstant.INTENT_TYPE, true);
                startActivity(intent);
                break;
            case R.id.toy_fragment_home_item1_layout3://海外派对
                IntentUtils.intent2Agreement(getActivity(), getString(R.string.toy_agree_party2), BaseConstant.toy_agree_party);
                //12个页面
                UmengUtils.onEvent(getActivity(), eventIds[12]);
                break;
            case R.id.toy_fragment_home_item1_layout4://节日专区
                if (data != null && data.getActList() != null && festivalActEntity != null) {
                    // Named intent2 because the whole switch body is one scope, in which the name
                    // intent is already declared above.
                    Intent intent2 = new Intent(getActivity(), FestivalActivity.class);
                    intent2.putExtra(BaseConstant.INTENT_CONTENT, festivalActEntity);
                    startActivity(intent2);
                }
                break;
        }
    }

    @OnClick({R.id.toy_fragment_home_item1_layout5, R.id.toy_fragment_home_item2_more, R.id.toy_fragment_home_item3_more, R.id.toy_fragment_home_item4_layout1, R.id.toy_fragment_home_item4_layout2, R.id.toy_fragment_home_item4_layout3, R.id.toy_fragment_home_item4_layout4})
    public void intent2Package(View view) {
        // Star picks map to intent2Hot(0, 1), products to (1, 0) and bundles to (0, 0). The four
        // category tiles pass 7 to 10 to intent2Choice.
        switch (view.getId()) {
            case R.id.toy_fragment_home_item1_layout5://明星同款
                intent2Hot(0, 1);
                break;
            case R.id.toy_fragment_home_item2_more: //商品页
                intent2Hot(1, 0);
                break;
            case R.id.toy_fragment_home_item3_more: //组合套餐
                intent2Hot(0, 0);
                break;
            case R.id.toy_fragment_home_item4_layout1://鲜花
                intent2Choice(7);
                break;
            case R.id.toy_fragment_home_item4_layout2://香水
                intent2Choice(8);
                break;
            case R.id.toy_fragment_home_item4_layout3//人气美颜
                    :
                intent2Choice(9);
                break;
            case R.id.toy_fragment_home_item4_layout4://保湿面膜
                intent2Choice(10);
                break;
        }
    }

    /**
     * 热门更多
     */
    private void intent2Hot(int index, int type) {
        // index travels as INTENT_TYPE and type as INTENT_CONTENT. Start failures are only logged.
        try {
            Intent intent = new Intent(getActivity(), HotActivity.class);
            intent.putExtra(BaseConstant.INTENT_TYPE, index);
            intent.putExtra(BaseConstant.INTENT_CONTENT, type);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选一选精选
     *
     * @param fView
     */
    private void intent2Choice(int fView) {
        try {
            Intent intent = new Intent(getActivity(), ChoiceActivity.class);
            intent.putExtra(BaseConstant.INTENT_TYPE, fView);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新优惠购的剩余时间（每秒减一秒）
     */
    private void setPreferTimeLeft() {
        // Clamped at zero. For example, 1500 becomes 500 and then 0 rather than −500. The value is
        // written back into preferActEntity, so the offer screen receives the current remaining
        // time.
        preferTimeLeft -= 1000;
        if (preferTimeLeft < 0) {
            preferTimeLeft = 0;
        }
        if (preferActEntity != null) {
            preferActEntity.setTimeLeft("" + preferTimeLeft);
        }
    }

    /**
     * Safe to call repeatedly: the field is nulled after cancel, so a second call does nothing.
     */
    private void stopTimer() {
        try {
            if (preferTimeTimer != null) {
                preferTimeTimer.cancel();
                preferTimeTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerBroad() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter filter = new IntentFilter();
            // Only broadcasts whose action is exactly this string, spelling included, reach the
            // receiver.
            filter.addAction("HOME_REFRESAH_ACTION");
            getActivity().registerReceiver(receiveBroadCast, filter);
        }
    }

    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast without an action throws here and the catch logs it.
                if (intent.getAction().equals("HOME_REFRESAH_ACTION")) {
                    getHomeInfo(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int position) {
            // The retry button on the load view reloads with the loading layout shown again.
            getHomeInfo(true);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getHomeInfo(false);
        }
    };

    /**
     * Disables swipe refresh while a finger moves inside a pager, so a horizontal drag is not read
     * as a pull, and enables it again on up or cancel. Returning false lets the pager still handle
     * the touch.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    swipeRefreshLayout.setEnabled(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    swipeRefreshLayout.setEnabled(true);
                    break;
            }
            return false;
        }
    };

    private IOnTimerListener timerListener = new IOnTimerListener() {
        @Override
        public void remainFiveMinutes() {
        }

        @Override
        public void timeEnd() {
            // At the end of the offer, the tip text replaces the countdown and the timer is
            // cancelled.
            preferCountDownText.setVisibility(View.VISIBLE);
            preferCountDownView.setVisibility(View.GONE);
            stopTimer();
        }

        @Override
        public void timeOneSecond(String time) {
            // Each tick lowers preferTimeLeft by one second and makes sure the countdown, not the
            // tip, is the one visible.
            setPreferTimeLeft();
            preferCountDownText.setVisibility(View.GONE);
            preferCountDownView.setVisibility(View.VISIBLE);
        }
    };

}
