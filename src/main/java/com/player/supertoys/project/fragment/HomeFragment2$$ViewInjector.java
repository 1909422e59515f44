/*
 * Binds the views of a HomeFragment2 layout to that fragment's fields and wires its click handlers
 * through ButterKnife's Finder. inject first lets the BaseFragment injector bind the inherited
 * fields. It then looks up each required view by id and casts it into its field. For clickable ids
 * it attaches a DebouncingOnClickListener that forwards the clicked view to target.intent or
 * target.intent2Package, which branch on the view id. reset undoes the field assignments after the
 * superclass reset.
 */
package com.player.supertoys.project.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;

/**
 * T is bounded by HomeFragment2 so this class can assign that fragment's public fields directly.
 * The superclass handles the fields declared on BaseFragment.
 */
public class HomeFragment2$$ViewInjector<T extends com.player.supertoys.project.fragment.HomeFragment2> extends com.player.supertoys.project.base.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before this class's own lookups so inherited fields are bound by the time the
    // fragment's initView runs.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an exception naming the quoted description if the id is absent
    // from source. castView then converts the view to the field's declared type. Removing any of
    // these ids from the layout therefore breaks injection.
    view = finder.findRequiredView(source, R.id.toy_fragment_home_pageView, "field 'autoPageView'");
    target.autoPageView = finder.castView(view, R.id.toy_fragment_home_pageView, "field 'autoPageView'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item2_pageView, "field 'skuPageView'");
    target.skuPageView = finder.castView(view, R.id.toy_fragment_home_item2_pageView, "field 'skuPageView'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item3_pageView, "field 'pkgPageView'");
    target.pkgPageView = finder.castView(view, R.id.toy_fragment_home_item3_pageView, "field 'pkgPageView'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.toy_fragment_home_swipe, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item1_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.toy_fragment_home_item1_layout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item1_prefer_img, "field 'preferImg'");
    target.preferImg = finder.castView(view, R.id.toy_fragment_home_item1_prefer_img, "field 'preferImg'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item1_countdown_layout, "field 'preferLayout'");
    target.preferLayout = finder.castView(view, R.id.toy_fragment_home_item1_countdown_layout, "field 'preferLayout'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item1_countDownView, "field 'preferCountDownView'");
    target.preferCountDownView = finder.castView(view, R.id.toy_fragment_home_item1_countDownView, "field 'preferCountDownView'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item1_tip, "field 'preferCountDownText'");
    target.preferCountDownText = finder.castView(view, R.id.toy_fragment_home_item1_tip, "field 'preferCountDownText'");
    // This one view feeds both a field and a click handler, so its description names both. The
    // local view variable is reused for setOnClickListener before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item1_layout3, "field 'partyItemLayout' and method 'intent'");
    target.partyItemLayout = finder.castView(view, R.id.toy_fragment_home_item1_layout3, "field 'partyItemLayout'");
    // DebouncingOnClickListener ignores a click that follows another one too closely, so a quick
    // double tap runs target.intent once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item1_layout4, "field 'festivalItemLayout' and method 'intent'");
    target.festivalItemLayout = finder.castView(view, R.id.toy_fragment_home_item1_layout4, "field 'festivalItemLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent(p0);
        }
      });
    // This field uses an id from a base_ layout rather than a toy_fragment_home id, yet the lookup
    // is done the same way.
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop_fit_img, "field 'festivalImg'");
    target.festivalImg = finder.castView(view, R.id.base_fresco_centercrop_fit_img, "field 'festivalImg'");
    // These ids get only a click handler and no field, but the lookup is still required, so the
    // view must exist in the layout.
    view = finder.findRequiredView(source, R.id.toy_fragment_home_invite_layout, "method 'intent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_order_layout, "method 'intent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_discount_layout, "method 'intent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_vip_layout, "method 'intent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_call_layout, "method 'intent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item1_layout1, "method 'intent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item1_layout2, "method 'intent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent(p0);
        }
      });
    // Both "more" links, the four item4 tiles and item1_layout5 all call intent2Package, which
    // chooses the destination from the clicked view's id.
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item2_more, "method 'intent2Package'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent2Package(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item3_more, "method 'intent2Package'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent2Package(p0);
        }
      });
    // The four item4 tiles are looked up here for their click handlers and again below for the
    // frameLayouts list.
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item4_layout1, "method 'intent2Package'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent2Package(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item4_layout2, "method 'intent2Package'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent2Package(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item4_layout3, "method 'intent2Package'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent2Package(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item4_layout4, "method 'intent2Package'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent2Package(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item1_layout5, "method 'intent2Package'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intent2Package(p0);
        }
      });
    // The list keeps the order layout1 to layout4 and replaces the ArrayList that the field was
    // initialised with.
    target.frameLayouts = ButterKnife.Finder.listOf(
      finder.<FrameLayout>findRequiredView(source, R.id.toy_fragment_home_item4_layout1, "field 'frameLayouts'"), 
      finder.<FrameLayout>findRequiredView(source, R.id.toy_fragment_home_item4_layout2, "field 'frameLayouts'"), 
      finder.<FrameLayout>findRequiredView(source, R.id.toy_fragment_home_item4_layout3, "field 'frameLayouts'"), 
      finder.<FrameLayout>findRequiredView(source, R.id.toy_fragment_home_item4_layout4, "field 'frameLayouts'")
    );
  }

  /**
   * Nulls every field that inject assigned, after the superclass clears its own. Click listeners
   * stay attached to the views because reset never removes them.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.autoPageView = null;
    target.skuPageView = null;
    target.pkgPageView = null;
    target.swipeRefreshLayout = null;
    target.itemLayout = null;
    target.preferImg = null;
    target.preferLayout = null;
    target.preferCountDownView = null;
    target.preferCountDownText = null;
    target.partyItemLayout = null;
    target.festivalItemLayout = null;
    target.festivalImg = null;
    target.frameLayouts = null;
  }
}
