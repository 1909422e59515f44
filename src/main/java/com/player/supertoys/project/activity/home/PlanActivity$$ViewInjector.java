/*
 * Binds PlanActivity's expandable list view from the inflated layout and clears it again, letting
 * the base injector handle the inherited views first in each direction.
 */
package com.player.supertoys.project.activity.home;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class PlanActivity$$ViewInjector<T extends PlanActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        // findRequiredView fails with the quoted field text in its message if the id is absent,
        // and castView does the same if the view is not an ExpandableListView.
        view = (View) finder.findRequiredView(source, R.id.toy_ui_plan_expandableListView, "field 'expandableListView'");
        target.expandableListView = (ExpandableListView) finder.castView(view, R.id.toy_ui_plan_expandableListView, "field 'expandableListView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.expandableListView = null;
    }
}
