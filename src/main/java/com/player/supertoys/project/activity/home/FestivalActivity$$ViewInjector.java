/*
 * Binds FestivalActivity's views once the base activity's injection has run. It looks up the
 * product recycler view by id, casts it, and stores it in the target's field. It also attaches
 * debounced click listeners to the left and right title choices, which call changeLeft and
 * changeRight. reset clears the recycler field after the base reset.
 */
package com.player.supertoys.project.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class FestivalActivity$$ViewInjector<T extends com.player.supertoys.project.activity.home.FestivalActivity> extends com.player.supertoys.project.base.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings come first, so fields that FestivalActivity inherits are in place before its
    // own ones are set.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_festival_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_festival_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    // This view is only used to hold the click listener; no field keeps it, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.toy_ui_title_choice_left, "method 'changeLeft'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeLeft(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_title_choice_right, "method 'changeRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeRight(p0);
        }
      });
  }

  /**
   * Only the recycler field is nulled here; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ultimateRecyclerView = null;
  }
}
