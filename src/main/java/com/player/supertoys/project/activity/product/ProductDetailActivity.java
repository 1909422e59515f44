/*
 * Shows one product. It reads the product id and type from the launching Intent, fetches the
 * detail with a loading task and, on success, fills the header image pager, prices, stock,
 * sub-product tiles, comments and three web tabs. The fields data, proImages, inv and the size
 * values from initView are shared between the load callback, the click handlers and updateInfo.
 * The collect toggle changes the UI first and reverts it if the request fails. Adding to the cart
 * bumps the global BaseConstant.CART_COUNT and the local stock. A "GOODS_ACTION" broadcast reloads
 * the whole detail.
 */
package com.player.supertoys.project.activity.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.home.CartActivity;
import com.player.supertoys.project.activity.order.EvaluateListActivity;
import com.player.supertoys.project.activity.order.SubmitOrderActivity;
import com.player.supertoys.project.adapter.ProPagerAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.ImageEntity;
import com.player.supertoys.project.model.product.CommentsEntity;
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
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.UmengUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.PageIndicatorView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Layout and field binding come from the base class and the ButterKnife injector. updateInfo
 * depends on initView having computed the tile sizes and on initData having created the adapter
 * before the first successful load.
 */
public class ProductDetailActivity extends BaseActivity {

    /**
     * The selected state of this view is the only record of whether the product is collected.
     * changeCollect reads it, and changeCollectState and the setCollect rollback write it.
     */
    @InjectView(R.id.toy_ui_product_detail_collect)
    public TextView collectText;
    /**
     * Shows BaseConstant.CART_COUNT and is hidden when that count is not positive.
     */
    @InjectView(R.id.toy_ui_product_detail_cart_count)
    public TextView cartCountText;
    /**
     * Made visible only when the parsed stock is 10 or less.
     */
    @InjectView(R.id.toy_ui_product_detail_view1_inv)
    public TextView invText;

    // First view
    @InjectView(R.id.toy_ui_product_detail_view1_image)
    public FrameLayout goodsImageLayout;
    /**
     * Shows proImages through ProPagerAdapter. Its parent frame is sized square in initView.
     */
    @InjectView(R.id.toy_ui_product_detail_view1_viewPager)
    public ViewPager viewPager;
    /**
     * Its total is the number of head images, and its current page follows onPageSelected.
     */
    @InjectView(R.id.toy_ui_product_detail_view1_pageIndicatorView)
    public PageIndicatorView pageIndicatorView;
    /**
     * Shows the discount price when one is present, otherwise the regular price.
     */
    @InjectView(R.id.toy_ui_product_detail_view1_price)
    public TextView priceText;
    /**
     * Regular price with a strike-through, visible only when a discount price exists.
     */
    @InjectView(R.id.toy_ui_product_detail_view1_original_price)
    public TextView orgPriceText;
    @InjectView(R.id.toy_ui_product_detail_view1_market_price)
    public TextView marketPriceText;
    @InjectView(R.id.toy_ui_product_detail_view1_sale)
    public TextView saleText;
    @InjectView(R.id.toy_ui_product_detail_view1_book_least)
    public TextView bookLeastText;
    @InjectView(R.id.toy_ui_product_detail_view1_name)
    public TextView nameText;
    @InjectView(R.id.toy_ui_product_detail_view1_desc)
    public TextView descText;
    @InjectView(R.id.toy_ui_product_detail_view1_pro_cnt)
    public TextView proCntText;
    @InjectView(R.id.toy_ui_product_detail_view1_comment_cnt)
    public TextView commentCntText;

    /**
     * Visible only when proType is "1". It wraps the list of sub-product tiles.
     */
    @InjectView(R.id.toy_ui_product_detail_view1_pro_container)
    public LinearLayout goodsListContainer;
    /**
     * Rebuilt on each load with one inflated tile per entry in data.getToysList().
     */
    @InjectView(R.id.toy_ui_product_detail_view1_prolist)
    public LinearLayout goodsListLayout;

