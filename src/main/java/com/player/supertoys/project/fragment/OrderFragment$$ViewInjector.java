/*
 * Binds OrderFragment's ultimateRecyclerView field to its view after the base injector has bound
 * the inherited fields, and clears that field again on reset.
 */
package com.player.supertoys.project.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragment$$ViewInjector;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

/**
 * Layout Injector for @see {@link com.player.supertoys.project.fragment.OrderFragment}
 *
 * @see {@link BaseFragment$$ViewInjector}
 *
 */
public class OrderFragment$$ViewInjector<T extends OrderFragment> extends BaseFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView looks the id up in source and fails with the quoted field description
        // if the view is absent; castView then casts it to UltimateRecyclerView, reporting the
        // same description on failure.
        view = finder.findRequiredView(source, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
        target.ultimateRecyclerView = (UltimateRecyclerView) finder.castView(view, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    }

    @Override
    public void reset(T target) {
        // The base reset runs first, then the field is nulled so the fragment keeps no reference
        // to a torn-down view.
        super.reset(target);

        target.ultimateRecyclerView = null;
    }
}
