/*
 * Binds the message screen's list view to the activity's ultimateRecyclerView field after the base
 * class binding runs, and reset sets that field back to null.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

public class MessageActivity$$ViewInjector<T extends MessageActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Throws at bind time if the layout has no view with this id, and the error message names the
    // field.
    view = finder.findRequiredView(source, R.id.toy_ui_message_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_message_ultimateRecyclerView, "field 'ultimateRecyclerView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ultimateRecyclerView = null;
  }
}
