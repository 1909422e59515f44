/*
 * Binds every view field of ProductTestActivity from its layout and wires its click handlers, and
 * undoes the field binding on reset. inject first lets the BaseFragmentActivity injector bind the
 * base class's views. It then looks up each id with findRequiredView, converts the view to the
 * field's declared type through castView and stores it on the target. For seven ids it also
 * installs a DebouncingOnClickListener that forwards to an activity method. reset calls the base
 * reset and then nulls each field assigned here; the description strings only name the field or
 * method in the error raised for a missing or mistyped view.
 */
package com.player.supertoys.project.activity.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragmentActivity$$ViewInjector;

/**
 * T is bounded by ProductTestActivity rather than fixed to it, so the same binder fills the
 * inherited fields of a subclass target; extending the base activity's injector keeps the base
 * bindings in the chain.
 */
public class ProductTestActivity$$ViewInjector<T extends com.player.supertoys.project.activity.product.ProductTestActivity>
    extends BaseFragmentActivity$$ViewInjector<T> {
  /**
   * finder decides how source is searched: for an activity target, source is normally the activity
   * itself, and for a view-based bind it is the root view. Each lookup below is independent, so
   * their order matters only in one way: a following setOnClickListener attaches to whatever view
   * was assigned last.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the BaseFragmentActivity bindings first, so the base-class views exist on target before
    // any of the fields below.
    super.inject(finder, target, source);

    // One local is reused for every lookup; each listener below must be attached before view is
    // reassigned by the next findRequiredView.
    View view;
    // findRequiredView throws, naming this description, when the id is absent, so the layout must
    // contain every id listed in this method; the two-part description is used because the same
    // view feeds both a field and a click method.
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_collect, "field 'collectText' and method 'changeCollect'");
    // castView converts the found View to the declared type of collectText, a TextView; a layout
    // that puts another widget type under this id fails here rather than at first use.
    target.collectText = finder.castView(view, R.id.toy_ui_product_test_collect, "field 'collectText'");
    // The debouncing listener drops a repeat click delivered while the previous one is still being
    // handled, so a quick double tap toggles the favourite state once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the listener keeps a reference
        // to the activity for as long as the view holds it.
        target.changeCollect();
      }
    });
    // Cart badge and stock text; the activity's updateInfo and add2Cart write to them after each
    // load or cart change.
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_cart_count, "field 'cartCountText'");
    target.cartCountText = finder.castView(view, R.id.toy_ui_product_test_cart_count, "field 'cartCountText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_inv, "field 'invText'");
    target.invText = finder.castView(view, R.id.toy_ui_product_test_part_inv, "field 'invText'");
    // Header area: the image frame and PageView are sized to the screen width in initView, and the
    // countdown views are toggled by the activity's timer logic.
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_image, "field 'goodsImageLayout'");
    target.goodsImageLayout = finder.castView(view, R.id.toy_ui_product_test_part_image, "field 'goodsImageLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_pageView, "field 'autoPageView'");
    target.autoPageView = finder.castView(view, R.id.toy_ui_product_test_part_pageView, "field 'autoPageView'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_countdown_layout, "field 'countdownLayout'");
    target.countdownLayout = finder.castView(view, R.id.toy_ui_product_test_part_countdown_layout, "field 'countdownLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_countDownView, "field 'preferCountDownView'");
    target.preferCountDownView = finder.castView(view, R.id.toy_ui_product_test_part_countDownView, "field 'preferCountDownView'");
    // From here the text fields cover the promotion, price, deposit and description lines that
    // updateInfo fills from the loaded product.
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_prefer, "field 'preferText'");
    target.preferText = finder.castView(view, R.id.toy_ui_product_test_part_prefer, "field 'preferText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.toy_ui_product_test_part_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_original_price, "field 'orgPriceText'");
    target.orgPriceText = finder.castView(view, R.id.toy_ui_product_test_part_original_price, "field 'orgPriceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_price_save, "field 'savePriceText'");
    target.savePriceText = finder.castView(view, R.id.toy_ui_product_test_part_price_save, "field 'savePriceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_deposit, "field 'depositText'");
    target.depositText = finder.castView(view, R.id.toy_ui_product_test_part_deposit, "field 'depositText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_pac_idea, "field 'pacIdeaText'");
    target.pacIdeaText = finder.castView(view, R.id.toy_ui_product_test_part_pac_idea, "field 'pacIdeaText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_baby_status, "field 'babyStatusText'");
    target.babyStatusText = finder.castView(view, R.id.toy_ui_product_test_part_baby_status, "field 'babyStatusText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_reason, "field 'reasonText'");
    target.reasonText = finder.castView(view, R.id.toy_ui_product_test_part_reason, "field 'reasonText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_market_price, "field 'marketPriceText'");
    target.marketPriceText = finder.castView(view, R.id.toy_ui_product_test_part_market_price, "field 'marketPriceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_sale, "field 'saleText'");
    target.saleText = finder.castView(view, R.id.toy_ui_product_test_part_sale, "field 'saleText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_book_least, "field 'bookLeastText'");
    target.bookLeastText = finder.castView(view, R.id.toy_ui_product_test_part_book_least, "field 'bookLeastText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.toy_ui_product_test_part_name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_desc, "field 'descText'");
    target.descText = finder.castView(view, R.id.toy_ui_product_test_part_desc, "field 'descText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_pro_cnt, "field 'proCntText'");
    target.proCntText = finder.castView(view, R.id.toy_ui_product_test_part_pro_cnt, "field 'proCntText'");
    // Containers toggled by updateInfo: the package list shows only for proType "1", the sku
    // containers only for other types.
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_pro_container, "field 'goodsListContainer'");
    target.goodsListContainer = finder.castView(view, R.id.toy_ui_product_test_part_pro_container, "field 'goodsListContainer'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_pro_container2, "field 'ideaContainer'");
    target.ideaContainer = finder.castView(view, R.id.toy_ui_product_test_part_pro_container2, "field 'ideaContainer'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_prolist, "field 'goodsListLayout'");
    target.goodsListLayout = finder.castView(view, R.id.toy_ui_product_test_part_prolist, "field 'goodsListLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_tips_contain, "field 'tipsContainer'");
    target.tipsContainer = finder.castView(view, R.id.toy_ui_product_test_part_tips_contain, "field 'tipsContainer'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_sku_container, "field 'skuContainer'");
    target.skuContainer = finder.castView(view, R.id.toy_ui_product_test_part_sku_container, "field 'skuContainer'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_sku_container2, "field 'skuContainer2'");
    target.skuContainer2 = finder.castView(view, R.id.toy_ui_product_test_part_sku_container2, "field 'skuContainer2'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_sku_container3, "field 'skuContainer3'");
    target.skuContainer3 = finder.castView(view, R.id.toy_ui_product_test_part_sku_container3, "field 'skuContainer3'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_sku_container4, "field 'skuContainer4'");
    target.skuContainer4 = finder.castView(view, R.id.toy_ui_product_test_part_sku_container4, "field 'skuContainer4'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_tips_layout, "field 'tipsLayout'");
    target.tipsLayout = finder.castView(view, R.id.toy_ui_product_test_part_tips_layout, "field 'tipsLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_tips_content_layout, "field 'tipsContentLayout'");
    target.tipsContentLayout = finder.castView(view, R.id.toy_ui_product_test_part_tips_content_layout, "field 'tipsContentLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_tips_arrow, "field 'tipsArrowLayout'");
    target.tipsArrowLayout = finder.castView(view, R.id.toy_ui_product_test_part_tips_arrow, "field 'tipsArrowLayout'");
    // Tapping the tip text closes its panel; hideTipsContent is also called on every touch-down by
    // the activity's dispatchTouchEvent.
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_tips_content, "field 'tipsContentText' and method 'hideTipsContent'");
    target.tipsContentText = finder.castView(view, R.id.toy_ui_product_test_part_tips_content, "field 'tipsContentText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hideTipsContent();
      }
    });
    // The arrow is both a field, shown and hidden by the activity's scroll listener, and a button
    // that scrolls back to the top.
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_arrow, "field 'arrowImg' and method 'scroll2Top'");
    target.arrowImg = finder.castView(view, R.id.toy_ui_product_test_arrow, "field 'arrowImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.scroll2Top();
      }
    });
    // spaceView is a plain View field, so the found view is stored as is without castView.
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_space, "field 'spaceView'");
    target.spaceView = view;
    // dispatchTouchEvent reads scrollView and titleBarWeightView on every gesture, and initView
    // sizes titleLayout, argViewPager and titleBarWeightView.
    view = finder.findRequiredView(source, R.id.toy_ui_title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.toy_ui_title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.toy_ui_product_test_scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_viewPager, "field 'argViewPager'");
    target.argViewPager = finder.castView(view, R.id.toy_ui_product_test_viewPager, "field 'argViewPager'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_titleBarWeightView, "field 'titleBarWeightView'");
    target.titleBarWeightView = finder.castView(view, R.id.toy_ui_product_test_titleBarWeightView, "field 'titleBarWeightView'");
    // Views bound only for a click have no field; the view local exists just long enough to attach
    // the listener.
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    // add2ShopCart and buy check stock and login themselves, so these listeners forward without
    // any test.
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_add_cart, "method 'add2ShopCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add2ShopCart();
      }
    });
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_buy, "method 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buy();
      }
    });
    // Opens the cart screen, or the login screen when no token is stored.
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_cart_layout, "method 'intent2Cart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intent2Cart();
      }
    });
  }

  /**
   * Clears the fields set by inject so the activity no longer references its views; listeners
   * already installed on those views stay attached.
   */
  @Override public void reset(T target) {
    // The base reset runs first, clearing the base-class fields, then this class's own fields are
    // cleared.
    super.reset(target);

    target.collectText = null;
    target.cartCountText = null;
    target.invText = null;
    target.goodsImageLayout = null;
    target.autoPageView = null;
    target.countdownLayout = null;
    target.preferCountDownView = null;
    target.preferText = null;
    target.priceText = null;
    target.orgPriceText = null;
    target.savePriceText = null;
    target.depositText = null;
    target.pacIdeaText = null;
    target.babyStatusText = null;
    target.reasonText = null;
    target.marketPriceText = null;
    target.saleText = null;
    target.bookLeastText = null;
    target.nameTextView = null;
    target.descText = null;
    target.proCntText = null;
    target.goodsListContainer = null;
    target.ideaContainer = null;
    target.goodsListLayout = null;
    target.tipsContainer = null;
    target.skuContainer = null;
    target.skuContainer2 = null;
    target.skuContainer3 = null;
    target.skuContainer4 = null;
    target.tipsLayout = null;
    target.tipsContentLayout = null;
    target.tipsArrowLayout = null;
    target.tipsContentText = null;
    target.arrowImg = null;
    target.spaceView = null;
    target.titleLayout = null;
    target.scrollView = null;
    target.argViewPager = null;
    target.titleBarWeightView = null;
  }
}
