/*
 * Binds BabyHomeFragment's own views once the base fragment's bindings are done. For each field,
 * inject looks up a required view in the source by id, casts it to the field's declared type and
 * stores it on the target. It also routes clicks on one layout to target.intentToChoiceToy. After
 * delegating to the base injector, reset nulls the same seven fields. inject has to run before the
 * fragment reads any of these fields.
 */
package com.player.supertoys.project.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragment$$ViewInjector;
import com.player.supertoys.project.view.PageIndicatorView;

public class BabyHomeFragment$$ViewInjector<T extends com.player.supertoys.project.fragment.BabyHomeFragment> extends BaseFragment$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The base-class bindings run first, so this class only adds the fields that
        // BabyHomeFragment itself declares.
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws if the id is absent from the source, and the quoted text only
        // names the field in that error. castView then casts the view to the field's type and
        // fails with the same description if the type does not match.
        view = finder.findRequiredView(source, R.id.toy_fragment_baby_home_info_layout, "field 'frameLayout'");
        target.frameLayout = finder.castView(view, R.id.toy_fragment_baby_home_info_layout, "field 'frameLayout'");
        view = finder.findRequiredView(source, R.id.toy_fragment_baby_home_viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.toy_fragment_baby_home_viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.toy_fragment_baby_home_pageIndicatorView, "field 'pageIndicatorView'");
        target.pageIndicatorView = finder.castView(view, R.id.toy_fragment_baby_home_pageIndicatorView, "field 'pageIndicatorView'");
        view = finder.findRequiredView(source, R.id.toy_fragment_baby_home_month_tips, "field 'monthTipsText'");
        target.monthTipsText = finder.castView(view, R.id.toy_fragment_baby_home_month_tips, "field 'monthTipsText'");
        view = finder.findRequiredView(source, R.id.toy_fragment_baby_home_learn_tips, "field 'learnTipsText'");
        target.learnTipsText = finder.castView(view, R.id.toy_fragment_baby_home_learn_tips, "field 'learnTipsText'");
        view = finder.findRequiredView(source, R.id.toy_fragment_baby_home_product_layout, "field 'productLayout'");
        target.productLayout = finder.castView(view, R.id.toy_fragment_baby_home_product_layout, "field 'productLayout'");
        view = finder.findRequiredView(source, R.id.toy_fragment_baby_home_swipe, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.toy_fragment_baby_home_swipe, "field 'swipeRefreshLayout'");
        // The item2 layout is not kept in a field; only its click is wired.
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled.
        view = finder.findRequiredView(source, R.id.toy_fragment_baby_home_item2_layout, "method 'intentToChoiceToy'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view) {
                        target.intentToChoiceToy();
                    }
                });
    }

    /**
     * This nulls only the fields that inject bound. The click listener set on the item2 layout
     * stays attached to that view.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.frameLayout = null;
        target.viewPager = null;
        target.pageIndicatorView = null;
        target.monthTipsText = null;
        target.learnTipsText = null;
        target.productLayout = null;
        target.swipeRefreshLayout = null;
    }
}
