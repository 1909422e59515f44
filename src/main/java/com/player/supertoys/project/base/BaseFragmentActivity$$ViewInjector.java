/*
 * Binds a BaseFragmentActivity's title bar, content containers and loading view from the source
 * the Finder searches. Every lookup is optional, so ids missing from the layout leave their fields
 * null. The back and call layouts get debounced click listeners that forward to onBackLayout and
 * call, and only when those views exist. reset nulls all seven fields that inject sets.
 */
package com.player.supertoys.project.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;

public class BaseFragmentActivity$$ViewInjector<T extends BaseFragmentActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.toy_ui_title_back_layout, null);
        target.backLayout = finder.castView(view, R.id.toy_ui_title_back_layout, "field 'backLayout'");
        // The null check keeps a layout without a back button from throwing; repeat taps are
        // debounced, so finishSelf is not triggered twice by one double tap.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onBackLayout();
                }
            });
        }
        // Unlike the fragment binder, the call layout is kept as a field here as well as wired;
        // p0, the tapped view, becomes the popup anchor in call.
        view = finder.findOptionalView(source, R.id.toy_ui_title_call_layout, null);
        target.callLayout = finder.castView(view, R.id.toy_ui_title_call_layout, "field 'callLayout'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.call(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.toy_ui_title_share_layout, null);
        target.shareLayout = finder.castView(view, R.id.toy_ui_title_share_layout, "field 'shareLayout'");
        // This is the same title id the fragment binds as titleName, stored here in titleNameText,
        // which setTitle and showTitleName use.
        view = finder.findOptionalView(source, R.id.toy_ui_title_name, null);
        target.titleNameText = finder.castView(view, R.id.toy_ui_title_name, "field 'titleNameText'");
        view = finder.findOptionalView(source, R.id.base_view_contain_frameLayout, null);
        target.viewContainFrameLayout = finder.castView(view, R.id.base_view_contain_frameLayout, "field 'viewContainFrameLayout'");
        view = finder.findOptionalView(source, R.id.base_view_contain_layout, null);
        target.viewContainLayout = finder.castView(view, R.id.base_view_contain_layout, "field 'viewContainLayout'");
        view = finder.findOptionalView(source, R.id.base_view_load_layout, null);
        target.viewLoadLayout = finder.castView(view, R.id.base_view_load_layout, "field 'viewLoadLayout'");
    }

    @Override public void reset(T target) {
        target.backLayout = null;
        target.callLayout = null;
        target.shareLayout = null;
        target.titleNameText = null;
        target.viewContainFrameLayout = null;
        target.viewContainLayout = null;
        target.viewLoadLayout = null;
    }
}
