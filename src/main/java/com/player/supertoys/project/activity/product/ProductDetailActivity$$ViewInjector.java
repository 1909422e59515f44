/*
 * Binds the product detail screen's views to the fields of a ProductDetailActivity and wires its
 * click handlers, after first letting the base screen's injector bind its own views. Each step
 * looks up a required view by resource id, casts it to the field's declared type and stores it on
 * the target. Clickable views get a debouncing listener that forwards to a method on the target.
 * reset later clears every field it set. The strings passed with each lookup only describe the
 * binding and are what ButterKnife reports when a view is missing or has the wrong type.
 */
package com.player.supertoys.project.activity.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

/**
 * The type bound T lets the same injector serve ProductDetailActivity and any subclass of it,
 * while the superclass injector handles fields declared on the base screen.
 */
public class ProductDetailActivity$$ViewInjector<T extends ProductDetailActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * Runs the lookups in a fixed order, and the first missing or mistyped view aborts the rest.
   * Fields already assigned by then stay set and later ones stay null. target is final because the
   * anonymous listeners below capture it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound before this screen's fields, so any base field that a handler here
    // relies on already exists.
    super.inject(finder, target, source);

    // One local is reused for every lookup. Each listener is attached to the view that is current
    // at that moment, so a listener must be set before the next lookup overwrites the local.
    View view;
    // The collect view is both a field and a click target, so its description names both and a
    // failure reports either role.
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_collect, "field 'collectText' and method 'changeCollect'");
    target.collectText = finder.castView(view, R.id.toy_ui_product_detail_collect, "field 'collectText'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers changeCollect
    // once rather than toggling the state twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // No argument is passed, because changeCollect takes none and reads the view's state
          // from the field instead.
          target.changeCollect();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_cart_count, "field 'cartCountText'");
    target.cartCountText = finder.castView(view, R.id.toy_ui_product_detail_cart_count, "field 'cartCountText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_inv, "field 'invText'");
    target.invText = finder.castView(view, R.id.toy_ui_product_detail_view1_inv, "field 'invText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_image, "field 'goodsImageLayout'");
    target.goodsImageLayout = finder.castView(view, R.id.toy_ui_product_detail_view1_image, "field 'goodsImageLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.toy_ui_product_detail_view1_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_pageIndicatorView, "field 'pageIndicatorView'");
    target.pageIndicatorView = finder.castView(view, R.id.toy_ui_product_detail_view1_pageIndicatorView, "field 'pageIndicatorView'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.toy_ui_product_detail_view1_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_original_price, "field 'orgPriceText'");
    target.orgPriceText = finder.castView(view, R.id.toy_ui_product_detail_view1_original_price, "field 'orgPriceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_market_price, "field 'marketPriceText'");
    target.marketPriceText = finder.castView(view, R.id.toy_ui_product_detail_view1_market_price, "field 'marketPriceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_sale, "field 'saleText'");
    target.saleText = finder.castView(view, R.id.toy_ui_product_detail_view1_sale, "field 'saleText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_book_least, "field 'bookLeastText'");
    target.bookLeastText = finder.castView(view, R.id.toy_ui_product_detail_view1_book_least, "field 'bookLeastText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.toy_ui_product_detail_view1_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_desc, "field 'descText'");
    target.descText = finder.castView(view, R.id.toy_ui_product_detail_view1_desc, "field 'descText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_pro_cnt, "field 'proCntText'");
    target.proCntText = finder.castView(view, R.id.toy_ui_product_detail_view1_pro_cnt, "field 'proCntText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_comment_cnt, "field 'commentCntText'");
    target.commentCntText = finder.castView(view, R.id.toy_ui_product_detail_view1_comment_cnt, "field 'commentCntText'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_pro_container, "field 'goodsListContainer'");
    target.goodsListContainer = finder.castView(view, R.id.toy_ui_product_detail_view1_pro_container, "field 'goodsListContainer'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_prolist, "field 'goodsListLayout'");
    target.goodsListLayout = finder.castView(view, R.id.toy_ui_product_detail_view1_prolist, "field 'goodsListLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_comment_container, "field 'commentContainer'");
    target.commentContainer = finder.castView(view, R.id.toy_ui_product_detail_view1_comment_container, "field 'commentContainer'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_comment_layout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.toy_ui_product_detail_view1_comment_layout, "field 'commentLayout'");
    // repView is declared as a plain View, so no cast is needed and the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_rep, "field 'repView'");
    target.repView = view;
    // detailText, argText and afterText all route to changeBottomMenu. That method tells them
    // apart by the id of the clicked view, which is why each listener passes p0 through.
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view2_detail, "field 'detailText' and method 'changeBottomMenu'");
    target.detailText = finder.castView(view, R.id.toy_ui_product_detail_view2_detail, "field 'detailText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view itself. Its id selects the tab, so passing any other view would
          // pick the wrong branch.
          target.changeBottomMenu(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view2_arg, "field 'argText' and method 'changeBottomMenu'");
    target.argText = finder.castView(view, R.id.toy_ui_product_detail_view2_arg, "field 'argText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeBottomMenu(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view2_after, "field 'afterText' and method 'changeBottomMenu'");
    target.afterText = finder.castView(view, R.id.toy_ui_product_detail_view2_after, "field 'afterText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeBottomMenu(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view2_webview, "field 'detailWebView'");
    target.detailWebView = finder.castView(view, R.id.toy_ui_product_detail_view2_webview, "field 'detailWebView'");
    // The share layout is bound for its click only and is not kept in a field. The activity never
    // holds a reference to it, and reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toy_ui_title_share_layout, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.share();
        }
      });
    // checkComments, add2ShopCart, buy and intent2Cart are likewise click-only bindings, each
    // forwarding to a no-argument method on the target.
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_view1_comment_all, "method 'checkComments'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.checkComments();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_add_cart, "method 'add2ShopCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.add2ShopCart();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_buy, "method 'buy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buy();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_cart_layout, "method 'intent2Cart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.intent2Cart();
        }
      });
  }

  /**
   * Drops the references taken in inject so the target no longer holds these views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    // The base fields are cleared by the superclass, so the list below covers only fields declared
    // on ProductDetailActivity.
    super.reset(target);

    // One null is written for each field assigned in inject. A field added to inject needs a
    // matching line here, or it keeps its view after reset.
    target.collectText = null;
    target.cartCountText = null;
    target.invText = null;
    target.goodsImageLayout = null;
    target.viewPager = null;
    target.pageIndicatorView = null;
    target.priceText = null;
    target.orgPriceText = null;
    target.marketPriceText = null;
    target.saleText = null;
    target.bookLeastText = null;
    target.nameText = null;
    target.descText = null;
    target.proCntText = null;
    target.commentCntText = null;
    target.goodsListContainer = null;
    target.goodsListLayout = null;
    target.commentContainer = null;
    target.commentLayout = null;
    target.repView = null;
    target.detailText = null;
    target.argText = null;
    target.afterText = null;
    target.detailWebView = null;
  }
}
