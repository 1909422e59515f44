/*
 * Binds a BaseFragment's title-bar, content, loading and empty-state views from whatever source
 * ButterKnife's Finder searches. Each id is looked up as optional, so a layout without one of
 * these ids leaves the matching field null instead of failing. Click listeners are attached only
 * to views that were actually found. The search and settings layouts forward to intentToSearch and
 * intentToSet, and the call layout forwards to call. reset clears the same fourteen fields that
 * inject fills.
 */
package com.player.supertoys.project.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;

public class BaseFragment$$ViewInjector<T extends BaseFragment> implements ButterKnife.Injector<T> {
    /**
     * target is final because the anonymous click listeners below capture it and call back into
     * the fragment after inject returns.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView yields null when the id is absent, and castView passes that null
        // through; the quoted field name is used only in the error raised when a found view has
        // the wrong type.
        view = finder.findOptionalView(source, R.id.base_view_contain_layout, null);
        target.viewContainLayout = finder.castView(view, R.id.base_view_contain_layout, "field 'viewContainLayout'");
        view = finder.findOptionalView(source, R.id.base_view_load_layout, null);
        target.viewLoadLayout = finder.castView(view, R.id.base_view_load_layout, "field 'viewLoadLayout'");
        view = finder.findOptionalView(source, R.id.toy_include_empty_layout, null);
        target.emptyLayout = finder.castView(view, R.id.toy_include_empty_layout, "field 'emptyLayout'");
        view = finder.findOptionalView(source, R.id.toy_include_empty_img, null);
        target.emptyImg = finder.castView(view, R.id.toy_include_empty_img, "field 'emptyImg'");
        view = finder.findOptionalView(source, R.id.toy_include_empty_tip, null);
        target.emptyText = finder.castView(view, R.id.toy_include_empty_tip, "field 'emptyText'");
        view = finder.findOptionalView(source, R.id.toy_include_empty_btn, null);
        target.emptyBtn = finder.castView(view, R.id.toy_include_empty_btn, "field 'emptyBtn'");
        view = finder.findOptionalView(source, R.id.toy_ui_title_search_layout, null);
        target.searchLayout = finder.castView(view, R.id.toy_ui_title_search_layout, "field 'searchLayout'");
        // At this point view still holds the search layout, so the check means no listener is set
        // when that layout is missing. The debouncing listener ignores rapid repeat taps, so a
        // double tap does not open search twice.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.intentToSearch();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.toy_ui_title_back_layout, null);
        target.backLayout = finder.castView(view, R.id.toy_ui_title_back_layout, "field 'backLayout'");
        view = finder.findOptionalView(source, R.id.toy_ui_title_set_layout, null);
        target.setLayout = finder.castView(view, R.id.toy_ui_title_set_layout, "field 'setLayout'");
        // Same pattern as the search layout: only a found settings layout gets a listener, which
        // forwards to intentToSet.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.intentToSet();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.toy_ui_title_cart_layout, null);
        target.cartLayout = finder.castView(view, R.id.toy_ui_title_cart_layout, "field 'cartLayout'");
        view = finder.findOptionalView(source, R.id.toy_ui_title_cart_count, null);
        target.cartCount = finder.castView(view, R.id.toy_ui_title_cart_count, "field 'cartCount'");
        view = finder.findOptionalView(source, R.id.toy_ui_title_name, null);
        target.titleName = finder.castView(view, R.id.toy_ui_title_name, "field 'titleName'");
        view = finder.findOptionalView(source, R.id.toy_ui_title_choice_left, null);
        target.leftTitleText = finder.castView(view, R.id.toy_ui_title_choice_left, "field 'leftTitleText'");
        view = finder.findOptionalView(source, R.id.toy_ui_title_choice_right, null);
        target.rightTitleText = finder.castView(view, R.id.toy_ui_title_choice_right, "field 'rightTitleText'");
        // The call layout gets only a listener and no field. The clicked view p0 is handed to
        // call, which uses it as the anchor for the call popup.
        view = finder.findOptionalView(source, R.id.toy_ui_title_call_layout, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.call(p0);
                }
            });
        }
    }

    /**
     * Only fields are nulled; listeners stay on the views. The call layout has no field, so
     * nothing is cleared for it.
     */
    @Override public void reset(T target) {
        target.viewContainLayout = null;
        target.viewLoadLayout = null;
        target.emptyLayout = null;
        target.emptyImg = null;
        target.emptyText = null;
        target.emptyBtn = null;
        target.searchLayout = null;
        target.backLayout = null;
        target.setLayout = null;
        target.cartLayout = null;
        target.cartCount = null;
        target.titleName = null;
        target.leftTitleText = null;
        target.rightTitleText = null;
    }
}
