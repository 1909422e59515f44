/*
 * Binds the about screen's version label: inject looks up the required view by id after the base
 * bindings and casts it into versionText, and reset nulls that field again after the base reset.
 */
package com.player.supertoys.project.activity.set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class AboutActivity$$ViewInjector<T extends AboutActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_about_version, "field 'versionText'");
    target.versionText = finder.castView(view, R.id.toy_ui_about_version, "field 'versionText'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.versionText = null;
  }
}
