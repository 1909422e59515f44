/*
 * Binds ChoiceActivity's containLayout field to the toy_ui_choice_layout view on top of the base
 * injector's bindings, and clears it on reset. A layout without that id makes findRequiredView
 * fail, naming the field in its message.
 */
package com.player.supertoys.project.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragmentActivity$$ViewInjector;

public class ChoiceActivity$$ViewInjector<T extends ChoiceActivity> extends BaseFragmentActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_choice_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_ui_choice_layout, "field 'containLayout'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.containLayout = null;
  }
}