    @InjectView(R.id.toy_ui_product_detail_view1_comment_container)
    public LinearLayout commentContainer;
    /**
     * Rebuilt on each load with one row per comment, and hidden when there are none.
     */
    @InjectView(R.id.toy_ui_product_detail_view1_comment_layout)
    public LinearLayout commentLayout;
    /**
     * Takes the place of the comment list: shown when there are no comments and hidden otherwise.
     */
    @InjectView(R.id.toy_ui_product_detail_view1_rep)
    public View repView;

    // second view
    @InjectView(R.id.toy_ui_product_detail_view2_detail)
    public TextView detailText;
    @InjectView(R.id.toy_ui_product_detail_view2_arg)
    public TextView argText;
    @InjectView(R.id.toy_ui_product_detail_view2_after)
    public TextView afterText;
    /**
     * One WebView serves all three tabs. Each tab switch reloads it with that tab's URL.
     */
    @InjectView(R.id.toy_ui_product_detail_view2_webview)
    public WebView detailWebView;

    // 比例
    private float viewPagerRate = 1f;
    /**
     * Pixel width of the screen, set once in initView and the base for every derived size below.
     */
    private int screenWidth = 0;
    /**
     * Width of one sub-product tile, about half the screen.
     */
    private int proItemWidth = 0;
    private int proItemImgWidth = 0;
    /**
     * commentWidth and commentHeight size each of the three comment photo slots.
     */
    private int commentWidth = 0;
    private int commentHeight = 0;
    /**
     * Remaining stock. It stays 0 until a load parses leftCount, so add-to-cart and buy both
     * refuse until the detail has arrived, and each successful add lowers it by one.
     */
    private int inv = 0;

    /**
     * The same list instance is handed to the adapter, so updateInfo clears and refills it in
     * place rather than replacing it.
     */
    private List<ImageEntity> proImages = new ArrayList<>();

    /**
     * Set only when a load succeeds and kept unchanged on failure. share and buy use whatever was
     * last loaded.
     */
    private ProductDetailDataEntity data;
    private ProPagerAdapter adapter;

    private String proId;
    /**
     * When equal to "1", updateInfo builds the multi-item layout. Any other value, including null,
     * gives the single-item layout or, for null, an exception that skips the whole update.
     */
    private String proType;
    /**
     * The three tab URLs stay null until the first successful load fills them through
     * PublicTools.judgeWebUrl.
     */
    private String webUrlDetail;
    private String webUrlArg;
    private String webUrlAfter;

