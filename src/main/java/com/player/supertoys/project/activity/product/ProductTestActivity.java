/*
 * Displays one product's detail page. initView reads the product id, type and an optional status
 * bar height from the launching intent and sizes the header image and pager; initData creates the
 * adapters, registers the broadcast receiver and starts getDetailInfo. getDetailInfo sends the
 * request through ShowLoadTask, parses the reply into data in its background callback, and on
 * success calls updateInfo. updateInfo fills the text views, builds package rows or tip rows
 * depending on proType, rebuilds the three tab fragments and starts the promotion countdown.
 * dispatchTouchEvent sets MyScrollView's intercept state per gesture from the title bar's screen
 * position, the drag direction and per-tab top flags reported through setArgTop. Cart, buy and
 * collect actions check the stored login token before acting.
 */
package com.player.supertoys.project.activity.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.home.CartActivity;
import com.player.supertoys.project.activity.order.SubmitOrderActivity;
import com.player.supertoys.project.adapter.FragmentVPAdapter;
import com.player.supertoys.project.adapter.ProPagerAdapter;
import com.player.supertoys.project.base.BaseFragmentActivity;
import com.player.supertoys.project.fragment.ArgWebFragment;
import com.player.supertoys.project.fragment.CommentFragment;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.listener.IOnScrollListener;
import com.player.supertoys.project.listener.IOnTimerListener;
import com.player.supertoys.project.model.ImageEntity;
import com.player.supertoys.project.model.product.ImgsEntity;
import com.player.supertoys.project.model.product.ProductDetailDataEntity;
import com.player.supertoys.project.model.product.ProductDetailResultEntity;
import com.player.supertoys.project.model.product.ProductListEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.DensityUtil;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.UmengUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.CountDownView;
import com.player.supertoys.project.view.MyScrollView;
import com.player.supertoys.project.view.PageView;
import com.player.supertoys.project.view.TitleBarWeightView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ProductTestActivity extends BaseFragmentActivity {
    @InjectView(R.id.toy_ui_product_test_viewPager)
    public ViewPager argViewPager;
    @InjectView(R.id.toy_ui_product_test_part_image)
    public FrameLayout goodsImageLayout;
    @InjectView(R.id.toy_ui_product_test_part_pageView)
    public PageView autoPageView;
    @InjectView(R.id.toy_ui_product_test_part_countdown_layout)
    public LinearLayout countdownLayout;
    @InjectView(R.id.toy_ui_product_test_part_countDownView)
    public CountDownView preferCountDownView;
    @InjectView(R.id.toy_ui_product_test_part_prefer)
    public TextView preferText;
    @InjectView(R.id.toy_ui_product_test_part_price)
    public TextView priceText;
    @InjectView(R.id.toy_ui_product_test_part_original_price)
    public TextView orgPriceText;
    @InjectView(R.id.toy_ui_product_test_part_price_save)
    public TextView savePriceText;
    @InjectView(R.id.toy_ui_product_test_part_deposit)
    public TextView depositText;
    @InjectView(R.id.toy_ui_product_test_part_pac_idea)
    public TextView pacIdeaText;
    @InjectView(R.id.toy_ui_product_test_part_baby_status)
    public TextView babyStatusText;
    @InjectView(R.id.toy_ui_product_test_part_reason)
    public TextView reasonText;
    @InjectView(R.id.toy_ui_product_test_part_market_price)
    public TextView marketPriceText;
    @InjectView(R.id.toy_ui_product_test_part_sale)
    public TextView saleText;
    @InjectView(R.id.toy_ui_product_test_part_book_least)
    public TextView bookLeastText;
    @InjectView(R.id.toy_ui_product_test_part_name)
    public TextView nameTextView;
    @InjectView(R.id.toy_ui_product_test_part_desc)
    public TextView descText;
    @InjectView(R.id.toy_ui_product_test_part_pro_cnt)
    public TextView proCntText;
    @InjectView(R.id.toy_ui_product_test_part_pro_container)
    public LinearLayout goodsListContainer;
    @InjectView(R.id.toy_ui_product_test_part_pro_container2)
    public LinearLayout ideaContainer;
    @InjectView(R.id.toy_ui_product_test_part_prolist)
    public LinearLayout goodsListLayout;
    @InjectView(R.id.toy_ui_product_test_part_tips_contain)
    public LinearLayout tipsContainer;
    @InjectView(R.id.toy_ui_product_test_part_sku_container)
    public LinearLayout skuContainer;
    @InjectView(R.id.toy_ui_product_test_part_sku_container2)
    public LinearLayout skuContainer2;
    @InjectView(R.id.toy_ui_product_test_part_sku_container3)
    public LinearLayout skuContainer3;
    @InjectView(R.id.toy_ui_product_test_part_sku_container4)
    public LinearLayout skuContainer4;
    @InjectView(R.id.toy_ui_product_test_part_tips_layout)
    public LinearLayout tipsLayout;
    @InjectView(R.id.toy_ui_product_test_part_tips_content_layout)
    public FrameLayout tipsContentLayout;
    @InjectView(R.id.toy_ui_product_test_part_tips_arrow)
    public LinearLayout tipsArrowLayout;
    @InjectView(R.id.toy_ui_product_test_part_tips_content)
    public TextView tipsContentText;
    @InjectView(R.id.toy_ui_product_test_cart_count)
    public TextView cartCountText;
    @InjectView(R.id.toy_ui_product_test_part_inv)
    public TextView invText;
    @InjectView(R.id.toy_ui_product_test_arrow)
    public ImageView arrowImg;
    @InjectView(R.id.toy_ui_product_test_part_space)
    public View spaceView;
    @InjectView(R.id.toy_ui_title_layout)
    public FrameLayout titleLayout;
    @InjectView(R.id.toy_ui_product_test_scrollView)
    public MyScrollView scrollView;
    @InjectView(R.id.toy_ui_product_test_collect)
    public TextView collectText;
    @InjectView(R.id.toy_ui_product_test_titleBarWeightView)
    public TitleBarWeightView titleBarWeightView;
    /**
     * Built in initData around fragmentList; initFragment and resetFragment change that list in
     * place and then notify this adapter.
     */
    private FragmentVPAdapter mFragmentPagerAdapter;
    /**
     * Tab captions for titleBarWeightView, cleared and refilled with three items by resetFragment
     * on every load.
     */
    private List<TitleBarWeightView.TitleItem> titleItemList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * The last successfully parsed product, assigned in getDetailInfo's background callback and
     * null until then; share checks it, and updateInfo does nothing without it.
     */
    private ProductDetailDataEntity data;
    /**
     * Read from the launching intent and sent with every request; proType "1" selects the package
     * layout in updateInfo, and any other value selects the single-item layout.
     */
    private String proId, proType;
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Index of the tab picked in the title bar, 0 to 2; dispatchTouchEvent uses it to choose which
     * argTop flag applies, and any other value always intercepts downward drags.
     */
    private int scrIndex = 0;
    /**
     * Timer returned by the countdown view; stopTimer cancels and clears it, and updateInfo stops
     * any old one before starting another.
     */
    private Timer preferTimeTimer;
    /**
     * canScroll is true while the title bar sits below the fixed title; each argTop flag is true
     * while that tab's content reports, through setArgTop, that it is at its top.
     */
    private boolean canScroll = true, argTop0 = true, argTop1 = true, argTop2 = true;
    /**
     * Header image height as a fraction of screen width; at 1.0 a 1080 px wide screen gives a 1080
     * px tall header.
     */
    private float viewPagerRate = 1.0f;
    /**
     * Pixel sizes: screenWidth and the package item widths are set in initView, the title, bar and
     * pager heights in its delayed runnable, and statusHeight may come from the intent.
     */
    private int statusHeight, screenWidth = 0, proItemWidth = 0, proItemImgWidth = 0, titleHeight, pagerHeight, barPosition, barHeight;
    /**
     * Remaining stock as an integer. It starts at 0, is set only when updateInfo finds a goods
     * type and parses leftCount, and drops by one after each successful add to cart, so add and
     * buy refuse once it reaches 0.
     */
    private int inv = 0;
    /**
     * Header image list handed to ProPagerAdapter; updateInfo clears and refills this same list
     * and then notifies the adapter, and the item click listener previews from it.
     */
    private List<ImageEntity> proImages = new ArrayList<ImageEntity>();
    private ProPagerAdapter adapter;
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    private UmengUtils umengUtils;
    /**
     * Countdown callbacks: each tick re-shows the countdown and promotion title, and the end of
     * the countdown cancels the timer through stopTimer.
     */
    private IOnTimerListener timerListener = new IOnTimerListener() {
        @Override
        public void timeOneSecond(String time) {
            countdownLayout.setVisibility(View.VISIBLE);
            preferText.setVisibility(View.VISIBLE);
        }

        @Override
        public void remainFiveMinutes() {

        }

        @Override
        public void timeEnd() {
            stopTimer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the task tag to the class's simple name before the content view is inflated.
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_product_test);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        // The three cleanup steps share one try, so an exception from unregisterReceiver or
        // removeFragments skips the steps after it; super.onDestroy runs in every case.
        try {
            unregisterReceiver(receiveBroadCast);
            mFragmentPagerAdapter.removeFragments(fragmentList);
            stopTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void initView() {
        try {
            // A missing extra leaves proId or proType null and statusHeight 0; a value of 0 makes
            // the delayed runnable measure the status bar itself.
            proId = getIntent().getStringExtra(BaseConstant.INTENT_ID);
            proType = getIntent().getStringExtra(BaseConstant.INTENT_TYPE);
            statusHeight = getIntent().getIntExtra(BaseConstant.INTENT_CONTENT, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        screenWidth = PublicTools.getScreenWidth(this);
        // The header frame and PageView get the same height: screen width times viewPagerRate.
        goodsImageLayout.getLayoutParams().height = (int) (screenWidth * viewPagerRate);
        autoPageView.setLayoutHeight((int) (screenWidth * viewPagerRate));

        // Package items go two per row with a 2 dp gap, and each image is 20 dp narrower than its
        // item. At density 3 on a 1080 px screen the item is (1080 - 6) / 2 = 537 px and the image
        // 537 - 60 = 477 px.
        proItemWidth = (screenWidth - DensityUtil.dip2px(this, 2)) / 2;
        proItemImgWidth = proItemWidth - DensityUtil.dip2px(this, 20);


        setTitle("");
        showBackLayout();
        showCallLayout();
        showTitleName();

        // Posted 100 ms later on the current thread's looper; until it runs, titleHeight and
        // barHeight are still 0, so a touch in that window compares the title bar position against
        // statusHeight alone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                titleHeight = DensityUtil.dip2px(ProductTestActivity.this, 50);
                barHeight = DensityUtil.dip2px(ProductTestActivity.this, 50);
                if (statusHeight <= 0)
                    statusHeight = PublicTools.getStatusBarHeight(ProductTestActivity.this);

                // The pager gets the screen height less the status bar, the title and two bar
                // heights. With a 1920 px screen, a 75 px status bar and 150 px for each 50 dp
                // height, this is 1920 - 75 - 150 - 300 = 1395 px.
                pagerHeight = PublicTools.getScreenHeight(ProductTestActivity.this) - statusHeight - titleHeight - barHeight * 2;
                titleLayout.getLayoutParams().height = titleHeight;
                titleBarWeightView.getLayoutParams().height = barHeight;
                argViewPager.getLayoutParams().height = pagerHeight;
                LogUtil.e("titleHeight=" + titleHeight + " barHeight=" + barHeight + " pagerHeight=" + pagerHeight);
            }
        }, 100);

        /**
         * 滑动至详情
         * */
        scrollView.setiOnScrollListener(new IOnScrollListener() {
            @Override
            public void onScroll(int arg) {
                // The back-to-top arrow appears once the page has scrolled further than one screen
                // width, which at rate 1.0 is the header image height.
                if (scrollView.getScrollY() > screenWidth) {
                    arrowImg.setVisibility(View.VISIBLE);
                } else {
                    arrowImg.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The adapter is created over fragmentList before any fragment exists; initFragment fills
        // the list later and notifies it.
        mFragmentPagerAdapter = new FragmentVPAdapter(getSupportFragmentManager(), fragmentList);
        argViewPager.setAdapter(mFragmentPagerAdapter);
        // With three pages, a limit of 2 keeps every tab's fragment alive whichever page is shown.
        argViewPager.setOffscreenPageLimit(2);

        // The receiver is registered before the first load, so a GOODS_ACTION broadcast at any
        // point afterwards triggers another getDetailInfo.
        registerBroad();

        adapter = new ProPagerAdapter(this, proImages);
        autoPageView.setAdapter(adapter);

        // Starts the detail request with the loading view shown; the page is filled only when the
        // request succeeds.
        getDetailInfo(true);

        adapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showPreviewImg(proImages, position);
            }
        });
    }

    /**
     * 初始化ViewPager及Fragment
     */
    public void initFragment(String argDetail, String argList) {
        // Removes the current fragments through the adapter and empties the list; when called from
        // resetFragment this runs a second time on the already emptied list.
        mFragmentPagerAdapter.removeFragments(fragmentList);
        fragmentList.clear();

        //商品详情
        ArgWebFragment argWebFragment = new ArgWebFragment();
        Bundle bundle0 = new Bundle();
        // The two ArgWebFragment pages differ only by INTENT_TYPE 0 and 1, the same indices that
        // the title bar and setArgTop use for them.
        bundle0.putInt(BaseConstant.INTENT_TYPE, 0);
        // The string concatenation turns a null URL into the text "null" rather than passing null
        // to the fragment.
        bundle0.putString(BaseConstant.INTENT_CONTENT, "" + argDetail);
        argWebFragment.setArguments(bundle0);
        fragmentList.add(argWebFragment);

        //产品参数
        ArgWebFragment argListFragment = new ArgWebFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt(BaseConstant.INTENT_TYPE, 1);
        bundle1.putString(BaseConstant.INTENT_CONTENT, "" + argList);
        argListFragment.setArguments(bundle1);
        fragmentList.add(argListFragment);

        //使用评论
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle2 = new Bundle();
        // The same conversion applies here: a null proId or proType reaches the comment fragment
        // as "null".
        bundle2.putString(BaseConstant.INTENT_ID, "" + proId);
        bundle2.putString(BaseConstant.INTENT_TYPE, "" + proType);
        commentFragment.setArguments(bundle2);
        fragmentList.add(commentFragment);

        // Notifies only after all three fragments are in the list, so the pager sees the full set
        // at once.
        mFragmentPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the three pages and their captions for a newly loaded product and resets tab state
     * to the first tab. commentCnt goes into the third caption: "12" gives the comment label
     * followed by "(12)", and null gives "(null)".
     */
    private void resetFragment(String argDetail, String argList, String commentCnt) {
        mFragmentPagerAdapter.removeFragments(fragmentList);
        fragmentList.clear();
        titleItemList.clear();
        initFragment(argDetail, argList);

        TitleBarWeightView.TitleItem item = new TitleBarWeightView.TitleItem();
        item.setName(getString(R.string.toy_pro_detail));
        item.setBackgroundResourseId(R.drawable.toy_title_bg);
        item.setTextStyle(R.style.toy_style_text_order);
        titleItemList.add(item);

        item = new TitleBarWeightView.TitleItem();
        item.setName(getString(R.string.toy_pro_arg));
        item.setBackgroundResourseId(R.drawable.toy_title_bg);
        item.setTextStyle(R.style.toy_style_text_order);
        titleItemList.add(item);

        item = new TitleBarWeightView.TitleItem();
        item.setName(getString(R.string.toy_pro_comment)+"("+commentCnt+")");
        item.setBackgroundResourseId(R.drawable.toy_title_bg);
        item.setTextStyle(R.style.toy_style_text_order);
        titleItemList.add(item);

        // init links the captions to argViewPager with tab 0 selected, which is why scrIndex is
        // reset to 0 below.
        titleBarWeightView.init(this, titleItemList, argViewPager, 0);
        titleBarWeightView.setOnChangeListener(new TitleBarWeightView.OnChangeListener() {
            @Override
            public void onClick(int position) {
                // Keeps dispatchTouchEvent's tab choice in step with the title bar; focus then
                // moves to the bar.
                scrIndex = position;

                titleBarWeightView.setFocusable(true);
                titleBarWeightView.setFocusableInTouchMode(true);
                titleBarWeightView.requestFocus();
            }
        });
        scrIndex = 0;
    }

    /**
     * Runs before any child sees the event and only sets MyScrollView's intercept state; the event
     * itself is always passed on to super. The state is recomputed on every move from the title
     * bar position, the drag direction and the selected tab.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            int[] locations = {0, 0};
            // canScroll becomes false once the title bar's screen top is at or above titleHeight +
            // statusHeight. With 150 px and 75 px, a bar at y = 225 gives false and one at y = 400
            // gives true.
            titleBarWeightView.getLocationOnScreen(locations);
            if (locations[1] <= (titleHeight + statusHeight)) {
                canScroll = false;
            } else {
                canScroll = true;
            }
            LogUtil.e("locations[1]= " + locations[1] + "  canScroll= " + canScroll);
        } catch (Exception e) {
            e.printStackTrace();
        }


        switch (ev.getAction()) {
            // Any touch-down closes an open tip panel and records the start point.
            case MotionEvent.ACTION_DOWN:
                hideTipsContent();
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the touch-down point, since xLast and yLast are not
                // updated while moving.
                float xCurrent = ev.getX();
                float yCurrent = ev.getY();
                float xDistance = Math.abs(xCurrent - xLast);
                float yDistance = Math.abs(yCurrent - yLast);

                boolean intercepted = false;
                if (yLast < yCurrent)//手指向下滑动-
                {
                    // With canScroll false, a downward drag is intercepted only if the selected
                    // tab's argTop flag says its content is at the top. With canScroll true, every
                    // downward drag is intercepted.
                    if (!canScroll) {
                        switch (scrIndex) {
                            case 0:
                                if (argTop0)
                                    intercepted = true;
                                break;
                            case 1:
                                if (argTop1)
                                    intercepted = true;
                                break;
                            case 2:
                                if (argTop2)
                                    intercepted = true;
                                break;
                            default:
                                intercepted = true;
                                break;
                        }
                    } else
                        intercepted = true;
                } else//手指向上滑动
                {
                    // Upward drags are left unintercepted while canScroll is false and intercepted
                    // otherwise.
                    if (!canScroll) {
                        intercepted = false;
                    } else
                        intercepted = true;
                }
                LogUtil.e("intercepted= " + intercepted);

                // The comments tab (2) gets INTERCEPTED only for mainly vertical moves, such as 40
                // px down and 5 px across. A mainly sideways move there, and every intercepted
                // move on tabs 0 and 1, gets NORMAL.
                if (intercepted) {
                    if (scrIndex == 2) {
                        if (yDistance > xDistance) {
                            scrollView.setIntercepteState(MyScrollView.IntercepteState.INTERCEPTED);
                        } else {
                            scrollView.setIntercepteState(MyScrollView.IntercepteState.NORMAL);
                        }
                    } else {
                        scrollView.setIntercepteState(MyScrollView.IntercepteState.NORMAL);
                    }
                } else
                    scrollView.setIntercepteState(MyScrollView.IntercepteState.UNINTERCEPTED);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling turns INTERCEPTED back to NORMAL; UNINTERCEPTED is kept
                // until the next move recomputes it.
                if (scrollView.getIntercepteState() == MyScrollView.IntercepteState.INTERCEPTED)
                    scrollView.setIntercepteState(MyScrollView.IntercepteState.NORMAL);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Touch-down coordinates, written only on ACTION_DOWN.
     */
    float xLast, yLast;

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);


    }

    /**
     * Receives the scroll position of a tab's content. Tabs 0 and 1 count as at the top when top
     * is 0, and tab 2 when top is -1, so setArgTop(2, 0) marks the comments tab as not at the top.
     * Other indices are ignored.
     */
    public void setArgTop(int index, int top) {
        switch (index) {
            case 0:
                if (top == 0)
                    argTop0 = true;
                else
                    argTop0 = false;
                break;
            case 1:
                if (top == 0)
                    argTop1 = true;
                else
                    argTop1 = false;
                break;
            case 2:
                if (top == -1)
                    argTop2 = true;
                else
                    argTop2 = false;
                break;
        }
    }

    @OnClick(R.id.toy_ui_product_test_part_tips_content)
    public void hideTipsContent() {
        // This also runs on every touch-down, so the panel closes whenever the screen is touched,
        // before a tip row click can reopen it.
        tipsContentLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.toy_ui_product_test_arrow)
    public void scroll2Top() {
        // Hides the arrow immediately instead of waiting for the scroll listener to react.
        scrollView.smoothScrollTo(0, 0);
        arrowImg.setVisibility(View.GONE);
    }

    @OnClick(R.id.toy_ui_product_test_part_share)
    public void share() {
        try {
            // Does nothing until a product has loaded; a null thumbnail makes
            // getThumbImg().getPath() throw inside the try, and the share is skipped.
            if (data != null) {
                umengUtils = null;
                // A fresh UmengUtils is built for each share with the current title, description
                // and thumbnail.
                umengUtils = new UmengUtils(this, mController);
                umengUtils.setShareContent(data.getTitle(), data.getDesc(), PublicTools.judgeImageUrl(data.getThumbImg().getPath()));
                umengUtils.share();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.toy_ui_product_test_add_cart)
    public void add2ShopCart() {
        // Checks run in order: no stock shows a toast, no stored token opens login, and otherwise
        // one item is added through add2Cart.
        if (inv <= 0)
            PublicTools.addToast(this, getString(R.string.toy_tip_inv2));
        else if (SharedUtil.getToken(this).isEmpty())
            IntentUtils.intent2Login(this, titleNameText);
        else
            add2Cart(true);
    }

    @OnClick(R.id.toy_ui_product_test_buy)
    public void buy() {
        try {
            // Uses the same stock and login checks as add2ShopCart; inv is positive only after
            // updateInfo ran with a loaded product, so data is set when it is sent.
            if (inv <= 0)
                PublicTools.addToast(this, getString(R.string.toy_tip_inv2));
            else if (SharedUtil.getToken(this).isEmpty())
                IntentUtils.intent2Login(this, titleNameText);
            else {
                Intent intent = new Intent(this, SubmitOrderActivity.class);
                intent.putExtra(BaseConstant.INTENT_TYPE, "0");
                // SubmitOrderActivity receives type "0" and the whole loaded product entity.
                intent.putExtra(BaseConstant.INTENT_CONTENT, data);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.toy_ui_product_test_cart_layout)
    public void intent2Cart() {
        try {
            // The cart is opened only when a token is stored; otherwise the login screen opens.
            if (SharedUtil.getToken(this).isEmpty())
                IntentUtils.intent2Login(this, titleNameText);
            else {
                Intent intent = new Intent(this, CartActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 图片预览
     */
    public void showPreviewImg(List<ImageEntity> proImages,
                               int position) {


        try {
            // Builds the image paths in list order so that position selects the same image; a null
            // or empty list shows nothing.
            if (proImages != null && proImages.size() > 0) {
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < proImages.size(); i++) {
                    imgList.add(proImages.get(i).getPath());
                }

                PopupwindowTool popupwindowTool = new PopupwindowTool(this);
                popupwindowTool.showPreviewWindow(this, titleNameText, position, imgList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片预览
     */
    public void showCommentImagePreview(List<ImgsEntity> proImages, int position) {
        try {
            if (proImages != null && proImages.size() > 0) {
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < proImages.size(); i++) {
                    // Comment images use the path of their normal-size variant.
                    imgList.add(proImages.get(i).getNormal().getPath());
                }

                PopupwindowTool popupwindowTool = new PopupwindowTool(this);
                popupwindowTool.showPreviewWindow(this, titleNameText, position, imgList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.toy_ui_product_test_collect)
    public void changeCollect() {
        // The selected state is switched at once and the request is sent afterwards; if it fails,
        // setCollect's error callback switches it back. For example, a selected text sends "0",
        // shows as unselected, and returns to selected on error.
        if (SharedUtil.getToken(this).isEmpty())
            IntentUtils.intent2Login(this, titleNameText);
        else if (collectText.isSelected()) {
            changeCollectState("0");
            setCollect(false, "0");
        } else {
            changeCollectState("1");
            setCollect(false, "1");
        }
    }

    /**
     * 切换收藏状态
     */
    private void changeCollectState(String state) {

        // Only the exact string "1" selects; "0", "true", "null" and anything else unselect, and a
        // null state throws.
        if (state.equals("1"))
            collectText.setSelected(true);
        else
            collectText.setSelected(false);
    }

    /***
     *
     * 跳转到商品明细详情
     * */
    private void intent2ProSku(String proId, String proType) {
        try {
            // Opens another instance of this activity for a package member as a single item, type
            // "0"; no status height is passed, so the new instance measures it.
            Intent intent = new Intent(this, ProductTestActivity.class);
            intent.putExtra(BaseConstant.INTENT_ID, proId);
            intent.putExtra(BaseConstant.INTENT_TYPE, proType);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新界面数据
     */
    private void updateInfo() {
        try {
            if (data != null) {

                // Any tip panel left open from the previous load is closed first.
                tipsContentLayout.setVisibility(View.GONE);
                //若是套餐
                if (proType.equals("1")) {
                    // A null proType throws just above and the outer catch abandons the whole
                    // update, leaving the previous contents on screen.
                    setTitle(getString(R.string.toy_pro_pac));
                    goodsListContainer.setVisibility(View.VISIBLE);
                    skuContainer.setVisibility(View.GONE);
                    skuContainer2.setVisibility(View.GONE);
                    savePriceText.setVisibility(View.VISIBLE);//显示节省；

                    if (data.getToysList() != null) {
                        // Rows are rebuilt from scratch on each load; for three members the count
                        // label reads "(3" followed by the unit string and ")".
                        goodsListLayout.removeAllViews();
                        proCntText.setText("(" + data.getToysList().size() + getString(R.string.toy_one) + ")");
                        for (int i = 0; i < data.getToysList().size(); i++)
                        {
                            View view = LayoutInflater.from(this).inflate(R.layout.toy_ui_product_detail_pro_item, null);
                            final ProItemViewHolder courseViewHolder = new ProItemViewHolder(view);

                            final ProductListEntity productListEntity = data.getToysList().get(i);

                            // Sizes come from initView, so each row is half the screen wide and
                            // its image is a square 20 dp narrower.
                            courseViewHolder.containLayoutLeft.getLayoutParams().width = proItemWidth;
                            courseViewHolder.imageLayoutLeft.getLayoutParams().height = proItemImgWidth;
                            courseViewHolder.imageLayoutLeft.getLayoutParams().width = proItemImgWidth;
                            courseViewHolder.containLayoutLeft.setBackgroundResource(R.drawable.base_style_selector);

                            courseViewHolder.nameLeft.setText(productListEntity.getName());
                            courseViewHolder.descLeft.setText(productListEntity.getDesc());
                            courseViewHolder.saleCountLeft.setText(productListEntity.getSoldCount());

                            // The discount price is shown when present, otherwise the regular
                            // price, both wrapped in the price prefix and unit strings.
                            if (!StringUtils.isEmpty(productListEntity.getDiscountPrice()))
                                courseViewHolder.priceLeft.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(productListEntity.getDiscountPrice()) + getString(R.string.toy_pro_price_unit));
                            else
                                courseViewHolder.priceLeft.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(productListEntity.getPrice()) + getString(R.string.toy_pro_price_unit));

                            FrescoUtils.displayImage(courseViewHolder.productImageViewLeft, PublicTools.judgeImageUrl(productListEntity.getThumbImage().getPath()), proItemImgWidth, proItemImgWidth);
                            courseViewHolder.containLayoutLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Member products always open as a single item, whatever this
                                    // product's type.
                                    intent2ProSku(productListEntity.getGoodsId(), "0");
                                }
                            });
                            goodsListLayout.addView(view);
                        }

                    }
                } else {
                    // Single item: both sku containers start visible, and parts of them are hidden
                    // below depending on the data.
                    setTitle(getString(R.string.toy_pro_sku));
                    goodsListContainer.setVisibility(View.GONE);
                    skuContainer.setVisibility(View.VISIBLE);
                    skuContainer2.setVisibility(View.VISIBLE);
                    //单品不显示节省
                    savePriceText.setVisibility(View.INVISIBLE);

                    // skuContainer3 hides without babyStatus, skuContainer4 without reason, and
                    // skuContainer2 only when both are empty. Nothing here makes containers 3 and
                    // 4 visible again, so once hidden they stay hidden for the life of the
                    // activity.
                    if (StringUtils.isEmpty(data.getBabyStatus()))
                        skuContainer3.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(data.getReason()))
                        skuContainer4.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(data.getBabyStatus()) && StringUtils.isEmpty(data.getReason()))
                        skuContainer2.setVisibility(View.GONE);

                    babyStatusText.setText(PublicTools.formatString(this, data.getBabyStatus()));
                    reasonText.setText(PublicTools.formatString(this, data.getReason()));

                    // Tip rows are rebuilt only when the list is non-empty; with no tips the
                    // container is hidden instead.
                    if (data.getTipList() != null && data.getTipList().size() > 0) {
                        tipsLayout.removeAllViews();
                        for (int i = 0; i < data.getTipList().size(); i++) {

                            // The index is copied into a final local so each row's click listener
                            // shows its own tip.
                            final int position = i;
                            View view = LayoutInflater.from(this).inflate(R.layout.toy_ui_product_test_part_tip, null);
                            TipItemViewHolder tipItemViewHolder = new TipItemViewHolder(view);

                            tipItemViewHolder.name.setText(data.getTipList().get(i).getName());
                            FrescoUtils.displayImage(tipItemViewHolder.iconImageView, PublicTools.judgeImageUrl(data.getTipList().get(i).getImage().getPath()), ImageTools.dip2px(ProductTestActivity.this, 50), ImageTools.dip2px(ProductTestActivity.this, 50));
                            tipItemViewHolder.containLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tipsContentLayout.setVisibility(View.VISIBLE);
                                    tipsContentText.setText(data.getTipList().get(position).getContent());

                                    // The panel's arrow is moved under the tapped tip: positions 0
                                    // to 3 sit 72 dp apart starting from 26 dp, less 16 px. At
                                    // density 3, tip 1 gives 98 dp = 294 px, so the left padding
                                    // is 278 px. A fifth or later tip keeps the previous padding.
                                    switch (position) {
                                        case 0:
                                            tipsArrowLayout.setPadding(ImageTools.dip2px(ProductTestActivity.this, 26) - 16, 0, 0, 0);
                                            break;
                                        case 1:
                                            tipsArrowLayout.setPadding(ImageTools.dip2px(ProductTestActivity.this, 98) - 16, 0, 0, 0);
                                            break;
                                        case 2:
                                            tipsArrowLayout.setPadding(ImageTools.dip2px(ProductTestActivity.this, 170) - 16, 0, 0, 0);
                                            break;
                                        case 3:
                                            tipsArrowLayout.setPadding(ImageTools.dip2px(ProductTestActivity.this, 242) - 16, 0, 0, 0);
                                            break;
                                    }

                                }
                            });
                            tipsLayout.addView(view);

                        }

                    } else {
                        tipsContainer.setVisibility(View.GONE);

                        // Without tips, baby status or reason, nothing is left in skuContainer, so
                        // it is hidden as a whole.
                        if (StringUtils.isEmpty(data.getBabyStatus()) && StringUtils.isEmpty(data.getReason()))
                            skuContainer.setVisibility(View.GONE);
                    }
                }

                // Stock is parsed only when the goods type is present, and the text shows only at
                // 10 or fewer items: "7" is shown, "25" is hidden. A non-numeric count throws
                // after the text is set, leaving inv and the visibility as they were.
                if (data.getGoodsType() != null) {
                    try {
                        invText.setText(getString(R.string.toy_pro_inventory) + data.getLeftCount() + getString(R.string.toy_pro_inv_unit));
                        inv = Integer.parseInt(data.getLeftCount());
                        if (inv <= 10)
                            invText.setVisibility(View.VISIBLE);
                        else
                            invText.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    invText.setVisibility(View.GONE);
                }

                // The header images are copied into the list shared with the pager adapter; the
                // adapter is then notified and the PageView gets the new page count.
                if (data.getHeadImgs() != null) {
                    proImages.clear();
                    for (int i = 0; i < data.getHeadImgs().size(); i++)
                        proImages.add(data.getHeadImgs().get(i));

                    adapter.notifyDataSetChanged();
                    autoPageView.setTotalPage(proImages.size());
                }
                //set ViewPager
                resetFragment(PublicTools.judgeWebUrl(data.getDetailUrl()), PublicTools.judgeWebUrl(data.getArgUrl()), data.getCommentCount());
                // Focus moves from the pager to the name text, and the page is scrolled to the top
                // now and again after 500 ms, so it also ends at the top if the layout changes
                // during that time.
                argViewPager.setFocusable(false);
                nameTextView.setFocusable(true);
                nameTextView.setFocusableInTouchMode(true);
                nameTextView.requestFocus();

                scrollView.smoothScrollTo(0, 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, 0);
                    }
                }, 500);

                nameTextView.setText(data.getTitle());
                descText.setText(data.getDesc());
                bookLeastText.setText(getString(R.string.toy_pro_book_least) + data.getMinDays() + getString(R.string.toy_day));

                // The regular price is struck through; it is only shown when a distinct discount
                // price exists.
                orgPriceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(data.getPrice()) + getString(R.string.toy_pro_price_unit));
                orgPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                marketPriceText.setText(getString(R.string.toy_pro_market) + getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(data.getMktPrice()));
                saleText.setText(getString(R.string.toy_choice_sale2) + data.getSoldCount());
                depositText.setText(getString(R.string.toy_pro_deposit) + getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(data.getDeposit()));
                savePriceText.setText(getString(R.string.toy_pro_save) + getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(data.getSavePrice()));

                // ideaContainer, like skuContainer3 and 4, is hidden when there is no idea text
                // and is not shown again.
                if (StringUtils.isEmpty(data.getIdea()))
                    ideaContainer.setVisibility(View.GONE);
                pacIdeaText.setText(PublicTools.formatString(this, data.getIdea()));

                // The comparison is on text: the discount string must differ from the price
                // converted to a string, so two spellings of the same amount still count as a
                // discount. When there is no discount, both the original and saved prices are
                // hidden, for packages too.
                if (!StringUtils.isEmpty(data.getDiscountPrice()) && !data.getDiscountPrice().equals("" + data.getPrice())) {
                    priceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(data.getDiscountPrice()) + getString(R.string.toy_pro_price_unit));
                    orgPriceText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(data.getPrice()) + getString(R.string.toy_pro_price_unit));
                    orgPriceText.setVisibility(View.INVISIBLE);
                    savePriceText.setVisibility(View.INVISIBLE);
                }

                /**
                 * 收藏，购物车数量
                 * */
                changeCollectState("" + data.getCollect());
                // BaseConstant.CART_COUNT is a shared static count; the badge shows it only when
                // positive.
                if (BaseConstant.CART_COUNT > 0) {
                    cartCountText.setText("" + BaseConstant.CART_COUNT);
                    cartCountText.setVisibility(View.VISIBLE);
                } else {
                    cartCountText.setVisibility(View.GONE);
                }

                try {
                    // getCollect may be "1"/"0" or "true"/"false". Both "true" and "1" count as
                    // collected here.
                    boolean isCollect = Boolean.parseBoolean(data.getCollect()) || "1".equals(data.getCollect());
                    if (isCollect) {

                        changeCollectState("1");
                    } else {
                        changeCollectState("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /**
                 * 预热倒计时
                 * */
                if (data.getIsJoinAct().equals("1")) {
                    // Only "1" and "0" change the countdown views. Any earlier timer is cancelled
                    // before a new one starts from actTimeLeft, so a reload does not leave the
                    // previous timer running.
                    countdownLayout.setVisibility(View.VISIBLE);
                    preferText.setVisibility(View.VISIBLE);
                    preferText.setText(data.getActTitle());
                    preferCountDownView.setiOnTimerListener(timerListener);
                    stopTimer();
                    preferTimeTimer = preferCountDownView.startCountDownTimer(data.getActTimeLeft());
                } else if (data.getIsJoinAct().equals("0")) {
                    countdownLayout.setVisibility(View.GONE);
                    preferText.setVisibility(View.GONE);
                }

                // The spacer is shown only when both the countdown and the stock text are visible.
                if (countdownLayout.getVisibility() == View.VISIBLE && invText.getVisibility() == View.VISIBLE)
                    spaceView.setVisibility(View.VISIBLE);
                else
                    spaceView.setVisibility(View.INVISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopTimer() {
        // Cancels and forgets the current timer and does nothing when there is none, so onDestroy,
        // timeEnd and updateInfo can each call it.
        try {
            if (preferTimeTimer != null) {
                preferTimeTimer.cancel();
                preferTimeTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏请求是否成功
     */
    boolean result = false;

    /**
     * 产品明细
     */
    public void getDetailInfo(Boolean showLoad) {

        // Used both for the first load and for reloads from the retry button and the broadcast;
        // the request map comes from EncryTools.getEncryMap with goodsId and goodsType added.
        String httpUrl = BaseConstant.PRODUCTDETAIL;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("goodsId", proId);
        argMap.put("goodsType", proType);

        ShowLoadTask task = new ShowLoadTask(this, taskTag, viewContainFrameLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);
        task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {

                // This local result shadows the collect field of the same name; only the returned
                // value reaches ShowLoadTask.
                BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                JacksonUtil json = JacksonUtil.getInstance();
                ProductDetailResultEntity res = json.readValue(showLoadTask.getResultsString(), ProductDetailResultEntity.class);

                if (res != null) {
                    showLoadTask.setErrorMsg("" + res.getMsg());
                    //判断请求是否成功
                    if (PublicTools.judgeResult(ProductTestActivity.this, res.getCode())) {
                        // data is assigned here, inside the background callback, and read by
                        // updateInfo from onOK once the task reports OK.
                        result = BaseConstant.TaskResult.OK;

                        data = res.getData();
                    } else {
                        result = BaseConstant.TaskResult.ERROR;
                        showLoadTask.setErrorMsg(res.getMsg());
                        //是否是token过期
                        showLoadTask.judgeLoginInvalid(res.getCode());
                    }
                } else {
                    // An unparseable reply yields CANCELLED rather than ERROR, so no server
                    // message is set.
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
        task.execute();
    }
/**
 * Handed to ShowLoadTask in getDetailInfo so its retry action reloads the product with the loading
 * view shown.
 */
private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {

    @Override
    public void onClick(int statusCode) {

        getDetailInfo(true);

    }
};
    /**
     * 商品收藏
     */
    public void setCollect(Boolean showLoad, final String state) {

        // result records whether this request succeeded and is reset before sending, so the error
        // callback can tell a failure from a success. That callback reverses the state that
        // changeCollect set in advance; for example, a failed "1" returns the text to unselected.
        result = false;
        String httpUrl = BaseConstant.PRODUCTCOLLECT;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("goodsId", proId);
        argMap.put("goodsType", proType);
        // action carries the requested state: changeCollect sends "1" when the text was unselected
        // and "0" when it was selected.
        argMap.put("action", state);

        ShowDialogTask task = new ShowDialogTask(this, taskTag, titleNameText, getString(R.string.task_item3), showLoad, httpUrl, argMap, 1);

        task.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                result = true;
            }
        });

        task.setOnERRORListener(new ShowDialogTask.OnErrorListener() {
            @Override
            public void onError(ShowDialogTask showDialogTask) {
                if (!result) {
                    if (state.equals("1"))
                        changeCollectState("0");
                    else
                        changeCollectState("1");
                }
            }
        });

        task.execute();
    }


    /**
     * 加入购物车
     */
    public void add2Cart(Boolean showLoad) {

        String httpUrl = BaseConstant.PRODUCTADD2CART;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("goodsId", proId);
        argMap.put("goodsType", proType);
        argMap.put("offset", "1");

        ShowDialogTask task = new ShowDialogTask(this, taskTag, titleNameText, getString(R.string.task_item3), showLoad, httpUrl, argMap, 1);

        task.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                // Each success raises the shared cart count by one and lowers the local stock by
                // one; for example, inv 1 becomes 0, and the next add shows the out-of-stock
                // toast.
                BaseConstant.CART_COUNT++;
                if (BaseConstant.CART_COUNT > 0) {
                    cartCountText.setText("" + BaseConstant.CART_COUNT);
                    cartCountText.setVisibility(View.VISIBLE);
                }
                try {
                    inv--;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        task.execute();
    }

    private void registerBroad() {
        // Registers once per activity; a second call keeps the existing receiver.
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter filter = new IntentFilter();
            filter.addAction("GOODS_ACTION");
            registerReceiver(receiveBroadCast, filter);
        }
    }

    /**
     * Any broadcast with action GOODS_ACTION reloads the product with the loading view; exceptions
     * from starting the request are caught and only printed.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            try {
                getDetailInfo(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 明细产品照片
     */
    public class ProItemViewHolder {
        @InjectView(R.id.toy_ui_product_detail_pro_item_layout)
        public LinearLayout containLayoutLeft;

        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView productImageViewLeft;

        @InjectView(R.id.toy_ui_product_detail_pro_item_name)
        public TextView nameLeft;

        @InjectView(R.id.toy_ui_product_detail_pro_item_desc)
        public TextView descLeft;

        @InjectView(R.id.toy_ui_product_detail_pro_item_sale)
        public TextView saleCountLeft;

        @InjectView(R.id.toy_ui_product_detail_pro_item_price)
        public TextView priceLeft;

        @InjectView(R.id.toy_ui_product_detail_pro_item_image)
        public LinearLayout imageLayoutLeft;


        /**
         * Binds the fields from a row inflated from toy_ui_product_detail_pro_item through the
         * matching injector.
         */
        public ProItemViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }

    /***
     *
     * 提示
     * */
    public class TipItemViewHolder {
        @InjectView(R.id.toy_ui_product_test_part_tip_layout)
        public LinearLayout containLayout;

        @InjectView(R.id.base_fresco_oval_imageview)
        public InstrumentedDraweeView iconImageView;

        @InjectView(R.id.toy_ui_product_test_part_tip_name)
        public TextView name;


        /**
         * Binds from a row inflated from toy_ui_product_test_part_tip; the row must contain all
         * three ids.
         */
        public TipItemViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }
}