    //receive broadcast
    private ReceiveBroadCast receiveBroadCast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is passed as taskTag to every ShowLoadTask and ShowDialogTask this screen
        // creates.
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_product_detail);
    }

    /**
     * The receiver is unregistered before the base teardown. The try catches the failure when
     * registerBroad never ran and the receiver is null or unregistered.
     */
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(receiveBroadCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Computes all pixel sizes from the screen width. updateInfo reads them, so they must be set
     * before any load result is shown.
     */
    @Override
    public void initView() {
        // 计算viewpage的高度
        screenWidth = PublicTools.getScreenWidth(this);
        // With viewPagerRate at 1 the header frame is square. For example, a 1080-pixel screen
        // gives a 1080-pixel height.
        goodsImageLayout.getLayoutParams().height = (int) (screenWidth * viewPagerRate);

        // adapter
        proItemWidth = (screenWidth - ImageTools.dip2px(this, 20f)) / 2;
        // Example: with a 1080-pixel screen and 20dp equal to 60px, proItemWidth is (1080 - 60) /
        // 2 = 510, and the tile image is 510 - 60 = 450 pixels square.
        proItemImgWidth = proItemWidth - ImageTools.dip2px(this, 20f);

        // Three slots share the width minus 50dp. At 1080px and 50dp equal to 150px, each slot is
        // (1080 - 150) / 3 = 310 pixels, and the height is 310 because the rate is 1.
        commentWidth = (screenWidth - ImageTools.dip2px(this, 50f)) / 3;
        commentHeight = (int) (commentWidth * viewPagerRate);

        setTitleText("");
        showBackLayout();
        showCallLayout();
        showShareLayout();
        showTitleName();
    }

    @Override
    public void initData() {
        // Registers the reload receiver first, so a broadcast arriving during the first load also
        // triggers a refresh.
        registerBroad();
        try {
            // A failure reading the extras is only logged, which leaves proId and proType null for
            // the requests below.
            proId = getIntent().getStringExtra(BaseConstant.INTENT_ID);
            proType = getIntent().getStringExtra(BaseConstant.INTENT_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Passing detailText routes through the detail branch, so the first tab starts selected.
        // webUrlDetail is still null here.
        changeBottomMenu(detailText);
        // The adapter must exist before getDetailInfo succeeds, because updateInfo calls
        // notifyDataSetChanged on it.
        adapter = new ProPagerAdapter(this, proImages);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(onPageChangeListener);
        // 获取数据
        getDetailInfo(true);
        // Tapping a header image opens the full-size preview at that position.
        adapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showPreviewImg(proImages, position);
            }
        });
    }

    /**
     * Does nothing until a detail has loaded. The title, description and thumbnail path all come
     * from data.
     */
    @OnClick(R.id.toy_ui_title_share_layout)
    public void share() {
        try {

            if (data != null) {
                // A new UmengUtils is built on each share so the content always comes from the
                // current data.
                umengUtils = null;
                umengUtils = new UmengUtils(this, mController);
                // The thumbnail path goes through judgeImageUrl before sharing. A null thumbnail
                // throws and is caught, so nothing is shared.
                umengUtils.setShareContent(data.getTitle(), data.getDesc(), PublicTools
                        .judgeImageUrl(data.getThumbImg().getPath()));
                umengUtils.share();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the full comment list for the same product, passing the id and type that this screen
     * was started with.
     */
    @OnClick(R.id.toy_ui_product_detail_view1_comment_all)
    public void checkComments() {
        try {
            Intent intent = new Intent(this, EvaluateListActivity.class);
            intent.putExtra(BaseConstant.INTENT_ID, proId);
            intent.putExtra(BaseConstant.INTENT_TYPE, proType);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stock is checked before login. With inv at 0, the user sees the out-of-stock toast even when
     * logged out.
     */
    @OnClick(R.id.toy_ui_product_detail_add_cart)
    public void add2ShopCart() {
        if (inv <= 0) {
            PublicTools.addToast(this, getString(R.string.toy_tip_inv2));
            return;
        }
        // An empty token means not logged in, so the login screen opens instead of sending the
        // request.
        if (SharedUtil.getToken(this).isEmpty()) {
            IntentUtils.intent2Login(this, titleText);
        } else {
            add2Cart(true);
        }
    }

    /**
     * Follows the same stock-then-login order as add2ShopCart, then opens order submission with
     * the loaded detail.
     */
    @OnClick(R.id.toy_ui_product_detail_buy)
    public void buy() {
        try {
            if (inv <= 0) {
                PublicTools.addToast(this, getString(R.string.toy_tip_inv2));
                return;
            }
            if (SharedUtil.getToken(this).isEmpty()) {
                IntentUtils.intent2Login(this, titleText);
            } else {
                Intent intent = new Intent(this, SubmitOrderActivity.class);
                // The type "0" and the whole data object are what SubmitOrderActivity receives for
                // this purchase.
                intent.putExtra(BaseConstant.INTENT_TYPE, "0");
                intent.putExtra(BaseConstant.INTENT_CONTENT, data);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only logged-in users reach the cart. Otherwise the login screen opens.
     */
    @OnClick(R.id.toy_ui_product_detail_cart_layout)
    public void intent2Cart() {
        try {
            if (SharedUtil.getToken(this).isEmpty()) {
                IntentUtils.intent2Login(this, titleText);
            } else {
                Intent intent = new Intent(this, CartActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts the image entities to their path strings and opens the preview popup starting at
     * position. An empty or null list shows nothing.
     */
    public void showPreviewImg(List<ImageEntity> proImages, int position) {
        try {
            if (proImages != null && proImages.size() > 0) {
                List<String> imgList = new ArrayList<String>();
                for (int i = 0; i < proImages.size(); i++) {
                    imgList.add(proImages.get(i).getPath());
                }
                PopupwindowTool popupwindowTool = new PopupwindowTool(this);
                popupwindowTool.showPreviewWindow(this, titleText, position, imgList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Comment previews use each image's normal-size path, while the comment row itself shows the
     * thumb paths.
     */
    public void showCommentImagePreview(List<ImgsEntity> proImages, int position) {
        try {
            if (proImages != null && proImages.size() > 0) {
                List<String> imgList = new ArrayList<String>();
                for (int i = 0; i < proImages.size(); i++) {
                    imgList.add(proImages.get(i).getNormal().getPath());
                }
                PopupwindowTool popupwindowTool = new PopupwindowTool(this);
                popupwindowTool.showPreviewWindow(this, titleText, position, imgList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the tab from the clicked view's id, marks it selected and loads that tab's URL. Any
     * other id is ignored.
     */
    @OnClick({R.id.toy_ui_product_detail_view2_detail, R.id.toy_ui_product_detail_view2_arg,
            R.id.toy_ui_product_detail_view2_after})
    public void changeBottomMenu(View view) {
        switch (view.getId()) {
            case R.id.toy_ui_product_detail_view2_detail:
                changeBottomMenuState(0);
                readHtml(webUrlDetail);
                break;
            case R.id.toy_ui_product_detail_view2_arg:
                changeBottomMenuState(1);
                readHtml(webUrlArg);
                break;
            case R.id.toy_ui_product_detail_view2_after:
                changeBottomMenuState(2);
                readHtml(webUrlAfter);
                break;
            default:
                break;
        }
    }

    /**
     * All three tabs are cleared first, so exactly one stays selected for an index of 0, 1 or 2,
     * and none for any other index.
     */
    private void changeBottomMenuState(int index) {
        detailText.setSelected(false);
        argText.setSelected(false);
        afterText.setSelected(false);
        switch (index) {
            case 0:
                detailText.setSelected(true);
                break;
            case 1:
                argText.setSelected(true);
                break;
            case 2:
                afterText.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Logged-out users are sent to login. Otherwise the icon flips first and setCollect runs with
     * no loading UI, and its error path reverts the icon.
     */
    @OnClick(R.id.toy_ui_product_detail_collect)
    public void changeCollect() {
        if (SharedUtil.getToken(this).isEmpty()) {
            IntentUtils.intent2Login(this, titleText);
        } else {
            // 先改变再服务器调用
            if (collectText.isSelected()) {
                changeCollectState("0");
                setCollect(false, "0");
            } else {
                changeCollectState("1");
                setCollect(false, "1");
            }
        }
    }

    /**
     * Only the exact string "1" selects. Anything else, including "true" or an empty string,
     * deselects.
     */
    private void changeCollectState(String state) {
        if (state.equals("1")) { // collect
            collectText.setSelected(true);
        } else {
            collectText.setSelected(false);
        }
    }

    /**
     * Opens a fresh instance of this screen for a sub-product. It is always passed type "0", so
     * the child shows the single-item layout.
     */
    private void intent2ProSku(String proId, String proType) {
        try {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra(BaseConstant.INTENT_ID, proId);
            intent.putExtra(BaseConstant.INTENT_TYPE, proType);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills every view from data and does nothing when data is null. Everything is inside one try,
     * so an exception part way leaves the remaining views as they were.
     */
    private void updateInfo() {
        try {
            if (data != null) {
                // Type "1" shows the sub-product list and the alternate title and detail label.
                // Other types hide the list.
                if (proType.equals("1")) {// spu
                    setTitleText(getString(R.string.toy_pro_pac));
                    detailText.setText(getString(R.string.toy_pro_detail2));
                    goodsListContainer.setVisibility(View.VISIBLE);
                    if (data.getToysList() != null) {
                        // Old tiles are removed first, so a reload does not stack a second copy of
                        // the list.
                        goodsListLayout.removeAllViews();
                        // Example: three toys give "(3" followed by the toy_one text and ")".
                        proCntText.setText("(" + data.getToysList().size() + getString(R.string.toy_one) + ")");

                        for (int i = 0; i < data.getToysList().size(); i++) {
                            View view = LayoutInflater.from(this).inflate(
                                    R.layout.toy_ui_product_detail_pro_item, null);
                            ProItemViewHolder courseViewHolder = new ProItemViewHolder(view);
                            final ProductListEntity productListEntity = data.getToysList().get(i);
                            // Sizes come from initView, so the tile is about half the screen wide
                            // and its image frame is square.
                            courseViewHolder.containLayoutLeft.getLayoutParams().width = proItemWidth;
                            courseViewHolder.imageLayoutLeft.getLayoutParams().height = proItemImgWidth;
                            courseViewHolder.imageLayoutLeft.getLayoutParams().width = proItemImgWidth;
                            courseViewHolder.containLayoutLeft.setBackgroundResource(R.drawable.base_style_selector);
                            courseViewHolder.nameLeft.setText(productListEntity.getName());
                            courseViewHolder.descLeft.setText(productListEntity.getDesc());
                            courseViewHolder.saleCountLeft.setText(productListEntity.getSoldCount());
                            // A non-empty discount price is preferred. Otherwise the tile shows
                            // the regular price, formatted by formatMoneyPoint between the price
                            // prefix and unit.
                            if (!StringUtils.isEmpty(productListEntity.getDiscountPrice())) {
                                courseViewHolder.priceLeft.setText(getString(R.string.toy_pro_price_ex)
                                        + PublicTools.formatMoneyPoint(productListEntity.getDiscountPrice())
                                        + getString(R.string.toy_pro_price_unit));
                            } else {
                                courseViewHolder.priceLeft.setText(getString(R.string.toy_pro_price_ex)
                                        + PublicTools.formatMoneyPoint(productListEntity.getPrice())
                                        + getString(R.string.toy_pro_price_unit));
                            }
                            FrescoUtils.displayImage(courseViewHolder.productImageViewLeft, PublicTools
                                    .judgeImageUrl(productListEntity.getThumbImage().getPath()), proItemImgWidth,
                                    proItemImgWidth
                            );

                            courseViewHolder.containLayoutLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tile captures its own entity, so a tap opens that toy's
                                    // id.
                                    intent2ProSku(productListEntity.getGoodsId(), "0");
                                }
                            });
                            goodsListLayout.addView(view);
                        }

                    }
                } else {
                    setTitleText(getString(R.string.toy_pro_sku));
                    detailText.setText(getString(R.string.toy_pro_detail));
                    goodsListContainer.setVisibility(View.GONE);
                }
                // Stock is shown only when a goods type is present. A leftCount that fails to
                // parse leaves inv at its previous value.
                if (data.getGoodsType() != null) {
                    try {
                        invText.setText(getString(R.string.toy_pro_inventory) + data.getLeftCount()
                                + getString(R.string.toy_pro_inv_unit));
                        // Example: "5" gives inv 5, so invText is shown. "25" gives inv 25, so it
                        // is hidden.
                        inv = Integer.parseInt(data.getLeftCount());
                        if (inv <= 10) { // 低于10件以下，显示库存
                            invText.setVisibility(View.VISIBLE);
                        } else {
                            invText.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    invText.setVisibility(View.GONE);
                }
                if (data.getHeadImgs() != null) {
                    // The list is refilled in place so the adapter, which holds the same list,
                    // sees the new images after notifyDataSetChanged.
                    proImages.clear();
                    for (int i = 0; i < data.getHeadImgs().size(); i++) {
                        proImages.add(data.getHeadImgs().get(i));
                    }
                    adapter.notifyDataSetChanged();
                    // The total page count is set on every load, and the first page is marked only
                    // when at least one image exists.
                    pageIndicatorView.setTotalPage(data.getHeadImgs().size());
                    if (data.getHeadImgs().size() > 0) {
                        pageIndicatorView.setCurrentPage(0);
                    }
                }

                nameText.setText(data.getTitle());
                descText.setText(data.getDesc());
                bookLeastText.setText(getString(R.string.toy_pro_book_least) + data.getMinDays() + getString(
                        R.string.toy_day));
                commentCntText.setText("(" + data.getCommentCount() + getString(R.string.toy_bar) + ")");
                orgPriceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(data
                        .getPrice()) + getString(R.string.toy_pro_price_unit));
                // setFlags replaces the paint's flags with just the strike-through flag.
                orgPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                marketPriceText.setText(getString(R.string.toy_pro_market) + PublicTools.formatMoneyPoint(data
                        .getMktPrice()));
                saleText.setText(getString(R.string.toy_choice_sale2) + data.getSoldCount());
                // Only null counts as no discount here. An empty discount string still takes this
                // branch, unlike the tile check above.
                if (data.getDiscountPrice() != null) { //有折扣价，则为折扣价
                    priceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(data
                            .getDiscountPrice()) + getString(R.string.toy_pro_price_unit));
                    orgPriceText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(data
                            .getPrice()) + getString(R.string.toy_pro_price_unit));
                    orgPriceText.setVisibility(View.GONE);
                }
                // web
                webUrlDetail = PublicTools.judgeWebUrl(data.getDetailUrl());
                webUrlArg = PublicTools.judgeWebUrl(data.getArgUrl());
                webUrlAfter = PublicTools.judgeWebUrl(data.getServiceUrl());
                readHtml(webUrlDetail);
                LogUtil.e("webUrlDetail=  " + webUrlDetail + "   webUrlArg=  " + webUrlArg + "   webUrlAfter=  " +
                        webUrlAfter);
                // collect
                changeCollectState(""+data.getCollect());
                
                
                // carts
                if (BaseConstant.CART_COUNT > 0) {
                    cartCountText.setText("" + BaseConstant.CART_COUNT);
                    cartCountText.setVisibility(View.VISIBLE);
                } else {
                    cartCountText.setVisibility(View.GONE);
                }

                // collect
                try {
                    // Both "true" (case ignored) and "1" count as collected.
                    boolean isCollect = Boolean.parseBoolean(data.getCollect()) || "1".equals(data.getCollect());
                    if (isCollect) {
                        changeCollectState("1");
                    } else {
                        changeCollectState("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // comment
                if (data.getComments() != null && data.getComments().size() > 0) {
                    commentLayout.setVisibility(View.VISIBLE);
                    repView.setVisibility(View.GONE);

                    // Old rows are removed so a reload does not duplicate them.
                    commentLayout.removeAllViews();

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    for (int i = 0; i < data.getComments().size(); i++) {
                        View view = LayoutInflater.from(this).inflate(R.layout.toy_adapter_comment, null);
                        CommentViewHolder commentViewHolder = new CommentViewHolder(view);

                        final CommentsEntity commentsEntity = data.getComments().get(i);

                        commentViewHolder.userNick.setText(commentsEntity.getUserNick());
                        commentViewHolder.contents.setText(commentsEntity.getContent());
                        try {
                            // The star value is passed as text to calculateStar. A failure leaves
                            // the bar at its default rating and the row is still added.
                            commentViewHolder.ratingBar.setRating(PublicTools.calculateStar(""
                                    + commentsEntity.getStar()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FrescoUtils.displayImage(commentViewHolder.userHead, PublicTools.judgeImageUrl(commentsEntity
                                .getUserHead()));
                        // size
                        commentViewHolder.image1.getLayoutParams().width = commentWidth;
                        commentViewHolder.image1.getLayoutParams().height = commentHeight;

                        commentViewHolder.image2.getLayoutParams().width = commentWidth;
                        commentViewHolder.image2.getLayoutParams().height = commentHeight;

                        commentViewHolder.image3.getLayoutParams().width = commentWidth;
                        commentViewHolder.image3.getLayoutParams().height = commentHeight;

                        if (commentsEntity.getImages() != null && commentsEntity.getImages().size() > 0) {
                            commentViewHolder.imageLayout.setVisibility(View.VISIBLE);

                            int size = commentsEntity.getImages().size();

                            // Slots start INVISIBLE rather than GONE so unused ones still take
                            // space. With two photos, slots one and two show and slot three stays
                            // blank at full width.
                            commentViewHolder.image1.setVisibility(View.INVISIBLE);
                            commentViewHolder.image2.setVisibility(View.INVISIBLE);
                            commentViewHolder.image3.setVisibility(View.INVISIBLE);
                            if (size > 0) {
                                commentViewHolder.image1.setVisibility(View.VISIBLE);

                                ImgsEntity imgsEntity = commentsEntity.getImages().get(0);
                                FrescoUtils.displayImage(commentViewHolder.image1, PublicTools.judgeImageUrl
                                        (imgsEntity.getThumb().getPath()), commentWidth, commentHeight);
                            }
                            if (size > 1) {
                                commentViewHolder.image2.setVisibility(View.VISIBLE);

                                ImgsEntity imgsEntity = commentsEntity.getImages().get(1);
                                FrescoUtils.displayImage(commentViewHolder.image2, PublicTools.judgeImageUrl
                                        (imgsEntity.getThumb().getPath()), commentWidth, commentHeight);
                            }
                            if (size > 2) {
                                commentViewHolder.image3.setVisibility(View.VISIBLE);

                                ImgsEntity imgsEntity = commentsEntity.getImages().get(2);
                                FrescoUtils.displayImage(commentViewHolder.image3, PublicTools.judgeImageUrl
                                        (imgsEntity.getThumb().getPath()), commentWidth, commentHeight);
                            }

                            // Each slot opens the preview at its own index across all of the
                            // comment's images.
                            commentViewHolder.image1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showCommentImagePreview(commentsEntity.getImages(), 0);
                                }
                            });
                            commentViewHolder.image2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showCommentImagePreview(commentsEntity.getImages(), 1);
                                }
                            });
                            commentViewHolder.image3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showCommentImagePreview(commentsEntity.getImages(), 2);
                                }
                            });
                        } else {
                            commentViewHolder.imageLayout.setVisibility(View.GONE);
                        }
                        commentLayout.addView(view, layoutParams);
                    }
                } else {
                    commentLayout.setVisibility(View.GONE);
                    repView.setVisibility(View.VISIBLE);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ====================================================OK=============================================
    // 初始化 collecet cart number comment num
    public void getDetailInfo(Boolean showLoad) {
        // Sends goodsId and goodsType on top of the map from EncryTools.getEncryMap. On success,
        // data is replaced and updateInfo runs. showLoad controls the loading view, and retry goes
        // through onTryClickListener.
        String httpUrl = BaseConstant.PRODUCTDETAIL;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("goodsId", proId);
        argMap.put("goodsType", proType);

        ShowLoadTask task = new ShowLoadTask(this, taskTag, viewContainFrameLayout, viewLoadLayout,
                "", showLoad, onTryClickListener, httpUrl, argMap, 1);
        task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {

            @Override
            public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                // The result starts as NOTHING, and each branch below overwrites it.
                BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                JacksonUtil json = JacksonUtil.getInstance();
                ProductDetailResultEntity res = json.readValue(showLoadTask.getResultsString(),
                        ProductDetailResultEntity.class);
                // A body that cannot be parsed into the result entity is reported as CANCELLED.
                if (res != null) {
                    // The server message is recorded before the code is checked, so it is
                    // available to the task whichever branch follows.
                    showLoadTask.setErrorMsg("" + res.getMsg());
                    if (PublicTools.judgeResult(ProductDetailActivity.this, res.getCode())) {
                        result = BaseConstant.TaskResult.OK;
                        // data is replaced only on a successful code. A failed reload keeps the
                        // previous detail.
                        data = res.getData();
                    } else {
                        result = BaseConstant.TaskResult.ERROR;
                        showLoadTask.setErrorMsg(res.getMsg());
                        // 是否登入失效
                        showLoadTask.judgeLoginInvalid(res.getCode());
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
                // The views are refreshed only through this success callback, so updateInfo never
                // runs after a failed load.
                updateInfo();
            }
        });
        task.execute();
    }

    /**
     * Shared flag for setCollect. It is reset at the start of each call, set in onOK and read in
     * onError to decide whether to revert.
     */
    boolean result = false;

    // 改变collect picture through OK
    public void setCollect(Boolean showLoad, final String state) {
        result = false;
        String httpUrl = BaseConstant.PRODUCTCOLLECT;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("goodsId", proId);
        argMap.put("goodsType", proType);
        argMap.put("action", state);

        // Sends the requested state as action, and the server's answer decides whether the
        // optimistic icon change stands.
        ShowDialogTask task = new ShowDialogTask(this, taskTag, titleText,
                getString(R.string.task_item3), showLoad, httpUrl, argMap, 1);
        task.setOnOKListener(new ShowDialogTask.OnOKListener() {

            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                result = true;
            }
        });
        task.setOnERRORListener(new ShowDialogTask.OnErrorListener() {

            @Override
            public void onError(ShowDialogTask showDialogTask) {
                // If the success callback already ran, the change is kept. Otherwise the icon
                // reverts to the opposite of what was requested, so a failed "1" goes back to
                // unselected.
                if (!result) {
                    if (state.equals("1")) {// expected to add collect
                        changeCollectState("0");
                    } else {
                        changeCollectState("1");
                    }
                }
            }
        });
        task.execute();
    }

    // add to cart : all change status with result
    public void add2Cart(Boolean showLoad) {
        String httpUrl = BaseConstant.PRODUCTADD2CART;
        Map<String, Object> argMap = EncryTools.getEncryMap(this);
        argMap.put("goodsId", proId);
        argMap.put("goodsType", proType);
        argMap.put("offset", "1");// offset 购买数量

        ShowDialogTask task = new ShowDialogTask(this, taskTag, titleText,
                getString(R.string.task_item3), showLoad, httpUrl, argMap, 1);
        task.setOnOKListener(new ShowDialogTask.OnOKListener() {

            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                // add cart
                BaseConstant.CART_COUNT++;
                if (BaseConstant.CART_COUNT > 0) {
                    cartCountText.setText("" + BaseConstant.CART_COUNT);
                    cartCountText.setVisibility(View.VISIBLE);
                }
                // reduce inventory
                try {
                    // The local stock drops by one, so after the last unit the next add or buy is
                    // refused with the stock toast.
                    inv--;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        task.execute();
    }

    /**
     * Handed to ShowLoadTask so its retry action reruns the detail load with the loading view.
     */
    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {

        @Override
        public void onClick(int position) {
            // 重试
            getDetailInfo(true);
        }
    };

    // =============================other=================================
    private void readHtml(String webUrl) {
        // Web settings are applied again on every call before loading.
        PublicTools.setWebsetting(detailWebView);
        try {
            // Clears the WebView's back history when switching tabs. A null URL becomes the text
            // "null" through the string concatenation.
            detailWebView.clearHistory();
            detailWebView.loadUrl("" + webUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only page selection is handled, and it keeps the indicator in step with the pager.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            try {
                pageIndicatorView.setCurrentPage(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Holds one sub-product tile's views, and the constructor binds them from the inflated tile
     * through ButterKnife.
     */
    public class ProItemViewHolder {
        @InjectView(R.id.toy_ui_product_detail_pro_item_layout)
        public LinearLayout containLayoutLeft;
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
        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView productImageViewLeft;

        public ProItemViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds one comment row's views, bound in the constructor from the inflated row.
     */
    public class CommentViewHolder {
        @InjectView(R.id.toy_adapter_comment_nick)
        public TextView userNick;
        @InjectView(R.id.toy_adapter_comment_baby_nick)
        public TextView babyNick;
        @InjectView(R.id.toy_adapter_comment_rating)
        public RatingBar ratingBar;
        @InjectView(R.id.toy_adapter_comment_content)
        public TextView contents;

        @InjectView(R.id.base_fresco_centercrop1_imageView)
        public InstrumentedDraweeView image1;
        @InjectView(R.id.base_fresco_centercrop2_imageView)
        public InstrumentedDraweeView image2;
        @InjectView(R.id.base_fresco_centercrop3_imageView)
        public InstrumentedDraweeView image3;
        @InjectView(R.id.base_fresco_oval_imageview)
        public InstrumentedDraweeView userHead;
        @InjectView(R.id.toy_adapter_comment_image_layout)
        public LinearLayout imageLayout;

        public CommentViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The null check registers the receiver only once, even if initData runs again. It listens
     * only for the "GOODS_ACTION" action.
     */
    private void registerBroad() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter filter = new IntentFilter();
            filter.addAction("GOODS_ACTION");
            registerReceiver(receiveBroadCast, filter);
        }
    }

    /**
     * Replaced with a new instance on each share.
     */
    private UmengUtils umengUtils;
    /**
     * Created when the activity is built and handed to every UmengUtils made in share.
     */
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * 远程广播接收器
     */
    public class ReceiveBroadCast extends BroadcastReceiver {
        /**
         * Any "GOODS_ACTION" broadcast reloads the whole detail with the loading view shown.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                getDetailInfo(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
